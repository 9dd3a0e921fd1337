/*
 * Every public level method passes its android.util.Log priority and an optional throwable to log.
 * log checks the shared showLogs switch before it builds any text, so muted calls cost only the
 * argument array.
 */
package com.novoda.dch.util;

/**
 * The older app's logger over android.util.Log: messages go out under TAG (which the Application
 * sets), the parts of a message joined with spaces, and none once setShowLogs(false) was called.
 */
public final class Log {

    /**
     * Public and mutable, and read on each call, so a new value applies to every later message.
     */
    public static String TAG = "dch";
    private static boolean showLogs = true;

    private Log() {
    }

    public static void setShowLogs(boolean show) {
        showLogs = show;
    }

    public static void v(Object... messages) {
        log(android.util.Log.VERBOSE, null, messages);
    }

    public static void d(Object... messages) {
        log(android.util.Log.DEBUG, null, messages);
    }

    public static void d(Throwable throwable, Object... messages) {
        log(android.util.Log.DEBUG, throwable, messages);
    }

    public static void i(Object... messages) {
        log(android.util.Log.INFO, null, messages);
    }

    public static void w(Object... messages) {
        log(android.util.Log.WARN, null, messages);
    }

    public static void w(Throwable throwable, Object... messages) {
        log(android.util.Log.WARN, throwable, messages);
    }

    public static void e(Object... messages) {
        log(android.util.Log.ERROR, null, messages);
    }

    public static void e(Throwable throwable, Object... messages) {
        log(android.util.Log.ERROR, throwable, messages);
    }

    private static void log(int priority, Throwable throwable, Object[] messages) {
        if (!showLogs) {
            return;
        }
        // Parts are appended with String.valueOf semantics and joined by single spaces, so
        // d("count", 3, null) prints "count 3 null".
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(message);
        }
        // The stack trace goes on its own line after the text. With no message parts, the output
        // starts with that newline.
        if (throwable != null) {
            text.append('\n').append(android.util.Log.getStackTraceString(throwable));
        }
        android.util.Log.println(priority, TAG, text.toString());
    }
}

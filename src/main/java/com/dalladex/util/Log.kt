/*
 * Routes every level through one private log function. That function returns at once when logging
 * is off, joins the message parts, appends a stack trace when a Throwable is given and prints at
 * the chosen priority. The on/off switch is a single process-wide field starting true, so one
 * setShowLogs call silences or restores all callers. The date helpers format in Locale.US with the
 * device's default time zone.
 */
package com.dalladex.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's logger over android.util.Log: every message is written under [TAG], the parts of a
 * message are joined with spaces, and nothing is written once [setShowLogs] turned logging off.
 */
object Log {
    const val TAG = "DCH"

    private var showLogs = true

    @JvmStatic
    fun setShowLogs(show: Boolean) {
        showLogs = show
    }

    @JvmStatic fun v(vararg messages: Any?) = log(android.util.Log.VERBOSE, null, messages)
    @JvmStatic fun d(vararg messages: Any?) = log(android.util.Log.DEBUG, null, messages)
    /**
     * When a Throwable comes first, Kotlin and Java both pick this more specific overload, so its
     * stack trace is printed instead of just its toString.
     */
    @JvmStatic fun d(throwable: Throwable, vararg messages: Any?) = log(android.util.Log.DEBUG, throwable, messages)
    @JvmStatic fun i(vararg messages: Any?) = log(android.util.Log.INFO, null, messages)
    @JvmStatic fun w(vararg messages: Any?) = log(android.util.Log.WARN, null, messages)
    @JvmStatic fun w(throwable: Throwable, vararg messages: Any?) = log(android.util.Log.WARN, throwable, messages)
    @JvmStatic fun e(vararg messages: Any?) = log(android.util.Log.ERROR, null, messages)
    @JvmStatic fun e(throwable: Throwable, vararg messages: Any?) = log(android.util.Log.ERROR, throwable, messages)

    private fun log(priority: Int, throwable: Throwable?, messages: Array<out Any?>) {
        if (!showLogs) return
        // Array arguments are split one element per line, and nulls print as "null". For example,
        // Log.d("a", arrayOf("x", "y"), null) gives "a x\ny null".
        val message = messages.joinToString(" ") { if (it is Array<*>) it.joinToString("\n") else it.toString() }
        val text = if (throwable == null) message else message + "\n" + android.util.Log.getStackTraceString(throwable)
        android.util.Log.println(priority, TAG, text)
    }

    /**
     * A new SimpleDateFormat is made per call, since one instance must not be shared across
     * threads.
     */
    @JvmStatic
    fun formatLogDateTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))

    @JvmStatic
    fun formatLogDateTime(date: Date): String = formatLogDateTime(date.time)

    @JvmStatic
    fun formatLogDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    @JvmStatic
    fun currentDateTime(): String = formatLogDateTime(System.currentTimeMillis())
}

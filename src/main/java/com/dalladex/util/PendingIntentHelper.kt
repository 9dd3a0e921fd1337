/*
 * Adds PendingIntent.FLAG_IMMUTABLE to the given flags by bitwise or, keeping every flag already
 * set.
 */
package com.dalladex.util

import android.app.PendingIntent

object PendingIntentHelper {
    /** The flags with FLAG_IMMUTABLE added, as Android 12 and later require it. */
    @JvmStatic
    fun immutable(flags: Int): Int = flags or PendingIntent.FLAG_IMMUTABLE
}

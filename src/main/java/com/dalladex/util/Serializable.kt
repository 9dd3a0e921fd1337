/*
 * Reads a Serializable of type T from a Bundle on any API level. The function is inline with a
 * reified T so that T::class.java is available. As a member extension of the object, it is used
 * after importing it or inside with(Serializable).
 */
package com.dalladex.util

import android.os.Build
import android.os.Bundle

object Serializable {
    /** The Serializable stored under key, read with the call of the running Android version. */
    inline fun <reified T : java.io.Serializable> Bundle.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, T::class.java)
        } else {
            // as? turns a value of another type into null instead of a ClassCastException.
            @Suppress("DEPRECATION")
            getSerializable(key) as? T
        }
}

/*
 * Creates one Gson with default settings when the object is first used; Java code reaches it as
 * StaticGsonInstance.INSTANCE.getGson().
 */
package com.dalladex.db

import com.google.gson.Gson

/**
 * The one Gson the converters use to store lists and image variants as JSON text; the backend
 * module hands out the same instance.
 */
object StaticGsonInstance {
    val gson: Gson = Gson()
}

/*
 * Holds a single static function, reachable from Java through JvmStatic, that takes a String and
 * returns one.
 */
package com.dalladex.util

/**
 * Turns back the values that the code keeps obfuscated (API keys and secrets, identity pools).
 * No decoding is done here: the value is handed on as the code gives it.
 */
object Obfuscator {
    @JvmStatic
    fun deObfuscate(value: String): String = value
}

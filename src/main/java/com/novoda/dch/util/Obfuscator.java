package com.novoda.dch.util;

/**
 * Turns back the values that the older code keeps obfuscated (API key, cloud-messaging key and
 * secret). No decoding is done here: the value is handed on as the code gives it.
 */
public final class Obfuscator {

    private Obfuscator() {
    }

    public static String deObfuscate(String value) {
        return value;
    }
}

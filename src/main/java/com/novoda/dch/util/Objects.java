/*
 * Helpers for comparing, hashing and printing objects that accept null. The class cannot be
 * instantiated, and even a reflective call to the constructor throws.
 */
package com.novoda.dch.util;

import java.util.Arrays;
import java.util.Comparator;

public final class Objects {

    private Objects() {
        throw new AssertionError("No com.novoda.dch.util.Objects instances for you!");
    }

    public static <T> int compare(T a, T b, Comparator<? super T> comparator) {
        // Identical references, including two nulls, return 0 without calling the comparator.
        if (a == b) {
            return 0;
        } else {
            return comparator.compare(a, b);
        }
    }

    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static int hashCode(Object o) {
        // A null object hashes to 0.
        return o != null ? o.hashCode() : 0;
    }

    public static String toString(Object o) {
        // A null object gives the text "null". The overload below lets the caller choose that
        // text.
        return String.valueOf(o);
    }

    public static String toString(Object o, String nullDefault) {
        return (o != null) ? o.toString() : nullDefault;
    }

}

/*
 * Guard methods that throw when a check fails: IllegalArgumentException for bad arguments,
 * NullPointerException for null references and IllegalStateException for bad state. Messages go
 * through String.valueOf, so a null message becomes the text "null".
 */
package com.novoda.dch.util;

public class Preconditions {

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        // Returning the reference lets a check sit inside an assignment.
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

}

/*
 * Unchecked exception for misuse of code by its caller, carrying a description and optionally the
 * exception that caused it; its Companion holds nothing.
 */
package com.dalladex.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Should only be thrown in case of developer error.
 */
public final class DeveloperError extends RuntimeException {
    private static final long serialVersionUID = -459678724174043190L;
    public static final Companion Companion = new Companion(null);

    /**
     * Keeps the cause attached so its stack trace is reported with this one.
     */
    public DeveloperError(String description, Exception e) {
        super(description, e);
    }

    public DeveloperError(String description) {
        super(description);
    }

    public static final class Companion {

        private Companion() {

        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

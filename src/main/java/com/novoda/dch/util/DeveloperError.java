/*
 * An unchecked exception, so callers need no throws clause. The second constructor keeps the
 * underlying exception as its cause.
 */
package com.novoda.dch.util;

/**
 * Should only be thrown in case of developer error.
 */
public final class DeveloperError extends RuntimeException {

    public DeveloperError(String description) {
        super(description);
    }

    public DeveloperError(String description, Exception e) {
        super(description, e);
    }
}

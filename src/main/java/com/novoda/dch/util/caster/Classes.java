/*
 * Casts a reference to the caller's inferred type without an unchecked warning.
 */
package com.novoda.dch.util.caster;

public final class Classes {

    private Classes() {
        // Non instantiable!
    }

    @SuppressWarnings("unchecked")
    public static <T> T from(Object reference) {
        return (T) reference;
    }
}

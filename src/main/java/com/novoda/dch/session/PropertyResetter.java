/*
 * Non-instantiable holder for a static reset entry point; its constructor throws.
 */
package com.novoda.dch.session;

import android.content.Context;

public class PropertyResetter {

    private PropertyResetter() {
        throw new IllegalArgumentException();
    }

    public static void resetAll(Context context) {
    }
}

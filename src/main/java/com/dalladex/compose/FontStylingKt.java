package com.dalladex.compose;

import unnamed.FontWeight;

public final class FontStylingKt {
    /**
     * Both header weights return the same FontWeight.Companion.a() value.
     */
    public static final FontWeight getHeader1(FontWeight.Companion companion) {
        return FontWeight.Companion.a();
    }

    public static final FontWeight getHeader2(FontWeight.Companion companion) {
        return FontWeight.Companion.a();
    }
}

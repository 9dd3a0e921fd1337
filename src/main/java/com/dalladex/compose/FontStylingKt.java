/*
 * Supplies the font weight for each of two header levels, as getters that take
 * FontWeight.Companion as their argument.
 */
package com.dalladex.compose;

import androidx.compose.ui.text.font.FontWeight;

public final class FontStylingKt {
    /**
     * Both header weights return FontWeight.Bold.
     */
    public static final FontWeight getHeader1(FontWeight.Companion companion) {
        return FontWeight.Companion.getBold();
    }

    public static final FontWeight getHeader2(FontWeight.Companion companion) {
        return FontWeight.Companion.getBold();
    }
}

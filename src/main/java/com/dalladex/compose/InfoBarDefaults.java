package com.dalladex.compose;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Defines the background- and text-colors to be used by different types of InfoBars
 */
public final class InfoBarDefaults {
    public static final int $stable = 0;

    public static final InfoBarDefaults INSTANCE = new InfoBarDefaults();

    private InfoBarDefaults() {
    }

    /**
     * Each call returns a new InfoBarColors instance. The audio background is built from a literal
     * packed ARGB value with soft black text.
     */
    public final InfoBarColors audioColors() {
        return new InfoBarColors(ColorKt.Color(4293914607L), DchColor.INSTANCE.getSoftBlack_0d7_KjU(), null);
    }

    /**
     * The live bar uses a red background with Color.Companion.getWhite_0d7_KjU() text, while the video bar uses golden
     * with soft black text.
     */
    public final InfoBarColors liveColors() {
        return new InfoBarColors(DchColor.INSTANCE.getRed_0d7_KjU(), Color.Companion.getWhite_0d7_KjU(), null);
    }

    public final InfoBarColors videoColors() {
        return new InfoBarColors(DchColor.INSTANCE.getGolden_0d7_KjU(), DchColor.INSTANCE.getSoftBlack_0d7_KjU(), null);
    }
}

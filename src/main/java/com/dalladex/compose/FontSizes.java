/*
 * Gives responsive text sizes. Each getter reads the current breakpoint through Breakpoints and
 * maps it to a fixed sp value, so sizes grow from X_SMALL to X_LARGE. The getters need the
 * caller's Composer, so they are called from composition. Only the single INSTANCE exists, since
 * the constructor is private.
 */
package com.dalladex.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.NoWhenBranchMatchedException;

public final class FontSizes {
    public static final int $stable = 0;
    public static final FontSizes INSTANCE = new FontSizes();

    /**
     * Returns 20, 24, 32 or 40 sp from X_SMALL up to X_LARGE, with MEDIUM and LARGE sharing 32 sp.
     * An unlisted breakpoint throws NoWhenBranchMatchedException.
     */
    public final long header1_5XXgJZs(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1073590181, changed, -1, "com.dalladex.compose.FontSizes.header1 (FontStyling.kt:12)");
        }
        BreakPoint breakpoint = Breakpoints.INSTANCE.get(composer, 6);
        long sp;
        switch (breakpoint) {
            case X_SMALL:
                sp = TextUnitKt.getSp(20);
                break;
            case SMALL:
                sp = TextUnitKt.getSp(24);
                break;
            case MEDIUM:
            case LARGE:
                sp = TextUnitKt.getSp(32);
                break;
            case X_LARGE:
                sp = TextUnitKt.getSp(40);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return sp;
    }

    /**
     * Runs one step below header1 on the same breakpoints: 18, 20, 24 and 32 sp, with MEDIUM and
     * LARGE both at 24.
     */
    public final long header2_5XXgJZs(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-290211206, changed, -1, "com.dalladex.compose.FontSizes.header2 (FontStyling.kt:22)");
        }
        BreakPoint breakpoint = Breakpoints.INSTANCE.get(composer, 6);
        long sp;
        switch (breakpoint) {
            case X_SMALL:
                sp = TextUnitKt.getSp(18);
                break;
            case SMALL:
                sp = TextUnitKt.getSp(20);
                break;
            case MEDIUM:
            case LARGE:
                sp = TextUnitKt.getSp(24);
                break;
            case X_LARGE:
                sp = TextUnitKt.getSp(32);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return sp;
    }

    /**
     * Returns 14 sp on X_SMALL, 16 sp from SMALL through LARGE, and 18 sp on X_LARGE.
     */
    public final long paragraph_5XXgJZs(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-403917839, changed, -1, "com.dalladex.compose.FontSizes.paragraph (FontStyling.kt:32)");
        }
        BreakPoint breakpoint = Breakpoints.INSTANCE.get(composer, 6);
        long sp;
        switch (breakpoint) {
            case X_SMALL:
                sp = TextUnitKt.getSp(14);
                break;
            case SMALL:
            case MEDIUM:
            case LARGE:
                sp = TextUnitKt.getSp(16);
                break;
            case X_LARGE:
                sp = TextUnitKt.getSp(18);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return sp;
    }

    private FontSizes() {
    }
}

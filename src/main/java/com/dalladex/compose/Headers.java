package com.dalladex.compose;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;


/**
 * Defines the Headers to be used in Composables + their styling
 */
public final class Headers {
    public static final int $stable = 0;

    public static final Headers INSTANCE = new Headers();

    private Headers() {
    }

    /**
     * Renders an annotated header with the header2 size and weight, line height 1.28 and a shadow
     * offset by (1, 2) with blur 2. Bit 2 of $default means modifier was not passed and falls back
     * to Modifier.Companion.
     */
    public final void DetailView(final AnnotatedString $this$DetailView, Modifier modifier, Composer $composer, final int $changed, final int $default) {
        Composer $composer2 = $composer.startRestartGroup(-631250166);
        int $dirty = $changed;
        // Each parameter owns a pair of bits in $changed: 6 for the text and 48 for the modifier.
        // When a pair is zero, the composer compares the argument itself, setting 4 or 32 for
        // changed and 2 or 16 for unchanged.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed($this$DetailView) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        // When $dirty & 19 equals 18, the text and modifier are both unchanged and bit 1 is clear,
        // so the body may be skipped and $composer2.skipToGroupEnd() runs instead.
        if ($composer2.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            Modifier modifier2 = ($default & 2) != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-631250166, $dirty, -1, "com.dalladex.compose.Headers.DetailView (Texts.kt:16)");
            }
            Modifier modifier3 = modifier2;
            Color.Companion colors = Color.Companion;
            long color = colors.getWhite_0d7_KjU();
            long sp = FontSizes.INSTANCE.header2_5XXgJZs($composer2, 6);
            FontWeight header2 = FontStylingKt.getHeader2(FontWeight.Companion);
            long lineHeight = TextUnitKt.getEm(1.28d);
            // shadow offset: x = 1f in the high 32 bits, y = 2f in the low 32 bits
            long off = Offset.constructor_impl((long) Float.floatToRawIntBits(1.0f) << 32 | Float.floatToRawIntBits(2.0f) & 0xffffffffL);
            Shadow shadow = new Shadow(colors.getBlack_0d7_KjU(), off, 2.0f, null);
            // Passing $dirty & 14 and $dirty & 112 hands the text and modifier change bits to
            // Text in the same slots. The value 384 marks color as static.
            TextKt.Text_IbK3jfQ($this$DetailView, modifier3, color, sp, null, header2, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, new TextStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, shadow, null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null), $composer2, $dirty & 0xe | $dirty & 0x70 | 384, 12582918, 130000);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved default is written back so that the recomposition lambda replays the
            // same modifier.
            modifier = modifier3;
        } else {
            $composer2.skipToGroupEnd();
        }
        final Modifier modifier4 = modifier;
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            // The lambda captures the original $changed and $default, not $dirty, so a recompose
            // reruns default resolution the same way.
            scope.updateScope((composer, changedFlags) -> Headers.detailViewRecompose(this, $this$DetailView, modifier4, $changed, $default, (Composer) composer, ((Integer) changedFlags).intValue()));
        }
    }

    public static Unit detailViewRecompose(Headers headers, AnnotatedString annotatedString, Modifier modifier, int changed, int defaults, Composer composer, int changedFlags) {
        // Setting bit 1 through changed | 1 forces the recomposed call to evaluate its body rather
        // than skip.
        headers.DetailView(annotatedString, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Renders paragraph text with line height 1.36. Bits 2 and 4 of $default mean modifier and
     * color were omitted. An omitted color becomes white.
     */
    public final void Paragraph_FNF3uiM(final String text, Modifier modifier, long color, Composer $composer, final int $changed, final int $default) {
        Composer $composer2 = $composer.startRestartGroup(-903517043);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(text) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.changed(color) ? 256 : 128;
        }
        // The value 147 masks the force bit and all three parameter pairs. The result 146 means
        // all of them are unchanged, which allows skipping.
        if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            Modifier modifier2 = ($default & 2) != 0 ? Modifier.Companion : modifier;
            if (($default & 4) != 0) {
                color = Color.Companion.getWhite_0d7_KjU();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-903517043, $dirty, -1, "com.dalladex.compose.Headers.Paragraph (Texts.kt:54)");
            }
            Modifier modifier3 = modifier2;
            Composer composer = $composer2;
            // $dirty & 1022 forwards the change bits of text, modifier and color together, since
            // Text takes them in the same order.
            TextKt.Text__4IGK_g(text, modifier3, color, FontSizes.INSTANCE.paragraph_5XXgJZs($composer2, 6), null, null, null, 0L, null, null, TextUnitKt.getEm(1.36d), 0, false, 0, 0, null, null, composer, $dirty & 0x3fe, 6, 130032);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier = modifier3;
        } else {
            $composer2.skipToGroupEnd();
        }
        final Modifier modifier4 = modifier;
        // The resolved color is captured so that recomposition reuses it even when it came from
        // the default.
        final long finalColor = color;
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((composer, changedFlags) -> Headers.paragraphRecompose(this, text, modifier4, finalColor, $changed, $default, (Composer) composer, ((Integer) changedFlags).intValue()));
        }
    }

    public static Unit paragraphRecompose(Headers headers, String text, Modifier modifier, long color, int changed, int defaults, Composer composer, int changedFlags) {
        headers.Paragraph_FNF3uiM(text, modifier, color, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Renders the in-app purchase header with the header1 size and weight. showAsHighlighted
     * defaults to false. When true, the text is golden instead of white. The shadow is the
     * golden-independent 50% true black, offset by (1, 2) with blur 2.
     */
    public final void IapScreen(final String text, boolean showAsHighlighted, Modifier modifier, Composer $composer, final int $changed, final int $default) {
        Composer $composer2 = $composer.startRestartGroup(-1987779696);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(text) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(showAsHighlighted) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.changed(modifier) ? 256 : 128;
        }
        // The mask covers the force bit plus the text, showAsHighlighted and modifier pairs.
        // showAsHighlighted occupies bits 16 and 32.
        if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (($default & 2) != 0) {
                showAsHighlighted = false;
            }
            if (($default & 4) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1987779696, $dirty, -1, "com.dalladex.compose.Headers.IapScreen (Texts.kt:35)");
            }
            long color;
            if (showAsHighlighted) {
                color = DchColor.INSTANCE.getGolden_0d7_KjU();
            } else {
                color = Color.Companion.getWhite_0d7_KjU();
            }
            long sp = FontSizes.INSTANCE.header1_5XXgJZs($composer2, 6);
            FontWeight header1 = FontStylingKt.getHeader1(FontWeight.Companion);
            long lineHeight = TextUnitKt.getEm(1.28d);
            Object textStyleDefaults = TextStyle.Companion;
            Object shadowDefaults = Shadow.Companion;
            long shadowColor = DchColor.INSTANCE.getTrueBlack50_0d7_KjU();
            int xBits = Float.floatToRawIntBits(1.0f);
            // shadow offset: x = 1f in the high 32 bits, y = 2f in the low 32 bits
            long shadowOffset = Offset.constructor_impl(Float.floatToRawIntBits(2.0f) & 0xffffffffL | (long) xBits << 32);
            Shadow shadow = new Shadow(shadowColor, shadowOffset, 2.0f, null);
            // Modifier is the third parameter here but the second for Text, so its bits are
            // shifted right by 3 from the 384 slot into the 112 slot. showAsHighlighted has no
            // slot downstream.
            TextKt.Text__4IGK_g(text, modifier, color, sp, null, header1, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, new TextStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, shadow, null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null), $composer2, $dirty & 0xe | ($dirty >> 3) & 0x70, 1572870, 64464);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // Defaults resolved above are captured here so the recomposition lambda passes concrete
        // values.
        final boolean highlighted = showAsHighlighted;
        final Modifier modifier2 = modifier;
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((composer, changedFlags) -> Headers.iapScreenRecompose(this, text, highlighted, modifier2, $changed, $default, (Composer) composer, ((Integer) changedFlags).intValue()));
        }
    }

    public static Unit iapScreenRecompose(Headers headers, String text, boolean showAsHighlighted, Modifier modifier, int changed, int defaults, Composer composer, int changedFlags) {
        headers.IapScreen(text, showAsHighlighted, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}

package com.dalladex.compose;

import unnamed.AnnotatedString;
import unnamed.Color;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.FontWeight;
import unnamed.Modifier;
import unnamed.Offset;
import unnamed.ScopeUpdateScope;
import unnamed.Shadow;
import unnamed.TextKt;
import unnamed.TextStyle;
import unnamed.TextUnitKt;
import unnamed.Unit;
import unnamed.UpdateChangedFlags;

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
     * to Modifier.a_4.
     */
    public final void DetailView(final AnnotatedString $this$DetailView, Modifier modifier, Composer $composer, final int $changed, final int $default) {
        Composer $composer2 = $composer.g(-631250166);
        int $dirty = $changed;
        // Each parameter owns a pair of bits in $changed: 6 for the text and 48 for the modifier.
        // When a pair is zero, the composer compares the argument itself, setting 4 or 32 for
        // changed and 2 or 16 for unchanged.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.U($this$DetailView) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.U(modifier) ? 32 : 16;
        }
        // When $dirty & 19 equals 18, the text and modifier are both unchanged and bit 1 is clear,
        // so the body may be skipped and $composer2.M() runs instead.
        if ($composer2.o(($dirty & 19) != 18, $dirty & 1)) {
            Modifier modifier2 = ($default & 2) != 0 ? Modifier.a_4 : modifier;
            if (ComposerKt.j()) {
                ComposerKt.m(-631250166, $dirty, -1, "com.dalladex.compose.Headers.DetailView (Texts.kt:16)");
            }
            Modifier modifier3 = modifier2;
            Color.a colors = Color.b;
            long color = colors.h();
            long sp = FontSizes.INSTANCE.header2_5XXgJZs($composer2, 6);
            FontWeight header2 = FontStylingKt.getHeader2(FontWeight.b);
            long lineHeight = TextUnitKt.d(1.28d);
            // shadow offset: x = 1f in the high 32 bits, y = 2f in the low 32 bits
            long off = Offset.e((long) Float.floatToRawIntBits(1.0f) << 32 | Float.floatToRawIntBits(2.0f) & 0xffffffffL);
            Shadow shadow = new Shadow(colors.a(), off, 2.0f, null);
            // Passing $dirty & 14 and $dirty & 112 hands the text and modifier change bits to
            // TextKt.i in the same slots. The value 384 marks color as static.
            TextKt.i($this$DetailView, modifier3, color, null, sp, null, header2, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, new TextStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, shadow, null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null), $composer2, ($dirty & 14) | 384 | ($dirty & 112), 100663344, 260008);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
            // The resolved default is written back so that the recomposition lambda replays the
            // same modifier.
            modifier = modifier3;
        } else {
            $composer2.M();
        }
        final Modifier modifier4 = modifier;
        ScopeUpdateScope scope = $composer2.k();
        if (scope != null) {
            // The lambda captures the original $changed and $default, not $dirty, so a recompose
            // reruns default resolution the same way.
            scope.a((composer, changedFlags) -> Headers.detailViewRecompose(this, $this$DetailView, modifier4, $changed, $default, (Composer) composer, ((Integer) changedFlags).intValue()));
        }
    }

    public static Unit detailViewRecompose(Headers headers, AnnotatedString annotatedString, Modifier modifier, int changed, int defaults, Composer composer, int changedFlags) {
        // Setting bit 1 through changed | 1 forces the recomposed call to evaluate its body rather
        // than skip.
        headers.DetailView(annotatedString, modifier, composer, UpdateChangedFlags.a(changed | 1), defaults);
        return Unit.a;
    }

    /**
     * Renders paragraph text with line height 1.36. Bits 2 and 4 of $default mean modifier and
     * color were omitted. An omitted color becomes Color.b.h().
     */
    public final void Paragraph_FNF3uiM(final String text, Modifier modifier, long color, Composer $composer, final int $changed, final int $default) {
        Composer $composer2 = $composer.g(-903517043);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer2.U(text) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.U(modifier) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.d(color) ? 256 : 128;
        }
        // The value 147 masks the force bit and all three parameter pairs. The result 146 means
        // all of them are unchanged, which allows skipping.
        if ($composer2.o(($dirty & 147) != 146, $dirty & 1)) {
            Modifier modifier2 = ($default & 2) != 0 ? Modifier.a_4 : modifier;
            if (($default & 4) != 0) {
                color = Color.b.h();
            }
            if (ComposerKt.j()) {
                ComposerKt.m(-903517043, $dirty, -1, "com.dalladex.compose.Headers.Paragraph (Texts.kt:54)");
            }
            Modifier modifier3 = modifier2;
            Composer composer = $composer2;
            // $dirty & 1022 forwards the change bits of text, modifier and color together, since
            // TextKt.h takes them in the same order.
            TextKt.h(text, modifier3, color, null, FontSizes.INSTANCE.paragraph_5XXgJZs($composer2, 6), null, null, null, 0L, null, null, TextUnitKt.d(1.36d), 0, false, 0, 0, null, null, composer, $dirty & 1022, 48, 260072);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
            modifier = modifier3;
        } else {
            $composer2.M();
        }
        final Modifier modifier4 = modifier;
        // The resolved color is captured so that recomposition reuses it even when it came from
        // the default.
        final long finalColor = color;
        ScopeUpdateScope scope = $composer2.k();
        if (scope != null) {
            scope.a((composer, changedFlags) -> Headers.paragraphRecompose(this, text, modifier4, finalColor, $changed, $default, (Composer) composer, ((Integer) changedFlags).intValue()));
        }
    }

    public static Unit paragraphRecompose(Headers headers, String text, Modifier modifier, long color, int changed, int defaults, Composer composer, int changedFlags) {
        headers.Paragraph_FNF3uiM(text, modifier, color, composer, UpdateChangedFlags.a(changed | 1), defaults);
        return Unit.a;
    }

    /**
     * Renders the in-app purchase header with the header1 size and weight. showAsHighlighted
     * defaults to false. When true, the text is golden instead of Color.b.h(). The shadow is the
     * golden-independent 50% true black, offset by (1, 2) with blur 2.
     */
    public final void IapScreen(final String text, boolean showAsHighlighted, Modifier modifier, Composer $composer, final int $changed, final int $default) {
        Composer $composer2 = $composer.g(-1987779696);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer2.U(text) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.a(showAsHighlighted) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.U(modifier) ? 256 : 128;
        }
        // The mask covers the force bit plus the text, showAsHighlighted and modifier pairs.
        // showAsHighlighted occupies bits 16 and 32.
        if ($composer2.o(($dirty & 147) != 146, $dirty & 1)) {
            if (($default & 2) != 0) {
                showAsHighlighted = false;
            }
            if (($default & 4) != 0) {
                modifier = Modifier.a_4;
            }
            if (ComposerKt.j()) {
                ComposerKt.m(-1987779696, $dirty, -1, "com.dalladex.compose.Headers.IapScreen (Texts.kt:35)");
            }
            long color;
            if (showAsHighlighted) {
                color = DchColor.INSTANCE.getGolden_0d7_KjU();
            } else {
                color = Color.b.h();
            }
            long sp = FontSizes.INSTANCE.header1_5XXgJZs($composer2, 6);
            FontWeight header1 = FontStylingKt.getHeader1(FontWeight.b);
            long lineHeight = TextUnitKt.d(1.28d);
            Object textStyleDefaults = TextStyle.d;
            Object shadowDefaults = Shadow.d;
            long shadowColor = DchColor.INSTANCE.getTrueBlack50_0d7_KjU();
            int xBits = Float.floatToRawIntBits(1.0f);
            // shadow offset: x = 1f in the high 32 bits, y = 2f in the low 32 bits
            long shadowOffset = Offset.e(Float.floatToRawIntBits(2.0f) & 0xffffffffL | (long) xBits << 32);
            Shadow shadow = new Shadow(shadowColor, shadowOffset, 2.0f, null);
            // Modifier is the third parameter here but the second for TextKt.h, so its bits are
            // shifted right by 3 from the 384 slot into the 112 slot. showAsHighlighted has no
            // slot downstream.
            TextKt.h(text, modifier, color, null, sp, null, header1, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, new TextStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, shadow, null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null), $composer2, ($dirty & 14) | (($dirty >> 3) & 112), 12582960, 128936);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            $composer2.M();
        }
        // Defaults resolved above are captured here so the recomposition lambda passes concrete
        // values.
        final boolean highlighted = showAsHighlighted;
        final Modifier modifier2 = modifier;
        ScopeUpdateScope scope = $composer2.k();
        if (scope != null) {
            scope.a((composer, changedFlags) -> Headers.iapScreenRecompose(this, text, highlighted, modifier2, $changed, $default, (Composer) composer, ((Integer) changedFlags).intValue()));
        }
    }

    public static Unit iapScreenRecompose(Headers headers, String text, boolean showAsHighlighted, Modifier modifier, int changed, int defaults, Composer composer, int changedFlags) {
        headers.IapScreen(text, showAsHighlighted, modifier, composer, UpdateChangedFlags.a(changed | 1), defaults);
        return Unit.a;
    }
}

/*
 * Builds a screen-size-aware Compose theme on top of Material 3 and exposes two composition
 * locals, one for general spacing and one for vertical spacing, that descendants read through
 * getSpacing and getVerticalSpacing. DchTheme reads the current Configuration, maps its width to a
 * breakpoint, and uses that breakpoint to pick a Spacing set and a Typography. It picks a
 * VerticalSpacing from screen height, width and UI language, then provides both spacing values and
 * wraps the caller's content in MaterialTheme with that typography. The static locals are shared
 * by every call: they fall back to the default factories below when no DchTheme encloses the
 * reader.
 */
package com.dalladex.compose;

import android.content.res.Configuration;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * All state is static: the two composition locals are created once when the class is initialised
 * and are shared by every DchTheme call and every reader.
 */
public final class ThemeKt {

    /**
     * Created with compositionLocalOf rather than a static local, so only the readers of this
     * local recompose when DchTheme provides a different Spacing (for example after rotation
     * changes the breakpoint). Readers outside any DchTheme get defaultSpacing().
     */
    private static final ProvidableCompositionLocal<Spacing> LocalDchSpacing = CompositionLocalKt.compositionLocalOf$default(null, ThemeKt::defaultSpacing, 1, null);

    /**
     * Default factory for LocalDchVerticalSpacing, used only when a reader has no providing
     * ancestor. The single 0F argument is paired with the default mask 1, so VerticalSpacing's own
     * declared default applies, not zero.
     */
    public static VerticalSpacing defaultVerticalSpacing() {
        VerticalSpacing verticalSpacing;
        verticalSpacing = new VerticalSpacing(0F, 1, null);
        return verticalSpacing;
    }

    /**
     * Default factory for LocalDchSpacing. The six 0F arguments are paired with mask 0x3F, one bit
     * per parameter. Each of the six values therefore takes the default declared by Spacing rather
     * than 0dp.
     */
    public static Spacing defaultSpacing() {
        Spacing spacing;
        spacing = new Spacing(0F, 0F, 0F, 0F, 0F, 0F, 0x3F, null);
        return spacing;
    }

    /**
     * Assigned in the static block at the end of the class. Like LocalDchSpacing, it falls back to
     * its default factory when no DchTheme is above the reader.
     */
    private static final ProvidableCompositionLocal<VerticalSpacing> LocalDchVerticalSpacing;

    /**
     * Composable entry point: function2 is the content to theme, and i carries the caller's change
     * flags for that content. The result depends on Configuration, so a configuration change that
     * moves the screen to another breakpoint recomposes this function and provides new spacing and
     * typography to everything inside.
     */
    public static final void DchTheme(Function2<? super Composer, ? super Integer, Unit> function2, Composer composer, int i) {
        // dirty starts as the caller's flags and gains this function's own verdict on whether
        // function2 changed.
        int dirty = i;
        Composer startRestartGroup = composer.startRestartGroup(-967542276);
        // The low two bits being zero means the caller passed no information about function2. The
        // composer is then asked directly: 0x4 marks it changed, 0x2 marks it unchanged.
        if ((i & 6) == 0) {
            dirty = (startRestartGroup.changed(function2) ? 0x4 : 0x2) | i;
        }
        // The body is skipped only when the content is known unchanged (bits == 2) and no forced
        // recomposition is requested by bit 1. Otherwise everything below runs again.
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-967542276, dirty, -1, "com.dalladex.compose.DchTheme (Theme.kt:21)");
            }
            // Both start as null, but each switch branch that completes assigns spacing, and both
            // height branches assign verticalSpacing. Null is never provided unless those paths
            // change.
            Spacing spacing = null;
            VerticalSpacing verticalSpacing = null;
            // Reading LocalConfiguration through consume subscribes this scope to configuration
            // changes. The width in dp is reduced to a breakpoint, and each case builds six Dp
            // values in the same constructor order.
            switch (Breakpoints.INSTANCE.getBreakpoint(((Configuration) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)) {
                // Narrowest layout: 20, 8, 16, 24, 40 and 56 dp.
                case X_SMALL:
                    float dp = Dp.constructor_impl(20f);
                    float dp2 = Dp.constructor_impl(8f);
                    float dp3 = Dp.constructor_impl(16f);
                    spacing = new Spacing(dp, dp2, dp3, Dp.constructor_impl(24f), Dp.constructor_impl(40f), Dp.constructor_impl(56f), null);
                    break;
                // Same six values as X_SMALL, so moving between these two breakpoints changes the
                // typography but not the spacing.
                case SMALL:
                    float dp4 = Dp.constructor_impl(20f);
                    float dp5 = Dp.constructor_impl(8f);
                    float dp6 = Dp.constructor_impl(16f);
                    spacing = new Spacing(dp4, dp5, dp6, Dp.constructor_impl(24f), Dp.constructor_impl(40f), Dp.constructor_impl(56f), null);
                    break;
                // Differs from SMALL in the first value (42 instead of 20 dp) and the last (64
                // instead of 56 dp).
                case MEDIUM:
                    float dp7 = Dp.constructor_impl(42f);
                    float dp8 = Dp.constructor_impl(8f);
                    float dp9 = Dp.constructor_impl(16f);
                    spacing = new Spacing(dp7, dp8, dp9, Dp.constructor_impl(24f), Dp.constructor_impl(40f), Dp.constructor_impl(64f), null);
                    break;
                // Same as MEDIUM except the first value grows from 42 to 60 dp.
                case LARGE:
                    float dp10 = Dp.constructor_impl(60f);
                    float dp11 = Dp.constructor_impl(8f);
                    float dp12 = Dp.constructor_impl(16f);
                    spacing = new Spacing(dp10, dp11, dp12, Dp.constructor_impl(24f), Dp.constructor_impl(40f), Dp.constructor_impl(64f), null);
                    break;
                // Widest layout raises every value except the first jump: 80, 16, 24, 32, 56 and
                // 80 dp.
                case X_LARGE:
                    float dp13 = Dp.constructor_impl(80f);
                    float dp14 = Dp.constructor_impl(16f);
                    float dp15 = Dp.constructor_impl(24f);
                    spacing = new Spacing(dp13, dp14, dp15, Dp.constructor_impl(32f), Dp.constructor_impl(56f), Dp.constructor_impl(80f), null);
                    break;
                default:
                    // Every breakpoint value is handled above, so this branch should not be
                    // reached. The throw lets spacing count as assigned on every path that
                    // continues.
                    throw new NoWhenBranchMatchedException();
            }
            // Height is checked first, so a short screen always takes the sp0 path regardless of
            // width or language. The Configuration is consumed again here, which keeps the same
            // subscription.
            if (Breakpoints.INSTANCE.isSmallScreenHeight(((Configuration) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp)) {
                // Each branch gets its own replaceable group with a distinct key. When a later
                // recomposition takes a different branch, the composer then replaces that branch's
                // slots instead of mismatching them with the previous branch.
                startRestartGroup.startReplaceableGroup(-525077566);
                // getSpacing consumes LocalDchSpacing from the composer, so it returns the Spacing
                // provided by an enclosing scope, or the default, and not the spacing chosen
                // above. This function only provides that value further down.
                verticalSpacing = new VerticalSpacing(getSpacing(MaterialTheme.INSTANCE, startRestartGroup, MaterialTheme.$stable).getSp0_D9Ej5fM(), null);
                startRestartGroup.endReplaceableGroup();
            } else {
                // Outer group for the not-short-height case. It encloses one of the two inner
                // groups and is closed after them.
                startRestartGroup.startReplaceableGroup(-524997927);
                // Narrow screens in Japanese get half the regular vertical spacing
                if (((Configuration) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp <= 400 && Intrinsics.areEqual(Locale.Companion.getCurrent().getLanguage(), "ja")) {
                    // Worked case: with a Japanese locale on a 360 dp wide screen of normal
                    // height, if the enclosing sp2 were 16dp, the vertical spacing becomes 8dp.
                    // The division is done on the raw float, and the result is wrapped back into a
                    // Dp.
                    startRestartGroup.startReplaceableGroup(-524906477);
                    verticalSpacing = new VerticalSpacing(Dp.constructor_impl(getSpacing(MaterialTheme.INSTANCE, startRestartGroup, MaterialTheme.$stable).getSp2_D9Ej5fM() / 2f), null);
                    startRestartGroup.endReplaceableGroup();
                } else {
                    startRestartGroup.startReplaceableGroup(-524818406);
                    // Regular case: the vertical spacing is the enclosing sp2 unchanged.
                    verticalSpacing = new VerticalSpacing(getSpacing(MaterialTheme.INSTANCE, startRestartGroup, MaterialTheme.$stable).getSp2_D9Ej5fM(), null);
                    startRestartGroup.endReplaceableGroup();
                }
                // Must close the outer group opened in this else branch. Removing it would leave
                // the composer's group stack unbalanced for everything emitted afterwards.
                startRestartGroup.endReplaceableGroup();
            }
            // Declared final because both nested content lambdas below capture it. The switch must
            // assign it on every path that continues.
            final Typography dchTypography;
            // The breakpoint is computed again from the same width, so it always matches the one
            // used for spacing.
            switch (Breakpoints.INSTANCE.getBreakpoint(((Configuration) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)) {
                case X_SMALL:
                    // Only three text styles are set, each giving a font size and a line height in
                    // em. Here the first is 20sp bold with 1.25em (a 25sp line), the second 14sp
                    // at 1.36em, and the third 13sp at 1.38em.
                    dchTypography = new Typography(
                            null,
                            null,
                            null,
                            null,
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(20),
                                    FontWeight.Companion.getBold(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.25),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646137,
                                    null
                            ),
                            null,
                            null,
                            null,
                            null,
                            null,
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(14),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.36),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646141,
                                    null
                            ),
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(13),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.38),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646141,
                                    null
                            ),
                            null,
                            null,
                            null,
                            29679,
                            null
                    );
                    break;
                case SMALL:
                    // Larger than X_SMALL: 24sp bold at 1.25em, 16sp at 1.25em, and 14sp at
                    // 1.36em.
                    dchTypography = new Typography(
                            null,
                            null,
                            null,
                            null,
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(24),
                                    FontWeight.Companion.getBold(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.25),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646137,
                                    null
                            ),
                            null,
                            null,
                            null,
                            null,
                            null,
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(16),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.25),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646141,
                                    null
                            ),
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(14),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.36),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646141,
                                    null
                            ),
                            null,
                            null,
                            null,
                            29679,
                            null
                    );
                    break;
                case MEDIUM:
                    // Same as SMALL except the 16sp style's line height grows from 1.25em to
                    // 1.31em, about 21sp instead of 20sp.
                    dchTypography = new Typography(
                            null,
                            null,
                            null,
                            null,
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(24),
                                    FontWeight.Companion.getBold(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.25),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646137,
                                    null
                            ),
                            null,
                            null,
                            null,
                            null,
                            null,
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(16),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.31),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646141,
                                    null
                            ),
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(14),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.36),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646141,
                                    null
                            ),
                            null,
                            null,
                            null,
                            29679,
                            null
                    );
                    break;
                case LARGE:
                    // Identical to MEDIUM, so moving between these two breakpoints changes only
                    // the spacing.
                    dchTypography = new Typography(
                            null,
                            null,
                            null,
                            null,
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(24),
                                    FontWeight.Companion.getBold(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.25),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646137,
                                    null
                            ),
                            null,
                            null,
                            null,
                            null,
                            null,
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(16),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.31),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646141,
                                    null
                            ),
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(14),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.36),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646141,
                                    null
                            ),
                            null,
                            null,
                            null,
                            29679,
                            null
                    );
                    break;
                case X_LARGE:
                    // Largest sizes: 32sp bold at 1.22em (about 39sp), 18sp at 1.28em, and 16sp at
                    // 1.31em.
                    dchTypography = new Typography(
                            null,
                            null,
                            null,
                            null,
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(32),
                                    FontWeight.Companion.getBold(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.22),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646137,
                                    null
                            ),
                            null,
                            null,
                            null,
                            null,
                            null,
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(18),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.28),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646141,
                                    null
                            ),
                            new TextStyle(
                                    0L,
                                    TextUnitKt.getSp(16),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    TextUnitKt.getEm(1.31),
                                    null,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    16646141,
                                    null
                            ),
                            null,
                            null,
                            null,
                            29679,
                            null
                    );
                    break;
                default:
                    // Same reasoning as the spacing switch: the throw keeps dchTypography
                    // definitely assigned for the lambdas that capture it as final.
                    throw new NoWhenBranchMatchedException();
            }
            // Both spacing values are provided together around the content. Descendants reading
            // getSpacing or getVerticalSpacing therefore see the values chosen in this call, while
            // the reads made above this point did not.
            CompositionLocalKt.CompositionLocalProvider(
                    new ProvidedValue[]{
                            LocalDchSpacing.provides(spacing),
                            LocalDchVerticalSpacing.provides(verticalSpacing)
                    },
                    (Function2) ComposableLambdaKt.rememberComposableLambda(
                            1878179132,
                            true,
                            (Function2<? super Composer, ? super Integer, Unit>) (composer2, i2) -> {
                                // Same skip rule as the outer function: the lambda does nothing
                                // new when its inputs are unchanged and no forced pass is flagged.
                                if (composer2.shouldExecute((i2 & 3) != 2, i2 & 1)) {
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(1878179132, i2, -1, "com.dalladex.compose.DchTheme.<anonymous> (Theme.kt:139)");
                                    }
                                    // The colour scheme is whatever MaterialTheme already holds at
                                    // this point, so only the typography is replaced. The chosen
                                    // dchTypography reaches every Material component through
                                    // MaterialTheme.typography.
                                    MaterialThemeKt.MaterialTheme(
                                            MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable),
                                            null,
                                            dchTypography,
                                            (Function2) ComposableLambdaKt.rememberComposableLambda(
                                                    1656453608,
                                                    true,
                                                    (Function2<? super Composer, ? super Integer, Unit>) (composer3, i3) -> {
                                                        if (composer3.shouldExecute((i3 & 3) != 2, i3 & 1)) {
                                                            if (ComposerKt.isTraceInProgress()) {
                                                                ComposerKt.traceEventStart(
                                                                        1656453608,
                                                                        i3,
                                                                        -1,
                                                                        "com.dalladex.compose.DchTheme.<anonymous>.<anonymous> (Theme.kt:141)"
                                                                );
                                                            }
                                                            // The Typography's bodyLarge style becomes the
                                                            // ambient text style, so plain Text in the caller's
                                                            // content uses it without naming a style. Its size
                                                            // follows the breakpoint choice above.
                                                            TextKt.ProvideTextStyle(
                                                                    dchTypography.getBodyLarge(),
                                                                    function2,
                                                                    composer3,
                                                                    0
                                                            );
                                                            if (ComposerKt.isTraceInProgress()) {
                                                                ComposerKt.traceEventEnd();
                                                            }
                                                            return Unit.INSTANCE;
                                                        } else {
                                                            // Skipping keeps the previously emitted content and
                                                            // its groups in place without re-running the body.
                                                            composer3.skipToGroupEnd();
                                                            return Unit.INSTANCE;
                                                        }
                                                    },
                                                    composer2,
                                                    54
                                            ),
                                            composer2,
                                            3072,
                                            0x2
                                    );
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                    }
                                    return Unit.INSTANCE;
                                } else {
                                    composer2.skipToGroupEnd();
                                    return Unit.INSTANCE;
                                }
                            },
                            startRestartGroup,
                            54
                    ),
                    startRestartGroup,
                    ProvidedValue.$stable | 0x30
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the previously composed theme tree is kept as is.
            startRestartGroup.skipToGroupEnd();
        }
        // A non-null scope means this composition read state that can invalidate it, such as the
        // Configuration. The block registered below is how the runtime re-runs DchTheme on its
        // own.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Function2<Composer, Integer, Unit> block = (composer3, i4) -> {
                // Re-invokes DchTheme with the same content. Setting bit 1 in the flags forces the
                // body to run instead of being skipped on that pass.
                DchTheme(function2, composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            };
            endRestartGroup.updateScope(block);
        }
    }

    /**
     * Gives callers the local itself, so they can provide their own Spacing for a subtree or read
     * it directly.
     */
    public static final ProvidableCompositionLocal<Spacing> getLocalDchSpacing() {
        return LocalDchSpacing;
    }

    /**
     * Same as getLocalDchSpacing, for the vertical spacing local.
     */
    public static final ProvidableCompositionLocal<VerticalSpacing> getLocalDchVerticalSpacing() {
        return LocalDchVerticalSpacing;
    }

    /**
     * Returns the nearest provided Spacing by consuming LocalDchSpacing, or the value from
     * defaultSpacing() when no provider is above the caller. The call must happen during
     * composition, because it needs the active composer.
     */
    public static final Spacing getSpacing(MaterialTheme materialTheme, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1838111369, i, -1, "com.dalladex.compose.<get-spacing> (Theme.kt:172)");
        }
        // Consuming subscribes the caller, so it recomposes when an enclosing DchTheme provides a
        // different Spacing.
        Spacing spacing = (Spacing) composer.consume(LocalDchSpacing);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return spacing;
    }

    /**
     * Counterpart of getSpacing for LocalDchVerticalSpacing. It falls back to
     * defaultVerticalSpacing() outside any provider.
     */
    public static final VerticalSpacing getVerticalSpacing(MaterialTheme materialTheme, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(720394699, i, -1, "com.dalladex.compose.<get-verticalSpacing> (Theme.kt:177)");
        }
        VerticalSpacing verticalSpacing = (VerticalSpacing) composer.consume(LocalDchVerticalSpacing);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return verticalSpacing;
    }

    static {
        // Runs after LocalDchSpacing's field initialiser, because static initialisation follows
        // textual order. Neither local calls its factory until a reader has no provider, so this
        // order does not affect their values.
        ProvidableCompositionLocal<VerticalSpacing> compositionLocal;
        // Built the same way as LocalDchSpacing: default policy, with defaultVerticalSpacing as
        // the fallback factory.
        compositionLocal = CompositionLocalKt.compositionLocalOf$default(
                null,
                ThemeKt::defaultVerticalSpacing,
                0x1,
                null
        );
        LocalDchVerticalSpacing = compositionLocal;
    }
}

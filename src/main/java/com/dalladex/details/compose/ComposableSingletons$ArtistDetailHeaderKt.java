/*
 * Holds the composable lambdas for the share buttons of the artist detail header, created once and
 * kept in static fields. Each getter hands out the same stored lambda. Each lambda's body reads
 * the share string resource, upper-cases it and draws it as white 16 sp text, or skips when the
 * composer says no work is needed. Both lambdas have identical bodies and differ only in the key
 * they carry.
 */
package com.dalladex.details.compose;

import com.dalladex.R;

import java.util.Locale;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$ArtistDetailHeaderKt {
    public static final ComposableSingletons$ArtistDetailHeaderKt INSTANCE = new ComposableSingletons$ArtistDetailHeaderKt();

    /**
     * Built once when the class loads; the integer key given here is the same one the body passes
     * to traceEventStart.
     */
    private static Function3 lambda$28369 = ComposableLambdaKt.composableLambdaInstance(28369, false,
            (Function3) (scope, composer, changed) -> artistShareButtonPreview$lambda$0((RowScope) scope, (Composer) composer, (Integer) changed));

    private static Function3 lambda$1205223224 = ComposableLambdaKt.composableLambdaInstance(1205223224, false,
            (Function3) (scope, composer, changed) -> artistShareButton$lambda$1((RowScope) scope, (Composer) composer, (Integer) changed));

    /**
     * Returns the same stored instance on every call, so callers never allocate a new lambda.
     */
    public final Function3 getLambda$28369$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$28369;
    }

    public final Function3 getLambda$1205223224$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$1205223224;
    }

    // Renders the upper-case "share" label of the share button
    public static Unit artistShareButtonPreview$lambda$0(RowScope scope, Composer composer, int i) {
        // shouldExecute decides from the changed flags whether the body must run. When it says no,
        // skipToGroupEnd advances the composer past this group so its slot positions stay
        // consistent.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            // Trace start and end sit behind the same check, so events are recorded only while
            // tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(28369, i, -1, "com.dalladex.details.compose.ComposableSingletons$ArtistDetailHeaderKt.lambda$28369.<anonymous> (ArtistDetailHeader.kt:124)");
            }
            // Locale.ROOT keeps the upper-casing independent of the device locale, so
            // language-specific case rules cannot alter the label's letters.
            String upperCase = StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_button_share, composer, 0).toUpperCase(Locale.ROOT);
            TextKt.Text__4IGK_g(upperCase, null, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Renders the upper-case "share" label of the share button
    public static Unit artistShareButton$lambda$1(RowScope scope, Composer composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1205223224, i, -1, "com.dalladex.details.compose.ComposableSingletons$ArtistDetailHeaderKt.lambda$1205223224.<anonymous> (ArtistDetailHeader.kt:253)");
            }
            String upperCase = StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_button_share, composer, 0).toUpperCase(Locale.ROOT);
            TextKt.Text__4IGK_g(upperCase, null, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

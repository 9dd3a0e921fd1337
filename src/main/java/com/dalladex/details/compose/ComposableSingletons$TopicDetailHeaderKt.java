/*
 * Holds the single composable lambda for the topic detail header's share button, created once in a
 * static field and returned by its getter. Its body reads the share string, upper-cases it with
 * Locale.ROOT and draws it as white 16 sp text. It skips drawing when the composer reports no work
 * to do.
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

public final class ComposableSingletons$TopicDetailHeaderKt {
    public static final ComposableSingletons$TopicDetailHeaderKt INSTANCE = new ComposableSingletons$TopicDetailHeaderKt();

    /**
     * Built at class load with the same key that the body passes to traceEventStart.
     */
    private static Function3 lambda$1470726590 = ComposableLambdaKt.composableLambdaInstance(1470726590, false,
            (Function3) (scope, composer, changed) -> topicShareButton$lambda$0((RowScope) scope, (Composer) composer, (Integer) changed));

    public final Function3 getLambda$1470726590$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$1470726590;
    }

    // Renders the upper-case "share" label of the share button
    public static Unit topicShareButton$lambda$0(RowScope scope, Composer composer, int i) {
        // When shouldExecute returns false, skipToGroupEnd moves the composer past this group
        // instead of drawing the text.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1470726590, i, -1, "com.dalladex.details.compose.ComposableSingletons$TopicDetailHeaderKt.lambda$1470726590.<anonymous> (TopicDetailHeader.kt:92)");
            }
            String upperCase = StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_button_share, composer, 0).toUpperCase(Locale.ROOT);
            TextKt.Text__4IGK_g(upperCase, null, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit so the body fits the Function3 type that the lambda wrapper expects.
        return Unit.INSTANCE;
    }
}

package com.dalladex.details.compose;

import com.dalladex.R;

import java.util.Locale;

import unnamed.ColorValues;
import unnamed.ComposableLambdas;
import unnamed.ComposerHandle;
import unnamed.CompositionTracing;
import unnamed.ContentScope;
import unnamed.FontSizes;
import unnamed.StringResourceReader;
import unnamed.TextComposable;
import unnamed.TriFunction;
import unnamed.UnitValue;

public final class ComposableSingletons$TopicDetailHeaderKt {
    public static final ComposableSingletons$TopicDetailHeaderKt INSTANCE = new ComposableSingletons$TopicDetailHeaderKt();

    /**
     * Key 1470726590 names this lambda and is the same key passed to traceEventStart below;
     * changing one without the other breaks the match.
     */
    private static TriFunction lambda$1470726590 = ComposableLambdas.lambdaInstance(1470726590, false,
            (TriFunction) (scope, composer, changed) -> topicShareButton$lambda$0((ContentScope) scope, (ComposerHandle) composer, (Integer) changed));

    public final TriFunction getLambda$1470726590$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$1470726590;
    }

    // Renders the upper-case "share" label of the share button
    public static UnitValue topicShareButton$lambda$0(ContentScope scope, ComposerHandle composer, int i) {
        // When both bit tests say nothing changed, the previously composed label is reused through
        // skipToGroupEnd.
        if (composer.shouldCompose((i & 17) != 16, i & 1)) {
            if (CompositionTracing.isTraceInProgress()) {
                CompositionTracing.traceEventStart(1470726590, i, -1, "com.dalladex.details.compose.ComposableSingletons$TopicDetailHeaderKt.lambda$1470726590.<anonymous> (TopicDetailHeader.kt:92)");
            }
            // Locale.ROOT keeps the upper-cased label the same regardless of the device locale.
            String upperCase = StringResourceReader.stringResource(R.string.DCH_content_detail_screen_button_share, composer, 0).toUpperCase(Locale.ROOT);
            TextComposable.text(upperCase, null, ColorValues.companion.textColor(), null, FontSizes.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122);
            if (CompositionTracing.isTraceInProgress()) {
                CompositionTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}

/*
 * Draws six onboarding slides as Compose UI, each a static function that takes the current
 * Composer and a change mask and emits a tree of layout nodes. Five of the slides read screen
 * width, height or orientation from the local Android Configuration. Each then picks a layout
 * branch, most often tablet versus phone through Breakpoints, and sizes or pads its images against
 * dp thresholds. Every branch sits in its own keyed replaceable group, and every node opened with
 * startNode is closed by a matching endNode in nesting order, so the slot table lines up on later
 * passes. Each slide ends by registering a restart lambda that calls a recomposeSlide helper,
 * which re-enters the same slide with the force bit set.
 */
package com.dalladex.onboarding;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import android.content.res.Configuration;

import androidx.compose.ui.graphics.painter.a;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.model.item.LiveBroadcast;

import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import unnamed.SpacerComposables;

/**
 * Has no fields. The slides share no state beyond the Composer passed into each call, so any slide
 * can be composed alone and in any order.
 */
public final class OnboardingSlidesKt {
    /**
     * Shows the offline image in a centered full-size box. On tablet widths the padding goes on
     * the image and depends on screen height. On phone widths the padding goes on the box instead.
     * The slide takes no parameters, so only the force bit and the composer's skipping state
     * decide whether the body runs.
     */
    public static final void OnboardingSlideFive(Composer _composer, int $changed) {
        // Opens a group the runtime can re-run on its own. It must be paired with endRestartGroup
        // on every path, the skip path included, or the group structure stops matching.
        Composer $composer = _composer.startRestartGroup(1513108564);
        // Any set bit in $changed counts as a change, and the low bit is passed as the force flag.
        // When shouldExecute returns false, the nodes from the previous pass are kept through
        // skipToGroupEnd instead of being rebuilt.
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            // Trace events are only recorded while a trace is in progress. The start here and the
            // end at the bottom are guarded by the same check, so they always come as a pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1513108564, $changed, -1,
                        "com.dalladex.onboarding.OnboardingSlideFive (OnboardingSlides.kt:279)");
            }
            // Reading LocalConfiguration through consume subscribes this scope to it. A rotation
            // or window resize that replaces the configuration recomposes the slide with the new
            // height and width.
            int screenHeight = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp;
            // The tablet decision is made from screenWidthDp alone. A tall but narrow window
            // therefore still takes the phone branch below.
            if (Breakpoints.INSTANCE.useTabletLayout(((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)) {
                // Each branch has its own group key. When the branch switches between
                // compositions, the runtime drops the old branch's nodes rather than trying to
                // reuse them for a tree of a different shape.
                $composer.startReplaceableGroup(1335647024);
                Modifier.Companion companion = Modifier.Companion;
                Modifier modifier = SizeKt.fillMaxSize(SizeKt.fillMaxSize$default(companion, 0.0F, 1, null));
                // Center alignment, with the boolean left false so the box's minimum size is not
                // forced onto its child.
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                // The key hash and composition locals are read before the node exists, so they can
                // be written into it right after creation or reuse.
                int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap compositionContext = $composer.getCompositionContext();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 factory = uiNode.getConstructor();
                // A composer without an applier cannot emit layout nodes. invalidApplier stops
                // composition with an error here instead of failing later inside startNode.
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                // On the first composition the slot is being inserted, so a new layout node is
                // built from the factory. On later passes the existing node in this slot is reused
                // and only its properties are updated.
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                // Each set_impl writes a property into the node only when the node is new or the
                // value differs from the stored one. Recomposing with equal inputs therefore
                // leaves the node untouched.
                Composer updater = Updater.constructor_impl($composer);
                Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                a painter = PainterResources_androidKt.painterResource(R.drawable.onboarding_offline, $composer, 0);
                ContentScale contentScale = ContentScale.Companion.getFillHeight();
                // The image gets 50 dp of top padding and 20 dp on left and right. Its bottom
                // padding is 280 dp under 700 dp of height and 300 dp otherwise, so a 690 dp tall
                // tablet gets 280 and a 700 dp one gets 300. FillHeight then scales the drawable
                // to the height that remains.
                ImageKt.image(painter, null,
                        PaddingKt.symmetricPaddingWithDefaults(PaddingKt.paddingWithDefaults(SizeKt.fillMaxSize$default(companion, 0.0F, 1, null), 0.0F, Dp.constructor_impl(50.0F), 0.0F,
                        Dp.constructor_impl(screenHeight < 700 ? 280.0F : 300.0F), 5, null), Dp.constructor_impl(20.0F), 0.0F, 2, null), null, contentScale,
                        0.0F, null, $composer, a.g | 0x6030, 104);
                // Closes the box node. If startNode and endNode counts drift apart, the nodes of
                // later siblings attach to the wrong parent.
                $composer.endNode();
                $composer.endReplaceableGroup();
            } else {
                // Phone branch. The padding is applied to the box itself, and the image inherits
                // the smaller area.
                $composer.startReplaceableGroup(1336221051);
                // The inner padding sets the bottom edge to 0 dp up to 700 dp of height and to 120
                // dp above that. The outer padding sets the top edge to 52 dp up to 750 dp and to
                // 72 dp above that. For example, 720 dp gives top 52 and bottom 120, and 800 dp
                // gives top 72 and bottom 120. These thresholds use <=, while the tablet branch
                // compares with <.
                Modifier modifier = PaddingKt.paddingWithDefaults(PaddingKt.paddingWithDefaults(SizeKt.fillMaxSize(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0F, 1, null)), 0.0F, 0.0F, 0.0F,
                        screenHeight <= 700 ? Dp.constructor_impl(0.0F) : Dp.constructor_impl(120.0F), 7, null), 0.0F,
                        Dp.constructor_impl(screenHeight <= 750 ? 52.0F : 72.0F), 0.0F, 0.0F, 13, null);
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap compositionContext = $composer.getCompositionContext();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 factory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                Composer updater = Updater.constructor_impl($composer);
                Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // With no modifier of its own, the image is measured within the box's padded area,
                // and FillHeight scales it to that height.
                ImageKt.image(PainterResources_androidKt.painterResource(R.drawable.onboarding_offline, $composer, 0), null, null, null,
                        ContentScale.Companion.getFillHeight(), 0.0F, null, $composer, a.g | 0x6030, 108);
                $composer.endNode();
                $composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and no force was requested, so the nodes emitted on the last pass
            // stay as they are.
            $composer.skipToGroupEnd();
        }
        // endRestartGroup gives null when the runtime keeps no restart scope for this group.
        // Otherwise the lambda registered below lets the runtime re-run just this slide when
        // something it read changes.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The original $changed is captured. recomposeSlideFive adds the force bit before
            // calling back into this slide.
            endRestartGroup.updateScope((nextComposer, force) -> recomposeSlideFive($changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Shows the devices image. Tablets get one centered box with a padded image whose bottom gap
     * follows screen height. Phones get a full-size box holding a nested inner box, and the image
     * scale inside it is chosen from the width.
     */
    public static final void OnboardingSlideFour(Composer _composer, int $changed) {
        Composer $composer = _composer.startRestartGroup(1747560032);
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1747560032, $changed, -1,
                        "com.dalladex.onboarding.OnboardingSlideFour (OnboardingSlides.kt:248)");
            }
            // The height is only used by the tablet branch, to pick the bottom padding.
            int height = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp;
            if (((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).orientation == 1) {
            }
            // Kept in a local because the phone branch queries Breakpoints a second time when
            // choosing the content scale.
            Breakpoints breakpoints = Breakpoints.INSTANCE;
            if (breakpoints.useTabletLayout(((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)) {
                $composer.startReplaceableGroup(-2032364590);
                Modifier.Companion companion = Modifier.Companion;
                // The box fills the screen and centers its single image child.
                Modifier modifier = SizeKt.fillMaxSize(SizeKt.fillMaxSize$default(companion, 0.0F, 1, null));
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap compositionContext = $composer.getCompositionContext();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 factory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                Composer updater = Updater.constructor_impl($composer);
                Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                a painter = PainterResources_androidKt.painterResource(R.drawable.onboarding_devices, $composer, 0);
                ContentScale contentScale = ContentScale.Companion.getFillHeight();
                // Here the padding wraps a plain Modifier, not a fillMaxSize one as on slide five,
                // so the image is measured without a fill-size request. The top gap is 20 dp. The
                // bottom gap is 260 dp under 700 dp of height and 300 dp otherwise, so 650 dp
                // gives 260 and 900 dp gives 300.
                ImageKt.image(painter, null,
                        PaddingKt.paddingWithDefaults(companion, 0.0F, Dp.constructor_impl(20.0F), 0.0F, Dp.constructor_impl(height < 700 ? 260.0F : 300.0F), 5, null),
                        null, contentScale, 0.0F, null, $composer, a.g | 0x6030, 104);
                $composer.endNode();
                $composer.endReplaceableGroup();
            } else {
                // Phone branch. It builds two nested boxes, so two startNode calls must be closed
                // by two endNode calls.
                $composer.startReplaceableGroup(-2031835172);
                Modifier.Companion companion = Modifier.Companion;
                Modifier modifier = SizeKt.fillMaxSize$default(companion, 0.0F, 1, null);
                Alignment.Companion alignments = Alignment.Companion;
                // The alignments companion is kept in a local because both the outer and the inner
                // box take their center alignment from it.
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getCenter(), false);
                int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap compositionContext = $composer.getCompositionContext();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 factory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                Composer updater = Updater.constructor_impl($composer);
                Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // The inner box's modifier comes from SizeKt.e with 0.8 applied to a plain
                // Modifier. Its node becomes a child of the outer centered box.
                Modifier innerModifier = SizeKt.e(companion, 0.8F);
                MeasurePolicy innerMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getCenter(), false);
                int innerCompositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap innerCompositionContext = $composer.getCompositionContext();
                Modifier innerMaterializedModifier = ComposedModifierKt.materializeModifier($composer, innerModifier);
                Function0 innerFactory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // Opening this node while the outer one is still open makes the inner box the
                // outer box's child. Moving this call after the outer endNode would make the two
                // boxes siblings.
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(innerFactory);
                } else {
                    $composer.useNode();
                }
                Composer innerUpdater = Updater.constructor_impl($composer);
                Updater.set_impl(innerUpdater, innerMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(innerUpdater, innerCompositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(innerUpdater, innerCompositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(innerUpdater, innerMaterializedModifier, (Function2) uiNode.getSetModifier());
                // The configuration is read again to choose the scale. Fit is used when
                // useTabletLayout holds for the current width, and FillWidth otherwise.
                ImageKt.image(PainterResources_androidKt.painterResource(R.drawable.onboarding_devices, $composer, 0), null, null, null,
                        breakpoints.useTabletLayout(((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)
                        ? ContentScale.Companion.getFit() : ContentScale.Companion.getFillWidth(), 0.0F, null, $composer, a.g | 0x30, 108);
                // The inner box is closed first and the outer box second, mirroring the order of
                // the two startNode calls.
                $composer.endNode();
                $composer.endNode();
                $composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> recomposeSlideFour($changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Fills the screen with a cropped photo. This is the only slide with no configuration reads
     * and no branch, so its layout does not change with rotation or window size.
     */
    public static final void OnboardingSlideOne(Composer _composer, int $changed) {
        Composer $composer = _composer.startRestartGroup(1830155312);
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1830155312, $changed, -1,
                        "com.dalladex.onboarding.OnboardingSlideOne (OnboardingSlides.kt:46)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = SizeKt.fillMaxSize$default(companion, 0.0F, 1, null);
            // Bottom alignment only matters for a child smaller than the box. The single child
            // here requests full size.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getBottom(), false);
            int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap compositionContext = $composer.getCompositionContext();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer updater = Updater.constructor_impl($composer);
            Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            a painter = PainterResources_androidKt.painterResource(R.drawable.onboarding_petrenko, $composer, 0);
            // Crop scales the drawable, keeping its aspect ratio, until it covers the whole area,
            // and cuts off what overflows on the longer side.
            ContentScale contentScale = ContentScale.Companion.getCrop();
            ImageKt.image(painter, null, SizeKt.fillMaxSize$default(companion, 0.0F, 1, null), null, contentScale, 0.0F, null, $composer, a.g | 0x61b0, 104);
            // The slide emits only one node and has no branch, so a single endNode closes it and
            // no replaceable group is needed.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> recomposeSlideOne($changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Draws the cropped photo from slide one, dims it with a half-opacity black layer, and places
     * the offer image on top. Box children are drawn in emission order, so photo, dim layer and
     * offer image stack from back to front in both branches. Only the offer image's placement
     * differs between tablet and phone.
     */
    public static final void OnboardingSlideSix(Composer _composer, int $changed) {
        Composer $composer = _composer.startRestartGroup(1057846068);
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1057846068, $changed, -1,
                        "com.dalladex.onboarding.OnboardingSlideSix (OnboardingSlides.kt:315)");
            }
            // orientation 1 is Configuration.ORIENTATION_PORTRAIT. Every other value, undefined
            // included, is treated as landscape by the tablet branch.
            boolean isPortrait = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).orientation == 1;
            int screenHeight = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp;
            if (Breakpoints.INSTANCE.useTabletLayout(((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)) {
                $composer.startReplaceableGroup(2117459227);
                Modifier.Companion companion = Modifier.Companion;
                Modifier modifier = SizeKt.fillMaxSize$default(companion, 0.0F, 1, null);
                Alignment.Companion alignments = Alignment.Companion;
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getCenter(), false);
                int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap compositionContext = $composer.getCompositionContext();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 factory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                Composer updater = Updater.constructor_impl($composer);
                Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
                // Typed as BoxScope because the offer image below calls align on it, which is only
                // available inside a box scope.
                BoxScope boxScope = BoxScopeInstance.INSTANCE;
                a painter = PainterResources_androidKt.painterResource(R.drawable.onboarding_petrenko, $composer, 0);
                ContentScale contentScale = ContentScale.Companion.getCrop();
                // The same painter flag is read once and reused for both image calls in this
                // branch.
                int painterFlags = a.g;
                ImageKt.image(painter, null, SizeKt.fillMaxSize$default(companion, 0.0F, 1, null), null, contentScale, 0.0F, null, $composer, painterFlags | 0x61b0, 104);
                // The spacer exists only as a full-size surface for the dim colour over the photo.
                // Without it, the offer image would sit on the undimmed photo.
                SpacerComposables.spacer(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxSize$default(companion, 0.0F, 1, null),
                        ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_black_opacity_50, $composer, 0), null, 2, null), $composer, 0);
                // The offer image is centered in portrait and top-aligned in landscape. SizeKt.e
                // gets 0.6 at 1000 dp of height or more, and 1.0 below. The top gap is 140 dp only
                // in landscape at 550 dp or taller, and 18 dp otherwise. The bottom gap is 300 dp
                // in portrait or at 550 dp or taller, and 260 dp otherwise. For example, landscape
                // at 600 dp gives top 140 and bottom 300, landscape at 500 dp gives top 18 and
                // bottom 260, and portrait at 1100 dp gives 0.6, top 18 and bottom 300.
                ImageKt.image(PainterResources_androidKt.painterResource(R.drawable.onboarding_seven_days_free, $composer, 0), null,
                        PaddingKt.paddingWithDefaults(SizeKt.fillMaxSize(SizeKt.e(boxScope.align(companion, isPortrait ? alignments.getCenter() : alignments.getTop()), screenHeight >= 1000 ? 0.6F : 1.0F)),
                        0.0F, Dp.constructor_impl(!isPortrait && screenHeight >= 550 ? 140.0F : 18.0F), 0.0F,
                        isPortrait || screenHeight >= 550 ? Dp.constructor_impl(300.0F) : Dp.constructor_impl(260.0F), 5, null), null, null, 0.0F,
                        null, $composer, painterFlags | 0x30, 120);
                $composer.endNode();
                $composer.endReplaceableGroup();
            } else {
                // Phone branch. It uses the same three stacked layers, but without orientation or
                // height handling.
                $composer.startReplaceableGroup(2118641257);
                Modifier.Companion companion = Modifier.Companion;
                Modifier modifier = SizeKt.fillMaxSize$default(companion, 0.0F, 1, null);
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap compositionContext = $composer.getCompositionContext();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 factory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                Composer updater = Updater.constructor_impl($composer);
                Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                a painter = PainterResources_androidKt.painterResource(R.drawable.onboarding_petrenko, $composer, 0);
                ContentScale contentScale = ContentScale.Companion.getCrop();
                Modifier imageModifier = SizeKt.fillMaxSize$default(companion, 0.0F, 1, null);
                int painterFlags = a.g;
                ImageKt.image(painter, null, imageModifier, null, contentScale, 0.0F, null, $composer, painterFlags | 0x61b0, 104);
                SpacerComposables.spacer(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxSize$default(companion, 0.0F, 1, null),
                        ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_black_opacity_50, $composer, 0), null, 2, null), $composer, 0);
                // With no modifier, the offer image keeps its own size and is placed by the box's
                // center alignment. Unlike the tablet branch, it gets no padding and no alignment
                // override.
                ImageKt.image(PainterResources_androidKt.painterResource(R.drawable.onboarding_seven_days_free, $composer, 0), null, null, null, null, 0.0F, null, $composer,
                        painterFlags | 0x30, 124);
                $composer.endNode();
                $composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> recomposeSlideSix($changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Shows a sample live item: an image, a red rounded badge pulled up over the image's lower
     * edge, and below them a countdown to a generated future broadcast. The tablet branch sizes
     * the image by breakpoint, width and height. The phone branch uses a fixed image size and adds
     * a spacer only on tall screens. The target time is rebuilt from the current clock each time
     * the body runs.
     */
    public static final void OnboardingSlideThree(Composer _composer, int $changed) {
        Composer $composer = _composer.startRestartGroup(659463672);
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(659463672, $changed, -1,
                        "com.dalladex.onboarding.OnboardingSlideThree (OnboardingSlides.kt:95)");
            }
            boolean isPortrait = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).orientation == 1;
            int screenHeight = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp;
            // Only the MEDIUM sizing rule reads the width, together with the height, to choose the
            // largest image.
            int screenWidth = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp;
            Breakpoints breakpoints = Breakpoints.INSTANCE;
            if (breakpoints.useTabletLayout(((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)) {
                $composer.startReplaceableGroup(902276789);
                Modifier.Companion companion = Modifier.Companion;
                // Only the top edge gets padding, 32 dp. The other edges keep their defaults.
                Modifier modifier = PaddingKt.paddingWithDefaults(SizeKt.fillMaxSize$default(SizeKt.fillMaxSize(companion), 0.0F, 1, null), 0.0F, Dp.constructor_impl(32.0F), 0.0F, 0.0F, 13, null);
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap compositionContext = $composer.getCompositionContext();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 factory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                Composer updater = Updater.constructor_impl($composer);
                Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                Alignment.Companion alignments = Alignment.Companion;
                Alignment.Horizontal horizontalAlignment = alignments.getCenterHorizontally();
                // Puts 12 dp between the column's children: the image-with-badge box and the
                // countdown.
                Arrangement.HorizontalOrVertical verticalArrangement = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(12.0F));
                // Only the bottom edge is padded: 332 dp in portrait and 280 dp in landscape. This
                // keeps the column's content that far above the box's bottom.
                Modifier columnModifier = PaddingKt.paddingWithDefaults(companion, 0.0F, 0.0F, 0.0F, isPortrait ? Dp.constructor_impl(332.0F) : Dp.constructor_impl(280.0F), 7, null);
                // The column centers each child horizontally and spaces them with the arrangement
                // above.
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, $composer, 54);
                int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap columnCompositionContext = $composer.getCompositionContext();
                Modifier columnMaterializedModifier = ComposedModifierKt.materializeModifier($composer, columnModifier);
                Function0 columnFactory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(columnFactory);
                } else {
                    $composer.useNode();
                }
                Composer columnUpdater = Updater.constructor_impl($composer);
                Updater.set_impl(columnUpdater, columnMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(columnUpdater, columnCompositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(columnUpdater, columnKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(columnUpdater, columnMaterializedModifier, (Function2) uiNode.getSetModifier());
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // Top alignment keeps the image at the box's top. The badge child gets its own
                // bottom alignment further down.
                MeasurePolicy imageBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTop(), false);
                int imageBoxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap imageBoxCompositionContext = $composer.getCompositionContext();
                // The image box is materialized from a plain Modifier, so it wraps its children
                // with no size of its own.
                Modifier imageBoxMaterializedModifier = ComposedModifierKt.materializeModifier($composer, companion);
                Function0 imageBoxFactory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(imageBoxFactory);
                } else {
                    $composer.useNode();
                }
                Composer imageBoxUpdater = Updater.constructor_impl($composer);
                Updater.set_impl(imageBoxUpdater, imageBoxMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(imageBoxUpdater, imageBoxCompositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(imageBoxUpdater, imageBoxKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(imageBoxUpdater, imageBoxMaterializedModifier, (Function2) uiNode.getSetModifier());
                Modifier imageSize;
                // Only MEDIUM varies the size by height. Every other breakpoint that reaches the
                // tablet branch gets 540 by 340 dp.
                if (breakpoints.getBreakpoint(((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)
                        == BreakPoint.MEDIUM) {
                    // Under 550 dp of height the image shrinks to a 200 dp square.
                    if (screenHeight < 550) {
                        imageSize = SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(200.0F), Dp.constructor_impl(200.0F));
                    } else if (screenHeight < 700) {
                        // From 550 dp up to 699 dp of height the image is 350 by 200 dp.
                        imageSize = SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(350.0F), Dp.constructor_impl(200.0F));
                    } else {
                        float imageWidth;
                        float imageHeight;
                        // The largest size needs both a width over 700 dp and a height over 800
                        // dp. For example, 768 by 1024 dp gives 550 by 380, while 720 by 780 falls
                        // to 450 by 280.
                        if (screenWidth > 700 && screenHeight > 800) {
                            imageWidth = Dp.constructor_impl(550.0F);
                            imageHeight = Dp.constructor_impl(380.0F);
                        } else {
                            imageWidth = Dp.constructor_impl(450.0F);
                            imageHeight = Dp.constructor_impl(280.0F);
                        }
                        imageSize = SizeKt.size_VpY3zN4(companion, imageWidth, imageHeight);
                    }
                } else {
                    imageSize = SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(540.0F), Dp.constructor_impl(340.0F));
                }
                // FillHeight scales the drawable to the chosen height, whichever size rule picked
                // it.
                ImageKt.image(PainterResources_androidKt.painterResource(R.drawable.img_onboarding_petrenko_item, $composer, 0), null, imageSize, null, ContentScale.Companion.getFillHeight(), 0.0F, null,
                        $composer, a.g | 0x6030, 104);
                // The order of the modifiers matters. Offset lifts the badge 19 dp so it overlaps
                // the image's lower edge, clip rounds it with 18 dp corners, and background then
                // paints red inside that shape. Placing background before clip would leave the red
                // corners square.
                Modifier labelModifier = BackgroundKt.background_bw27NRU$default(ClipKt.clip(OffsetKt.offset(companion, 0.0F, Dp.constructor_impl(-19.0F), 1, null), RoundedCornerShapeKt.roundedCornerShape(Dp.constructor_impl(18.0F))),
                        ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_red, $composer, 0), null, 2, null);
                // Bottom alignment for the badge box, which wraps the single text child.
                MeasurePolicy labelMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getBottom(), false);
                int labelKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap labelCompositionContext = $composer.getCompositionContext();
                Modifier labelMaterializedModifier = ComposedModifierKt.materializeModifier($composer, labelModifier);
                Function0 labelFactory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(labelFactory);
                } else {
                    $composer.useNode();
                }
                Composer labelUpdater = Updater.constructor_impl($composer);
                Updater.set_impl(labelUpdater, labelMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(labelUpdater, labelCompositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(labelUpdater, labelKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(labelUpdater, labelMaterializedModifier, (Function2) uiNode.getSetModifier());
                // Upper-casing with Locale.ROOT gives the same letters on every device, so locale
                // rules such as the Turkish dotted i do not change the badge text.
                String str = StringResources_androidKt.stringResource(R.string.DCH_content_type_label_live, $composer, 0).toUpperCase(Locale.ROOT);
                FontWeight fontWeight = FontWeight.Companion.getBold();
                Color.Companion colors = Color.Companion;
                // The shadow is black, offset 1 px right and 2 px down, with a blur radius of 3.
                // The style is passed beside the explicit colour, size and weight given to the
                // text call.
                TextStyle labelStyle = new TextStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                        new Shadow(colors.getBlack(),
                        Offset.fromPacked((long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(2.0F) & 0xffffffffL),
                        3.0F, null), null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null);
                long textColor = colors.getWhite();
                // The text is white, 18 sp and bold, padded 24 dp left and right and 6 dp top and
                // bottom, which sets the badge's size around it.
                TextKt.text(str, PaddingKt.padding_VpY3zN4$default(companion, Dp.constructor_impl(24.0F), Dp.constructor_impl(6.0F)), textColor, null, TextUnitKt.sp(18), null, fontWeight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, labelStyle, $composer, 1597872, 12582912, 130984);
                // Closes the badge box and then the image box, returning to the column so the
                // countdown becomes the column's next child.
                $composer.endNode();
                $composer.endNode();
                // Sample broadcast starting 1d 22h 37m 5s from now, so the countdown has something to show.
                Date date = new Date();
                // 167825000 ms is 1d 22h 37m 5s (1*86400000 + 22*3600000 + 37*60000 + 5*1000), the
                // same offset the phone branch builds from DurationKt; keep the two branches in
                // step if either changes.
                Date date2 = new Date(date.getTime() + 167825000L);
                // The same target date fills all three date arguments. Because the object is built
                // anew each time this code runs, the countdown always starts from about the same
                // remaining time after any recomposition.
                LiveBroadcast broadcast = new LiveBroadcast("", null, "", date2, date2, date2, true, 0, false, true);
                // The no-op callback is stored in the slot table. It is created only when the slot
                // is empty and returned unchanged afterwards, so Countdown gets the same function
                // instance on every pass.
                Object onCountdownFinished = $composer.rememberedValue();
                if (onCountdownFinished == Composer.Companion.getEmpty()) {
                    onCountdownFinished = (Function0) () -> Unit.INSTANCE;
                    $composer.updateRememberedValue(onCountdownFinished);
                }
                // Emitted inside the column after the image box, so the countdown sits 12 dp below
                // the image and badge.
                GeneralComposablesKt.Countdown(null, broadcast, (Function0) onCountdownFinished, $composer, 384, 1);
                // Closes the column first, then the full-size outer box, in reverse of how they
                // were opened.
                $composer.endNode();
                $composer.endNode();
                $composer.endReplaceableGroup();
            } else {
                // Phone branch. It has the same node tree as the tablet branch, but with fixed
                // sizes and a conditional spacer.
                $composer.startReplaceableGroup(905587341);
                Modifier.Companion companion = Modifier.Companion;
                // The outer box fills the screen and centers the column inside it.
                Modifier modifier = SizeKt.fillMaxSize(SizeKt.fillMaxSize$default(companion, 0.0F, 1, null));
                Alignment.Companion alignments = Alignment.Companion;
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getCenter(), false);
                int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap compositionContext = $composer.getCompositionContext();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 factory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                Composer updater = Updater.constructor_impl($composer);
                Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // Only vertical padding is set, 14 dp. The horizontal part keeps its default.
                Modifier columnModifier = PaddingKt.symmetricPaddingWithDefaults(companion, 0.0F, Dp.constructor_impl(14.0F), 1, null);
                Alignment.Horizontal horizontalAlignment = alignments.getCenterHorizontally();
                // Zero spacing, so the children touch. Here the badge overlap and the gap before
                // the countdown come only from the offset and the optional spacer.
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(0.0F)), horizontalAlignment, $composer, 54);
                int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap columnCompositionContext = $composer.getCompositionContext();
                Modifier columnMaterializedModifier = ComposedModifierKt.materializeModifier($composer, columnModifier);
                Function0 columnFactory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(columnFactory);
                } else {
                    $composer.useNode();
                }
                Composer columnUpdater = Updater.constructor_impl($composer);
                Updater.set_impl(columnUpdater, columnMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(columnUpdater, columnCompositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(columnUpdater, columnKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(columnUpdater, columnMaterializedModifier, (Function2) uiNode.getSetModifier());
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // The image box is top-aligned, matching the tablet branch.
                MeasurePolicy imageBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTop(), false);
                int imageBoxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap imageBoxCompositionContext = $composer.getCompositionContext();
                Modifier imageBoxMaterializedModifier = ComposedModifierKt.materializeModifier($composer, companion);
                Function0 imageBoxFactory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(imageBoxFactory);
                } else {
                    $composer.useNode();
                }
                Composer imageBoxUpdater = Updater.constructor_impl($composer);
                Updater.set_impl(imageBoxUpdater, imageBoxMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(imageBoxUpdater, imageBoxCompositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(imageBoxUpdater, imageBoxKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(imageBoxUpdater, imageBoxMaterializedModifier, (Function2) uiNode.getSetModifier());
                // A fixed 320 by 255 dp image with no content scale given, unlike the FillHeight
                // used on tablets.
                ImageKt.image(PainterResources_androidKt.painterResource(R.drawable.img_onboarding_petrenko_item, $composer, 0), null,
                        SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(320.0F), Dp.constructor_impl(255.0F)), null, null, 0.0F, null, $composer, a.g | 0x1b0, 120);
                // The badge is lifted 10 dp instead of the tablet's 19 dp, matching the smaller
                // image.
                Modifier labelModifier = BackgroundKt.background_bw27NRU$default(ClipKt.clip(OffsetKt.offset(companion, 0.0F, Dp.constructor_impl(-10.0F), 1, null), RoundedCornerShapeKt.roundedCornerShape(Dp.constructor_impl(18.0F))),
                        ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_red, $composer, 0), null, 2, null);
                MeasurePolicy labelMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getBottom(), false);
                int labelKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap labelCompositionContext = $composer.getCompositionContext();
                Modifier labelMaterializedModifier = ComposedModifierKt.materializeModifier($composer, labelModifier);
                Function0 labelFactory = uiNode.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startNode();
                if ($composer.getInserting()) {
                    $composer.createNode(labelFactory);
                } else {
                    $composer.useNode();
                }
                Composer labelUpdater = Updater.constructor_impl($composer);
                Updater.set_impl(labelUpdater, labelMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(labelUpdater, labelCompositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(labelUpdater, labelKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(labelUpdater, labelMaterializedModifier, (Function2) uiNode.getSetModifier());
                // The badge text is upper-cased with Locale.ROOT and styled exactly as in the
                // tablet branch.
                String str = StringResources_androidKt.stringResource(R.string.DCH_content_type_label_live, $composer, 0).toUpperCase(Locale.ROOT);
                FontWeight fontWeight = FontWeight.Companion.getBold();
                Color.Companion colors = Color.Companion;
                TextStyle labelStyle = new TextStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                        new Shadow(colors.getBlack(),
                        Offset.fromPacked((long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(2.0F) & 0xffffffffL),
                        3.0F, null), null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null);
                long textColor = colors.getWhite();
                TextKt.text(str, PaddingKt.padding_VpY3zN4$default(companion, Dp.constructor_impl(24.0F), Dp.constructor_impl(6.0F)), textColor, null, TextUnitKt.sp(18), null, fontWeight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, labelStyle, $composer, 1597872, 12582912, 130984);
                $composer.endNode();
                $composer.endNode();
                // The configuration is read again. Above 750 dp of height, a 20 dp full-width
                // spacer separates the badge from the countdown, so 800 dp adds it and 740 dp does
                // not.
                if (((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp > 750) {
                    $composer.startReplaceableGroup(833399149);
                    SpacerComposables.spacer(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), Dp.constructor_impl(20.0F)), $composer, 6);
                    $composer.endReplaceableGroup();
                } else {
                    // The empty group for the short-screen case gives both outcomes a group of
                    // their own under distinct keys. The slots that follow then line up the same
                    // way whichever way the condition went.
                    $composer.startReplaceableGroup(833580778);
                    $composer.endReplaceableGroup();
                }
                // Sample broadcast starting 1d 22h 37m 5s from now, so the countdown has something to show.
                Date date = new Date();
                Duration.Companion durations = Duration.Companion;
                long remainingTime = Duration.inWholeMilliseconds(Duration.plus(Duration.plus(Duration.plus(DurationKt.toDuration(1, DurationUnit.DAYS), DurationKt.toDuration(22, DurationUnit.HOURS)), DurationKt.toDuration(37, DurationUnit.MINUTES)),
                        DurationKt.toDuration(5, DurationUnit.SECONDS)));
                // The target time is taken from the current clock each time this branch runs, with
                // the same arithmetic as the tablet branch.
                Date date2 = new Date(date.getTime() + remainingTime);
                LiveBroadcast broadcast = new LiveBroadcast("", null, "", date2, date2, date2, true, 0, false, true);
                // The callback is remembered as in the tablet branch. Each branch has its own
                // slot, so switching branches creates a new instance.
                Object onCountdownFinished = $composer.rememberedValue();
                if (onCountdownFinished == Composer.Companion.getEmpty()) {
                    onCountdownFinished = (Function0) () -> Unit.INSTANCE;
                    $composer.updateRememberedValue(onCountdownFinished);
                }
                // The countdown follows the optional spacer inside the column.
                GeneralComposablesKt.Countdown(null, broadcast, (Function0) onCountdownFinished, $composer, 384, 1);
                // Closes the column, then the outer box.
                $composer.endNode();
                $composer.endNode();
                $composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> recomposeSlideThree($changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Shows the archive image in one of two layouts chosen by width breakpoint. The two smallest
     * breakpoints get a fixed 320 by 300 dp image. The three larger ones get a padded image fitted
     * to the box, whose alignment follows orientation.
     */
    public static final void OnboardingSlideTwo(Composer _composer, int $changed) {
        Composer $composer = _composer.startRestartGroup(769167370);
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(769167370, $changed, -1, "com.dalladex.onboarding.OnboardingSlideTwo (OnboardingSlides.kt:58)");
            }
            int screenHeight = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp;
            boolean isPortrait = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).orientation == 1;
            // The breakpoint is derived from screenWidthDp alone. The height only affects padding
            // in the larger-breakpoint case.
            BreakPoint breakpoint = Breakpoints.INSTANCE.getBreakpoint(((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp);
            switch (breakpoint) {
                case X_SMALL:
                case SMALL:
                    {
                        // The small-breakpoint layout has its own group key, so switching to or
                        // from the larger layout replaces the nodes rather than reusing them.
                        $composer.startReplaceableGroup(614926530);
                        Modifier.Companion companion = Modifier.Companion;
                        Modifier modifier = SizeKt.fillMaxSize(SizeKt.fillMaxSize$default(companion, 0.0F, 1, null));
                        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                        CompositionLocalMap compositionContext = $composer.getCompositionContext();
                        Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
                        ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                        Function0 factory = uiNode.getConstructor();
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(factory);
                        } else {
                            $composer.useNode();
                        }
                        Composer updater = Updater.constructor_impl($composer);
                        Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                        Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                        Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                        Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        a archivePainter = PainterResources_androidKt.painterResource(R.drawable.onboarding_archive, $composer, 0);
                        ContentScale contentScale = ContentScale.Companion.getFillWidth();
                        // A fixed 320 by 300 dp size. FillWidth scales the drawable to the 320 dp
                        // width regardless of screen size.
                        ImageKt.image(archivePainter, null, SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(320.0F), Dp.constructor_impl(300.0F)), null, contentScale, 0.0F, null, $composer, a.g | 0x61b0,
                                104);
                        $composer.endNode();
                        $composer.endReplaceableGroup();
                        break;
                    }
                // The three larger breakpoints share one layout.
                case LARGE:
                case X_LARGE:
                case MEDIUM:
                    {
                        $composer.startReplaceableGroup(615465093);
                        Modifier.Companion companion = Modifier.Companion;
                        Modifier modifier = SizeKt.fillMaxSize(SizeKt.fillMaxSize$default(companion, 0.0F, 1, null));
                        // The box is centered in portrait and top-aligned in landscape, so on a
                        // short landscape screen the image starts from the top.
                        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(isPortrait ? Alignment.Companion.getCenter() : Alignment.Companion.getTop(), false);
                        int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                        CompositionLocalMap compositionContext = $composer.getCompositionContext();
                        Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
                        ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                        Function0 factory = uiNode.getConstructor();
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(factory);
                        } else {
                            $composer.useNode();
                        }
                        Composer updater = Updater.constructor_impl($composer);
                        Updater.set_impl(updater, measurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                        Updater.set_impl(updater, compositionContext, (Function2) uiNode.getSetResolvedCompositionLocals());
                        Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                        Updater.set_impl(updater, materializedModifier, (Function2) uiNode.getSetModifier());
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        a painter = PainterResources_androidKt.painterResource(R.drawable.onboarding_archive, $composer, 0);
                        ContentScale contentScale = ContentScale.Companion.getFit();
                        // The top gap is 20 dp. The bottom gap is 280 dp up to 700 dp of height
                        // and 300 dp above, so 700 dp gives 280 and 701 dp gives 300. Fit keeps
                        // the whole drawable visible within the area that remains.
                        ImageKt.image(painter, null,
                                PaddingKt.paddingWithDefaults(companion, 0.0F, Dp.constructor_impl(20.0F), 0.0F,
                                screenHeight <= 700 ? Dp.constructor_impl(280.0F) : Dp.constructor_impl(300.0F), 5, null), null, contentScale, 0.0F, null,
                                $composer, a.g | 0x6030, 104);
                        $composer.endNode();
                        $composer.endReplaceableGroup();
                        break;
                    }
                // Reached only by a BreakPoint constant not listed in the cases. The empty group
                // is opened and closed before the throw, and the exception ends this composition.
                default:
                    $composer.startReplaceableGroup(435475131);
                    $composer.endReplaceableGroup();
                    throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> recomposeSlideTwo($changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Target of slide four's restart lambda. OR-ing 1 sets the low bit, which the slide forwards
     * to shouldExecute as the force flag, so the rerun is never skipped. updateChangedFlags
     * adjusts the remaining bits for the restart. Returning Unit satisfies the lambda's return
     * type.
     */
    public static Unit recomposeSlideFour(int changed, Composer composer, int force) {
        OnboardingSlideFour(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restarts slide three with the force bit set. A forced run rebuilds the sample broadcast, so
     * the countdown target is measured again from the current time.
     */
    public static Unit recomposeSlideThree(int changed, Composer composer, int force) {
        OnboardingSlideThree(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restarts slide five with the force bit set, so its padding is recomputed from whatever
     * screen height the configuration then holds.
     */
    public static Unit recomposeSlideFive(int changed, Composer composer, int force) {
        OnboardingSlideFive(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restarts slide two with the force bit set, so the breakpoint switch runs again and can
     * select the other case group.
     */
    public static Unit recomposeSlideTwo(int changed, Composer composer, int force) {
        OnboardingSlideTwo(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restarts slide six with the force bit set, so orientation and height are read again before
     * the offer image is placed.
     */
    public static Unit recomposeSlideSix(int changed, Composer composer, int force) {
        OnboardingSlideSix(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restarts slide one with the force bit set. The slide reads no configuration, so a forced run
     * re-emits the same single image node.
     */
    public static Unit recomposeSlideOne(int changed, Composer composer, int force) {
        OnboardingSlideOne(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

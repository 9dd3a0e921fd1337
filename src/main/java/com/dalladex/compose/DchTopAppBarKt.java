/*
 * Builds the app's top app bar on the Material 3 TopAppBar. DchTopAppBar_oC9nPe0 animates the bar
 * and title colors toward the requested background and fills three slots through titleContent,
 * navigationIconContent and actionsContent. The navigation slot shows a white icon on a
 * translucent circle, or nothing for NONE. The actions slot shows a bold save label when onSave is
 * given and a Cast route button otherwise. CastButton hosts a MediaRouteButton through
 * AndroidView, built by castButtonFactory. Each composable uses a restart group and change flags
 * to decide whether to skip, and registers a restart lambda (castButtonRestart,
 * dchTopAppBarRestart) so the runtime can rerun it with the same arguments.
 */
package com.dalladex.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import android.content.Context;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.mediarouter.app.MediaRouteButton;

import com.dalladex.R;
import com.dalladex.base.AppBarViewModel;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import com.google.android.gms.cast.framework.CastButtonFactory;
import androidx.compose.ui.draw.ShadowKt;
import androidx.compose.material3.TopAppBarDefaults;

public final class DchTopAppBarKt {
    /**
     * Hosts the Cast route button. When bit 1 of defaults is set, the caller left modifier out and
     * Modifier.Companion is used instead. When changed says nothing about modifier (changed & 6 ==
     * 0), modifier is compared with the previous composition, giving 4 if it differs and 2 if it
     * is equal.
     */
    private static final void CastButton(Modifier modifier, Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(748506812);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped only when the modifier slot reads 2 (equal) and bit 0 is clear. Bit
        // 0 is the force flag that castButtonRestart sets, so a restart always runs the body.
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(748506812, dirty, -1, "com.dalladex.compose.CastButton (DchTopAppBar.kt:133)");
            }
            // The factory lambda captures nothing, so it is stored once in the slot table and
            // AndroidView gets the same instance on every recomposition. The empty sentinel marks
            // the first composition at this position.
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1) context -> castButtonFactory((Context) context);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function1 factory = (Function1) rememberedValue;
            Modifier modifier2 = modifier;
            // AndroidView calls the factory only when it creates the view, so there is one
            // MediaRouteButton per composition position. The modifier flags move from slot 0 to
            // slot 1 (<< 3 & 0x70) to match AndroidView's parameter order, and 6 flags the factory
            // slot as not changed.
            AndroidView_androidKt.AndroidView(factory, modifier2, null, startRestartGroup, dirty << 3 & 0x70 | 6, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier = modifier2;
        } else {
            // Neither the modifier changed nor was a restart forced, so the runtime keeps the view
            // emitted last time.
            startRestartGroup.skipToGroupEnd();
        }
        // When the runtime hands back a scope, it gets a lambda holding the original arguments and
        // the resolved modifier, so a later restart repeats this exact call.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier;
            endRestartGroup.updateScope((restartComposer, force) -> castButtonRestart(modifier3, changed, defaults,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Creates the native route button and lets the Cast framework attach its route selector. The
     * Context is the one AndroidView supplies to its factory.
     */
    private static final MediaRouteButton CastButton$lambda$0$0(Context context) {
        MediaRouteButton button = new MediaRouteButton(context);
        CastButtonFactory.setUpMediaRouteButton(context, button);
        return button;
    }

    /**
     * Each of the seven parameters owns a 3-bit slot in changed and dirty: title bits 1-3,
     * backgroundColor 4-6, upNavigationIcon 7-9, onSave 10-12, saveDisabled 13-15, modifier 16-18,
     * onUpNavigation 19-21. Bit 0 is the force flag. In each slot the lower value (2, 16, 128,
     * ...) means equal to the last call and the doubled value (4, 32, 256, ...) means different. A
     * defaults bit of 0x20 means modifier was omitted.
     */
    public static final void DchTopAppBar_oC9nPe0(String title, long backgroundColor,
            AppBarViewModel.UpNavigationIcon upNavigationIcon, Function0 onSave, boolean saveDisabled, Modifier modifier,
            Function0 onUpNavigation, Composer composer, int changed, int defaults) {
        long currentBackground = backgroundColor;
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-714407771);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(backgroundColor) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // The icon is compared by ordinal, so upNavigationIcon must not be null.
            dirty |= startRestartGroup.changed(upNavigationIcon.ordinal()) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Lambdas are compared by instance, so a new onSave object on each call counts as a
            // change even if it behaves the same.
            dirty |= startRestartGroup.changedInstance(onSave) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= startRestartGroup.changed(saveDisabled) ? 16384 : 8192;
        }
        int modifierDefault = defaults & 0x20;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // An omitted modifier is marked 0x30000. That value includes bit 16, which the skip
            // test checks, so a default modifier never forces the body to run.
            dirty |= 0x30000;
            modifier2 = modifier;
        } else if ((0x30000 & changed) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 131072 : 65536;
        } else {
            modifier2 = modifier;
        }
        int dirty2 = (0x180000 & changed) == 0
                ? dirty | (startRestartGroup.changedInstance(onUpNavigation) ? 1048576 : 524288)
                : dirty;
        // The body is skipped only when dirty2 & 0x92493 equals 599186 (0x92492): bit 0 clear and
        // the equal bit (1, 4, 7, ..., 19) set in all seven slots. Example: if only title changed,
        // slot 0 holds 4 instead of 2, so bit 1 is missing from the masked value and the body
        // runs.
        if (startRestartGroup.shouldExecute((0x92493 & dirty2) != 599186, dirty2 & 1)) {
            // The restart lambda receives the same defaults word, so an omitted modifier is
            // resolved again here on every rerun.
            modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-714407771, dirty2, -1, "com.dalladex.compose.DchTopAppBar (DchTopAppBar.kt:51)");
            }
            // Each new backgroundColor starts a 500 ms tween from the color currently shown, and
            // the State's value moves every frame. The backgroundColor flags shift from slot 1 to
            // slot 0 (>> 3 & 0xe) to line up with animateColorAsState's first parameter.
            State backgroundState = SingleValueAnimationKt.animateColorAsState_euL9pac(backgroundColor,
                    AnimationSpecKt.tween$default(500, 0, null, 6, null), null, null, startRestartGroup,
                    dirty2 >> 3 & 0xe | 0x30, 12);
            // While the bar is transparent, the title takes the bar's color
            State titleColorState = SingleValueAnimationKt.animateColorAsState_euL9pac(
                    Color.equals_impl0(backgroundColor, DchColor.INSTANCE.getAppBarTransparent_0d7_KjU()) ? currentBackground
                            : Color.Companion.getWhite_0d7_KjU(),
                    AnimationSpecKt.tween$default(500, 0, null, 6, null), null, null, startRestartGroup, 48, 12);
            // Reading backgroundState here makes this body recompose with each animation frame,
            // passing the next container color. Only the container color is given; the other four
            // colors keep the library defaults (mask 30).
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(DchTopAppBar_oC9nPe0$lambda$0(backgroundState), 0L, 0L, 0L, 0L, startRestartGroup, TopAppBarDefaults.$stable << 15, 30);
            // The three slots are remembered composable lambdas, updated with the latest captured
            // values. The title slot reads titleColorState inside itself. The arguments 0.0F, null
            // and null stand for expanded height, window insets and scroll behavior, left to their
            // defaults by mask 176. The expression dirty2 >> 12 & 0x70 moves the modifier flags
            // from slot 5 to TopAppBar's modifier slot 1.
            AppBarKt.TopAppBar_GHTll3U((Function2) ComposableLambdaKt.rememberComposableLambda(1184929897, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> titleContent(title, titleColorState,
                            (Composer) lambdaComposer, (Integer) lambdaChanged), startRestartGroup, 54),
                    modifier2,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1706168213, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> navigationIconContent(upNavigationIcon, onUpNavigation,
                            (Composer) lambdaComposer, (Integer) lambdaChanged), startRestartGroup, 54),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1094076396, true,
                    (Function3) (scope, lambdaComposer, lambdaChanged) -> actionsContent(onSave, saveDisabled,
                            (RowScope) scope, (Composer) lambdaComposer, (Integer) lambdaChanged), startRestartGroup,
                    54), 0.0F, null, colors, null, startRestartGroup, dirty2 >> 12 & 0x70 | 0xd86, 176);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            // A restart reruns the whole bar with the captured arguments. dchTopAppBarRestart sets
            // bit 0, so the skip test above cannot skip that rerun.
            endRestartGroup.updateScope((restartComposer, force) -> dchTopAppBarRestart(title, backgroundColor,
                    upNavigationIcon, onSave, saveDisabled, modifier3, onUpNavigation, changed, defaults,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Returns the animated container color's current value as the raw long that Color wraps.
     */
    private static final long DchTopAppBar_oC9nPe0$lambda$0(State backgroundState) {
        return ((Color) backgroundState.getValue()).unbox_impl();
    }

    /**
     * The current frame of the title color animation, read by titleContent.
     */
    private static final long DchTopAppBar_oC9nPe0$lambda$1(State titleColorState) {
        return ((Color) titleColorState.getValue()).unbox_impl();
    }

    /**
     * Content of the navigation IconButton. It is a center-aligned Box, emitted by hand as a
     * layout node, holding a translucent circle and the icon chosen by upNavigationIcon on top of
     * it.
     */
    private static final Unit DchTopAppBar_oC9nPe0$lambda$3$0(AppBarViewModel.UpNavigationIcon upNavigationIcon,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(616747940, changed, -1,
                        "com.dalladex.compose.DchTopAppBar.<anonymous>.<anonymous> (DchTopAppBar.kt:67)");
            }
            Alignment center = Alignment.Companion.getCenter();
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A node is created on first insertion and reused on later passes. The Updater setters
            // then apply the measure policy, composition locals, key hash and modifier, writing
            // only values that differ from what the node holds.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, compositeKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Translucent circle behind the icon
            BoxKt.Box(BackgroundKt.background_bw27NRU$default(ClipKt.clip(AlphaKt.alpha(ShadowKt.shadow_s4CzXII$default(
                    SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(28.0F)), Dp.constructor_impl(6.0F), RoundedCornerShapeKt.getCircleShape(), false, 0L, 0L, 28, null), 0.3F),
                    RoundedCornerShapeKt.getCircleShape()), DchColor.INSTANCE.getAppBar_0d7_KjU(), null, 2, null),
                    composer, 0);
            // Each branch opens its own replace group, so switching the icon kind replaces the
            // icon instead of mismatching slots. NONE emits nothing, and navigationIconContent
            // never reaches it because that caller composes no IconButton for NONE. A null
            // upNavigationIcon throws here.
            switch (upNavigationIcon) {
                case BACK_ARROW:
                    composer.startReplaceGroup(1978602741);
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, null, Color.Companion.getWhite_0d7_KjU(),
                            composer, 3120, 4);
                    composer.endReplaceGroup();
                    break;
                case EXIT_CROSS:
                    composer.startReplaceGroup(1979030293);
                    // EXIT_CROSS uses a drawable resource tinted white, while BACK_ARROW uses an
                    // auto-mirrored vector.
                    IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.dch_icon_action_close_view, composer, 0), null,
                            null, Color.Companion.getWhite_0d7_KjU(), composer, 0xc30, 4);
                    composer.endReplaceGroup();
                    break;
                case NONE:
                    composer.startReplaceGroup(1979379446);
                    composer.endReplaceGroup();
                    break;
                // Reached only by an enum constant not listed above. The group is closed before
                // NoWhenBranchMatchedException is thrown.
                default:
                    composer.startReplaceGroup(-1875840030);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            // Closes the outer Box node opened above.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Taps are ignored while saving is disabled
    private static final Unit DchTopAppBar_oC9nPe0$lambda$4$0$0$0$0(boolean saveDisabled, Function0 onSave) {
        if (!saveDisabled) {
            onSave.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * Actions slot, called with the RowScope that TopAppBar provides. An outer centered Box holds
     * first a translucent circle and then a Row, so the circle sits behind the Row's content. The
     * body is skipped only when bit 4 is set and bit 0 is clear.
     */
    public static Unit actionsContent(Function0 onSave, boolean saveDisabled, RowScope rowScope, Composer composer,
            int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1094076396, changed, -1,
                        "com.dalladex.compose.DchTopAppBar.<anonymous> (DchTopAppBar.kt:104)");
            }
            Alignment.Companion alignment = Alignment.Companion;
            Alignment center = alignment.getCenter();
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, compositeKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Unlike the navigation circle, this one is 24 dp with a 12 dp shadow and is not
            // clipped. The 0.3 alpha comes first in the chain, so it fades both the shadow and the
            // fill.
            Modifier backdrop = ShadowKt.shadow_s4CzXII$default(SizeKt.size_3ABfNKs(AlphaKt.alpha(companion, 0.3F), Dp.constructor_impl(24.0F)), Dp.constructor_impl(12.0F),
                    RoundedCornerShapeKt.getCircleShape(), false, 0L, 0L, 28, null);
            DchColor color = DchColor.INSTANCE;
            BoxKt.Box(BackgroundKt.background_bw27NRU$default(backdrop, color.getAppBar_0d7_KjU(), null, 2, null), composer, 0);
            // The Row is emitted while the Box node is still open, so it becomes the Box's second
            // child.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment.getTop(),
                    composer, 0);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 rowConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl(composer);
            Updater.set_impl(rowUpdater, rowMeasurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, rowLocalMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, rowKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, rowMaterialized, (Function2) node.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // A null onSave selects the Cast button, so bars without a save action show the route
            // button in this position.
            if (onSave != null) {
                composer.startReplaceGroup(-2105528875);
                String saveLabel = StringResources_androidKt.stringResource(R.string.DCH_button_save, composer, 0);
                // Golden while enabled, anthracite while disabled. The label stays clickable when
                // disabled, but its click does nothing.
                long textColor = !saveDisabled ? color.getGolden_0d7_KjU() : color.getAnthracite_0d7_KjU();
                FontWeight fontWeight = FontWeight.Companion.getBold();
                // Both changed() calls must run, because each one records its value in the slot
                // table; the non-short-circuit | keeps that. The click lambda is rebuilt whenever
                // saveDisabled or onSave changes, so a tap always sees the current pair.
                boolean invalid = composer.changed(saveDisabled) | composer.changed(onSave);
                Object rememberedValue = composer.rememberedValue();
                if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function0) () -> DchTopAppBar_oC9nPe0$lambda$4$0$0$0$0(saveDisabled, onSave);
                    composer.updateRememberedValue(rememberedValue);
                }
                // The label is clickable with default enabled state, label and role, and padded
                // only on its end side by the theme's screen-edge spacing. The flag 196608 marks
                // the bold weight as not changing.
                TextKt.Text__4IGK_g(saveLabel, PaddingKt.padding_qDBjuR0$default(ClickableKt.clickable_XHw0xAI$default(companion, false, null, null,
                        (Function0) rememberedValue, 7, null), 0.0F, 0.0F,
                        ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 11,
                        null), textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 196608, 0, 131032);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2105035076);
                // A defaults value of 1 leaves the modifier to CastButton's own default.
                CastButton(null, composer, 0, 1);
                composer.endReplaceGroup();
            }
            // The first endNode closes the Row and the second closes the outer Box.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Navigation slot. For any icon other than NONE it places an IconButton that calls
     * onUpNavigation on tap and shows navigationIconBox. For NONE it emits an empty group, so the
     * bar has no navigation control. Separate replace-group keys keep the two cases from sharing
     * slots when the icon changes.
     */
    public static Unit navigationIconContent(AppBarViewModel.UpNavigationIcon upNavigationIcon,
            Function0 onUpNavigation, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1706168213, changed, -1,
                        "com.dalladex.compose.DchTopAppBar.<anonymous> (DchTopAppBar.kt:65)");
            }
            if (upNavigationIcon != AppBarViewModel.UpNavigationIcon.NONE) {
                composer.startReplaceGroup(-1814140490);
                IconButtonKt.IconButton(onUpNavigation, null, false, null, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(616747940, true,
                        (Function2) (iconComposer, iconChanged) -> navigationIconBox(upNavigationIcon,
                                (Composer) iconComposer, (Integer) iconChanged), composer, 54), composer, 196608, 30);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1812663433);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry point called from the IconButton's content lambda.
     */
    public static Unit navigationIconBox(AppBarViewModel.UpNavigationIcon upNavigationIcon, Composer composer,
            int changed) {
        return DchTopAppBar_oC9nPe0$lambda$3$0(upNavigationIcon, composer, changed);
    }

    /**
     * Title slot: bold text capped at two lines, colored by the current frame of titleColorState.
     * The size comes from a dimension resource whose dp number is reused as sp, so a 20 dp
     * resource gives 20 sp.
     */
    public static Unit titleContent(String title, State titleColorState, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1184929897, changed, -1, "com.dalladex.compose.DchTopAppBar.<anonymous> (DchTopAppBar.kt:61)");
            }
            TextKt.Text__4IGK_g(title, null, DchTopAppBar_oC9nPe0$lambda$1(titleColorState),
                    TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen.text_section_title_size, composer, 0)),
                    null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 2, 0, null, null, composer, 196608, 3072, 122834);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CastButton. It ORs in bit 0 so the rerun cannot be skipped, and passes the
     * original defaults so an omitted modifier is resolved again.
     */
    public static Unit castButtonRestart(Modifier modifier, int changed, int defaults, Composer composer, int force) {
        CastButton(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the bar, following the same pattern as castButtonRestart: bit 0 forces the
     * body to run with the arguments captured on the last pass.
     */
    public static Unit dchTopAppBarRestart(String title, long backgroundColor,
            AppBarViewModel.UpNavigationIcon upNavigationIcon, Function0 onSave, boolean saveDisabled, Modifier modifier,
            Function0 onUpNavigation, int changed, int defaults, Composer composer, int force) {
        DchTopAppBar_oC9nPe0(title, backgroundColor, upNavigationIcon, onSave, saveDisabled, modifier, onUpNavigation,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * The AndroidView factory target, building one configured MediaRouteButton per call.
     */
    public static MediaRouteButton castButtonFactory(Context context) {
        return CastButton$lambda$0$0(context);
    }
}

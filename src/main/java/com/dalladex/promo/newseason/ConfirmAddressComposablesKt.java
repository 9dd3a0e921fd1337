/*
 * Builds two Compose screens for a promotional address step: ConfirmAddress shows a stored
 * two-line address with update and order buttons, and EditAddress hosts a view-based address form
 * inside Compose. ConfirmAddress nests layout nodes (outer column, rounded container, padded
 * content column, address card box with its column and update row, then an order row) and places
 * its app bar either above or inside the rounded container, based on the tablet breakpoint.
 * EditAddress remembers one boolean state: the form's callbacks write it, and the binding's update
 * callback reads it to enable the save button. The public static helpers near the end forward to
 * the private lambda bodies, and both composables register a recompose wrapper that calls them
 * again with the same arguments.
 */
package com.dalladex.promo.newseason;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dalladex.account.account.ChangeUserInformationFormView;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.R;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;
import com.dalladex.compose.VerticalSpacing;
import com.dalladex.databinding.ViewPromoNewSeason3EditAddressBinding;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.viewinterop.AndroidViewBindingKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;

/**
 * Holds only static members and no fields, so the screens keep no state here apart from what each
 * composition remembers.
 */
public final class ConfirmAddressComposablesKt {
    /**
     * Callers pass one flag set per call in $changed and a bitmask in $default that marks which
     * optional arguments were left out. The bits 1, 0x10, 0x20 and 0x40 stand for modifier,
     * onUpdateAddress, onOrder and onClose. Omitted arguments are replaced by Modifier.Companion
     * or by remembered no-op lambdas, and only when the body actually runs.
     */
    public static final void ConfirmAddress(Modifier modifier, String addressLine1, String addressLine2, boolean confirmAddress,
            Function0 onUpdateAddress, Function0 onOrder, Function0 onClose, Composer $composer, int $changed, int $default) {
        // $dirty starts as the caller's flags. Each parameter whose slot the caller left as zero
        // is then filled in by asking the composer whether its value changed since the last
        // composition.
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(-1490352015);
        // When modifier is defaulted, its slot is set to 6 so it is never compared. The real
        // default, Modifier.Companion, is assigned later and only inside the executing branch.
        int modifierDefault = $default & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            currentModifier = modifier;
        } else if (($changed & 6) == 0) {
            currentModifier = modifier;
            // For example, if the caller now passes a different modifier than last time, the slot
            // gets 4; if it passes an equal one, the slot gets 2. The other parameters follow the
            // same changed-or-same pattern with their slot shifted left by three bits each.
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        } else {
            currentModifier = modifier;
        }
        // The two address strings and confirmAddress are compared with changed(), which checks
        // equality. The lambdas below use changedInstance(), which checks identity.
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changed(addressLine1) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changed(addressLine2) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changed(confirmAddress) ? 2048 : 1024;
        }
        // onUpdateAddress is treated the same way as modifier: a defaulted handler is marked so it
        // is not compared, and the caller's argument is kept until the body decides whether to
        // substitute the remembered no-op.
        int updateAddressDefault = $default & 0x10;
        Function0 updateAddress;
        if (updateAddressDefault != 0) {
            $dirty |= 0x6000;
            updateAddress = onUpdateAddress;
        } else if (($changed & 0x6000) == 0) {
            updateAddress = onUpdateAddress;
            $dirty |= $composer2.changedInstance(onUpdateAddress) ? 16384 : 8192;
        } else {
            updateAddress = onUpdateAddress;
        }
        // onOrder follows the same pattern, using the 0x20 default bit and its own slot.
        int orderDefault = $default & 0x20;
        Function0 order;
        if (orderDefault != 0) {
            $dirty |= 0x30000;
            order = onOrder;
        } else if ((0x30000 & $changed) == 0) {
            order = onOrder;
            $dirty |= $composer2.changedInstance(onOrder) ? 131072 : 65536;
        } else {
            order = onOrder;
        }
        // onClose only updates $dirty here. Its effective value is chosen in both branches below,
        // so the recompose lambda at the end always has one to capture.
        int closeDefault = $default & 0x40;
        if (closeDefault != 0) {
            $dirty |= 0x180000;
        } else if ((0x180000 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(onClose) ? 1048576 : 524288;
        }
        Function0 close;
        // The body runs unless the masked flags show that every parameter is unchanged and the
        // lowest bit does not force a run. When it is skipped, skipToGroupEnd keeps the previously
        // emitted UI and no default is resolved.
        if ($composer2.shouldExecute((0x92493 & $dirty) != 599186, $dirty & 1)) {
            // Defaults are resolved only here. In the skipped branch the caller's raw arguments
            // flow into the recompose lambda, and because that lambda also passes $default on, the
            // defaults are resolved again on the next run.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (updateAddressDefault != 0) {
                // Remembered slots are read in call order. On the first composition the slot is
                // empty, so a no-op lambda is stored. Later compositions get the same instance
                // back, which keeps the button's changedInstance check from seeing a new lambda
                // each time.
                Object remembered = $composer2.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> ConfirmAddress$lambda$0$0();
                    $composer2.updateRememberedValue(remembered);
                }
                updateAddress = (Function0) remembered;
            }
            if (orderDefault != 0) {
                // The same remembered no-op pattern supplies the default order handler. It
                // occupies the next remembered slot after the update handler's.
                Object remembered = $composer2.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> ConfirmAddress$lambda$1$0();
                    $composer2.updateRememberedValue(remembered);
                }
                order = (Function0) remembered;
            }
            if (closeDefault != 0) {
                // The close default is remembered in the same way. When the caller supplied
                // onClose, that handler is used directly and nothing is remembered.
                Object remembered = $composer2.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> ConfirmAddress$lambda$2$0();
                    $composer2.updateRememberedValue(remembered);
                }
                close = (Function0) remembered;
            } else {
                close = onClose;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1490352015, $dirty, -1,
                        "com.dalladex.promo.newseason.ConfirmAddress (ConfirmAddressComposables.kt:58)");
            }
            // The caller's modifier comes first in the chain, so its size and padding constraints
            // apply before the main background color is drawn.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU$default(currentModifier,
                    ColorResources_androidKt.colorResource(R.color.dch_v2_background_main, $composer2, 0), null, 2, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // This is the outer column that stacks the phone app bar (when shown) above the
            // rounded container, top-aligned and start-aligned.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), $composer2, 0);
            // Every layout node below is emitted in the same way: read the key hash, the
            // composition locals and the materialized modifier, create the node on first insertion
            // or reuse the existing one, then push the measure policy, locals, key hash and
            // modifier onto it. Each startReusableNode needs a matching endNode further down.
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier($composer2, backgroundModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            // The guard checks that the composer has an applier before a node is emitted into it.
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            // getInserting is true when this position has no node yet, as on the first
            // composition. Otherwise the existing node at this position is reused and only its
            // properties are updated.
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            // Updater.set_impl applies each value through the node's setter when the node is new
            // or the value differs from the one stored, so unchanged properties cause no work.
            Composer updater = Updater.constructor_impl($composer2);
            Updater.set_impl(updater, columnMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Breakpoints breakpoints = Breakpoints.INSTANCE;
            // On phones the app bar sits above the rounded content container.
            if (!breakpoints.useTabletLayout(((Configuration) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)) {
                // Each branch opens a replace group with its own key, so the composer can tell the
                // phone content apart from the empty tablet placeholder when the screen width
                // crosses the breakpoint.
                $composer2.startReplaceGroup(1639381384);
                // Only the container color is supplied, matching the screen background. The other
                // color arguments are passed as 0L and are left to the defaults.
                TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                        ColorResources_androidKt.colorResource(R.color.dch_v2_background_main, $composer2, 0), 0L, 0L, 0L, 0L,
                        $composer2, TopAppBarDefaults.$stable << 15, 30);
                // The title comes from a shared singleton lambda. close is copied into
                // closeHandler because the navigation icon lambda needs an effectively final
                // capture.
                Function2 title = ComposableSingletons$ConfirmAddressComposablesKt.INSTANCE.getLambda$778809342$digitalconcerthall_v4_11_15_2023203_googleRelease();
                Function0 closeHandler = close;
                // The phone bar receives no modifier and the default window insets, so it pads
                // itself for the system bars. The navigation icon is a remembered composable
                // lambda whose key matches the trace key in the phone icon body.
                AppBarKt.TopAppBar_GHTll3U(title, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1173740612, true,
                        (Function2) (innerComposer, innerChanged) -> confirmAddressNavigationIconPhone(closeHandler,
                                (Composer) innerComposer, (Integer) innerChanged), $composer2, 54),
                        null, 0.0F, null, colors, null, $composer2, 390, 186);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1640147611);
                $composer2.endReplaceGroup();
            }
            Modifier.Companion companion = Modifier.Companion;
            // The container is clipped to a 12dp rounded shape. Everything emitted inside it,
            // including the tablet app bar, is cut to those corners.
            Modifier clippedModifier = ClipKt.clip(companion, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12.0F)));
            MeasurePolicy containerMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), $composer2, 0);
            int containerKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap containerLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier containerMaterialized = ComposedModifierKt.materializeModifier($composer2, clippedModifier);
            Function0 containerFactory = uiNode.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(containerFactory);
            } else {
                $composer2.useNode();
            }
            Composer containerUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(containerUpdater, containerMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(containerUpdater, containerLocalMap, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(containerUpdater, containerKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(containerUpdater, containerMaterialized, (Function2) uiNode.getSetModifier());
            // On tablets the app bar is part of the rounded container.
            if (breakpoints.useTabletLayout(((Configuration) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)) {
                $composer2.startReplaceGroup(1032914460);
                // Inside the container the tablet bar gets 8dp padding and zero window insets, so
                // it adds no system-bar padding of its own.
                Modifier barModifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(8.0F));
                WindowInsets insets = WindowInsetsKt.WindowInsets_a9UjIt4$default(Dp.constructor_impl(0.0F), 0.0F, 0.0F, 0.0F, 14, null);
                TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                        ColorResources_androidKt.colorResource(R.color.dch_v2_background_main, $composer2, 0), 0L, 0L, 0L, 0L,
                        $composer2, TopAppBarDefaults.$stable << 15, 30);
                Function2 title = ComposableSingletons$ConfirmAddressComposablesKt.INSTANCE.getLambda$1637021428$digitalconcerthall_v4_11_15_2023203_googleRelease();
                // As in the phone branch, close is copied so the icon lambda captures a final
                // value; this icon uses the tablet body and its own key.
                Function0 closeHandler = close;
                AppBarKt.TopAppBar_GHTll3U(title, barModifier,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(696100786, true,
                        (Function2) (innerComposer, innerChanged) -> confirmAddressNavigationIconTablet(closeHandler,
                                (Composer) innerComposer, (Integer) innerChanged), $composer2, 54),
                        null, 0.0F, insets, colors, null, $composer2, 438, 152);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1033951813);
                $composer2.endReplaceGroup();
            }
            float horizontalPadding;
            // The horizontal padding is a fixed 42dp on tablets. On phones it is the theme's
            // screen-edge spacing, read from the spacing composition local.
            if (breakpoints.useTabletLayout(((Configuration) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)) {
                $composer2.startReplaceGroup(864641471);
                $composer2.endReplaceGroup();
                horizontalPadding = Dp.constructor_impl(42.0F);
            } else {
                $composer2.startReplaceGroup(864642503);
                horizontalPadding = ((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM();
                $composer2.endReplaceGroup();
            }
            // The content column combines that horizontal padding with the theme's default
            // vertical spacing.
            Modifier contentModifier = PaddingKt.padding_VpY3zN4(companion, horizontalPadding,
                    ((VerticalSpacing) $composer2.consume(ThemeKt.getLocalDchVerticalSpacing())).getDefault_D9Ej5fM());
            MeasurePolicy contentMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), $composer2, 0);
            int contentKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap contentLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ComposedModifierKt.materializeModifier($composer2, contentModifier);
            Function0 contentFactory = uiNode.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(contentFactory);
            } else {
                $composer2.useNode();
            }
            Composer contentUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(contentUpdater, contentMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(contentUpdater, contentLocalMap, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(contentUpdater, contentKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(contentUpdater, contentMaterialized, (Function2) uiNode.getSetModifier());
            // confirmAddress picks the text pair. For example, true shows the confirm-address
            // headline and description, while false shows the address-incomplete pair. The same
            // flag also enables the order button.
            String headline = StringResources_androidKt.stringResource(confirmAddress
                    ? com.dalladex.R.string.DCH_offer_new_season_modal_confirm_address_headline
                    : com.dalladex.R.string.DCH_offer_new_season_modal_address_incomplete_headline, $composer2, 0);
            Color.Companion colors = Color.Companion;
            long headlineColor = colors.getWhite_0d7_KjU();
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight headlineWeight = fontWeights.getBold();
            long headlineSize = TextUnitKt.getSp(20);
            // Line height is relative to the font size: 1.31em at 20sp gives about 26.2sp between
            // baselines.
            long headlineLineHeight = TextUnitKt.getEm(1.31);
            // Only the bottom padding is set (8dp), which separates the headline from the
            // description.
            TextKt.Text__4IGK_g(headline, PaddingKt.padding_qDBjuR0$default(companion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(8.0F), 7, null),
                    headlineColor, headlineSize, null, headlineWeight, null, 0L, null, null, headlineLineHeight, 0,
                    false, 0, 0, null, null, $composer2, 200112, 6, 130000);
            // The description uses the white_50 color resource and otherwise the Text defaults.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(confirmAddress
                    ? com.dalladex.R.string.DCH_offer_new_season_modal_confirm_address_description
                    : com.dalladex.R.string.DCH_offer_new_season_modal_address_incomplete_description, $composer2, 0),
                    null, ColorResources_androidKt.colorResource(R.color.dch_color_white_50, $composer2, 0), 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 0, 0, 131066);
            // The modifier is built from the inside out. The first 12dp vertical padding sits
            // outside the soft black rounded background and spaces the card from its neighbours.
            // The padding added after fillMaxWidth sits inside the background and insets the
            // address text.
            Modifier addressBoxModifier = PaddingKt.padding_VpY3zN4(SizeKt.fillMaxWidth$default(BackgroundKt.background_bw27NRU(
                    PaddingKt.padding_VpY3zN4$default(companion, 0.0F, Dp.constructor_impl(12.0F), 1, null),
                    ColorResources_androidKt.colorResource(R.color.dch_color_soft_black, $composer2, 0),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12.0F))), 0.0F, 1, null),
                    ((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(),
                    ((VerticalSpacing) $composer2.consume(ThemeKt.getLocalDchVerticalSpacing())).getDefault_D9Ej5fM());
            // The box aligns its single child column to the top start and does not pass its
            // minimum constraints on to it.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap boxLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier($composer2, addressBoxModifier);
            Function0 boxFactory = uiNode.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(boxFactory);
            } else {
                $composer2.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(boxUpdater, boxMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocalMap, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxMaterialized, (Function2) uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            MeasurePolicy addressMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), $composer2, 0);
            int addressKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap addressLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier addressMaterialized = ComposedModifierKt.materializeModifier($composer2, companion);
            Function0 addressFactory = uiNode.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(addressFactory);
            } else {
                $composer2.useNode();
            }
            Composer addressUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(addressUpdater, addressMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(addressUpdater, addressLocalMap, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(addressUpdater, addressKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(addressUpdater, addressMaterialized, (Function2) uiNode.getSetModifier());
            long firstLineColor = colors.getWhite_0d7_KjU();
            FontWeight firstLineWeight = fontWeights.getBold();
            // The first address line is bold white 18sp. Shifting $dirty right by three moves
            // addressLine1's change flags into Text's first-parameter slot, so Text can skip when
            // the string is unchanged.
            TextKt.Text__4IGK_g(addressLine1, null, firstLineColor, TextUnitKt.getSp(18), null, firstLineWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, $composer2, $dirty >> 3 & 0xe | 200064, 0, 131026);
            long secondLineColor = colors.getWhite_0d7_KjU();
            long secondLineSize = TextUnitKt.getSp(18);
            // A shift by six aligns addressLine2's flags with Text's first slot. The same shifted
            // value is reused for the button below, where masking with 0x380 moves the update
            // handler's flags into its third-parameter slot.
            int dirtyShifted = $dirty >> 6;
            TextKt.Text__4IGK_g(addressLine2, null, secondLineColor, secondLineSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, $composer2, dirtyShifted & 0xe | 3456, 0, 131058);
            Modifier updateRowModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            MeasurePolicy updateRowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), $composer2, 6);
            int updateRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap updateRowLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier updateRowMaterialized = ComposedModifierKt.materializeModifier($composer2, updateRowModifier);
            Function0 updateRowFactory = uiNode.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(updateRowFactory);
            } else {
                $composer2.useNode();
            }
            Composer updateRowUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(updateRowUpdater, updateRowMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(updateRowUpdater, updateRowLocalMap, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(updateRowUpdater, updateRowKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(updateRowUpdater, updateRowMaterialized, (Function2) uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The button gets the localized update-address label and the resolved update handler,
            // which is either the caller's or the remembered no-op.
            GeneralComposablesKt.DchButton_seUMg6o(null,
                    StringResources_androidKt.stringResource(com.dalladex.R.string.DCH_offer_new_season_modal_button_update_address, $composer2, 0),
                    updateAddress, false, false, 0L, $composer2, dirtyShifted & 0x380, 57);
            // These three endNode calls close the update row, the address column and the card box.
            // The order row opened next therefore sits in the content column below the card.
            $composer2.endNode();
            $composer2.endNode();
            $composer2.endNode();
            Modifier orderRowModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            MeasurePolicy orderRowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), $composer2, 6);
            int orderRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap orderRowLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier orderRowMaterialized = ComposedModifierKt.materializeModifier($composer2, orderRowModifier);
            Function0 orderRowFactory = uiNode.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(orderRowFactory);
            } else {
                $composer2.useNode();
            }
            Composer orderRowUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(orderRowUpdater, orderRowMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(orderRowUpdater, orderRowLocalMap, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(orderRowUpdater, orderRowKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(orderRowUpdater, orderRowMaterialized, (Function2) uiNode.getSetModifier());
            String orderText = StringResources_androidKt.stringResource(com.dalladex.R.string.DCH_offer_new_season_modal_button_order, $composer2, 0);
            // The order button is only enabled when the address is confirmed.
            GeneralComposablesKt.DchPrimaryButton_seUMg6o(PaddingKt.padding_VpY3zN4$default(companion, 0.0F, Dp.constructor_impl(16.0F), 1, null),
                    orderText, order, false, confirmAddress, 0L, $composer2, $dirty >> 9 & 0x380 | 6 | $dirty << 3 & 0xe000, 40);
            // These four endNode calls close the order row, the content column, the rounded
            // container and the outer column, balancing every node opened above.
            $composer2.endNode();
            $composer2.endNode();
            $composer2.endNode();
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing is emitted on the skipped path. close keeps the caller's value so the
            // recompose lambda still has one to capture.
            $composer2.skipToGroupEnd();
            close = onClose;
        }
        // A restart scope is returned only when this group needs to be restartable. The registered
        // lambda then reruns ConfirmAddress with the resolved arguments and the original flags,
        // copied into final locals for capture.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier finalModifier = currentModifier;
            Function0 finalUpdateAddress = updateAddress;
            Function0 finalOrder = order;
            Function0 finalClose = close;
            endRestartGroup.updateScope((innerComposer, innerChanged) -> confirmAddressRecompose(finalModifier, addressLine1,
                    addressLine2, confirmAddress, finalUpdateAddress, finalOrder, finalClose, $changed, $default,
                    (Composer) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * Default update handler: it does nothing and returns Unit, so the update button has no effect
     * when the caller omits onUpdateAddress.
     */
    private static final Unit ConfirmAddress$lambda$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * Default order handler: a no-op used when onOrder is omitted.
     */
    private static final Unit ConfirmAddress$lambda$1$0() {
        return Unit.INSTANCE;
    }

    /**
     * Default close handler: a no-op, so the app bar's close icon does nothing when onClose is
     * omitted.
     */
    private static final Unit ConfirmAddress$lambda$2$0() {
        return Unit.INSTANCE;
    }

    /**
     * Phone navigation icon body: it draws an IconButton that calls onClose, with its icon content
     * taken from a shared singleton lambda. When the flags show no change it skips and keeps the
     * previous icon.
     */
    private static final Unit ConfirmAddress$lambda$3$0(Function0 onClose, Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1173740612, $changed, -1,
                        "com.dalladex.promo.newseason.ConfirmAddress.<anonymous>.<anonymous> (ConfirmAddressComposables.kt:69)");
            }
            IconButtonKt.IconButton(onClose, null, false, null, null,
                    ComposableSingletons$ConfirmAddressComposablesKt.INSTANCE.getLambda$1564789598$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                    $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tablet navigation icon body: it matches the phone version except for its trace key and its
     * icon content lambda, so the two placements stay separately keyed.
     */
    private static final Unit ConfirmAddress$lambda$3$1$0(Function0 onClose, Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(696100786, $changed, -1,
                        "com.dalladex.promo.newseason.ConfirmAddress.<anonymous>.<anonymous>.<anonymous> (ConfirmAddressComposables.kt:93)");
            }
            IconButtonKt.IconButton(onClose, null, false, null, null,
                    ComposableSingletons$ConfirmAddressComposablesKt.INSTANCE.getLambda$749150804$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                    $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows an app bar and a view-binding address form. The composable takes no optional
     * arguments, so there is no default mask, and all three parameters are compared by instance.
     */
    public static final void EditAddress(BaseActivity activity, Function0 onSave, Function0 onCancel, Composer $composer, int $changed) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(-1579255944);
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changedInstance(activity) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changedInstance(onSave) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changedInstance(onCancel) ? 256 : 128;
        }
        // The body is skipped only when the flags show the activity and both handlers are
        // unchanged and no run is forced.
        if ($composer2.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1579255944, $dirty, -1,
                        "com.dalladex.promo.newseason.EditAddress (ConfirmAddressComposables.kt:173)");
            }
            // The remembered state starts as false and survives recomposition. The update callback
            // enables the save button from it, so saving stays disabled until the form reports
            // true.
            Object it = $composer2.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (it == composerCompanion.getEmpty()) {
                it = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                $composer2.updateRememberedValue(it);
            }
            MutableState submitting = (MutableState) it;
            Modifier.Companion companion = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU$default(companion,
                    ColorResources_androidKt.colorResource(R.color.dch_v2_background_main, $composer2, 0), null, 2, null);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), $composer2, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier($composer2, backgroundModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer updater = Updater.constructor_impl($composer2);
            Updater.set_impl(updater, columnMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, compositeKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // On tablets the bar gets 8dp padding and zero window insets. On phones it keeps the
            // default insets and no modifier, as in ConfirmAddress, but here no rounded container
            // wraps it.
            if (Breakpoints.INSTANCE.useTabletLayout(((Configuration) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp)) {
                $composer2.startReplaceGroup(-2058329913);
                WindowInsets insets = WindowInsetsKt.WindowInsets_a9UjIt4$default(Dp.constructor_impl(0.0F), 0.0F, 0.0F, 0.0F, 14, null);
                Modifier barModifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(8.0F));
                TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                        ColorResources_androidKt.colorResource(R.color.dch_v2_background_main, $composer2, 0), 0L, 0L, 0L, 0L,
                        $composer2, TopAppBarDefaults.$stable << 15, 30);
                // Both icon lambdas capture onCancel directly, since a parameter is already
                // effectively final. The close icon therefore behaves like the form's cancel
                // button.
                AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$ConfirmAddressComposablesKt.INSTANCE.getLambda$377998731$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                        barModifier,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-935831155, true,
                        (Function2) (innerComposer, innerChanged) -> editAddressNavigationIconTablet(onCancel,
                                (Composer) innerComposer, (Integer) innerChanged), $composer2, 54),
                        null, 0.0F, insets, colors, null, $composer2, 438, 152);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-2057329388);
                TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                        ColorResources_androidKt.colorResource(R.color.dch_v2_background_main, $composer2, 0), 0L, 0L, 0L, 0L,
                        $composer2, TopAppBarDefaults.$stable << 15, 30);
                AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$ConfirmAddressComposablesKt.INSTANCE.getLambda$_999953566$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                        null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1720872988, true,
                        (Function2) (innerComposer, innerChanged) -> editAddressNavigationIconPhone(onCancel,
                                (Composer) innerComposer, (Integer) innerChanged), $composer2, 54),
                        null, 0.0F, null, colors, null, $composer2, 390, 186);
                $composer2.endReplaceGroup();
            }
            // The form wraps its content height, and imePadding moves it up by the keyboard's
            // height while the keyboard is open.
            Modifier formModifier = WindowInsetsPadding_androidKt.imePadding(SizeKt.wrapContentHeight$default(companion, null, false, 3, null));
            // The factory is rebuilt when the activity instance changed or when onSave's or
            // onCancel's slot holds the value for a change. For example, passing a new onSave
            // lambda sets that slot to 32, which makes invalid true.
            boolean invalid = $composer2.changedInstance(activity) | ($dirty & 0x70) == 32 | ($dirty & 0x380) == 256;
            Object rememberedFactory = $composer2.rememberedValue();
            if (invalid || rememberedFactory == composerCompanion.getEmpty()) {
                // The factory captures the activity, the shared state and both handlers, and
                // receives the inflater, the parent and the attach flag from AndroidViewBinding.
                rememberedFactory = (Function3) (inflater, parent, attachToParent) -> editAddressCreateBinding(activity, submitting,
                        onSave, onCancel, (LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
                $composer2.updateRememberedValue(rememberedFactory);
            }
            Function3 bindingFactory = (Function3) rememberedFactory;
            Object rememberedUpdate = $composer2.rememberedValue();
            // The update lambda is remembered once without keys, because its only capture is the
            // remembered state object, which stays the same across recompositions.
            if (rememberedUpdate == composerCompanion.getEmpty()) {
                rememberedUpdate = (Function1) binding -> editAddressUpdateBinding(submitting,
                        (ViewPromoNewSeason3EditAddressBinding) binding);
                $composer2.updateRememberedValue(rememberedUpdate);
            }
            // AndroidViewBinding inflates through the factory and then applies the update
            // callback. The update callback is where the save button's enabled state is refreshed.
            AndroidViewBindingKt.AndroidViewBinding(bindingFactory, formModifier, (Function1) rememberedUpdate, $composer2, 384, 0);
            // This single endNode closes the outer column. The app bar and the embedded view
            // manage their own nodes.
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((innerComposer, innerChanged) -> editAddressRecompose(activity, onSave, onCancel,
                    $changed, (Composer) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * The state is read as a Boolean. Reading it inside the update callback is what lets a later
     * write run the callback again.
     */
    private static final boolean EditAddress$lambda$1(MutableState submitting) {
        return (Boolean) submitting.getValue();
    }

    /**
     * Writes the state. The form callback and the save click both write through this method.
     */
    private static final void EditAddress$lambda$2(MutableState submitting, boolean value) {
        submitting.setValue(value);
    }

    /**
     * Tablet navigation icon body for EditAddress: an IconButton that invokes onCancel, skipped
     * when the flags show no change.
     */
    private static final Unit EditAddress$lambda$3$0(Function0 onCancel, Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-935831155, $changed, -1,
                        "com.dalladex.promo.newseason.EditAddress.<anonymous>.<anonymous> (ConfirmAddressComposables.kt:192)");
            }
            IconButtonKt.IconButton(onCancel, null, false, null, null,
                    ComposableSingletons$ConfirmAddressComposablesKt.INSTANCE.getLambda$_1556308437$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                    $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Phone navigation icon body for EditAddress: the same as the tablet one but with its own key
     * and icon content lambda.
     */
    private static final Unit EditAddress$lambda$3$1(Function0 onCancel, Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1720872988, $changed, -1,
                        "com.dalladex.promo.newseason.EditAddress.<anonymous>.<anonymous> (ConfirmAddressComposables.kt:210)");
            }
            IconButtonKt.IconButton(onCancel, null, false, null, null,
                    ComposableSingletons$ConfirmAddressComposablesKt.INSTANCE.getLambda$1263952898$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                    $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the form view from the inflater's context (requireNonNull throws if that context is
     * null), inflates the binding into the parent, binds the form with a state-change callback,
     * places the form's root in the container, and wires the save and cancel clicks.
     */
    private static final ViewPromoNewSeason3EditAddressBinding EditAddress$lambda$3$2$0(BaseActivity activity,
            MutableState submitting, Function0 onSave, Function0 onCancel, LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        ChangeUserInformationFormView formView = new ChangeUserInformationFormView(Objects.requireNonNull(inflater.getContext()),
                null, 0, 6, null);
        ViewPromoNewSeason3EditAddressBinding binding = ViewPromoNewSeason3EditAddressBinding.inflate(inflater, parent,
                attachToParent);
        ViewGroup formContainer = binding.dchNewSeasonEditAddressFormContainer;
        // Each boolean the form reports is written to the shared state, which in turn enables or
        // disables the save button through the update callback.
        formView.bindContent(activity, true, value -> editAddressOnFormStateChanged(submitting, (Boolean) value));
        formContainer.addView(formView.getBinding().getRoot());
        binding.dchNewSeasonEditAddressSaveButton.setOnClickListener(button -> EditAddress$lambda$3$2$0$0$1(formView,
                activity, submitting, onSave, button));
        binding.dchNewSeasonEditAddressCancelButton.setOnClickListener(button -> EditAddress$lambda$3$2$0$0$2(onCancel,
                button));
        return binding;
    }

    /**
     * Body of the form's state callback: it stores the reported value and returns Unit as the
     * callback type requires.
     */
    private static final Unit EditAddress$lambda$3$2$0$0$0$0(MutableState submitting, boolean value) {
        EditAddress$lambda$2(submitting, value);
        return Unit.INSTANCE;
    }

    /**
     * Save click handler. It writes the state before validation starts, and the update callback
     * turns that write into a disabled save button.
     */
    private static final void EditAddress$lambda$3$2$0$0$1(ChangeUserInformationFormView formView, BaseActivity activity,
            MutableState submitting, Function0 onSave, View button) {
        // Disable saving while the form is submitted.
        EditAddress$lambda$2(submitting, false);
        // The result callback invokes onSave only when it reports success. A false result does not
        // call onSave, so the form stays on screen.
        formView.validateAndSubmit(activity, true, success -> editAddressOnSubmitResult(onSave, (Boolean) success));
    }

    /**
     * Body of the submit-result callback: onSave runs only for true.
     */
    private static final Unit EditAddress$lambda$3$2$0$0$1$0(Function0 onSave, boolean success) {
        if (success) {
            onSave.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * Cancel click handler: calls onCancel and ignores the clicked view.
     */
    private static final void EditAddress$lambda$3$2$0$0$2(Function0 onCancel, View button) {
        onCancel.invoke();
    }

    /**
     * Sets the save button's enabled flag from the state on every run of the update callback,
     * including the first one after inflation.
     */
    private static final Unit EditAddress$lambda$3$3$0(MutableState submitting, ViewPromoNewSeason3EditAddressBinding binding) {
        binding.dchNewSeasonEditAddressSaveButton.setEnabled(EditAddress$lambda$1(submitting));
        return Unit.INSTANCE;
    }

    /**
     * Public entry for the phone EditAddress icon lambda; it forwards unchanged.
     */
    public static Unit editAddressNavigationIconPhone(Function0 onCancel, Composer $composer, int $changed) {
        return EditAddress$lambda$3$1(onCancel, $composer, $changed);
    }

    /**
     * Public entry used by the form's state callback; it forwards the reported value to the state
     * writer.
     */
    public static Unit editAddressOnFormStateChanged(MutableState submitting, boolean value) {
        return EditAddress$lambda$3$2$0$0$0$0(submitting, value);
    }

    /**
     * Public entry used by validateAndSubmit's result callback.
     */
    public static Unit editAddressOnSubmitResult(Function0 onSave, boolean success) {
        return EditAddress$lambda$3$2$0$0$1$0(onSave, success);
    }

    /**
     * Public entry for the AndroidViewBinding update callback.
     */
    public static Unit editAddressUpdateBinding(MutableState submitting, ViewPromoNewSeason3EditAddressBinding binding) {
        return EditAddress$lambda$3$3$0(submitting, binding);
    }

    /**
     * Public entry for the binding factory; the arguments pass through in the same order.
     */
    public static ViewPromoNewSeason3EditAddressBinding editAddressCreateBinding(BaseActivity activity, MutableState submitting,
            Function0 onSave, Function0 onCancel, LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return EditAddress$lambda$3$2$0(activity, submitting, onSave, onCancel, inflater, parent, attachToParent);
    }

    /**
     * Restart entry for ConfirmAddress. It sets the lowest bit of the original flags, which is the
     * bit handed to shouldExecute, runs them through updateChangedFlags and keeps the same
     * $default, so omitted arguments are defaulted again.
     */
    public static Unit confirmAddressRecompose(Modifier modifier, String addressLine1, String addressLine2,
            boolean confirmAddress, Function0 onUpdateAddress, Function0 onOrder, Function0 onClose, int $changed,
            int $default, Composer $composer, int $force) {
        ConfirmAddress(modifier, addressLine1, addressLine2, confirmAddress, onUpdateAddress, onOrder, onClose, $composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for EditAddress: it reruns the composable with the original flags adjusted the
     * same way.
     */
    public static Unit editAddressRecompose(BaseActivity activity, Function0 onSave, Function0 onCancel, int $changed,
            Composer $composer, int $force) {
        EditAddress(activity, onSave, onCancel, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry for the tablet EditAddress icon lambda.
     */
    public static Unit editAddressNavigationIconTablet(Function0 onCancel, Composer $composer, int $changed) {
        return EditAddress$lambda$3$0(onCancel, $composer, $changed);
    }

    /**
     * Public entry for the phone ConfirmAddress icon lambda; it receives the resolved close
     * handler.
     */
    public static Unit confirmAddressNavigationIconPhone(Function0 onClose, Composer $composer, int $changed) {
        return ConfirmAddress$lambda$3$0(onClose, $composer, $changed);
    }

    /**
     * Public entry for the tablet ConfirmAddress icon lambda; it receives the resolved close
     * handler.
     */
    public static Unit confirmAddressNavigationIconTablet(Function0 onClose, Composer $composer, int $changed) {
        return ConfirmAddress$lambda$3$1$0(onClose, $composer, $changed);
    }
}

/*
 * Renders a featured-item card whose layout depends on screen width. FcaCard reads the width in dp
 * from the current Configuration, maps it to a breakpoint and passes the same four arguments to
 * one of three layouts. Each layout stacks the same parts in a box: a Coil image cropped to fill
 * it, a dark bottom gradient, and a bottom-anchored column. The column holds optional free and
 * pre-recorded badges, an InfoBar, a bold shadowed white title and, when the item has a live
 * broadcast, a countdown. A click calls onClickEntry; the end of the countdown calls
 * onCountDownFinished, and in the mobile layout also hides the countdown through remembered state.
 */
package com.dalladex.dashboard.fca;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionContext;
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
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import coil3.request.ImageRequest;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil3.compose.SingletonAsyncImageKt;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.InfoBarDefaults;
import com.dalladex.compose.InfoBarKt;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;
import com.dalladex.model.item.DCHItem;
import com.dalladex.model.item.LiveBroadcast;
import com.dalladex.util.ImageSelector;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import coil3.request.ImageRequestsKt;
import coil3.request.ImageRequests_androidKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.ui.draw.ShadowKt;

public final class FcaComposablesKt {

    /**
     * Sample item used only by the three preview composables below. Its anonymous DCHItem returns
     * constant values, including a 100-second duration and a null date. The FeaturedItem wrapper
     * gets three true flags and a boxed 480 dp value. The mobile and large layouts use the item's
     * height whenever it is non-null, so previews at those widths do not fall back to the
     * dimension resource.
     */
    private static final FcaViewModel.FeaturedItem previewFeaturedItem = new FcaViewModel.FeaturedItem(
            new DCHItem("", null, null, null, CollectionsKt.emptyList()) {
                private final DCHItem.ItemType itemType = DCHItem.ItemType.ArchiveConcert;
                private final String id = "";
                private final String titleForItemView = "";
                private final String titleForTextOnlyView = "";
                // Never assigned, so isFree() on this sample always returns false.
                private boolean isFree;
                @Override
                public String getTitleForItemView() {
                    return titleForItemView;
                }

                @Override
                public String getTitleForTextOnlyView() {
                    return titleForTextOnlyView;
                }

                @Override
                public String getId() {
                    return id;
                }

                @Override
                public java.util.Date getDate() {
                    return null;
                }

                @Override
                public int getDurationSeconds() {
                    return 100;
                }

                @Override
                public boolean isFree() {
                    return isFree;
                }

                @Override
                public DCHItem.ItemType getItemType() {
                    return itemType;
                }
            }, new AnnotatedString("Kirill Petrenko conducts Mozart, Berg and Brahms at Suntory Hall in Tokyo", null, 2, null), R.string.DCH_content_type_label_concert,
            new Pair("5. April 1908", null),
            true, true, true, null, Dp.box_impl(Dp.constructor_impl(480.0F)), null);

    /**
     * Public entry point that picks one of three layouts for the current width. Each parameter
     * owns a three-bit slot in $changed: item uses bits 1–3, selectedImage 4–6, onClickEntry 7–9
     * and onCountDownFinished 10–12. Bit 0 forces the body to run. Within a slot, 0 means unknown,
     * 2 (0b010) same, 4 (0b100) changed, and 6 static, which the skip test counts as same.
     */
    public static final void FcaCard(final FcaViewModel.FeaturedItem item, final ImageSelector.SelectedImage selectedImage, final Function0 onClickEntry, final Function0 onCountDownFinished, Composer $composer, final int $changed) {
        // The group key is fixed for this function; the runtime pairs it with the call position to
        // match this call to its stored slots on later compositions.
        Composer $composer2 = $composer.startRestartGroup(-729217199);
        int $dirty;
        // Mask 6 gives zero when the caller left the slot unknown. changedInstance then compares
        // item with the value stored at the previous composition and writes 4 or 2. A caller that
        // already knows the answer fills the slot, and this comparison is skipped.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changedInstance(item) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changedInstance(selectedImage) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changedInstance(onClickEntry) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changedInstance(onCountDownFinished) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 plus the 'same' bit of each of the four slots, and 1170 is 2 + 16 +
        // 128 + 1024, meaning all four are the same and nothing is forced. Example: a changed item
        // puts 4 in its slot, bit 1 is clear, the masked value is 1168, and the body runs. With
        // all four the same, the value equals 1170 and the body is skipped unless bit 0 forces it.
        if ($composer2.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace events are emitted only while a trace is active; the key matches the
                // restart group key above.
                ComposerKt.traceEventStart(-729217199, $dirty, -1, "com.dalladex.dashboard.fca.FcaCard (FcaComposables.kt:70)");
            }
            // The breakpoint is derived from screenWidthDp of the Configuration composition local.
            // Reading it here ties the layout choice to that local, so a configuration change can
            // recompose this call into a different branch.
            BreakPoint breakpoint = Breakpoints.INSTANCE.getBreakpoint(((Configuration) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp);
            // X_SMALL and SMALL get the mobile card, MEDIUM the tablet card, and LARGE and X_LARGE
            // the large tablet card. Each branch runs inside its own replace group with a distinct
            // key, so moving between buckets replaces the subtree instead of matching it against
            // slots written by another layout.
            switch (breakpoint) {
                case X_SMALL:
                case SMALL:
                    $composer2.startReplaceGroup(-698050069);
                    // $dirty & 0x1ffe forwards the four slots already resolved here (bits 1–12)
                    // and drops bit 0. The child reuses these answers instead of comparing again
                    // and is not forced to run.
                    FcaCardMobile(item, selectedImage, onClickEntry, onCountDownFinished, $composer2, $dirty & 0x1ffe);
                    $composer2.endReplaceGroup();
                    break;
                case MEDIUM:
                    $composer2.startReplaceGroup(-698046575);
                    FcaTablet(item, selectedImage, onClickEntry, onCountDownFinished, $composer2, $dirty & 0x1ffe);
                    $composer2.endReplaceGroup();
                    break;
                case LARGE:
                case X_LARGE:
                    $composer2.startReplaceGroup(-698043636);
                    FcaTabletLarge(item, selectedImage, onClickEntry, onCountDownFinished, $composer2, $dirty & 0x1ffe);
                    $composer2.endReplaceGroup();
                    break;
                // Reached only for a breakpoint value outside the five listed; the empty group is
                // opened and closed before the throw so group starts and ends stay paired.
                default:
                    $composer2.startReplaceGroup(-698053054);
                    $composer2.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing this function depends on changed, so the composer moves past the whole group
            // and the existing UI is kept.
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns the scope to restart later, or null when none is needed.
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart lambda captures the four arguments and the caller's $changed, not
            // $dirty, so a re-run repeats the per-argument comparisons with bit 0 added.
            scopeUpdateScope.updateScope((nextComposer, nextChanged) -> updateFcaCard(item, selectedImage, onClickEntry, onCountDownFinished, $changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Phone layout: a clickable card with a 4 dp shadow and 8 dp rounded clip, placed inside
     * screen-edge and top padding. Its height comes from the item or a dimension resource. Inside
     * are the image, the gradient, and a bottom-anchored column holding the badges, InfoBar, title
     * and an animated countdown. Change tracking uses the same slots and skip test as FcaCard.
     */
    private static final void FcaCardMobile(final FcaViewModel.FeaturedItem item, final ImageSelector.SelectedImage selectedImage, final Function0 onClickEntry, final Function0 onCountDownFinished, Composer $composer, final int $changed) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(474946195);
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changedInstance(item) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changedInstance(selectedImage) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changedInstance(onClickEntry) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changedInstance(onCountDownFinished) ? 2048 : 1024;
        }
        if ($composer2.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(474946195, $dirty, -1, "com.dalladex.dashboard.fca.FcaCardMobile (FcaComposables.kt:91)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Dp itemHeight;
            // A null item is handled. The height falls back to the dimension resource, the badges
            // get two false flags, and the InfoBar, title and countdown branch emits only an empty
            // group.
            if (item != null) {
                itemHeight = item.getHeight_lTKBWiU();
            } else {
                itemHeight = null;
            }
            float cardHeight;
            // dimensionResource is a composable call, so it runs inside its own replace group. The
            // other branch opens an empty group under a different key, which keeps the two paths
            // distinguishable in the slot table.
            if (itemHeight == null) {
                $composer2.startReplaceGroup(1156768265);
                cardHeight = PrimitiveResources_androidKt.dimensionResource(R.dimen.logged_out_home_height, $composer2, 0);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1156767521);
                $composer2.endReplaceGroup();
                cardHeight = itemHeight.unbox_impl();
            }
            // Modifier order matters. The fixed height comes first, then horizontal padding of the
            // theme's screen edge, then top padding of sp1 (default mask 13 leaves only the top
            // argument in use). Because the padding follows the height, it lies inside cardHeight,
            // and the shadow, clip and click area added next cover only the inset area.
            Modifier paddedModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(SizeKt.height_3ABfNKs(modifier, cardHeight), ((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(),
                    0.0F, 2, null), 0.0F, ((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getSp1_D9Ej5fM(), 0.0F, 0.0F,
                    13, null);
            // 0x380 is onClickEntry's slot, and 256 (0b100 there) means the callback changed.
            // Example: 128 in that slot means same, so the remembered handler is reused and the
            // clickable modifier receives the same lambda instance as before.
            int clickChanged = ($dirty & 0x380) == 256 ? 1 : 0;
            Object clickHandler = $composer2.rememberedValue();
            if (clickChanged != 0 || clickHandler == Composer.Companion.getEmpty()) {
                // The handler closes over the current onClickEntry. It is rebuilt only when that
                // callback changed or on first composition, when the remembered slot still holds
                // Empty.
                clickHandler = (Function0) () -> onMobileCardClick(onClickEntry);
                $composer2.updateRememberedValue(clickHandler);
            }
            // Clickable comes first, then a 4 dp shadow (mask 28 leaves clip and both shadow
            // colours at their defaults), then a clip using the same 8 dp rounded shape, so the
            // image and gradient inside are cut to the rounded corners. Clickable's mask 7 leaves
            // enabled, label and role at their defaults.
            Modifier cardModifier = ClipKt.clip(ShadowKt.shadow_s4CzXII$default(ClickableKt.clickable_XHw0xAI$default(paddedModifier, false, null, null, (Function0) clickHandler, 7, null), Dp.constructor_impl(4.0F),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8.0F)), false, 0L, 0L, 28, null), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8.0F)));
            Alignment.Companion alignment = Alignment.Companion;
            // Root box of the card. The image, gradient and content column are its children, drawn
            // in call order, with each later child over the earlier ones.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap boxLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier($composer2, cardModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxFactory = node.getConstructor();
            // Every node here follows the same steps. It checks the applier, opens a reusable
            // node, and creates the node only while inserting, otherwise reusing the existing one.
            // It then sets the measure policy, composition locals, key hash and modifier before
            // the children run. Each startReusableNode needs a matching endNode; this card opens
            // three.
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
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxModifier, (Function2) node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The image fills the whole box. Crop with TopCenter alignment keeps the top of the
            // picture visible when its aspect ratio differs from the card's.
            Modifier imageModifier = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
            Alignment imageAlignment = alignment.getTopCenter();
            // A null selectedImage produces a null data value, but the request still builds. The
            // three painters below all draw fca_fallback, so the loading, failed and null-data
            // cases look the same.
            ImageRequest request = new ImageRequest.Builder((Context) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext()))
                    .data(selectedImage != null ? selectedImage.getUrl() : null).build();
            ContentScale contentScale = ContentScale.Companion.getCrop();
            Painter placeholder = PainterResources_androidKt.painterResource(R.drawable.fca_fallback, $composer2, 0);
            Painter errorPainter = PainterResources_androidKt.painterResource(R.drawable.fca_fallback, $composer2, 0);
            Painter fallbackPainter = PainterResources_androidKt.painterResource(R.drawable.fca_fallback, $composer2, 0);
            int painterStability = 0;
            // The flags mark some slots as static. 0x1b0 writes 6 into the slots for
            // contentDescription and modifier, and 0x30000000 does the same for alignment. The
            // painter slots stay 0, so the painters are compared. Second int 6 marks contentScale.
            // Default mask 31168 sets bits 6–8 and 11–14, which are exactly the positions passed
            // as null, 0 or false here.
            SingletonAsyncImageKt.AsyncImage_x1rPTaM(request, null, imageModifier, placeholder, errorPainter, fallbackPainter, null, null, null, imageAlignment, contentScale, 0.0F, null, 0, false, $composer2,
                    painterStability << 9 | 0x300001b0 | painterStability << 12 | painterStability << 15, 6, 31168);
            // Drawn after the image and before the content column, so the darkening sits between
            // the picture and the text.
            Gradient($composer2, 0);
            // The content column fills width and height inside sp1 padding on every side.
            Modifier columnModifier = SizeKt.fillMaxHeight$default(PaddingKt.padding_3ABfNKs(SizeKt.fillMaxWidth$default(modifier, 0.0F, 1, null), ((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getSp1_D9Ej5fM()),
                    0.0F, 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Bottom arrangement pushes the badges and the inner column to the lower edge. Flag 6
            // marks the arrangement as static.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getBottom(), alignment.getStart(), $composer2, 6);
            int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap columnLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier materializedColumnModifier = ComposedModifierKt.materializeModifier($composer2, columnModifier);
            Function0 columnFactory = node.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(columnFactory);
            } else {
                $composer2.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, materializedColumnModifier, (Function2) node.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // The badges sit above the inner column. A null modifier with default mask 1 makes
            // ContentAttributeLabels use Modifier.Companion. With a null item both flags are false
            // and the row is empty.
            ContentAttributeLabels(null, item != null ? item.isFree() : false,
                    item != null ? item.isPrerecorded() : false, $composer2, 0, 1);
            // The inner column stacks InfoBar, title and countdown from its top. It wraps its
            // content, so the outer Bottom arrangement still places the group at the lower edge.
            MeasurePolicy innerColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), $composer2, 0);
            int innerColumnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap innerColumnLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier innerColumnModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
            Function0 innerColumnFactory = node.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(innerColumnFactory);
            } else {
                $composer2.useNode();
            }
            Composer innerColumnUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(innerColumnUpdater, innerColumnPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(innerColumnUpdater, innerColumnLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(innerColumnUpdater, innerColumnKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(innerColumnUpdater, innerColumnModifier, (Function2) node.getSetModifier());
            // Everything text-related needs the item, so this branch is emitted only for a
            // non-null item.
            if (item != null) {
                $composer2.startReplaceGroup(-359489951);
                // The label text comes from the item's string resource. Live colours are used when
                // getUseRedLiveHighlight is true and video colours otherwise; the metadata pair is
                // passed through as is.
                InfoBarKt.InfoBar(null, StringResources_androidKt.stringResource(item.getLabelRes(), $composer2, 0),
                        item.getUseRedLiveHighlight() ? InfoBarDefaults.INSTANCE.liveColors()
                        : InfoBarDefaults.INSTANCE.videoColors(), item.getLabelMetaData(), $composer2, 0, 1);
                // The style built next sets only a 20 sp font size and a black shadow with blur 1.
                // Its default mask 16769021 equals 16777215 minus 8194 (2 + 8192), clearing just
                // bits 1 and 13, the positions of fontSize and shadow.
                AnnotatedString title = item.getTitle();
                // The shadow offset packs x = 1 and y = 2 into one long
                TextStyle titleStyle = new TextStyle(0L, TextUnitKt.getSp(20), null, null, null, null, null, 0L, null, null, null, 0L, null,
                        new Shadow(Color.Companion.getBlack_0d7_KjU(),
                        Offset.constructor_impl((long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(2.0F) & 0xffffffffL),
                        1.0F, null), null, 0, 0, 0L, null, null, null, 0, 0, null, 16769021, null);
                // White comes from a colour resource and goes to Text as its own colour argument;
                // the style leaves its colour unset.
                long titleColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_white, $composer2, 0);
                FontWeight fontWeight = FontWeight.Companion.getBold();
                // Top padding of 12 dp separates the title from the InfoBar (mask 13 keeps only
                // top). 196656 writes 6 into the modifier slot (0x30) and the font-weight slot
                // (0x30000), and 12582912 does the same for the style slot in the second int.
                // Default mask 131032 covers every argument passed as null, 0 or false.
                TextKt.Text_IbK3jfQ(title, PaddingKt.padding_qDBjuR0$default(modifier, 0.0F, Dp.constructor_impl(12.0F), 0.0F, 0.0F, 13, null), titleColor, 0L, null, fontWeight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, titleStyle, $composer2, 196656, 12582912, 131032);
                // This state is remembered without a key. It starts as whether the item has a live
                // broadcast at first composition and afterwards changes only through the
                // countdown-finished handler, so a later item at this position keeps the earlier
                // value.
                Object liveState = $composer2.rememberedValue();
                if (liveState == Composer.Companion.getEmpty()) {
                    liveState = SnapshotStateKt.mutableStateOf$default(item.getLiveBroadcast() != null, null, 2, null);
                    $composer2.updateRememberedValue(liveState);
                }
                MutableState liveSwitch = (MutableState) liveState;
                // The switch is read here, so clearing it recomposes this card and animates the
                // countdown out. 1572870 (0x180006) writes 6 into the slots of the scope receiver
                // and the content lambda. Default mask 30 takes defaults for the four null
                // arguments between the flag and the content. The content lambda is remembered
                // under a fixed key.
                AnimatedVisibilityKt.AnimatedVisibility(columnScope, isLiveSwitchOn(liveSwitch), null, null, null, null,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(2014922872, true,
                        (Function3) (scope, nextComposer, nextChanged) -> invokeLiveCountdownContent(item, onCountDownFinished, liveSwitch, (AnimatedVisibilityScope) scope, (Composer) nextComposer,
                        (Integer) nextChanged), $composer2, 54), $composer2, 1572870, 30);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-358017699);
                $composer2.endReplaceGroup();
            }
            // Closes the inner column, the content column and the root box, in that order, pairing
            // with the three startReusableNode calls above.
            $composer2.endNode();
            $composer2.endNode();
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart lambda re-enters with the same captured callbacks, so the remembered
            // click handler and switch are found again in their slots.
            scopeUpdateScope.updateScope((nextComposer, nextChanged) -> updateFcaCardMobile(item, selectedImage, onClickEntry, onCountDownFinished, $changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Wraps onClickEntry as a Unit-returning function for the clickable modifier; only the
     * remembered mobile click handler calls it.
     */
    private static final Unit onMobileCardClick(Function0 onClickEntry) {
        onClickEntry.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Reads the snapshot state and unboxes the Boolean. A read during composition subscribes the
     * reader, so a later write recomposes AnimatedVisibility's caller.
     */
    private static final boolean isLiveSwitchOn(MutableState liveSwitch) {
        return (Boolean) liveSwitch.getValue();
    }

    /**
     * Writes the snapshot state; its only caller passes false.
     */
    private static final void setLiveSwitchOn(MutableState liveSwitch, boolean isOn) {
        liveSwitch.setValue(isOn);
    }

    /**
     * Content shown by AnimatedVisibility in the mobile card. It checks getLiveBroadcast again,
     * because the remembered switch may still be true for an item without a broadcast; in that
     * case it emits only an empty group.
     */
    private static final Unit liveCountdownContent(FcaViewModel.FeaturedItem item, Function0 onCountDownFinished, MutableState liveSwitch,
            AnimatedVisibilityScope scope, Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2014922872, $changed, -1,
                    "com.dalladex.dashboard.fca.FcaCardMobile.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FcaComposables.kt:151)");
        }
        if (item.getLiveBroadcast() != null) {
            $composer.startReplaceGroup(-689367078);
            // Top padding of 16 dp (mask 13 keeps only top) separates the countdown from the
            // title.
            Modifier countdownModifier = PaddingKt.padding_qDBjuR0$default(Modifier.Companion, 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F, 13, null);
            LiveBroadcast liveBroadcast = item.getLiveBroadcast();
            // changed() compares the callback with its stored value. The remembered switch
            // captured alongside it is the same state object each time, so only the callback
            // decides whether the handler is rebuilt.
            boolean finishedChanged = $composer.changed(onCountDownFinished);
            Object finishedHandler = $composer.rememberedValue();
            if (finishedChanged || finishedHandler == Composer.Companion.getEmpty()) {
                finishedHandler = (Function0) () -> onMobileCountdownFinished(onCountDownFinished, liveSwitch);
                $composer.updateRememberedValue(finishedHandler);
            }
            // Countdown gets the modifier, broadcast and wrapped handler. Flag 6 marks the
            // modifier as static, and default mask 0 means all three arguments are supplied.
            GeneralComposablesKt.Countdown(countdownModifier, liveBroadcast, (Function0) finishedHandler, $composer, 6, 0);
            $composer.endReplaceGroup();
        } else {
            $composer.startReplaceGroup(104828010);
            $composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Clears the switch before invoking the caller's callback, so by the time onCountDownFinished
     * runs, the state already asks AnimatedVisibility to hide the countdown.
     */
    private static final Unit onMobileCountdownFinished(Function0 onCountDownFinished, MutableState liveSwitch) {
        setLiveSwitchOn(liveSwitch, false);
        onCountDownFinished.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Preview that renders FcaCard with the shared sample item, a null image and two remembered
     * no-op callbacks. With no parameters, $changed != 0 serves as its change test. Which layout
     * it shows depends only on the width the preview runs at.
     */
    private static final void FcaCardPreviewSmall(Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-203784003);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-203784003, $changed, -1, "com.dalladex.dashboard.fca.FcaCardPreviewSmall (FcaComposables.kt:371)");
            }
            FcaViewModel.FeaturedItem featuredItem = previewFeaturedItem;
            Object clickHandler = $composer2.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // Remembered without a key, so the no-op callback is created once and FcaCard receives
            // the same instance on each recomposition.
            if (clickHandler == companion.getEmpty()) {
                clickHandler = (Function0) () -> updateFcaCardPreviewSmall$lambda$0();
                $composer2.updateRememberedValue(clickHandler);
            }
            Function0 onClickEntry = (Function0) clickHandler;
            Object finishedHandler = $composer2.rememberedValue();
            if (finishedHandler == companion.getEmpty()) {
                finishedHandler = (Function0) () -> updateFcaCardPreviewSmall$lambda$1();
                $composer2.updateRememberedValue(finishedHandler);
            }
            // 3504 is 48 + 384 + 3072. This writes 6 into the slots of selectedImage and both
            // callbacks, so FcaCard treats them as unchanged and compares only the item.
            FcaCard(featuredItem, null, onClickEntry, (Function0) finishedHandler, $composer2, 3504);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nextComposer, nextChanged) -> updateFcaCardPreviewSmall($changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Same body as the other two previews apart from its keys and no-op callbacks; FcaCard, not
     * this function, picks the layout.
     */
    private static final void FcaCardPreviewTablet(Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-121444576);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-121444576, $changed, -1, "com.dalladex.dashboard.fca.FcaCardPreviewTablet (FcaComposables.kt:376)");
            }
            FcaViewModel.FeaturedItem featuredItem = previewFeaturedItem;
            Object clickHandler = $composer2.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (clickHandler == companion.getEmpty()) {
                clickHandler = (Function0) () -> updateFcaCardPreviewTablet$lambda$4();
                $composer2.updateRememberedValue(clickHandler);
            }
            Function0 onClickEntry = (Function0) clickHandler;
            Object finishedHandler = $composer2.rememberedValue();
            if (finishedHandler == companion.getEmpty()) {
                finishedHandler = (Function0) () -> updateFcaCardPreviewTablet$lambda$5();
                $composer2.updateRememberedValue(finishedHandler);
            }
            // Same 3504 flags as the small preview: only the sample item is compared by FcaCard.
            FcaCard(featuredItem, null, onClickEntry, (Function0) finishedHandler, $composer2, 3504);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nextComposer, nextChanged) -> updateFcaCardPreviewTablet($changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Third copy of the preview body, with its own group key and remembered no-op callbacks.
     */
    private static final void FcaCardPreviewXSmall(Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(966681961);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(966681961, $changed, -1, "com.dalladex.dashboard.fca.FcaCardPreviewXSmall (FcaComposables.kt:367)");
            }
            FcaViewModel.FeaturedItem featuredItem = previewFeaturedItem;
            Object clickHandler = $composer2.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (clickHandler == companion.getEmpty()) {
                clickHandler = (Function0) () -> updateFcaCardPreviewXSmall$lambda$2();
                $composer2.updateRememberedValue(clickHandler);
            }
            Function0 onClickEntry = (Function0) clickHandler;
            Object finishedHandler = $composer2.rememberedValue();
            if (finishedHandler == companion.getEmpty()) {
                finishedHandler = (Function0) () -> updateFcaCardPreviewXSmall$lambda$3();
                $composer2.updateRememberedValue(finishedHandler);
            }
            // Passes null for the image, so the request built in the chosen layout has null data
            // and the fallback drawable appears.
            FcaCard(featuredItem, null, onClickEntry, (Function0) finishedHandler, $composer2, 3504);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nextComposer, nextChanged) -> updateFcaCardPreviewXSmall($changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Medium-width layout. The card is full width with a fixed resource height, and the item's own
     * height is not read. It has no shadow or clip. Badges and the InfoBar sit side by side in a
     * row, followed by a 32 sp title and, when a broadcast exists, a countdown. Change tracking
     * matches FcaCard.
     */
    private static final void FcaTablet(final FcaViewModel.FeaturedItem item, final ImageSelector.SelectedImage selectedImage, final Function0 onClickEntry, final Function0 onCountDownFinished, Composer $composer, final int $changed) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(-714992089);
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changedInstance(item) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changedInstance(selectedImage) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changedInstance(onClickEntry) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changedInstance(onCountDownFinished) ? 2048 : 1024;
        }
        if ($composer2.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-714992089, $dirty, -1, "com.dalladex.dashboard.fca.FcaTablet (FcaComposables.kt:173)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // Height comes from logged_out_home_height for every item, then the card takes the
            // full width.
            Modifier sizedModifier = SizeKt.fillMaxWidth$default(SizeKt.height_3ABfNKs(modifier, PrimitiveResources_androidKt.dimensionResource(R.dimen.logged_out_home_height, $composer2, 0)), 0.0F, 1, null);
            // Same test as the mobile card: 256 in bits 7–9 means onClickEntry changed, so the
            // handler is rebuilt.
            int clickChanged = ($dirty & 0x380) == 256 ? 1 : 0;
            Object clickHandler = $composer2.rememberedValue();
            if (clickChanged != 0 || clickHandler == Composer.Companion.getEmpty()) {
                clickHandler = (Function0) () -> onTabletClick(onClickEntry);
                $composer2.updateRememberedValue(clickHandler);
            }
            Modifier clickableModifier = ClickableKt.clickable_XHw0xAI$default(sizedModifier, false, null, null, (Function0) clickHandler, 7, null);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap boxLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier($composer2, clickableModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxFactory = node.getConstructor();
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
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxModifier, (Function2) node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Same image setup as the mobile card, but the wide fallback drawable is used for
            // placeholder, error and fallback.
            Alignment imageAlignment = alignment.getTopCenter();
            Modifier imageModifier = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
            ImageRequest request = new ImageRequest.Builder((Context) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext()))
                    .data(selectedImage != null ? selectedImage.getUrl() : null).build();
            ContentScale contentScale = ContentScale.Companion.getCrop();
            Painter placeholder = PainterResources_androidKt.painterResource(R.drawable.fca_fallback_wide, $composer2, 0);
            Painter errorPainter = PainterResources_androidKt.painterResource(R.drawable.fca_fallback_wide, $composer2, 0);
            Painter fallbackPainter = PainterResources_androidKt.painterResource(R.drawable.fca_fallback_wide, $composer2, 0);
            int painterStability = 0;
            SingletonAsyncImageKt.AsyncImage_x1rPTaM(request, null, imageModifier, placeholder, errorPainter, fallbackPainter, null, null, null, imageAlignment, contentScale, 0.0F, null, 0, false, $composer2,
                    painterStability << 9 | 0x300001b0 | painterStability << 12 | painterStability << 15, 6, 31168);
            // Drawn between the image and the text column, as in the mobile card.
            Gradient($composer2, 0);
            Modifier fullModifier = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
            float verticalPadding = ((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getSp1_D9Ej5fM();
            // The column fills the box, padded horizontally by the theme's screen edge and
            // vertically by sp1. Bottom arrangement anchors the badge row, title and countdown to
            // the lower edge.
            Modifier columnModifier = PaddingKt.padding_VpY3zN4(fullModifier, ((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), verticalPadding);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getBottom(), alignment.getStart(), $composer2, 6);
            int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap columnLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier materializedColumnModifier = ComposedModifierKt.materializeModifier($composer2, columnModifier);
            Function0 columnFactory = node.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(columnFactory);
            } else {
                $composer2.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, materializedColumnModifier, (Function2) node.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // The row places badges, then the InfoBar, left to right and top-aligned. It has no
            // spacing of its own, so the gap comes from the 8 dp end padding on the badges (mask
            // 11 keeps only end).
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), $composer2, 0);
            int rowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap rowLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
            Function0 rowFactory = node.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(rowFactory);
            } else {
                $composer2.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(rowUpdater, rowPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, rowLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, rowKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, rowModifier, (Function2) node.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // The badges are emitted only when at least one flag is set. An item with neither gets
            // no badge child and no 8 dp gap, so the InfoBar starts at the row's left edge. Flag 6
            // marks the padded modifier as static.
            if (item != null && item.isFree() || item != null && item.isPrerecorded()) {
                $composer2.startReplaceGroup(-2073766850);
                ContentAttributeLabels(PaddingKt.padding_qDBjuR0$default(modifier, 0.0F, 0.0F, Dp.constructor_impl(8.0F), 0.0F, 11, null), item.isFree(), item.isPrerecorded(), $composer2, 6, 0);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-2073492965);
                $composer2.endReplaceGroup();
            }
            // The InfoBar arguments match the mobile card: the label resource, live or video
            // colours chosen by getUseRedLiveHighlight, and the metadata pair.
            if (item != null) {
                $composer2.startReplaceGroup(-2073439800);
                InfoBarKt.InfoBar(null, StringResources_androidKt.stringResource(item.getLabelRes(), $composer2, 0),
                        item.getUseRedLiveHighlight() ? InfoBarDefaults.INSTANCE.liveColors()
                        : InfoBarDefaults.INSTANCE.videoColors(), item.getLabelMetaData(), $composer2, 0, 1);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-2073114021);
                $composer2.endReplaceGroup();
            }
            // Closes the row only; the title and countdown below are children of the column.
            $composer2.endNode();
            AnnotatedString fullTitle;
            // A null item, or an item with a null title, renders as an empty AnnotatedString, so
            // the Text is always present.
            if (item == null || (fullTitle = item.getTitle()) == null) {
                fullTitle = new AnnotatedString("", null, 2, null);
            }
            // The shadow offset packs x = 1 and y = 2 into one long
            TextStyle titleStyle = new TextStyle(0L, TextUnitKt.getSp(32), null, null, null, null, null, 0L, null, null, null, 0L, null,
                    new Shadow(Color.Companion.getBlack_0d7_KjU(),
                    Offset.constructor_impl((long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(2.0F) & 0xffffffffL),
                    1.0F, null), null, 0, 0, 0L, null, null, null, 0, 0, null, 16769021, null);
            long titleColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_white, $composer2, 0);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            // Only top 16 dp and bottom 24 dp padding are used (mask 5 defaults start and end).
            // The style that precedes it differs from the mobile one only in its 32 sp size.
            TextKt.Text_IbK3jfQ(fullTitle, PaddingKt.padding_qDBjuR0$default(modifier, 0.0F, Dp.constructor_impl(16.0F), 0.0F, Dp.constructor_impl(24.0F), 5, null), titleColor, 0L, null, fontWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, titleStyle, $composer2, 196656, 12582912, 131032);
            // $dirty >> 3 & 0x380 moves onCountDownFinished's slot from bits 10–12 to bits 7–9,
            // Countdown's third parameter. Example: 2048 (changed) becomes 256. Default mask 1
            // lets Countdown use its own modifier.
            if ((item != null ? item.getLiveBroadcast() : null) != null) {
                $composer2.startReplaceGroup(1163897321);
                // There is no switch or animation in this layout: when the countdown ends, the
                // callback goes straight to the caller.
                GeneralComposablesKt.Countdown(null, item.getLiveBroadcast(), onCountDownFinished, $composer2, $dirty >> 3 & 0x380, 1);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1164072223);
                $composer2.endReplaceGroup();
            }
            // Closes the column, then the root box; the row was closed earlier.
            $composer2.endNode();
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nextComposer, nextChanged) -> updateFcaTablet(item, selectedImage, onClickEntry, onCountDownFinished, $changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Wraps onClickEntry as a Unit-returning function for the tablet card's remembered click
     * handler.
     */
    private static final Unit onTabletClick(Function0 onClickEntry) {
        onClickEntry.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Widest layout. Unlike FcaTablet, it takes its height from the item when present and adds a
     * 300 ms crossfade on the image. It also places the title and countdown in one row, with the
     * title weighted to take the width the countdown leaves. Change tracking matches FcaCard.
     */
    private static final void FcaTabletLarge(final FcaViewModel.FeaturedItem item, final ImageSelector.SelectedImage selectedImage, final Function0 onClickEntry, final Function0 onCountDownFinished, Composer $composer, final int $changed) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(-432089206);
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changedInstance(item) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changedInstance(selectedImage) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changedInstance(onClickEntry) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changedInstance(onCountDownFinished) ? 2048 : 1024;
        }
        if ($composer2.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-432089206, $dirty, -1, "com.dalladex.dashboard.fca.FcaTabletLarge (FcaComposables.kt:247)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Dp itemHeight;
            if (item != null) {
                itemHeight = item.getHeight_lTKBWiU();
            } else {
                itemHeight = null;
            }
            float cardHeight;
            if (itemHeight == null) {
                $composer2.startReplaceGroup(1374108608);
                cardHeight = PrimitiveResources_androidKt.dimensionResource(R.dimen.logged_out_home_height, $composer2, 0);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1374107864);
                $composer2.endReplaceGroup();
                cardHeight = itemHeight.unbox_impl();
            }
            // Height uses the item's value when present, otherwise the dimension resource, and is
            // then stretched to full width.
            Modifier sizedModifier = SizeKt.fillMaxWidth$default(SizeKt.height_3ABfNKs(modifier, cardHeight), 0.0F, 1, null);
            int clickChanged = ($dirty & 0x380) == 256 ? 1 : 0;
            Object clickHandler = $composer2.rememberedValue();
            if (clickChanged != 0 || clickHandler == Composer.Companion.getEmpty()) {
                clickHandler = (Function0) () -> onTabletLargeClick(onClickEntry);
                $composer2.updateRememberedValue(clickHandler);
            }
            Modifier clickableModifier = ClickableKt.clickable_XHw0xAI$default(sizedModifier, false, null, null, (Function0) clickHandler, 7, null);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap boxLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier($composer2, clickableModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxFactory = node.getConstructor();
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
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxModifier, (Function2) node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Alignment imageAlignment = alignment.getTopCenter();
            Modifier imageModifier = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
            // Crossfade is enabled and then given a 300 ms duration on the builder before build(),
            // so a loaded image fades in over the placeholder.
            ImageRequest request = ImageRequests_androidKt.crossfade(ImageRequestsKt.crossfade(new ImageRequest.Builder((Context) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext()))
                    .data(selectedImage != null ? selectedImage.getUrl() : null), true), 300).build();
            ContentScale contentScale = ContentScale.Companion.getCrop();
            // Uses the same wide fallback drawable as FcaTablet for all three painter roles.
            Painter placeholder = PainterResources_androidKt.painterResource(R.drawable.fca_fallback_wide, $composer2, 0);
            Painter errorPainter = PainterResources_androidKt.painterResource(R.drawable.fca_fallback_wide, $composer2, 0);
            Painter fallbackPainter = PainterResources_androidKt.painterResource(R.drawable.fca_fallback_wide, $composer2, 0);
            int painterStability = 0;
            SingletonAsyncImageKt.AsyncImage_x1rPTaM(request, null, imageModifier, placeholder, errorPainter, fallbackPainter, null, null, null, imageAlignment, contentScale, 0.0F, null, 0, false, $composer2,
                    painterStability << 9 | 0x300001b0 | painterStability << 12 | painterStability << 15, 6, 31168);
            Gradient($composer2, 0);
            Modifier fullModifier = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
            float verticalPadding = ((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getSp1_D9Ej5fM();
            // Same column padding as FcaTablet: the theme's screen edge horizontally and sp1
            // vertically.
            Modifier columnModifier = PaddingKt.padding_VpY3zN4(fullModifier, ((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), verticalPadding);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getBottom(), alignment.getStart(), $composer2, 6);
            int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap columnLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier materializedColumnModifier = ComposedModifierKt.materializeModifier($composer2, columnModifier);
            Function0 columnFactory = node.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(columnFactory);
            } else {
                $composer2.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, materializedColumnModifier, (Function2) node.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), $composer2, 0);
            int rowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap rowLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
            Function0 rowFactory = node.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(rowFactory);
            } else {
                $composer2.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(rowUpdater, rowPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, rowLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, rowKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, rowModifier, (Function2) node.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // Same rule as FcaTablet: the badges appear only when the item is free or
            // pre-recorded, with 8 dp end padding as the gap to the InfoBar.
            if (item != null && item.isFree() || item != null && item.isPrerecorded()) {
                $composer2.startReplaceGroup(1146453691);
                ContentAttributeLabels(PaddingKt.padding_qDBjuR0$default(modifier, 0.0F, 0.0F, Dp.constructor_impl(8.0F), 0.0F, 11, null), item.isFree(), item.isPrerecorded(), $composer2, 6, 0);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1146727576);
                $composer2.endReplaceGroup();
            }
            if (item != null) {
                $composer2.startReplaceGroup(1146780741);
                InfoBarKt.InfoBar(null, StringResources_androidKt.stringResource(item.getLabelRes(), $composer2, 0),
                        item.getUseRedLiveHighlight() ? InfoBarDefaults.INSTANCE.liveColors()
                        : InfoBarDefaults.INSTANCE.videoColors(), item.getLabelMetaData(), $composer2, 0, 1);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1147106520);
                $composer2.endReplaceGroup();
            }
            // Closes the badge row; the title row opened next is a second child of the column.
            $composer2.endNode();
            Alignment.Vertical titleRowAlignment = alignment.getTop();
            // The second row spaces its children by the theme's sp0 and aligns them to the top.
            // Flag 48 writes 6 into the vertical-alignment slot.
            MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getSp0_D9Ej5fM()), titleRowAlignment, $composer2, 48);
            int titleRowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap titleRowLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier titleRowModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
            Function0 titleRowFactory = node.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(titleRowFactory);
            } else {
                $composer2.useNode();
            }
            Composer titleRowUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(titleRowUpdater, titleRowPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(titleRowUpdater, titleRowLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(titleRowUpdater, titleRowKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(titleRowUpdater, titleRowModifier, (Function2) node.getSetModifier());
            AnnotatedString fullTitle;
            // A null item or null title becomes an empty AnnotatedString, as in FcaTablet.
            if (item == null || (fullTitle = item.getTitle()) == null) {
                fullTitle = new AnnotatedString("", null, 2, null);
            }
            // The shadow offset packs x = 1 and y = 2 into one long
            TextStyle titleStyle = new TextStyle(0L, TextUnitKt.getSp(32), null, null, null, null, null, 0L, null, null, null, 0L, null,
                    new Shadow(Color.Companion.getBlack_0d7_KjU(),
                    Offset.constructor_impl((long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(2.0F) & 0xffffffffL),
                    1.0F, null), null, 0, 0, 0L, null, null, null, 0, 0, null, 16769021, null);
            long titleColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_white, $composer2, 0);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            // The title gets vertical padding of sp1 (mask 1 keeps only vertical) and a weight of
            // 0.1 with fill left at its default. The countdown is the only other child and is
            // unweighted, so the title takes all width left after the countdown is measured,
            // whatever the weight value. Flag 196608 marks only the font weight as static; the
            // modifier is compared.
            TextKt.Text_IbK3jfQ(fullTitle,
                    RowScope.weight$default(rowScope,
                    PaddingKt.padding_VpY3zN4$default(modifier, 0.0F, ((Spacing) $composer2.consume(ThemeKt.getLocalDchSpacing())).getSp1_D9Ej5fM(), 1, null), 0.1F,
                    false, 2, null), titleColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, titleStyle,
                    $composer2, 196608, 12582912, 131032);
            if ((item != null ? item.getLiveBroadcast() : null) != null) {
                $composer2.startReplaceGroup(-1606162702);
                // The countdown gets 12 dp top padding (mask 13) and is then offset 6 dp down
                // (mask 1 keeps y). The offset moves its drawing without changing its measured
                // size, so the row's height reflects only the padding. The |6 marks this modifier
                // slot as static.
                GeneralComposablesKt.Countdown(OffsetKt.offset_VpY3zN4$default(PaddingKt.padding_qDBjuR0$default(modifier, 0.0F, Dp.constructor_impl(12.0F), 0.0F, 0.0F, 13, null), 0.0F,
                        Dp.constructor_impl(6.0F), 1, null), item.getLiveBroadcast(), onCountDownFinished, $composer2, $dirty >> 3 & 0x380 | 6, 0);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-1605888817);
                $composer2.endReplaceGroup();
            }
            // Closes the title row, the column and the root box, pairing with the three open
            // nodes.
            $composer2.endNode();
            $composer2.endNode();
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nextComposer, nextChanged) -> updateFcaTabletLarge(item, selectedImage, onClickEntry, onCountDownFinished, $changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Wraps onClickEntry as a Unit-returning function for the large tablet card's remembered click
     * handler.
     */
    private static final Unit onTabletLargeClick(Function0 onClickEntry) {
        onClickEntry.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Full-size box aligned BottomCenter that holds one 192 dp, full-width box painted with a
     * vertical gradient. The darkening therefore covers only the lowest 192 dp of whichever card
     * draws it, and cards shorter than that are shaded from their top edge.
     */
    private static final void Gradient(Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-2118187370);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2118187370, $changed, -1, "com.dalladex.dashboard.fca.Gradient (FcaComposables.kt:351)");
            }
            // All three stops share RGB 12, 12, 12. Alpha rises from 0 at the top of the 192 dp
            // band to 105 at 65% and 204 at the bottom; 204/255 is 80% opacity and 105/255 about
            // 41%.
            Pair[] colorStops = {TuplesKt.to(0.0F, Color.box_impl(ColorKt.Color(12, 12, 12, 0))), TuplesKt.to(0.65F, Color.box_impl(ColorKt.Color(12, 12, 12, 105))),
                    TuplesKt.to(1.0F, Color.box_impl(ColorKt.Color(12, 12, 12, 204)))};
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fullModifier = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
            // BottomCenter alignment is what pins the gradient band to the lower edge of the
            // full-size box.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getBottomCenter(), false);
            int boxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap boxLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier($composer2, fullModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxFactory = node.getConstructor();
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
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxModifier, (Function2) node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Arrays.copyOf passes the three stops as the vararg array. Mask 14 leaves startY,
            // endY and tile mode at their defaults, and the background mask 6 leaves shape and
            // alpha at theirs. The inner Box has no content and only paints its background.
            BoxKt.Box(BackgroundKt.background$default(SizeKt.fillMaxWidth$default(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(192.0F)), 0.0F, 1, null),
                    Brush.Companion.verticalGradient_8A_3gB4$default(Brush.Companion, Arrays.copyOf(colorStops, 3), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6, null), $composer2,
                    0);
            // Closes the full-size box opened above; the inner Box manages its own node.
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nextComposer, nextChanged) -> updateGradient($changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Draws an upper-cased pre-recorded badge with a thin light frame. It has no parameters, so
     * like the previews it uses $changed != 0 as its change test.
     */
    private static final void PrerecordedLabel(Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(1516950279);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1516950279, $changed, -1, "com.dalladex.dashboard.fca.PrerecordedLabel (FcaComposables.kt:336)");
            }
            // Locale.ROOT makes the upper-casing independent of the device language.
            String upperCase = StringResources_androidKt.stringResource(R.string.DCH_content_attribute_label_pre_recorded, $composer2, 0).toUpperCase(Locale.ROOT);
            long fontSize = TextUnitKt.getSp(12);
            long textColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_white_75, $composer2, 0);
            long letterSpacing = TextUnitKt.getSp(1.3);
            // Read from the outside in: a white_75 background fills the whole badge, 1 dp padding
            // follows, then a black_opacity_85 background, so only a 1 dp ring of the lighter
            // colour shows around the dark fill. Padding of 8 dp horizontal and 6 dp vertical then
            // surrounds the text. 3072 and second-int 6 mark font size and letter spacing as
            // static. Default mask 130032 covers every position except text, modifier, colour,
            // font size and letter spacing.
            TextKt.Text__4IGK_g(
                    upperCase,
                    PaddingKt.padding_VpY3zN4(BackgroundKt.background_bw27NRU$default(PaddingKt.padding_3ABfNKs(BackgroundKt.background_bw27NRU$default(Modifier.Companion, ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_white_75, $composer2, 0), null, 2, null), Dp.constructor_impl(1.0F)), ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_black_opacity_85, $composer2, 0), null, 2, null), Dp.constructor_impl(8.0F), Dp.constructor_impl(6.0F)),
                    textColor,
                    fontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    letterSpacing,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer2, 3072, 6, 130032);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nextComposer, nextChanged) -> updatePrerecordedLabel($changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * RowKt of optional "free" and "pre-recorded" badges, 8 dp apart. With both flags false it
     * renders an empty row.
     */
    private static final void ContentAttributeLabels(Modifier modifier, final boolean isFree, final boolean isPrerecorded, Composer $composer, final int $changed, final int $default) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(207046937);
        // Bit 0 of $default means the caller omitted modifier. Its slot is then set to 6, which
        // counts as unchanged, and Modifier.Companion is assigned only inside the executing
        // branch.
        int modifierDefaulted = $default & 1;
        if (modifierDefaulted != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changed(isFree) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changed(isPrerecorded) ? 256 : 128;
        }
        // Same test as FcaCard, over three slots: 0x93 keeps bit 0 plus bits 1, 4 and 7, and 146
        // is 2 + 16 + 128. Example: isFree flips to true, changed() writes 32, bit 4 drops out,
        // the masked value is 130, and the row recomposes.
        if ($composer2.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (modifierDefaulted != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(207046937, $dirty, -1, "com.dalladex.dashboard.fca.ContentAttributeLabels (FcaComposables.kt:328)");
            }
            // Flag 6 marks the spacedBy arrangement as static. Alignment is Top, so badges of
            // different heights line up at their upper edges.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(8.0F)), Alignment.Companion.getTop(), $composer2, 6);
            int rowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap rowLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(rowFactory);
            } else {
                $composer2.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl(rowUpdater, rowPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, rowLocals, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, rowKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, rowModifier, (Function2) node.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // Each branch opens a replace group under its own key, and one endReplaceGroup after
            // the if closes whichever group was opened. The free badge's default mask 3 leaves
            // both of its arguments to ContentTypeLabelFree.
            if (isFree) {
                $composer2.startReplaceGroup(-2045182293);
                GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(null, 0L, $composer2, 0, 3);
            } else {
                $composer2.startReplaceGroup(1023879501);
            }
            $composer2.endReplaceGroup();
            // Same branch-and-close pattern as the free badge: the pre-recorded badge follows it
            // in the row, or an empty group takes its place.
            if (isPrerecorded) {
                $composer2.startReplaceGroup(-2045180473);
                PrerecordedLabel($composer2, 0);
            } else {
                $composer2.startReplaceGroup(1023932077);
            }
            $composer2.endReplaceGroup();
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // Copied into a local that does not change, so the restart lambda can capture it. On a
        // re-run, $default still has bit 0 set, so an omitted modifier is resolved to
        // Modifier.Companion again.
        Modifier modifier2 = modifier;
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nextComposer, nextChanged) -> updateContentAttributeLabels(modifier2, isFree, isPrerecorded, $changed, $default, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * No-op click callback remembered by the small preview.
     */
    private static final Unit updateFcaCardPreviewSmall$lambda$0() {
        return Unit.INSTANCE;
    }

    /**
     * No-op countdown-finished callback remembered by the small preview.
     */
    private static final Unit updateFcaCardPreviewSmall$lambda$1() {
        return Unit.INSTANCE;
    }

    /**
     * No-op click callback remembered by the extra-small preview.
     */
    private static final Unit updateFcaCardPreviewXSmall$lambda$2() {
        return Unit.INSTANCE;
    }

    /**
     * No-op countdown-finished callback remembered by the extra-small preview.
     */
    private static final Unit updateFcaCardPreviewXSmall$lambda$3() {
        return Unit.INSTANCE;
    }

    /**
     * No-op click callback remembered by the tablet preview.
     */
    private static final Unit updateFcaCardPreviewTablet$lambda$4() {
        return Unit.INSTANCE;
    }

    /**
     * No-op countdown-finished callback remembered by the tablet preview.
     */
    private static final Unit updateFcaCardPreviewTablet$lambda$5() {
        return Unit.INSTANCE;
    }

    // Restart helpers: re-run a composable with its original arguments on recomposition
    public static Unit updateFcaCardPreviewXSmall(int $changed, Composer $composer, int nextChanged) {
        // Setting bit 0 forces the re-run to execute its body even when nothing changed.
        // updateChangedFlags adjusts the other bits before the call, and nextChanged is not used.
        FcaCardPreviewXSmall($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Re-runs the gradient with bit 0 set; it has no arguments, so that bit alone makes
     * shouldExecute run the body.
     */
    public static Unit updateGradient(int $changed, Composer $composer, int nextChanged) {
        Gradient($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Re-runs the pre-recorded badge the same way as the gradient; the label text is looked up
     * again from resources.
     */
    public static Unit updatePrerecordedLabel(int $changed, Composer $composer, int nextChanged) {
        PrerecordedLabel($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Re-runs the small preview with bit 0 set, so it passes the sample item to FcaCard again.
     */
    public static Unit updateFcaCardPreviewSmall(int $changed, Composer $composer, int nextChanged) {
        FcaCardPreviewSmall($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Bridges the remembered content lambda to liveCountdownContent, passing the captured item,
     * callback and switch along with the animation scope, composer and flags.
     */
    public static Unit invokeLiveCountdownContent(FcaViewModel.FeaturedItem item, Function0 onCountDownFinished, MutableState liveSwitch, AnimatedVisibilityScope scope, Composer $composer, int $changed) {
        return liveCountdownContent(item, onCountDownFinished, liveSwitch, scope, $composer, $changed);
    }

    /**
     * Re-runs the mobile card with the captured arguments and the caller's $changed plus bit 0, so
     * each argument slot is resolved again.
     */
    public static Unit updateFcaCardMobile(FcaViewModel.FeaturedItem item, ImageSelector.SelectedImage selectedImage, Function0 onClickEntry,
            Function0 onCountDownFinished, int $changed, Composer $composer, int nextChanged) {
        FcaCardMobile(item, selectedImage, onClickEntry, onCountDownFinished, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Passes $default through unchanged, so a modifier omitted on the first call is again treated
     * as defaulted on the re-run.
     */
    public static Unit updateContentAttributeLabels(Modifier modifier, boolean isFree, boolean isPrerecorded, int $changed, int $default, Composer $composer, int nextChanged) {
        ContentAttributeLabels(modifier, isFree, isPrerecorded, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Re-runs the tablet layout with its captured arguments; bit 0 makes the body execute even if
     * every comparison reports same.
     */
    public static Unit updateFcaTablet(FcaViewModel.FeaturedItem item, ImageSelector.SelectedImage selectedImage, Function0 onClickEntry,
            Function0 onCountDownFinished, int $changed, Composer $composer, int nextChanged) {
        FcaTablet(item, selectedImage, onClickEntry, onCountDownFinished, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Re-runs the large tablet layout the same way as the tablet helper, with the caller's
     * $changed plus bit 0.
     */
    public static Unit updateFcaTabletLarge(FcaViewModel.FeaturedItem item, ImageSelector.SelectedImage selectedImage, Function0 onClickEntry,
            Function0 onCountDownFinished, int $changed, Composer $composer, int nextChanged) {
        FcaTabletLarge(item, selectedImage, onClickEntry, onCountDownFinished, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Re-runs the tablet preview with bit 0 set, rendering FcaCard with the sample item again.
     */
    public static Unit updateFcaCardPreviewTablet(int $changed, Composer $composer, int nextChanged) {
        FcaCardPreviewTablet($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Re-runs FcaCard with its captured arguments. The breakpoint is read again inside, so the
     * re-run can land in a different layout than before.
     */
    public static Unit updateFcaCard(FcaViewModel.FeaturedItem item, ImageSelector.SelectedImage selectedImage, Function0 onClickEntry,
            Function0 onCountDownFinished, int $changed, Composer $composer, int nextChanged) {
        FcaCard(item, selectedImage, onClickEntry, onCountDownFinished, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}

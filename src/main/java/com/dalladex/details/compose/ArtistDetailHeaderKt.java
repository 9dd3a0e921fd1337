/*
 * Builds the artist detail header in Jetpack Compose in one of two layouts: a prominent one that
 * hands the image, scroll offset and fallback painter to DetailHeader, and a generic one that
 * draws its own blurred backdrop and circular portrait. ArtistDetailHeader_WH_ejsw is the entry
 * point. It works out which of its arguments changed, then calls the chosen private layout with
 * its change flags shifted by one parameter slot. Both layouts end in a row with the artist name,
 * an optional subtitle and, from the MEDIUM breakpoint up, an optional action button. Each
 * composable registers a restart lambda so the runtime can re-run it alone with the same
 * arguments, and two previews feed sample data through the entry point.
 */
package com.dalladex.details.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import coil3.request.ImageRequest;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil3.compose.SingletonAsyncImageKt;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.DchColor;
import com.dalladex.compose.FontSizes;
import com.dalladex.compose.Headers;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.draw.BlurKt;
import coil3.request.ImageRequestsKt;
import androidx.compose.ui.text.AnnotatedString;
import coil3.request.ImageRequests_androidKt;
import androidx.compose.foundation.layout.IntrinsicKt;

/**
 * Static holder for the header composables, their restart entry points and the no-op lambdas they
 * remember. It declares no fields, and every call threads the caller's Composer through
 * explicitly.
 */
public final class ArtistDetailHeaderKt {
    /**
     * Public entry point. changed packs three bits per parameter in declaration order, starting at
     * bit 1, and bit 0 forces execution. A parameter is compared through the composer only when
     * its two low bits are 0, meaning the caller did not know. For example, prominent sits under
     * mask 6 (bits 1-2). A call with changed 0 asks the composer and stores 4 if the value differs
     * from the last composition or 2 if it matches, and a caller passing 6 has declared it static.
     */
    public static final void ArtistDetailHeader_WH_ejsw(boolean prominent, String imageUrl, String artistName,
            String subtitle, float scrollOffset, Function0 onButtonClick, Function1 onValueChange, Composer parent,
            int changed) {
        // dirty starts as the caller's flags and gains the composer's verdict for each parameter
        // the caller left undetermined; only dirty is used from here on.
        int dirty = changed;
        Composer startRestartGroup = parent.startRestartGroup(-1276245414);
        if ((changed & 6) == 0) {
            // changed is ORed in so the force bit and the other parameters' slots survive
            // alongside this first slot's verdict.
            dirty = (startRestartGroup.changed(prominent) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(imageUrl) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(artistName) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(subtitle) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= startRestartGroup.changed(scrollOffset) ? 16384 : 8192;
        }
        // The two callbacks are compared by identity with changedInstance, so a caller creating a
        // fresh lambda instance on each recomposition marks this slot as changed every time.
        if ((196608 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onButtonClick) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onValueChange) ? 1048576 : 524288;
        }
        // 599187 selects bit 0 plus the low bit of each of the seven slots. The body is skipped
        // only when that equals 599186, meaning no force bit and every parameter reported same or
        // static. One differing parameter (value 4 in its slot) clears its low bit, the comparison
        // fails and the body runs.
        if (startRestartGroup.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1276245414, dirty, -1,
                        "com.dalladex.details.compose.ArtistDetailHeader (ArtistDetailHeader.kt:60)");
            }
            // Each branch sits in its own replace group with a distinct key, so flipping prominent
            // swaps the whole subtree rather than trying to reuse the other layout's nodes by
            // position.
            if (prominent) {
                startRestartGroup.startReplaceGroup(-1576361834);
                // dirty >> 3 drops prominent's slot so imageUrl's flags land in the callee's first
                // slot at bits 1-3. 0x7fffe keeps bits 1-18, exactly six slots for the six
                // forwarded parameters, and clears bit 0 so no force is passed on. For example,
                // imageUrl reported as changed (4 << 3 = 32) arrives as 4.
                ProminentArtistHeader_hGBTI10(imageUrl, artistName, subtitle, scrollOffset, onButtonClick,
                        onValueChange, startRestartGroup, dirty >> 3 & 0x7fffe);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-1576211794);
                GenericArtistHeader_hGBTI10(imageUrl, artistName, subtitle, scrollOffset, onButtonClick,
                        onValueChange, startRestartGroup, dirty >> 3 & 0x7fffe);
                startRestartGroup.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing relevant changed, so the composer keeps the nodes this group emitted last
            // time without running the body.
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup gives null when the runtime needs no restart for this scope. Otherwise
        // the lambda lets it re-run just this function with the same captured arguments and the
        // original changed flags, not dirty.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> restartArtistDetailHeader(prominent,
                    imageUrl, artistName, subtitle, scrollOffset, onButtonClick, onValueChange, changed,
                    (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Prominent layout. DetailHeader gets imageUrl, scrollOffset and the round artist fallback
     * painter, and the name, subtitle and button row are supplied as its content lambda. Flags
     * follow the same three-bits-per-slot scheme, with imageUrl in slot 0.
     */
    private static final void ProminentArtistHeader_hGBTI10(String imageUrl, String artistName, String subtitle,
            float scrollOffset, Function0 onButtonClick, Function1 onValueChange, Composer parent, int changed) {
        Composer startRestartGroup = parent.startRestartGroup(-1067431107);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(imageUrl) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(artistName) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(subtitle) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(scrollOffset) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= startRestartGroup.changedInstance(onButtonClick) ? 16384 : 8192;
        }
        // 9363 covers bit 0 plus the low bits of the five slots checked above. onValueChange has
        // no check here, so a change to it alone does not re-run the body.
        if (startRestartGroup.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1067431107, dirty, -1,
                        "com.dalladex.details.compose.ProminentArtistHeader (ArtistDetailHeader.kt:79)");
            }
            // Callee flags are assembled slot by slot. dirty & 0xe copies imageUrl's slot
            // unchanged into slot 0, and dirty >> 6 & 0x70 moves scrollOffset from bits 10-12 down
            // to slot 1 at bits 4-6. 0xc00 marks the content lambda in slot 3 as static, and the
            // painter in slot 2 gets 0 so the callee compares it itself. rememberComposableLambda
            // keeps one lambda instance across recompositions and updates the captured values it
            // draws.
            DetailHeaderKt.DetailHeader_uFdPcIQ(imageUrl, scrollOffset,
                    PainterResources_androidKt.painterResource(R.drawable.fallback_artist, startRestartGroup, 0),
                    ComposableLambdaKt.rememberComposableLambda(-2012803089, true,
                    (Function2) (contentComposer, contentChanged) -> ProminentArtistHeaderContent(onButtonClick,
                            artistName, subtitle, (Composer) contentComposer, (Integer) contentChanged),
                    startRestartGroup, 54), startRestartGroup,
                    dirty >> 6 & 0x70 | (dirty & 0xe | 0xc00));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the DetailHeader subtree from the previous composition as it was.
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> restartProminentArtistHeader(imageUrl,
                    artistName, subtitle, scrollOffset, onButtonClick, onValueChange, changed,
                    (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Generic layout, built inline. A Box whose height depends on the breakpoint holds a blurred
     * backdrop, a bottom gradient and a Column. In that Column a circular portrait takes the
     * height left over above the name and button row. Nodes are opened and closed in strict
     * nesting order, which the endNode calls near the end must mirror.
     */
    private static final void GenericArtistHeader_hGBTI10(String imageUrl, String artistName, String subtitle,
            float scrollOffset, Function0 onButtonClick, Function1 onValueChange, Composer parent, int changed) {
        int dirty = changed;
        Composer startRestartGroup = parent.startRestartGroup(1475384716);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(imageUrl) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(artistName) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(subtitle) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(scrollOffset) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= startRestartGroup.changedInstance(onButtonClick) ? 16384 : 8192;
        }
        // Same skip rule as the prominent layout: bit 0 plus the low bits of the five checked
        // slots.
        if (startRestartGroup.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1475384716, dirty, -1,
                        "com.dalladex.details.compose.GenericArtistHeader (ArtistDetailHeader.kt:146)");
            }
            Breakpoints breakpoints = Breakpoints.INSTANCE;
            // Breakpoints.get reads the current size class through the composer. It is read again
            // for the portrait size and the button check, each read returning the class for this
            // composition.
            BreakPoint breakPoint = breakpoints.get(startRestartGroup, 6);
            // switchMapping turns a BreakPoint ordinal into 1-5 for X_SMALL through X_LARGE, and
            // into 0 for any constant the table did not map.
            int[] switchMapping = WhenMappings.$EnumSwitchMapping$0;
            Modifier headerModifier;
            // Header height is 424dp on X_SMALL, 504dp on SMALL and 520dp for every other class
            // through default, including an ordinal mapped to 0.
            switch (switchMapping[breakPoint.ordinal()]) {
                case 1:
                    headerModifier = SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(424.0F));
                    break;
                case 2:
                    headerModifier = SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(504.0F));
                    break;
                default:
                    headerModifier = SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(520.0F));
                    break;
            }
            // the header images follow a fifth of the scroll offset
            float parallaxOffset = Dp.constructor_impl(0.2F * scrollOffset);
            Alignment.Companion alignment = Alignment.Companion;
            // Outer Box with top-start alignment and min constraints not propagated to children.
            // The lines below follow the runtime's node recipe: capture key hash and composition
            // locals, materialize the modifier, then open the node.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap boxLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, headerModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxConstructor = node.getConstructor();
            // Emitting a layout node needs an applier, and invalidApplier throws when there is
            // none.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition the composer is inserting, so a new node is built from the
            // constructor; on recomposition the node already in the slot table is reused.
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(boxConstructor);
            } else {
                startRestartGroup.useNode();
            }
            // Updater.set_impl writes each value to the node only when the node is new or the
            // value differs from the stored one. The order is measure policy, resolved locals, key
            // hash, then modifier.
            Composer boxUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocalMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxMaterialized, (Function2) node.getSetModifier());
            // The BoxScope singleton is only used here to build align modifiers for the Box's
            // children.
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Alignment backgroundAlignment = alignment.getTopCenter();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // blurred, faded copy of the artist image as background
            Modifier backgroundModifier = AlphaKt.alpha(BlurKt.blur_F8QBwvs$default(OffsetKt.offset_VpY3zN4$default(
                    SizeKt.fillMaxSize$default(modifierCompanion, 0.0F, 1, null), 0.0F, parallaxOffset, 1, null), Dp.constructor_impl(80.0F), null, 2,
                    null), 0.3F);
            // Plain request for the same imageUrl as the portrait, without crossfade, built with
            // the Android Context read from LocalContext.
            ImageRequest backgroundRequest = new ImageRequest.Builder(
                    (Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext()))
                    .data(imageUrl).build();
            ContentScale.Companion contentScale = ContentScale.Companion;
            ContentScale backgroundCrop = contentScale.getCrop();
            // Placeholder, error and fallback all load the wide fallback drawable, so the backdrop
            // looks the same while loading, after a failure and when imageUrl is null.
            Painter backgroundPlaceholder = PainterResources_androidKt.painterResource(R.drawable.fca_fallback_wide,
                    startRestartGroup, 0);
            Painter backgroundError = PainterResources_androidKt.painterResource(R.drawable.fca_fallback_wide,
                    startRestartGroup, 0);
            Painter backgroundFallback = PainterResources_androidKt.painterResource(R.drawable.fca_fallback_wide,
                    startRestartGroup, 0);
            // painterStable is 0, so the three painter shifts in the flags expression below add
            // nothing and the callee compares those painters itself.
            int painterStable = 0;
            // Crop with top-center alignment scales the image to cover the backdrop and keeps its
            // top edge visible when it is cut.
            SingletonAsyncImageKt.AsyncImage_x1rPTaM(backgroundRequest, null, backgroundModifier, backgroundPlaceholder,
                    backgroundError, backgroundFallback, null, null, null, backgroundAlignment, backgroundCrop, 0.0F,
                    null, 0, false, startRestartGroup,
                    painterStable << 9 | 0x30000030 | painterStable << 12 | painterStable << 15, 6, 31168);
            // Box children draw in order, so the gradient pinned to the bottom covers the backdrop
            // and the Column emitted next is drawn above both.
            DetailHeaderKt.DetailHeaderGradient(boxScope.align(modifierCompanion, alignment.getBottomCenter()),
                    startRestartGroup, 0, 0);
            // The Column fills the outer Box and stacks the portrait area above the text row from
            // the top.
            Modifier columnModifier = SizeKt.fillMaxSize$default(modifierCompanion, 0.0F, 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    startRestartGroup, 0);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap columnLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, columnModifier);
            Function0 columnConstructor = node.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(columnConstructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocalMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, columnMaterialized, (Function2) node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            float imageSize;
            // Portrait diameter is 216, 250, 256, 272 or 384dp for X_SMALL through X_LARGE. Unlike
            // the height switch there is no size for other values: an ordinal mapped to 0 throws
            // NoWhenBranchMatchedException.
            switch (switchMapping[breakpoints.get(startRestartGroup, 6).ordinal()]) {
                case 1:
                    imageSize = Dp.constructor_impl(216.0F);
                    break;
                case 2:
                    imageSize = Dp.constructor_impl(250.0F);
                    break;
                case 3:
                    imageSize = Dp.constructor_impl(256.0F);
                    break;
                case 4:
                    imageSize = Dp.constructor_impl(272.0F);
                    break;
                case 5:
                    imageSize = Dp.constructor_impl(384.0F);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The portrait area spans the full width and, through weight 1, takes the Column
            // height the text row does not use.
            Modifier imageBoxModifier = SizeKt.fillMaxWidth$default(ColumnScope.weight$default(columnScope,
                    IntrinsicKt.height(modifierCompanion, IntrinsicSize.Min), 1.0F, false, 2, null), 0.0F, 1, null);
            // The inner Box exists only to centre the portrait within the weighted area.
            MeasurePolicy imageBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int imageBoxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap imageBoxLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier imageBoxMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, imageBoxModifier);
            Function0 imageBoxConstructor = node.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(imageBoxConstructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer imageBoxUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(imageBoxUpdater, imageBoxPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(imageBoxUpdater, imageBoxLocalMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(imageBoxUpdater, imageBoxKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(imageBoxUpdater, imageBoxMaterialized, (Function2) node.getSetModifier());
            Alignment artistImageAlignment = alignment.getCenter();
            // The portrait moves by the same parallaxOffset as the backdrop, is sized as an
            // imageSize square, clipped to a circle and centred in its Box. Offset precedes size
            // and clip, so the circle moves together with the image.
            Modifier artistImageModifier = boxScope.align(ClipKt.clip(SizeKt.size_3ABfNKs(OffsetKt.offset_VpY3zN4$default(
                    modifierCompanion, 0.0F, parallaxOffset, 1, null), imageSize),
                    RoundedCornerShapeKt.getCircleShape()), alignment.getCenter());
            // crossfade(true) enables the fade and crossfade(300) then sets its duration to 300
            // ms, so the loaded portrait fades in over the placeholder.
            ImageRequest artistRequest = ImageRequests_androidKt.crossfade(ImageRequestsKt.crossfade(
                    new ImageRequest.Builder(
                    (Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext()))
                    .data(imageUrl), true), 300).build();
            ContentScale artistCrop = contentScale.getCrop();
            // All three state painters use the round artist fallback drawable, matching the one
            // the prominent layout gives DetailHeader.
            SingletonAsyncImageKt.AsyncImage_x1rPTaM(artistRequest, null, artistImageModifier,
                    PainterResources_androidKt.painterResource(R.drawable.fallback_artist, startRestartGroup, 0),
                    PainterResources_androidKt.painterResource(R.drawable.fallback_artist, startRestartGroup, 0),
                    PainterResources_androidKt.painterResource(R.drawable.fallback_artist, startRestartGroup, 0), null, null,
                    null, artistImageAlignment, artistCrop, 0.0F, null, 0, false, startRestartGroup,
                    painterStable << 9 | 0x30000030 | painterStable << 12 | painterStable << 15, 6, 31168);
            // Closes the portrait Box, so the row opened next becomes the Column's second child.
            startRestartGroup.endNode();
            // The row spans the width with the theme's screen-edge spacing on the left and right
            // and 24dp below. Masks 2 and 7 leave the vertical padding and the start, top and end
            // paddings at their default of zero.
            Modifier rowModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(
                    SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null),
                    ((Spacing) startRestartGroup.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F,
                    2, null), 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null);
            // Row centres its children vertically, so the text column and the optional button line
            // up on their middles.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getCenterVertically(),
                    startRestartGroup, 6);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap rowLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, rowModifier);
            Function0 rowConstructor = node.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(rowConstructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(rowUpdater, rowPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, rowLocalMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, rowKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, rowMaterialized, (Function2) node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The text column wraps its content: the header line and, when present, the subtitle.
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    startRestartGroup, 0);
            int textColumnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap textColumnLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier textColumnMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, modifierCompanion);
            Function0 textColumnConstructor = node.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(textColumnConstructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer textColumnUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(textColumnUpdater, textColumnPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(textColumnUpdater, textColumnLocalMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(textColumnUpdater, textColumnKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(textColumnUpdater, textColumnMaterialized, (Function2) node.getSetModifier());
            Headers headers = Headers.INSTANCE;
            // The name is wrapped as an AnnotatedString without styles, because Headers.DetailView
            // takes that type.
            AnnotatedString headerText = new AnnotatedString(artistName, null, 2, null);
            // The semantics lambda is stored once in this slot, so the modifier gets the same
            // instance on each recomposition. Composer.Empty marks a slot that holds nothing yet.
            Object rememberedSemantics = startRestartGroup.rememberedValue();
            if (rememberedSemantics == Composer.Companion.getEmpty()) {
                rememberedSemantics = (Function1) receiver -> genericHeaderSemantics(
                        (SemanticsPropertyReceiver) receiver);
                startRestartGroup.updateRememberedValue(rememberedSemantics);
            }
            // clearAndSetSemantics with a block that sets nothing strips the header text's
            // semantics, so accessibility services get no node from it.
            headers.DetailView(headerText,
                    SemanticsModifierKt.clearAndSetSemantics(modifierCompanion, (Function1) rememberedSemantics),
                    startRestartGroup, 432, 0);
            // The null and non-null subtitle branches use neighbouring group keys. The empty group
            // keeps the slot layout aligned when a subtitle appears or disappears between
            // compositions.
            if (subtitle == null) {
                startRestartGroup.startReplaceGroup(142963182);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(142963183);
                // Subtitle is drawn in DchColor White50 at the theme's header2 size with a 1.28 em
                // line height; the remaining arguments take defaults per mask 130034.
                TextKt.Text__4IGK_g(subtitle, null, DchColor.INSTANCE.getWhite50_0d7_KjU(),
                        FontSizes.INSTANCE.header2_5XXgJZs(startRestartGroup, 6), null, null, null, 0L, null, null,
                        TextUnitKt.getEm(1.28), 0, false, 0, 0, null, null, startRestartGroup, 384, 6, 130034);
                Unit subtitleUnit = Unit.INSTANCE;
                startRestartGroup.endReplaceGroup();
            }
            startRestartGroup.endNode();
            // The button appears only for breakpoints other than X_SMALL and SMALL, and only when
            // onButtonClick is non-null. Each rejected case still opens an empty group so the
            // groups stay matched across recompositions.
            BreakPoint buttonBreakPoint = breakpoints.get(startRestartGroup, 6);
            if (buttonBreakPoint != BreakPoint.X_SMALL && buttonBreakPoint != BreakPoint.SMALL) {
                startRestartGroup.startReplaceGroup(-2059972597);
                if (onButtonClick == null) {
                    startRestartGroup.startReplaceGroup(565358934);
                    startRestartGroup.endReplaceGroup();
                } else {
                    startRestartGroup.startReplaceGroup(565358935);
                    // The button sits in its own wrap-content Column, which places it as the row's
                    // second child after the text.
                    MeasurePolicy buttonColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(),
                            alignment.getStart(), startRestartGroup, 6);
                    int buttonColumnKeyHash = (
                            ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
                    CompositionLocalMap buttonColumnLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
                    Modifier buttonColumnMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup,
                            modifierCompanion);
                    Function0 buttonColumnConstructor = node.getConstructor();
                    if (startRestartGroup.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    startRestartGroup.startNode();
                    if (startRestartGroup.getInserting()) {
                        startRestartGroup.createNode(buttonColumnConstructor);
                    } else {
                        startRestartGroup.useNode();
                    }
                    Composer buttonColumnUpdater = Updater.constructor_impl(startRestartGroup);
                    Updater.set_impl(buttonColumnUpdater, buttonColumnPolicy, (Function2) node.getSetMeasurePolicy());
                    Updater.set_impl(buttonColumnUpdater, buttonColumnLocalMap, (Function2) node.getSetResolvedCompositionLocals());
                    Updater.set_impl(buttonColumnUpdater, buttonColumnKeyHash, (Function2) node.getSetCompositeKeyHash());
                    Updater.set_impl(buttonColumnUpdater, buttonColumnMaterialized, (Function2) node.getSetModifier());
                    // Fixed 260dp width, at least 48dp height and 4dp rounded corners.
                    Modifier buttonModifier = SizeKt.width_3ABfNKs(SizeKt.defaultMinSize_VpY3zN4$default(modifierCompanion, 0.0F, Dp.constructor_impl(48.0F), 1, null),
                            Dp.constructor_impl(260.0F));
                    RoundedCornerShape buttonShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4.0F));
                    ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
                    // buttonColors receives stingray as containerColor and the grey resource as
                    // disabledContentColor. Mask 6 leaves contentColor and disabledContainerColor
                    // at Material defaults.
                    long stingrayColor = ColorResources_androidKt.colorResource(
                            com.dalladex.base.R.color.dch_color_stingray, startRestartGroup, 0);
                    long actionButtonColor = ColorResources_androidKt.colorResource(
                            com.dalladex.base.R.color.color_grey_action_button, startRestartGroup, 0);
                    int buttonColorsFlags = ButtonDefaults.$stable << 12;
                    Composer buttonComposer;
                    startRestartGroup = buttonComposer = startRestartGroup;
                    // Default mask 484 leaves enabled, elevation, border, content padding and
                    // interaction source at Material defaults. The label comes from a shared
                    // singleton composable lambda.
                    ButtonKt.Button(onButtonClick, buttonModifier, false, buttonShape,
                            buttonDefaults.buttonColors_ro_MJ88(stingrayColor, 0L, 0L, actionButtonColor, buttonComposer,
                            buttonColorsFlags, 6), null, null, null, null,
                            ComposableSingletons$ArtistDetailHeaderKt.INSTANCE.getLambda$1205223224$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                            startRestartGroup, 805306416, 484);
                    // Closes the button Column; the two endReplaceGroup calls that follow close
                    // the non-null and breakpoint groups in that order.
                    startRestartGroup.endNode();
                    Unit buttonUnit = Unit.INSTANCE;
                    startRestartGroup.endReplaceGroup();
                }
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(566513654);
                startRestartGroup.endReplaceGroup();
            }
            // Nodes close in reverse order of opening: the Row, then the outer Column, then the
            // outer Box. An extra or missing endNode here would misplace every later node in the
            // tree.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // As in the entry point, the restart lambda re-runs this layout alone with its captured
        // arguments.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> restartGenericArtistHeader(imageUrl,
                    artistName, subtitle, scrollOffset, onButtonClick, onValueChange, changed,
                    (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Content drawn over DetailHeader in the prominent layout. It holds a full-size Box with the
     * bottom gradient and a bottom-start row carrying the name, subtitle and optional button. As
     * the body of the remembered composable lambda it gets only the two lambda bits in changed:
     * (changed & 3) == 2 without the force bit lets it skip. It returns Unit to satisfy Function2.
     */
    public static Unit ProminentArtistHeaderContent(Function0 onButtonClick, String artistName, String subtitle,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2012803089, changed, -1,
                        "com.dalladex.details.compose.ProminentArtistHeader.<anonymous> (ArtistDetailHeader.kt:81)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier boxModifier = SizeKt.fillMaxSize$default(modifierCompanion, 0.0F, 1, null);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl(composer);
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocalMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxMaterialized, (Function2) node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Gradient is pinned to the bottom centre and drawn before the row, so the text sits
            // on top of it.
            DetailHeaderKt.DetailHeaderGradient(boxScope.align(modifierCompanion, alignment.getBottomCenter()),
                    composer, 0, 0);
            // Row is aligned to the Box's bottom-start with screen-edge horizontal padding and
            // 24dp bottom padding, the same spacing as the generic layout's row.
            Modifier rowModifier = boxScope.align(PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(
                    SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null),
                    ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2,
                    null), 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null), alignment.getBottomStart());
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getCenterVertically(),
                    composer, 6);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 rowConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl(composer);
            Updater.set_impl(rowUpdater, rowPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, rowLocalMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, rowKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, rowMaterialized, (Function2) node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    composer, 0);
            int textColumnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap textColumnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier textColumnMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 textColumnConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(textColumnConstructor);
            } else {
                composer.useNode();
            }
            Composer textColumnUpdater = Updater.constructor_impl(composer);
            Updater.set_impl(textColumnUpdater, textColumnPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(textColumnUpdater, textColumnLocalMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(textColumnUpdater, textColumnKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(textColumnUpdater, textColumnMaterialized, (Function2) node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Headers headers = Headers.INSTANCE;
            AnnotatedString headerText = new AnnotatedString(artistName, null, 2, null);
            // The no-op semantics block is remembered at this slot for the same reason as in the
            // generic layout: one stable instance for the modifier.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1) receiver -> prominentHeaderSemantics(
                        (SemanticsPropertyReceiver) receiver);
                composer.updateRememberedValue(rememberedValue);
            }
            headers.DetailView(headerText,
                    SemanticsModifierKt.clearAndSetSemantics(modifierCompanion, (Function1) rememberedValue),
                    composer, 432, 0);
            // Empty group for a null subtitle keeps group positions stable when a subtitle comes
            // and goes.
            if (subtitle == null) {
                composer.startReplaceGroup(540852405);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(540852406);
                TextKt.Text__4IGK_g(subtitle, null, DchColor.INSTANCE.getWhite50_0d7_KjU(),
                        FontSizes.INSTANCE.header2_5XXgJZs(composer, 6), null, null, null, 0L, null, null,
                        TextUnitKt.getEm(1.28), 0, false, 0, 0, null, null, composer, 384, 6, 130034);
                Unit subtitleUnit = Unit.INSTANCE;
                composer.endReplaceGroup();
            }
            composer.endNode();
            BreakPoint breakPoint = Breakpoints.INSTANCE.get(composer, 6);
            // Same rule as the generic layout: from MEDIUM up and only with a non-null callback.
            // This button has only the 48dp minimum height and no fixed width.
            if (breakPoint != BreakPoint.X_SMALL && breakPoint != BreakPoint.SMALL) {
                composer.startReplaceGroup(-1261366954);
                if (onButtonClick == null) {
                    composer.startReplaceGroup(-447669909);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-447669908);
                    MeasurePolicy buttonColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(),
                            alignment.getStart(), composer, 6);
                    int buttonColumnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap buttonColumnLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier buttonColumnMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                    Function0 buttonColumnConstructor = node.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(buttonColumnConstructor);
                    } else {
                        composer.useNode();
                    }
                    Composer buttonColumnUpdater = Updater.constructor_impl(composer);
                    Updater.set_impl(buttonColumnUpdater, buttonColumnPolicy, (Function2) node.getSetMeasurePolicy());
                    Updater.set_impl(buttonColumnUpdater, buttonColumnLocalMap, (Function2) node.getSetResolvedCompositionLocals());
                    Updater.set_impl(buttonColumnUpdater, buttonColumnKeyHash, (Function2) node.getSetCompositeKeyHash());
                    Updater.set_impl(buttonColumnUpdater, buttonColumnMaterialized, (Function2) node.getSetModifier());
                    // Same shape, colors and defaults as the generic button, passed inline; the
                    // label lambda is a different shared singleton.
                    ButtonKt.Button(onButtonClick, SizeKt.defaultMinSize_VpY3zN4$default(modifierCompanion, 0.0F, Dp.constructor_impl(48.0F), 1, null), false,
                            RoundedCornerShapeKt.RoundedCornerShape(Dp.constructor_impl(4.0F)),
                            ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(ColorResources_androidKt.colorResource(
                            com.dalladex.base.R.color.dch_color_stingray, composer, 0), 0L, 0L,
                            ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_grey_action_button,
                            composer, 0), composer, ButtonDefaults.$stable << 12, 6), null, null, null, null,
                            ComposableSingletons$ArtistDetailHeaderKt.INSTANCE.getLambda$28369$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                            composer, 805306416, 484);
                    composer.endNode();
                    Unit buttonUnit = Unit.INSTANCE;
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-446528643);
                composer.endReplaceGroup();
            }
            // Closes the Row, then the full-size Box, in reverse order of opening.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the nodes from the previous run of this lambda stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Preview of the generic layout with sample name and subtitle, a null image URL, zero scroll
     * offset and no-op callbacks. Coil shows the fallback painters for null data. changed != 0
     * runs the body whenever any flag is passed, including the force bit from a restart.
     */
    private static final void GenericArtistPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-148978639);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-148978639, changed, -1,
                        "com.dalladex.details.compose.GenericArtistPreview (ArtistDetailHeader.kt:285)");
            }
            float scrollOffset = Dp.constructor_impl(0.0F);
            // Both callbacks are remembered once, so the header receives the same instances and
            // its changedInstance checks report them unchanged.
            Object rememberedClick = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedClick == companion.getEmpty()) {
                rememberedClick = (Function0) () -> GenericArtistPreview$lambda$0$0();
                startRestartGroup.updateRememberedValue(rememberedClick);
            }
            Function0 onButtonClick = (Function0) rememberedClick;
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = (Function1) value -> onGenericPreviewValueChange((Integer) value);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // prominent is false, so the entry point routes to GenericArtistHeader.
            ArtistDetailHeader_WH_ejsw(false, null, "Frank Peter Zimmermann", "Violin", scrollOffset, onButtonClick,
                    (Function1) rememberedValue, startRestartGroup, 1797558);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> restartGenericArtistPreview(changed,
                    (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Preview of the prominent layout with the same sample data, going through DetailHeader
     * instead of the inline layout.
     */
    private static final void ProminentArtistPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(524531490);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(524531490, changed, -1,
                        "com.dalladex.details.compose.ProminentArtistPreview (ArtistDetailHeader.kt:271)");
            }
            float scrollOffset = Dp.constructor_impl(0.0F);
            // Same remembering as the generic preview, in this preview's own slots.
            Object rememberedClick = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedClick == companion.getEmpty()) {
                rememberedClick = (Function0) () -> ProminentArtistPreview$lambda$0$0();
                startRestartGroup.updateRememberedValue(rememberedClick);
            }
            Function0 onButtonClick = (Function0) rememberedClick;
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = (Function1) value -> onProminentPreviewValueChange((Integer) value);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // prominent is true, so the entry point routes to ProminentArtistHeader.
            ArtistDetailHeader_WH_ejsw(true, null, "Frank Peter Zimmermann", "Violin", scrollOffset, onButtonClick,
                    (Function1) rememberedValue, startRestartGroup, 1797558);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> restartProminentArtistPreview(changed,
                    (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Semantics block that sets nothing, so clearAndSetSemantics leaves the generic header text
     * with no properties.
     */
    private static final Unit GenericArtistHeader_hGBTI10$lambda$0$0$1$0$0$0(SemanticsPropertyReceiver receiver) {
        return Unit.INSTANCE;
    }

    /**
     * Click handler that does nothing, used by the generic preview's button.
     */
    private static final Unit GenericArtistPreview$lambda$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * Value-change handler that ignores its value, used by the generic preview.
     */
    private static final Unit GenericArtistPreview$lambda$1$0(int value) {
        return Unit.INSTANCE;
    }

    /**
     * Semantics block that sets nothing, used for the prominent header text.
     */
    private static final Unit ProminentArtistHeader_hGBTI10$lambda$0$0$0$0$0$0(SemanticsPropertyReceiver receiver) {
        return Unit.INSTANCE;
    }

    /**
     * Click handler that does nothing, used by the prominent preview's button.
     */
    private static final Unit ProminentArtistPreview$lambda$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * Value-change handler that ignores its value, used by the prominent preview.
     */
    private static final Unit ProminentArtistPreview$lambda$1$0(int value) {
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the generic layout. changed | 1 sets the force bit so the body runs, and
     * updateChangedFlags converts the caller's original flags for use in a restart, since the
     * caller is not recomposing alongside.
     */
    public static Unit restartGenericArtistHeader(String imageUrl, String artistName, String subtitle,
            float scrollOffset, Function0 onButtonClick, Function1 onValueChange, int changed, Composer composer,
            int force) {
        GenericArtistHeader_hGBTI10(imageUrl, artistName, subtitle, scrollOffset, onButtonClick, onValueChange,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the entry point, using the same force-bit rule and the original changed
     * flags captured at registration.
     */
    public static Unit restartArtistDetailHeader(boolean prominent, String imageUrl, String artistName,
            String subtitle, float scrollOffset, Function0 onButtonClick, Function1 onValueChange, int changed,
            Composer composer, int force) {
        ArtistDetailHeader_WH_ejsw(prominent, imageUrl, artistName, subtitle, scrollOffset, onButtonClick,
                onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Adapter behind the prominent preview's remembered Function1. The caller unboxes an Integer
     * into this int, so a null value would throw before the no-op runs.
     */
    public static Unit onProminentPreviewValueChange(int value) {
        return ProminentArtistPreview$lambda$1$0(value);
    }

    /**
     * Adapter behind the generic preview's remembered Function1, with the same unboxing rule.
     */
    public static Unit onGenericPreviewValueChange(int value) {
        return GenericArtistPreview$lambda$1$0(value);
    }

    /**
     * Restart target for the prominent layout, forcing the body with changed | 1.
     */
    public static Unit restartProminentArtistHeader(String imageUrl, String artistName, String subtitle,
            float scrollOffset, Function0 onButtonClick, Function1 onValueChange, int changed, Composer composer,
            int force) {
        ProminentArtistHeader_hGBTI10(imageUrl, artistName, subtitle, scrollOffset, onButtonClick, onValueChange,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the generic preview. Setting bit 0 makes changed non-zero, so its body
     * always runs on a restart.
     */
    public static Unit restartGenericArtistPreview(int changed, Composer composer, int force) {
        GenericArtistPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the prominent preview, with the same non-zero guarantee from the force
     * bit.
     */
    public static Unit restartProminentArtistPreview(int changed, Composer composer, int force) {
        ProminentArtistPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Named adapter for the generic layout's remembered semantics lambda; it forwards to the empty
     * block.
     */
    public static Unit genericHeaderSemantics(SemanticsPropertyReceiver receiver) {
        return GenericArtistHeader_hGBTI10$lambda$0$0$1$0$0$0(receiver);
    }

    /**
     * Named adapter for the prominent layout's remembered semantics lambda; it forwards to the
     * empty block.
     */
    public static Unit prominentHeaderSemantics(SemanticsPropertyReceiver receiver) {
        return ProminentArtistHeader_hGBTI10$lambda$0$0$0$0$0$0(receiver);
    }

    /**
     * Maps BreakPoint ordinals to fixed labels 1-5, so the switches above do not depend on the
     * enum's declaration order. Each assignment is guarded by NoSuchFieldError, so the table still
     * loads if a constant is absent at runtime, and that ordinal then stays 0.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized by values().length so every ordinal the switches look up indexes in range,
            // with unlisted constants defaulting to 0.
            int[] mapping = new int[BreakPoint.values().length];
            try {
                mapping[BreakPoint.X_SMALL.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[BreakPoint.SMALL.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[BreakPoint.MEDIUM.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[BreakPoint.LARGE.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[BreakPoint.X_LARGE.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            // The table is filled once when the class initializes, then read on each switch in the
            // generic layout.
            $EnumSwitchMapping$0 = mapping;
        }
    }
}

/*
 * Builds the top area of a detail screen. `DetailHeader_uFdPcIQ` opens a fixed-height box with an
 * anthracite background, whose height depends on the current `BreakPoint`. Inside the box it adds
 * an optional centred thumbnail row, then a Coil-loaded image that fills the box, then the
 * caller's `content`. Children added later draw over earlier ones, so `content` ends up on top.
 * `DetailHeaderGradient` is a separate full-width box shaded from transparent to stone, drawn
 * taller on X_LARGE. Both register restart lambdas that re-enter them through the `recompose…`
 * helpers with bit 0 of the flags set.
 */
package com.dalladex.details.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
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
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil3.compose.SingletonAsyncImageKt;

import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.DchColor;

import kotlin.jvm.functions.Function0;

import coil3.request.ImageRequests_androidKt;
import coil3.request.ImageRequest;
import coil3.request.ImageRequestsKt;

public final class DetailHeaderKt {

    /** Header for Composable screens: an optional thumbnail and the image loaded from the given
     *  URL over a dark background, with the given content drawn on top.
     */
	public static final void DetailHeader_uFdPcIQ(final String image, final float topPadding, final Painter thumbnail, final Function2 content, Composer composer, final int i) {
		// Change bits per argument: `image` uses mask 6, `topPadding` 48, `thumbnail` 384 and
		// `content` 3072, while bit 0 forces execution.
		int $changed2 = i;
		Composer start2 = composer.startRestartGroup(-1820064673);
		if ((i & 6) == 0) {
			$changed2 = (start2.changed(image) ? 4 : 2) | i;
		}
		if ((i & 48) == 0) {
			$changed2 |= start2.changed(topPadding) ? 32 : 16;
		}
		if ((i & 384) == 0) {
			// If the caller set bit 512, the thumbnail is compared with `changedInstance` rather
			// than `changed`.
			$changed2 |= ((i & 512) == 0 ? start2.changed(thumbnail) : start2.changedInstance(thumbnail)) ? 256 : 128;
		}
		if ((i & 3072) == 0) {
			$changed2 |= start2.changedInstance(content) ? 2048 : 1024;
		}
		// Mask 1171 checks the force bit plus the "same" bit of each argument, and 1170
		// (2+16+128+1024) means all four are unchanged, so only that value skips. A changed
		// `content` (2048) makes the masked value 2194 and runs the body.
		if (start2.shouldExecute(($changed2 & 1171) != 1170, $changed2 & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1820064673, $changed2, -1, "com.dalladex.details.compose.DetailHeader (DetailHeader.kt:37)");
			}
			BreakPoint currentBreakpoint = Breakpoints.INSTANCE.get(start2, 6);
			Modifier sizedModifier;
			// Unlike the overlay's table-driven switch, any breakpoint other than X_SMALL (424 dp)
			// or SMALL (504 dp) falls to 520 dp, so no case throws.
			switch (currentBreakpoint) {
				case X_SMALL:
					sizedModifier = SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(424.0f));
					break;
				case SMALL:
					sizedModifier = SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(504.0f));
					break;
				default:
					sizedModifier = SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(520.0f));
					break;
			}
			// Despite its name, this value is only ever used as vertical padding, at one fifth of
			// `topPadding`: a 60 dp `topPadding` gives 12 dp above and below both the thumbnail
			// and the image.
			float imageCornerRadius = Dp.constructor_impl(0.2f * topPadding);
			// The background is applied after the height, so the anthracite fill covers exactly
			// the breakpoint height.
			Modifier sizedAndBackgroundColoredModifier = BackgroundKt.background_bw27NRU$default(sizedModifier, DchColor.INSTANCE.getAnthracite_0d7_KjU(), null, 2, null);
			Alignment.Companion alignment = Alignment.Companion;
			MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
			int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(start2, 0));
			CompositionLocalMap compositionLocalMap = start2.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(start2, sizedAndBackgroundColoredModifier);
			ComposeUiNode.Companion node = ComposeUiNode.Companion;
			Function0 factory$iv = node.getConstructor();
			if (start2.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			start2.startReusableNode();
			if (start2.getInserting()) {
				start2.createNode(factory$iv);
			} else {
				start2.useNode();
			}
			Composer $this$Set$iv = Updater.constructor_impl(start2);
			Updater.set_impl($this$Set$iv, boxMeasurePolicy,
					(Function2) node.getSetMeasurePolicy());
			Updater.set_impl($this$Set$iv, compositionLocalMap,
					(Function2) node.getSetResolvedCompositionLocals());
			Updater.set_impl($this$Set$iv, compositeKeyHash,
					(Function2) node.getSetCompositeKeyHash());
			Updater.set_impl($this$Set$iv, materialized,
					(Function2) node.getSetModifier());
			BoxScope boxScope = BoxScopeInstance.INSTANCE;
			// A null thumbnail still opens and closes an empty replace group with its own key, so
			// the two branches keep separate slots when the thumbnail appears or disappears.
			if (thumbnail == null) {
				start2.startReplaceGroup(516198002);
				start2.endReplaceGroup();
			} else {
				start2.startReplaceGroup(516198003);
				// The thumbnail row is centred in the box, spans the full width and gets the
				// derived vertical padding through mask 1.
				Modifier paddedThumbnailModifier = PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(boxScope.align(
						Modifier.Companion,
						alignment.getCenter()),
						0.0f,
						1,
						null),
						0.0f,
						imageCornerRadius,
						1,
						null);
				// The row centres its children horizontally and aligns them to the top.
				MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(
						Arrangement.INSTANCE.getCenter(),
						alignment.getTop(),
						start2,
						6);
				int compositeKeyHash2 = (ComposablesKt.getCurrentCompositeKeyHash(start2, 0));
				CompositionLocalMap compositionLocalMap2 = start2.getCurrentCompositionLocalMap();
				Modifier materialized2 = ComposedModifierKt.materializeModifier(start2, paddedThumbnailModifier);
				Function0 factory$iv2 = node.getConstructor();
				if (start2.getApplier() == null) {
					ComposablesKt.invalidApplier();
				}
				start2.startReusableNode();
				if (start2.getInserting()) {
					start2.createNode(factory$iv2);
				} else {
					start2.useNode();
				}
				Composer $this$Set$iv2 = Updater.constructor_impl(start2);
				Updater.set_impl($this$Set$iv2, rowMeasurePolicy,
						(Function2) node.getSetMeasurePolicy());
				Updater.set_impl($this$Set$iv2, compositionLocalMap2,
						(Function2) node.getSetResolvedCompositionLocals());
				Updater.set_impl($this$Set$iv2, compositeKeyHash2,
						(Function2) node.getSetCompositeKeyHash());
				Updater.set_impl($this$Set$iv2, materialized2,
						(Function2) node.getSetModifier());
				RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
				// The thumbnail is drawn with no content description and default scaling.
				ImageKt.Image(thumbnail, null, null, null, null, 0.0f, null, start2, 48,
						124);
				// Closes the row node before its replace group, mirroring the order in which they
				// were opened.
				start2.endNode();
				start2.endReplaceGroup();
			}

			Alignment imageAlignment = alignment.getTopCenter();

			// The image fills the whole box minus the derived padding at top and bottom.
			Modifier paddedModifier = PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0f, 1, null), 0.0f, imageCornerRadius, 1, null);
			// The request is built from the composition's `LocalContext` with `image` as its data
			// and a 300 ms crossfade. Crop scaling fills the area, and top-centre alignment keeps
			// the top of the picture when the overflow is cut off.
			SingletonAsyncImageKt.AsyncImage_10Xjiaw(ImageRequests_androidKt.crossfade(ImageRequestsKt.crossfade(new ImageRequest.Builder((Context) start2.consume(AndroidCompositionLocals_androidKt.getLocalContext())).data(image), true), 300).build(), null, paddedModifier, null, null, imageAlignment, ContentScale.Companion.getCrop(), 0.0f, null, 0, false, start2, 1769520, 0, 1944);
			// `content` runs after the image so it draws on top. Shifting right by 9 and masking
			// with 14 moves `content`'s bits into the first-argument slot: 2048 becomes 4
			// (changed) and 1024 becomes 2 (same).
			content.invoke(start2, $changed2 >> 9 & 14);
			// Closes the outer box opened before the thumbnail branch.
			start2.endNode();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			start2.skipToGroupEnd();
		}
		ScopeUpdateScope endRestartGroup = start2.endRestartGroup();
		if (endRestartGroup != null) {
			// Captures the original `i`, so a restart repeats the change checks instead of reusing
			// this pass's results.
			endRestartGroup.updateScope((given0, given1) -> recomposeDetailHeader(image, topPadding, thumbnail, content, i, (Composer) given0, (Integer) given1));
		}
	}

	/** Vertical gradient below the header, taller on X_LARGE screens. */
	public static final void DetailHeaderGradient(Modifier modifier, Composer composer, int changed, int defaults) {
		int changed2 = changed;
		Composer start2 = composer.startRestartGroup(1883956165);
		// Bit 0 of `defaults` marks an omitted modifier, which is reported as static and replaced
		// with `Modifier.Companion` once the body runs.
		int i = defaults & 1;
		Modifier modifier2;
		if (i != 0) {
			changed2 = changed | 6;
			modifier2 = modifier;
		} else if ((changed & 6) == 0) {
			modifier2 = modifier;
			changed2 = (start2.changed(modifier) ? 4 : 2) | changed;
		} else {
			modifier2 = modifier;
		}
		// With a single argument, mask 3 checks the force bit and the "same" bit, so only 2 skips.
		if (start2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
			if (i != 0) {
				modifier2 = Modifier.Companion;
			}
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1883956165, changed2, -1, "com.dalladex.details.compose.DetailHeaderGradient (DetailHeader.kt:78)");
			}
			// The caller's modifier is applied first, then the 256 or 192 dp height and full
			// width, then a background whose gradient runs from transparent at the top to stone at
			// the bottom. The box has no children.
			BoxKt.Box(
					BackgroundKt.background$default(
							SizeKt.fillMaxWidth$default(SizeKt.height_3ABfNKs(modifier2,
									Breakpoints.INSTANCE.get(start2, 6) == BreakPoint.X_LARGE ? Dp.constructor_impl(256.0f) : Dp.constructor_impl(192.0f)),
									0.0f,
									1,
									null),
							Brush.Companion.verticalGradient_8A_3gB4$default(
									Brush.Companion,
									CollectionsKt.listOf(new Color[]{Color.box_impl(Color.Companion.getTransparent_0d7_KjU()), Color.box_impl(DchColor.INSTANCE.getStone_0d7_KjU())}),
									0.0f,
									0.0f,
									0,
									14,
									null),
							null,
							0.0f,
							6,
							null),
					start2,
					0);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			start2.skipToGroupEnd();
		}
		ScopeUpdateScope endRestartGroup = start2.endRestartGroup();
		if (endRestartGroup != null) {
			// A final copy is needed because the lambda cannot capture the reassigned `modifier2`.
			final Modifier modifier4 = modifier2;
			endRestartGroup.updateScope((given0, given1) -> recomposeDetailHeaderGradient(modifier4, changed, defaults, (Composer) given0, (Integer) given1));
		}
	}

	public static Unit recomposeDetailHeader(String image, float topPadding, Painter thumbnail, Function2 content, int changed, Composer composer, int changed2) {
		// Sets bit 0 so the restarted header executes even if every argument compares equal, and
		// ignores `changed2`.
		DetailHeader_uFdPcIQ(image, topPadding, thumbnail, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
		return Unit.INSTANCE;
	}

	public static Unit recomposeDetailHeaderGradient(Modifier modifier, int changed, int defaults, Composer composer, int changed2) {
		// Passes `defaults` along so an omitted modifier keeps being replaced on each restart.
		DetailHeaderGradient(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
		return Unit.INSTANCE;
	}
}

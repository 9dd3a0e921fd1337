/*
 * Draws a blocked-content notice: a full-width box holding a column centred inside it, with a
 * white icon above white centred text. `ContentBlockedOverlay` picks the icon from the block
 * reason in the `ContentBlockedUiData` it receives. It scales the column inset, icon size and text
 * size by the current `BreakPoint`, using `WhenMappings` to turn each breakpoint's ordinal into a
 * switch case. Four private previews call it with sample string resources and reasons. Each
 * composable hands its restart group a lambda that re-enters it through the matching `recompose…`
 * helper, with bit 0 of the changed flags set.
 */
package com.dalladex.details.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.IconKt;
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
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.painter.Painter;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.details.DetailViewModel;

import kotlin.jvm.functions.Function0;


public final class ContentBlockedOverlayKt {

	/** Overlay for content which is blocked, i.e. an icon and a text in the center */
	public static final void ContentBlockedOverlay(Modifier modifier,
			DetailViewModel.ContentBlockedUiData data, Composer composer,
			int changed, int defaults) {
		// `changed2` gathers per-argument change state: bits under mask 6 describe `modifier` and
		// bits under mask 48 describe `data`, while bit 0 forces execution.
		int changed2 = changed;
		Composer start2 = composer.startRestartGroup(98003128);
		// Bit 0 of `defaults` means the caller left `modifier` out, as every preview does by
		// passing null with `defaults` 1. `modifier` is then reported as static (6) and replaced
		// with `Modifier.Companion` once the body runs.
		int i = defaults & 1;
		Modifier modifier2;
		if (i != 0) {
			changed2 = changed | 6;
			modifier2 = modifier;
		} else if ((changed & 6) == 0) {
			modifier2 = modifier;
			// When the caller did not say whether `modifier` changed, the composer is asked: 4
			// means changed and 2 means the same as last time.
			changed2 = (start2.changed(modifier) ? 4 : 2) | changed;
		} else {
			modifier2 = modifier;
		}
		if ((changed & 48) == 0) {
			// Same check for `data`: 32 means changed and 16 means unchanged.
			changed2 |= start2.changed(data) ? 32 : 16;
		}
		// Mask 19 covers the force bit plus the "same" bits of both arguments, so the body is
		// skipped only for exactly 18. For example, an unchanged modifier (2) and unchanged data
		// (16) give 18 and skip; a static modifier (6) also counts as unchanged, since 6 & 19 is
		// 2.
		if (start2.shouldExecute((changed2 & 19) != 18, changed2 & 1)) {
			if (i != 0) {
				// The default is substituted only inside the executed branch. On a skip
				// `modifier2` stays null, and the restart lambda passes `defaults` through again
				// so the substitution repeats.
				modifier2 = Modifier.Companion;
			}
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(98003128, changed2, -1, "com.dalladex.details.compose.ContentBlockedOverlay (ContentBlockedOverlay.kt:27)");
			}
			// The outer box fills the width only; its height comes from the column inside it.
			Modifier modifier3 = SizeKt.fillMaxWidth$default(modifier2, 0.0f, 1, null);
			Alignment.Companion alignment = Alignment.Companion;
			MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
			int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(start2, 0));
			CompositionLocalMap compositionLocalMap = start2.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(start2, modifier3);
			ComposeUiNode.Companion node = ComposeUiNode.Companion;
			Function0 factory$iv = node.getConstructor();
			// Every node follows the same sequence: start a reusable node, then create it on first
			// composition or reuse the existing one, then set measure policy, locals, key hash and
			// modifier. Each sequence must be closed by one `endNode` further down.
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
			// Reads the breakpoint from the composition, so the layout values below follow the
			// screen size on each recomposition.
			BreakPoint currentBreakpoint = Breakpoints.INSTANCE.get(start2, 6);
			int[] mapping = WhenMappings.$EnumSwitchMapping$0;
			float topPadding;
			// The table maps the breakpoint's ordinal to case 1–5, for example MEDIUM gives 3 and
			// a 122 dp inset. A breakpoint missing from the table maps to 0 and lands in
			// `default`, which throws.
			switch (mapping[currentBreakpoint.ordinal()]) {
				case 1:
				case 2:
					topPadding = Dp.constructor_impl(16.0f);
					break;
				case 3:
				case 4:
					topPadding = Dp.constructor_impl(122.0f);
					break;
				case 5:
					topPadding = Dp.constructor_impl(311.0f);
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
			float imageSize;
			// IconKt size follows the same grouping as the padding: 72, 88 or 112 dp.
			switch (mapping[currentBreakpoint.ordinal()]) {
				case 1:
				case 2:
					imageSize = Dp.constructor_impl(72.0f);
					break;
				case 3:
				case 4:
					imageSize = Dp.constructor_impl(88.0f);
					break;
				case 5:
					imageSize = Dp.constructor_impl(112.0f);
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
			// TextKt is 18 sp only on X_LARGE and 16 sp on every other breakpoint.
			long textSize = currentBreakpoint == BreakPoint.X_LARGE ? TextUnitKt.getSp(18) : TextUnitKt.getSp(16);

			// The breakpoint value named `topPadding` fills the horizontal slot of `padding`, and
			// mask 2 leaves the vertical slot at zero. So on X_LARGE the column is inset 311 dp on
			// both the left and the right, and centred within the box.
			Modifier contentModifier = PaddingKt.padding_VpY3zN4$default(
					boxScope.align(Modifier.Companion, alignment.getCenter()),
					topPadding,
					0.0f,
					2,
					null);
			Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
			// The column stacks the icon and text from the top and centres each child
			// horizontally.
			MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
					Arrangement.INSTANCE.getTop(),
					horizontalAlignment,
					start2,
					48);
			int compositeKeyHash2 = (ComposablesKt.getCurrentCompositeKeyHash(start2, 0));
			CompositionLocalMap compositionLocalMap2 = start2.getCurrentCompositionLocalMap();
			Modifier materialized2 = ComposedModifierKt.materializeModifier(start2, contentModifier);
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
			Updater.set_impl($this$Set$iv2, columnMeasurePolicy,
					(Function2) node.getSetMeasurePolicy());
			Updater.set_impl($this$Set$iv2, compositionLocalMap2,
					(Function2) node.getSetResolvedCompositionLocals());
			Updater.set_impl($this$Set$iv2, compositeKeyHash2,
					(Function2) node.getSetCompositeKeyHash());
			Updater.set_impl($this$Set$iv2, materialized2,
					(Function2) node.getSetModifier());
			ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
			Painter painterResource;
			// Only GEO_BLOCKED selects the geoblocking drawable; every other reason, including
			// IN_POST_PRODUCTION, gets the available-soon drawable. The two replace groups have
			// distinct keys, so switching reason replaces the group's contents.
			if (data.getReason() == DetailViewModel.ContentBlockedReason.GEO_BLOCKED) {
				start2.startReplaceGroup(1383831612);
				painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_geoblocking, start2, 0);
				start2.endReplaceGroup();
			} else {
				start2.startReplaceGroup(1383919187);
				painterResource = PainterResources_androidKt.painterResource(R.drawable.dch_icon_available_soon, start2, 0);
				start2.endReplaceGroup();
			}
			Color.Companion colors = Color.Companion;
			long fillColor = colors.getWhite_0d7_KjU();
			// Mask 7 defaults start, top and end, leaving a 12 dp gap below the icon before the
			// text.
			Modifier iconModifier = PaddingKt.padding_qDBjuR0$default(Modifier.Companion, 0.0f, 0.0f, 0.0f, Dp.constructor_impl(12.0f), 7, null);
			// The icon has no content description and is tinted white at the breakpoint size.
			IconKt.Icon_ww6aTOc(painterResource, null, SizeKt.size_3ABfNKs(iconModifier, imageSize), fillColor, start2, 3120, 0);
			String text = data.getText();
			TextAlign center = TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk());
			// The text comes straight from `data` and is drawn white and centred at the breakpoint
			// size; every other text parameter keeps its default.
			TextKt.Text__4IGK_g(text, null, colors.getWhite_0d7_KjU(), textSize, null, null, null, 0L, null, center, 0L, 0, false, 0, 0, null, null, start2, 384, 0, 130546);
			// Closes the column node; the next `endNode` closes the outer box, in reverse order of
			// opening.
			start2.endNode();
			start2.endNode();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			// When nothing changed and execution is not forced, the composer keeps the previous
			// output of this group.
			start2.skipToGroupEnd();
		}
		// A scope is returned only when the runtime needs to restart this group. The lambda then
		// re-invokes the overlay with the original `changed`, not `changed2`, so change detection
		// runs again from scratch.
		ScopeUpdateScope endRestartGroup = start2.endRestartGroup();
		if (endRestartGroup != null) {
			// A final copy is needed because `modifier2` is reassigned above and the lambda can
			// only capture a final variable.
			final Modifier modifier5 = modifier2;
			endRestartGroup.updateScope((given0, given1) -> recomposeContentBlockedOverlay(modifier5, data, changed, defaults, (Composer) given0, (Integer) given1));
		}
	}

	/**
	 * With no parameters of its own, this preview runs whenever `changed` is nonzero and may skip
	 * only when it is 0.
	 */
	private static final void GeoblockedLivePreview(Composer composer, final int changed) {
		Composer start2 = composer.startRestartGroup(1135758592);
		if (!start2.shouldExecute(changed != 0, changed & 1)) {
			start2.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1135758592, changed, -1, "com.dalladex.details.compose.GeoblockedLivePreview (ContentBlockedOverlay.kt:90)");
			}
			// Live geoblocked sample: the live-specific string with GEO_BLOCKED, which selects the
			// geoblocking icon. `changed` 0 makes the overlay compare `data` itself.
			ContentBlockedOverlay(null,
					new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_geoblocked_live, start2, 0), DetailViewModel.ContentBlockedReason.GEO_BLOCKED),
					start2,
					0,
					1);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope endRestartGroup = start2.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.updateScope((given0, given1) -> recomposeGeoblockedLivePreview(changed, (Composer) given0, (Integer) given1));
		}
	}

	private static final void GeoblockedPreview(Composer composer, final int changed) {
		Composer start2 = composer.startRestartGroup(-666487436);
		if (!start2.shouldExecute(changed != 0, changed & 1)) {
			start2.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-666487436, changed, -1, "com.dalladex.details.compose.GeoblockedPreview (ContentBlockedOverlay.kt:79)");
			}
			// On-demand geoblocked sample: same reason as the live preview but with the VOD
			// string.
			ContentBlockedOverlay(null,
					new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_geoblocked_vod, start2, 0), DetailViewModel.ContentBlockedReason.GEO_BLOCKED),
					start2,
					0,
					1);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope endRestartGroup = start2.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.updateScope((given0, given1) -> recomposeGeoblockedPreview(changed, (Composer) given0, (Integer) given1));
		}
	}

	private static final void LiveOverPreview(Composer composer, final int changed) {
		Composer start2 = composer.startRestartGroup(-1515078247);
		if (!start2.shouldExecute(changed != 0, changed & 1)) {
			start2.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1515078247, changed, -1, "com.dalladex.details.compose.LiveOverPreview (ContentBlockedOverlay.kt:112)");
			}
			// Concert-over sample: IN_POST_PRODUCTION, so it shows the available-soon icon next to
			// the concert-over message.
			ContentBlockedOverlay(null,
					new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_live_concert_is_over_message, start2, 0), DetailViewModel.ContentBlockedReason.IN_POST_PRODUCTION),
					start2,
					0,
					1);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope endRestartGroup = start2.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.updateScope((given0, given1) -> recomposeLiveOverPreview(changed, (Composer) given0, (Integer) given1));
		}
	}


	private static final void PostProductionPreview(Composer composer, final int changed) {
		Composer start2 = composer.startRestartGroup(-408910862);
		if (!start2.shouldExecute(changed != 0, changed & 1)) {
			start2.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-408910862, changed, -1, "com.dalladex.details.compose.PostProductionPreview (ContentBlockedOverlay.kt:101)");
			}
			// Post-production sample: IN_POST_PRODUCTION with the available-soon string.
			ContentBlockedOverlay(null,
					new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_concert_available_soon, start2, 0), DetailViewModel.ContentBlockedReason.IN_POST_PRODUCTION),
					start2,
					0,
					1);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope endRestartGroup = start2.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.updateScope((given0, given1) -> recomposePostProductionPreview(changed, (Composer) given0, (Integer) given1));
		}
	}

	/**
	 * Restart helpers like this one ignore `changed2`. They set bit 0 on the stored flags, pass
	 * them through `updateChangedFlags`, and return `Unit` so they can serve as the two-argument
	 * restart lambda.
	 */
	public static Unit recomposeLiveOverPreview(int changed, Composer composer, int changed2) {
		LiveOverPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
		return Unit.INSTANCE;
	}

	public static Unit recomposePostProductionPreview(int changed, Composer composer, int changed2) {
		PostProductionPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
		return Unit.INSTANCE;
	}

	/**
	 * Forwards `defaults` unchanged, so an omitted modifier is still replaced with
	 * `Modifier.Companion` on restart.
	 */
	public static Unit recomposeContentBlockedOverlay(Modifier modifier, DetailViewModel.ContentBlockedUiData data, int changed, int defaults, Composer composer, int changed2) {
		ContentBlockedOverlay(modifier, data, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
		return Unit.INSTANCE;
	}

	public static Unit recomposeGeoblockedPreview(int changed, Composer composer, int changed2) {
		GeoblockedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
		return Unit.INSTANCE;
	}

	public static Unit recomposeGeoblockedLivePreview(int changed, Composer composer, int changed2) {
		GeoblockedLivePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
		return Unit.INSTANCE;
	}

	/**
	 * Holds the ordinal-to-case table that both breakpoint switches in the overlay use.
	 */
	public static final class WhenMappings {
		public static final int[] $EnumSwitchMapping$0;

		static {
			// Sized by the enum's current constant count; any slot not filled below stays 0.
			int[] mapping = new int[BreakPoint.values().length];
			try {
				mapping[BreakPoint.X_SMALL.ordinal()] = 1;
			} catch (NoSuchFieldError e) {}
			try {
				mapping[BreakPoint.SMALL.ordinal()] = 2;
			} catch (NoSuchFieldError e) {}
			try {
				mapping[BreakPoint.MEDIUM.ordinal()] = 3;
			} catch (NoSuchFieldError e) {}
			try {
				mapping[BreakPoint.LARGE.ordinal()] = 4;
			} catch (NoSuchFieldError e) {}
			try {
				mapping[BreakPoint.X_LARGE.ordinal()] = 5;
			} catch (NoSuchFieldError e) {}
			$EnumSwitchMapping$0 = mapping;
		}
	}

}

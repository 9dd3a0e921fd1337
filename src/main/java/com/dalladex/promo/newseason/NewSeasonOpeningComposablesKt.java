/*
 * Renders the new-season promo as a Compose modal whose content follows an integer step state: 1
 * shows the opening offer, 2 address confirmation, 3 address editing and 4 the brochure order
 * confirmation, with the modal width picked from the screen breakpoint. NewSeasonPromoModal fills
 * omitted callbacks with remembered no-ops and forwards the rest to the step composables, one of
 * which is BrochureOrderConfirmed, a Material top bar above an inflated view-binding layout. Both
 * functions carry per-parameter change bits in their $changed words, skip their body when nothing
 * changed, and register a lambda that reruns them when invalidated.
 */
package com.dalladex.promo.newseason;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dalladex.base.BaseActivity;
import com.dalladex.base.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.databinding.ViewPromoNewSeason4ConfirmationBinding;
import com.dalladex.details.DetailIntentHelper;
import com.dalladex.promo.newseason.compose.NewSeasonModalStep1Kt;
import com.dalladex.util.SpannableTextHelper;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.viewinterop.AndroidViewBindingKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;

public final class NewSeasonOpeningComposablesKt {
   /**
    * Parameters are numbered 0 to 15 in declaration order; parameter i below 10 owns bits 3i+1 and
    * 3i+2 of $changed, and the later six use the same layout restarted in $changed1. In each slot
    * 0 means the caller did not know, 2 means unchanged and 4 means changed. Bit i of $default
    * marks parameter i as omitted, so onStep1Primary (parameter 4) uses 0x10 and onEditSave
    * (parameter 10) uses 0x400.
    */
   public static final void NewSeasonPromoModal(State step, String firstAddressLine, String secondAddressLine, boolean addressConfirmed, Function0 onStep1Primary, Function0 onStep1Secondary, Function0 onSkipStep1, Function0 onStep1Details, Function0 confirmAddress, Function0 onEditAddress, Function0 onEditSave, Function0 onEditCancel, Function0 onBrochureClose, Function0 onBrochureDownload, Function1 formatText, BaseActivity activity, Composer $composer, int $changed, int $changed1, int $default) {
      int dirty = $changed;
      int dirty1 = $changed1;
      Composer $composer2 = $composer.startRestartGroup(561640196);
      // collect the change flags of every parameter the caller did not already mark
      if (($changed & 6) == 0) {
         // Example: step is parameter 0, so a changed step puts 4 into bits 1-2 and an unchanged
         // one puts 2; OR-ing $changed keeps the caller's other bits.
         dirty = ($composer2.changed(step) ? 4 : 2) | $changed;
      }

      if (($changed & 48) == 0) {
         // firstAddressLine is parameter 1, so its slot starts at bit 4: 32 when changed, 16 when
         // not.
         dirty |= $composer2.changed(firstAddressLine) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         dirty |= $composer2.changed(secondAddressLine) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         dirty |= $composer2.changed(addressConfirmed) ? 2048 : 1024;
      }

      int primaryDefault = $default & 0x10;
      Function0 step1Primary = onStep1Primary;
      if (primaryDefault != 0) {
         // An omitted callback gets both slot bits set (0x6000 is 3 << 13); that includes the low
         // bit, so the skip test below treats it as unchanged.
         dirty |= 0x6000;
      } else if (($changed & 0x6000) == 0) {
         dirty |= $composer2.changedInstance(onStep1Primary) ? 16384 : 8192;
      }

      int secondaryDefault = $default & 0x20;
      Function0 step1Secondary = onStep1Secondary;
      if (secondaryDefault != 0) {
         dirty |= 0x30000;
      } else if (($changed & 0x30000) == 0) {
         dirty |= $composer2.changedInstance(onStep1Secondary) ? 131072 : 65536;
      }

      int skipDefault = $default & 0x40;
      Function0 skipStep1 = onSkipStep1;
      if (skipDefault != 0) {
         dirty |= 0x180000;
      } else if (($changed & 0x180000) == 0) {
         dirty |= $composer2.changedInstance(onSkipStep1) ? 1048576 : 524288;
      }

      int detailsDefault = $default & 0x80;
      Function0 step1Details = onStep1Details;
      if (detailsDefault != 0) {
         dirty |= 0xc00000;
      } else if (($changed & 0xc00000) == 0) {
         dirty |= $composer2.changedInstance(onStep1Details) ? 8388608 : 4194304;
      }

      if (($changed & 0x6000000) == 0) {
         dirty |= $composer2.changedInstance(confirmAddress) ? 67108864 : 33554432;
      }

      if (($changed & 0x30000000) == 0) {
         dirty |= $composer2.changedInstance(onEditAddress) ? 536870912 : 268435456;
      }

      int editSaveDefault = $default & 0x400;
      Function0 editSave = onEditSave;
      if (editSaveDefault != 0) {
         // From onEditSave on, flags go into dirty1 with slots starting again at bit 1, so
         // onEditSave takes bits 1-2 there.
         dirty1 |= 6;
      } else if (($changed1 & 6) == 0) {
         dirty1 |= $composer2.changedInstance(onEditSave) ? 4 : 2;
      }

      int editCancelDefault = $default & 0x800;
      Function0 editCancel = onEditCancel;
      if (editCancelDefault != 0) {
         dirty1 |= 0x30;
      } else if (($changed1 & 0x30) == 0) {
         dirty1 |= $composer2.changedInstance(onEditCancel) ? 32 : 16;
      }

      int brochureCloseDefault = $default & 0x1000;
      Function0 brochureClose = onBrochureClose;
      if (brochureCloseDefault != 0) {
         dirty1 |= 0x180;
      } else if (($changed1 & 0x180) == 0) {
         dirty1 |= $composer2.changedInstance(onBrochureClose) ? 256 : 128;
      }

      if (($changed1 & 0xc00) == 0) {
         dirty1 |= $composer2.changedInstance(onBrochureDownload) ? 2048 : 1024;
      }

      if (($changed1 & 0x6000) == 0) {
         dirty1 |= $composer2.changedInstance(formatText) ? 16384 : 8192;
      }

      if (($changed1 & 0x30000) == 0) {
         dirty1 |= $composer2.changedInstance(activity) ? 131072 : 65536;
      }

      // The mask 0x12492493 picks bit 0 plus the low bit of each of the ten slots, and 306783378
      // (0x12492492) is every low bit set with bit 0 clear, so the body runs if any parameter
      // changed or bit 0 forces it. Example: only firstAddressLine changed leaves bit 4 clear, the
      // values differ and the modal recomposes. The dirty1 test does the same for the six later
      // parameters.
      if ($composer2.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898, dirty & 1)) {
         // omitted callbacks default to remembered no-ops
         if (primaryDefault != 0) {
            // Each no-op is kept in the slot table, so the same instance returns on every
            // recomposition instead of a fresh lambda that the step composables would see as a new
            // callback. Which slots are read depends on $default, and the restart passes $default
            // back unchanged.
            Object value = $composer2.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
               value = (Function0) () -> Unit.INSTANCE;
               $composer2.updateRememberedValue(value);
            }
            step1Primary = (Function0) value;
         }

         if (secondaryDefault != 0) {
            Object value = $composer2.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
               value = (Function0) () -> Unit.INSTANCE;
               $composer2.updateRememberedValue(value);
            }
            step1Secondary = (Function0) value;
         }

         if (skipDefault != 0) {
            Object value = $composer2.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
               value = (Function0) () -> Unit.INSTANCE;
               $composer2.updateRememberedValue(value);
            }
            skipStep1 = (Function0) value;
         }

         if (detailsDefault != 0) {
            Object value = $composer2.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
               value = (Function0) () -> Unit.INSTANCE;
               $composer2.updateRememberedValue(value);
            }
            step1Details = (Function0) value;
         }

         if (editSaveDefault != 0) {
            Object value = $composer2.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
               value = (Function0) () -> Unit.INSTANCE;
               $composer2.updateRememberedValue(value);
            }
            editSave = (Function0) value;
         }

         if (editCancelDefault != 0) {
            Object value = $composer2.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
               value = (Function0) () -> Unit.INSTANCE;
               $composer2.updateRememberedValue(value);
            }
            editCancel = (Function0) value;
         }

         if (brochureCloseDefault != 0) {
            Object value = $composer2.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
               value = (Function0) () -> Unit.INSTANCE;
               $composer2.updateRememberedValue(value);
            }
            brochureClose = (Function0) value;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(561640196, dirty, dirty1, "com.dalladex.promo.newseason.NewSeasonPromoModal (NewSeasonOpeningComposables.kt:51)");
         }

         // LARGE gives 788dp, X_LARGE 1026dp, and every other breakpoint 700dp.
         BreakPoint breakPoint = Breakpoints.INSTANCE.get($composer2, 6);
         float modalWidth;
         switch (breakPoint) {
            case LARGE:
               modalWidth = Dp.constructor_impl(788.0F);
               break;
            case X_LARGE:
               modalWidth = Dp.constructor_impl(1026.0F);
               break;
            default:
               modalWidth = Dp.constructor_impl(700.0F);
         }

         // Final copies of the callbacks after default resolution, so the content lambda can
         // capture them.
         final Function0 finalStep1Primary = step1Primary;
         final Function0 finalSkipStep1 = skipStep1;
         final Function0 finalEditSave = editSave;
         final Function0 finalStep1Details = step1Details;
         final Function0 finalEditCancel = editCancel;
         final Function0 finalStep1Secondary = step1Secondary;
         final Function0 finalBrochureClose = brochureClose;
         // step is read inside this content lambda, so a step change invalidates the lambda's
         // scope and swaps the shown step.
         GeneralComposablesKt.Modal_kHDZbjc(modalWidth, (Function2) ComposableLambdaKt.rememberComposableLambda(1337120131, true, (Function2) (contentComposer, contentChanged) -> {
            Composer composer = (Composer) contentComposer;
            int changed = (Integer) contentChanged;
            // The lambda has no parameters of its own, so it skips only when its caller reports 2
            // (unchanged) in bits 0-1 and no force bit.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1337120131, changed, -1, "com.dalladex.promo.newseason.NewSeasonPromoModal.<anonymous> (NewSeasonOpeningComposables.kt:60)");
               }

               // Each step value opens a replace group with its own key, so going from step 2 to 3
               // drops the confirmation subtree instead of reusing its slots for the editor.
               switch (((Number) step.getValue()).intValue()) {
                  case 1:
                     composer.startReplaceGroup(777225991);
                     NewSeasonModalStep1Kt.NewSeasonModalStep1(finalStep1Primary, finalSkipStep1, finalEditSave, onBrochureDownload, composer, 0);
                     composer.endReplaceGroup();
                     break;
                  case 2:
                     composer.startReplaceGroup(777230015);
                     ConfirmAddressComposablesKt.ConfirmAddress(null, firstAddressLine, secondAddressLine, addressConfirmed, finalStep1Details, finalEditCancel, finalEditSave, composer, 0, 1);
                     composer.endReplaceGroup();
                     break;
                  case 3:
                     composer.startReplaceGroup(777240496);
                     ConfirmAddressComposablesKt.EditAddress(activity, onEditAddress, confirmAddress, composer, 0);
                     composer.endReplaceGroup();
                     break;
                  case 4:
                     composer.startReplaceGroup(777243562);
                     NewSeasonOpeningComposablesKt.BrochureOrderConfirmed(finalStep1Secondary, finalBrochureClose, activity, formatText, composer, 0);
                     composer.endReplaceGroup();
                     break;
                  // Any other value, such as 0 or 5, opens and closes an empty group, keeping the
                  // group structure balanced while the modal shows no content.
                  default:
                     composer.startReplaceGroup(-1675144449);
                     composer.endReplaceGroup();
               }

               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }, $composer2, 54), $composer2, 48);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer2.skipToGroupEnd();
      }

      // A scope comes back only when the composer needs a way to rerun this call later.
      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         final Function0 restartStep1Primary = step1Primary;
         final Function0 restartStep1Secondary = step1Secondary;
         final Function0 restartSkipStep1 = skipStep1;
         final Function0 restartStep1Details = step1Details;
         final Function0 restartEditSave = editSave;
         final Function0 restartEditCancel = editCancel;
         final Function0 restartBrochureClose = brochureClose;
         scope.updateScope((Function2) (composer, changed) -> {
            // The rerun gets the callbacks as already resolved and sets bit 0 of $changed to force
            // execution; with $default unchanged, omitted callbacks resolve to the same remembered
            // no-ops again.
            NewSeasonOpeningComposablesKt.NewSeasonPromoModal(step, firstAddressLine, secondAddressLine, addressConfirmed, restartStep1Primary, restartStep1Secondary, restartSkipStep1, restartStep1Details, confirmAddress, onEditAddress, restartEditSave, restartEditCancel, restartBrochureClose, onBrochureDownload, formatText, activity, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), RecomposeScopeImplKt.updateChangedFlags($changed1), $default);
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * Step 4 content: a column holding a transparent top bar whose single icon action calls
    * onBrochureDownload, above an inflated confirmation layout. Its four parameters use slots 0 to
    * 3 as in the modal, and comparing dirty & 1171 (0x493) with 1170 tests bit 0 plus each slot's
    * low bit, so the body is skipped only when all four are unchanged and nothing forces it.
    */
   private static final void BrochureOrderConfirmed(Function0 onBrochureClose, Function0 onBrochureDownload, BaseActivity activity, Function1 formatText, Composer $composer, int $changed) {
      int dirty = $changed;
      Composer $composer2 = $composer.startRestartGroup(-1525674993);
      if (($changed & 6) == 0) {
         dirty = ($composer2.changedInstance(onBrochureClose) ? 4 : 2) | $changed;
      }

      if (($changed & 48) == 0) {
         dirty |= $composer2.changedInstance(onBrochureDownload) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         dirty |= $composer2.changedInstance(activity) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         dirty |= $composer2.changedInstance(formatText) ? 2048 : 1024;
      }

      if ($composer2.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1525674993, dirty, -1, "com.dalladex.promo.newseason.BrochureOrderConfirmed (NewSeasonOpeningComposables.kt:83)");
         }

         // Tablet or phone layout is chosen from the current configuration's screen width in dp,
         // read through a composition local, so a configuration change recomposes this function.
         boolean isTablet = Breakpoints.INSTANCE.useTabletLayout(((Configuration) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp);
         Modifier.Companion modifier = Modifier.Companion;
         Modifier columnModifier = BackgroundKt.background_bw27NRU$default(modifier, ColorResources_androidKt.colorResource(R.color.dch_v2_background_main, $composer2, 0), null, 2, null);
         // The column is emitted by hand: a measure policy with top arrangement and start
         // alignment, a layout node created on first composition and reused afterwards, then the
         // policy, composition locals, key hash and modifier set on it through the updater.
         MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer2, 0);
         int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
         CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier($composer2, columnModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 nodeFactory = node.getConstructor();
         // With no applier the node below could not be created, so this stops with an error first.
         if ($composer2.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer2.startReusableNode();
         if ($composer2.getInserting()) {
            $composer2.createNode(nodeFactory);
         } else {
            $composer2.useNode();
         }

         Composer updater = Updater.constructor_impl($composer2);
         Updater.set_impl(updater, columnMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(updater, compositeKeyHash, (Function2) node.getSetCompositeKeyHash());
                  Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         Modifier topBarModifier;
         // Both branches open a replace group with its own key, even the empty phone branch, so
         // flipping isTablet swaps groups instead of misaligning slots. Tablets get 8dp padding
         // and the main background behind the bar; phones use the bare modifier.
         if (isTablet) {
            $composer2.startReplaceGroup(-816601795);
            topBarModifier = BackgroundKt.background_bw27NRU$default(PaddingKt.padding_3ABfNKs(modifier, Dp.constructor_impl(8.0F)), ColorResources_androidKt.colorResource(R.color.dch_v2_background_main, $composer2, 0), null, 2, null);
            $composer2.endReplaceGroup();
         } else {
            $composer2.startReplaceGroup(-816597875);
            $composer2.endReplaceGroup();
            topBarModifier = modifier;
         }

         // Only the container color is given, as transparent; the 0L arguments with default mask
         // 30 (bits 1-4) leave the other four colors at their defaults.
         TopAppBarColors buttonColors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, 0L, $composer2, TopAppBarDefaults.$stable << 15 | 6, 30);
         AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$NewSeasonOpeningComposablesKt.INSTANCE.getLambda$_268032959$digitalconcerthall_v4_11_15_2023203_googleRelease(), topBarModifier, (Function2) ComposableLambdaKt.rememberComposableLambda(-1974162561, true, (Function2) (composer, changed) -> {
            Composer innerComposer = (Composer) composer;
            int innerChanged = (Integer) changed;
            if (innerComposer.shouldExecute((innerChanged & 3) != 2, innerChanged & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1974162561, innerChanged, -1, "com.dalladex.promo.newseason.BrochureOrderConfirmed.<anonymous>.<anonymous> (NewSeasonOpeningComposables.kt:99)");
               }

               // The click lambda is rebuilt only when onBrochureDownload differs from the
               // remembered one, so the icon button keeps a stable callback otherwise.
               boolean callbackChanged = innerComposer.changed(onBrochureDownload);
               Object onClick = innerComposer.rememberedValue();
               if (callbackChanged || onClick == Composer.Companion.getEmpty()) {
                  onClick = (Function0) () -> {
                     onBrochureDownload.invoke();
                     return Unit.INSTANCE;
                  };
                  innerComposer.updateRememberedValue(onClick);
               }

               IconButtonKt.IconButton((Function0) onClick, null, false, null, null, ComposableSingletons$NewSeasonOpeningComposablesKt.INSTANCE.getLambda$104945569$digitalconcerthall_v4_11_15_2023203_googleRelease(), innerComposer, 196608, 30);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               innerComposer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }, $composer2, 54), null, 0.0F, null, buttonColors, null, $composer2, 390, 184);
         // The binding factory is rebuilt when formatText is reported changed (2048 in its bits
         // 10-12), when activity differs, or when onBrochureClose is reported changed (4 in bits
         // 1-3); these are the values the factory captures. Example: a new formatText sets bit 11,
         // invalid becomes true and a new factory is remembered.
         boolean invalid = (dirty & 0x1c00) == 2048 | $composer2.changedInstance(activity) | (dirty & 0xe) == 4;
         Object bindingFactory = $composer2.rememberedValue();
         if (invalid || bindingFactory == Composer.Companion.getEmpty()) {
            // Runs when the layout is inflated: the description's own text is passed through
            // formatText, the share button opens the share intent for the activity, and the
            // download sentence is built below.
            bindingFactory = (Function3) (inflater, rootView, attachToParent) -> {
               ViewPromoNewSeason4ConfirmationBinding binding = ViewPromoNewSeason4ConfirmationBinding.inflate((LayoutInflater) inflater, (ViewGroup) rootView, (Boolean) attachToParent);
               CharSequence description = binding.dchNewSeasonConfirmationDescription.getText();
               binding.dchNewSeasonConfirmationDescription.setText((CharSequence) formatText.invoke(description.toString()));
               binding.dchNewSeasonConfirmationShareButton.setOnClickListener(it -> DetailIntentHelper.INSTANCE.openShareNewSeasonPromoIntent(activity));
               Resources res = binding.getRoot().getContext().getResources();
               String downloadText = res.getString(com.dalladex.R.string.DCH_marketing_new_season_phase_1_order_confirmation_pdf_download);
               String linkText = res.getString(com.dalladex.R.string.DCH_marketing_new_season_phase_1_order_confirmation_pdf_download_link);
               // The %{pdf_link} placeholder becomes the link text, matched case-sensitively; that
               // link text, the golden color and a click action calling onBrochureClose then go to
               // the span helper.
               downloadText = StringsKt.replace(downloadText, "%{pdf_link}", linkText, false);
               int clickColor = res.getColor(R.color.dch_color_golden);
               SpannableTextHelper spannableTextHelper = SpannableTextHelper.INSTANCE;
               TextView downloadBrochureText = binding.downloadBrochureText;
               spannableTextHelper.setTextWithColoredClickableSpan(downloadBrochureText, downloadText, linkText, clickColor, () -> {
                  onBrochureClose.invoke();
                  return Unit.INSTANCE;
               });
               return binding;
            };
            $composer2.updateRememberedValue(bindingFactory);
         }

         // Tablets let the inflated view take its own size; phones stretch it to fill the column.
         AndroidViewBindingKt.AndroidViewBinding((Function3) bindingFactory, isTablet ? modifier : SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null), null, $composer2, 0, 4);
         // Closes the column node opened by startReusableNode.
         $composer2.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer2.skipToGroupEnd();
      }

      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         scope.updateScope((Function2) (composer, changed) -> {
            // The rerun passes the same arguments and sets bit 0 to force execution.
            NewSeasonOpeningComposablesKt.BrochureOrderConfirmed(onBrochureClose, onBrochureDownload, activity, formatText, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
         });
      }

   }
}

/*
 * Draws one row that holds a radio button and a text label, using Compose's restart-group
 * protocol. The caller passes change bits for each parameter. From these, DebugRadioButton builds
 * a dirty mask and skips the body when nothing changed. Otherwise it builds a Row layout node,
 * sets up a content description that is remembered and depends on the label, and draws a
 * RadioButton in the dch_color_golden colour resource. It then draws the label in white or gray,
 * depending on enabled. At the end it registers a lambda that re-runs the method with the same
 * arguments.
 */
package com.dalladex.account.debugsettings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.selection.SelectableKt;
import androidx.compose.material3.RadioButtonDefaults;
import androidx.compose.material3.RadioButtonKt;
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
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.style.TextAlign;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.dalladex.base.R;

import kotlin.jvm.functions.Function0;


public final class DebugComposablesKt {
   /**
    * Each parameter has a group of flag bits in changed: selected uses mask 6, onCheckedChange
    * mask 48, label mask 384 and enabled mask 3072. Bit 8 of defaultFlags means enabled was not
    * supplied.
    */
   public static final void DebugRadioButton(boolean selected, Function0 onCheckedChange, String label, boolean enabled, Composer composer, int changed, int defaultFlags) {
      // getClass() throws NullPointerException when onCheckedChange or label is null, before any
      // composition work starts.
      onCheckedChange.getClass();
      label.getClass();
      composer = composer.startRestartGroup(-1144749249);
      int dirty = changed;
      // The bits are zero when the caller did not know whether selected changed, so the composer
      // compares it with the stored value. 4 marks it as different and 2 as the same.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(selected) ? 4 : 2) | changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changedInstance(onCheckedChange) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composer.changed(label) ? 256 : 128;
      }

      int enabledDefault = defaultFlags & 8;
      if (enabledDefault != 0) {
         // A defaulted enabled gets both of its bits set, so the composer is not asked to compare
         // it.
         dirty |= 3072;
      } else if ((changed & 3072) == 0) {
         dirty |= composer.changed(enabled) ? 2048 : 1024;
      }

      // 1171 picks the "same" bit of each of the four parameters plus bit 0. Example: if all four
      // report same, the bits are 2, 16, 128 and 1024, which sum to 1170, so the body may be
      // skipped. A defaulted enabled adds 3072, and 3072 & 1171 is 1024, so it still counts as
      // same.
      if (!composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
         composer.skipToGroupEnd();
      } else {
         if (enabledDefault != 0) {
            // The default of true is applied only when the body runs. On the skip path enabled
            // keeps the value that was passed in.
            enabled = true;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1144749249, dirty, -1, "com.dalladex.account.debugsettings.DebugRadioButton (DebugComposables.kt:19)");
         }

         Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
         Modifier.Companion modifierCompanion = Modifier.Companion;
         // The whole row is selectable and calls onCheckedChange when clicked. Mask 6 makes the
         // library use its own defaults for the two arguments it covers.
         Modifier rowModifier = SelectableKt.selectable_XHw0xAI$default(modifierCompanion, selected, false, null, onCheckedChange, 6, null);
         MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
         int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         rowModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0 nodeFactory = nodeCompanion.getConstructor();
         // A missing applier means the call is outside a valid composition, and ComposablesKt.invalidApplier() reports
         // it.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // When composing for the first time, a new layout node is built from the factory.
         // Otherwise the existing node is reused.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor_impl(composer);
         // Updater.set writes each value to the node only when it differs from the one stored on
         // the previous pass.
         Updater.set_impl(updater, measurePolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
         Updater.set_impl(updater, localMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
         Updater.set_impl(updater, compositeKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
         Updater.set_impl(updater, rowModifier, (Function2) nodeCompanion.getSetModifier());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         int labelChanged;
         // This is true only when label was reported as different. The content-description lambda
         // is then rebuilt, so it does not keep describing the old label.
         if ((dirty & 896) == 256) {
            labelChanged = 1;
         } else {
            labelChanged = 0;
         }

         Object semanticsBlock = composer.rememberedValue();
         // Empty means this is the first composition, so a lambda must be created and stored.
         if (labelChanged != 0 || semanticsBlock == Composer.Companion.getEmpty()) {
            semanticsBlock = (Function1) semantics -> {
               SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) semantics;
               receiver.getClass();
               SemanticsPropertiesKt.setContentDescription(receiver, label);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(semanticsBlock);
         }

         // dirty & 126 passes on the flag bits of selected and onCheckedChange. They sit at the
         // same positions as the first two parameters of RadioButton.
         RadioButtonKt.RadioButton(selected, onCheckedChange, SemanticsModifierKt.semantics$default(modifierCompanion, false, (Function1) semanticsBlock, 1, null), false, RadioButtonDefaults.INSTANCE.colors_ro_MJ88(ColorResources_androidKt.colorResource(R.color.dch_color_golden, composer, 0), 0L, 0L, 0L, composer, RadioButtonDefaults.$stable << 12, 14), null, composer, dirty & 126, 40);
         Color.Companion colorCompanion = Color.Companion;
         long textColor;
         if (enabled) {
            textColor = colorCompanion.getWhite_0d7_KjU();
         } else {
            textColor = colorCompanion.getGray_0d7_KjU();
         }

         // dirty >> 6 & 0xe moves the label's flags from bits 7-9 down to bits 1-3, the slot of
         // Text's first parameter. For example, 384 >> 6 gives 6.
         TextKt.Text__4IGK_g(label, null, textColor, 0L, null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getStart_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, dirty >> 6 & 0xe, 0, 130554);
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // Re-run this composable with the same arguments when it is recomposed
      ScopeUpdateScope scope = composer.endRestartGroup();
      // endRestartGroup returns null when the group needs no restart scope.
      if (scope != null) {
         boolean enabledValue = enabled;
         scope.updateScope((restartComposer, ignored) -> {
            // Setting bit 0 forces the re-run to execute. The original defaultFlags is passed
            // again, so enabled is defaulted the same way.
            DebugRadioButton(selected, onCheckedChange, label, enabledValue, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
            return Unit.INSTANCE;
         });
      }
   }
}

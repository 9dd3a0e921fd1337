package com.dalladex.account.debugsettings;

import com.dalladex.base.R;

import kotlin.jvm.functions.Function0;

import unnamed.a71;
import unnamed.av;
import unnamed.bd;
import unnamed.cfa;
import unnamed.e71;
import unnamed.eo3;
import unnamed.f61;
import unnamed.f71;
import unnamed.hd5;
import unnamed.ip8;
import unnamed.l71;
import unnamed.on8;
import unnamed.q46;
import unnamed.qy0;
import unnamed.r58;
import unnamed.r81;
import unnamed.sda;
import unnamed.tu9;
import unnamed.v58;
import unnamed.vp8;
import unnamed.wq7;
import unnamed.xp8;
import unnamed.ys7;
import unnamed.zh8;
import unnamed.zl9;
import unnamed.zq7;
import unnamed.zy0;

public final class DebugComposablesKt {
   /**
    * Bits 3 of defaultFlags mean enabled was omitted, and then it defaults to true.
    */
   public static final void DebugRadioButton(boolean selected, Function0 onCheckedChange, String label, boolean enabled, f71 composer, int changed, int defaultFlags) {
      // getClass() throws a NullPointerException at once when onCheckedChange or label is null.
      onCheckedChange.getClass();
      label.getClass();
      composer = composer.g(-1144749249);
      int dirty = changed;
      // Each parameter takes a 3-bit slot in changed (selected at bits 0-2, onCheckedChange 3-5,
      // label 6-8, enabled 9-11); a zero slot means the caller did not know, so the value is
      // compared with the stored one.
      if ((changed & 6) == 0) {
         dirty = (composer.a(selected) ? 4 : 2) | changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.F(onCheckedChange) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composer.U(label) ? 256 : 128;
      }

      int enabledDefault = defaultFlags & 8;
      if (enabledDefault != 0) {
         dirty |= 3072;
      } else if ((changed & 3072) == 0) {
         dirty |= composer.a(enabled) ? 2048 : 1024;
      }

      // 1170 is the "unchanged" pattern in all four slots; with 1171 masking, any changed slot or
      // the force bit makes the body run.
      if (!composer.o((dirty & 1171) != 1170, dirty & 1)) {
         composer.M();
      } else {
         if (enabledDefault != 0) {
            enabled = true;
         }

         if (l71.j()) {
            l71.m(-1144749249, dirty, -1, "com.dalladex.account.debugsettings.DebugRadioButton (DebugComposables.kt:19)");
         }

         bd.c verticalAlignment = bd.a_4.i();
         q46.a modifierCompanion = q46.a_4;
         // The whole row is selectable, so tapping the label also calls onCheckedChange.
         q46 rowModifier = on8.c(modifierCompanion, selected, false, null, null, onCheckedChange, 14, null);
         hd5 measurePolicy = r58.b(av.a.f(), verticalAlignment, composer, 48);
         int compositeKeyHash = Long.hashCode(f61.b(composer, 0));
         r81 localMap = composer.q();
         rowModifier = e71.e(composer, rowModifier);
         a71.a nodeCompanion = a71.K;
         Function0 nodeFactory = nodeCompanion.b();
         // A missing applier means the call is outside a valid composition, and f61.d() reports
         // it.
         if (composer.j() == null) {
            f61.d();
         }

         composer.I();
         // While inserting, a new layout node is built from nodeFactory; otherwise the existing
         // node is reused.
         if (composer.e()) {
            composer.L(nodeFactory);
         } else {
            composer.r();
         }

         f71 updater = cfa.c(composer);
         cfa.g(updater, measurePolicy, nodeCompanion.d());
         cfa.g(updater, localMap, nodeCompanion.f());
         cfa.g(updater, compositeKeyHash, nodeCompanion.c());
         cfa.f(updater, nodeCompanion.a());
         cfa.g(updater, rowModifier, nodeCompanion.e());
         v58 rowScope = v58.a;
         int labelChanged;
         // The label slot reads 256 only when label is known to have changed, which forces a new
         // semantics block.
         if ((dirty & 896) == 256) {
            labelChanged = 1;
         } else {
            labelChanged = 0;
         }

         Object semanticsBlock = composer.D();
         // The semantics lambda is cached in the composer and rebuilt only when label changed or
         // nothing is cached yet.
         if (labelChanged != 0 || semanticsBlock == f71.a_4.a()) {
            semanticsBlock = (eo3) semantics -> {
               xp8 receiver = (xp8) semantics;
               receiver.getClass();
               vp8.X(receiver, label);
               return sda.a;
            };
            composer.s(semanticsBlock);
         }

         // dirty & 126 forwards the selected and onCheckedChange slots to the radio button.
         zq7.c(selected, onCheckedChange, ip8.d(modifierCompanion, false, (eo3) semanticsBlock, 1, null), false, wq7.a.b(zy0.a(R.color.dch_color_golden, composer, 0), 0L, 0L, 0L, composer, wq7.b << 12, 14), null, composer, dirty & 126, 40);
         qy0.a colorCompanion = qy0.b;
         long textColor;
         // enabled only changes the text colour; the row stays clickable.
         if (enabled) {
            textColor = colorCompanion.h();
         } else {
            textColor = colorCompanion.d();
         }

         // dirty >> 6 & 14 moves the label slot into the first parameter position of the text
         // call.
         tu9.h(label, null, textColor, null, 0L, null, null, null, 0L, null, zl9.h(zl9.b.f()), 0L, 0, false, 0, 0, null, null, composer, dirty >> 6 & 14, 0, 261114);
         composer.v();
         if (l71.j()) {
            l71.l();
         }
      }

      // Re-run this composable with the same arguments when it is recomposed
      zh8 scope = composer.k();
      if (scope != null) {
         boolean enabledValue = enabled;
         scope.a((restartComposer, ignored) -> {
            // The | 1 sets the force bit so the restarted call runs its body.
            DebugRadioButton(selected, onCheckedChange, label, enabledValue, (f71) restartComposer, ys7.a(changed | 1), defaultFlags);
            return sda.a;
         });
      }
   }
}

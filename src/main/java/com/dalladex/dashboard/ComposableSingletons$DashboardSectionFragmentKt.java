package com.dalladex.dashboard;

import androidx.compose.foundation.layout.b;
import androidx.compose.ui.graphics.painter.a;

import com.dalladex.R;

import unnamed.f71;
import unnamed.iv6;
import unnamed.kd9;
import unnamed.l71;
import unnamed.lm2;
import unnamed.p84;
import unnamed.q31;
import unnamed.q46;
import unnamed.sda;
import unnamed.so3;

/**
 * Holds the composable lambda for the section header close icon once, so recomposition reuses the
 * same instance.
 */
public final class ComposableSingletons$DashboardSectionFragmentKt {
   public static final ComposableSingletons$DashboardSectionFragmentKt INSTANCE = new ComposableSingletons$DashboardSectionFragmentKt();
   /**
    * The key passed here identifies the lambda for the composer and matches the key used in the
    * trace call below.
    */
   private static so3 _lambda$_366033870 = q31.b(-366033870, false,
         (so3) ($composer, $changed) -> lambda__366033870$lambda$0((f71) $composer, (Integer) $changed));

   public final so3 getLambda$_366033870$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return _lambda$_366033870;
   }

   // Close icon of the section header.
   public static sda lambda__366033870$lambda$0(f71 $composer, int $changed) {
      // When the changed flags show no changes and the composer allows skipping, drawing is
      // skipped.
      if ($composer.o(($changed & 3) != 2, $changed & 1)) {
         if (l71.j()) {
            l71.m(-366033870, $changed, -1, "com.dalladex.dashboard.ComposableSingletons$DashboardSectionFragmentKt.lambda$-366033870.<anonymous> (DashboardSectionFragment.kt:379)");
         }

         // The icon is 16 dp square and uses the close string as its content description.
         p84.e(iv6.c(R.drawable.dch_icon_miniplayer_close, $composer, 0), kd9.b(R.string.DCH_button_close, $composer, 0), b.l(q46.a_4, lm2.i(16.0F)), 0L, $composer, 384 | a.g, 8);
         if (l71.j()) {
            l71.l();
         }

         return sda.a;
      } else {
         // Skipped path: lets the composer move past the group without redrawing.
         $composer.M();
         return sda.a;
      }
   }
}

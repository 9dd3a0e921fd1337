package com.dalladex.dashboard;

import com.dalladex.base.R;
import com.dalladex.compose.ThemeKt;

import unnamed.f71;
import unnamed.l71;
import unnamed.p30;
import unnamed.q31;
import unnamed.q46;
import unnamed.sda;
import unnamed.se0;
import unnamed.so3;
import unnamed.zy0;

/**
 * Holds the shared composable lambdas for the main activity so they are created once.
 */
public final class ComposableSingletons$MainActivityKt {
   public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();
   private static so3 _lambda$_1689382315 = q31.b(-1689382315, false,
         (so3) ($composer, $changed) -> lambda__1689382315$lambda$0((f71) $composer, (Integer) $changed));
   /**
    * This lambda reuses the golden box lambda, so that field must be initialized first; static
    * initializers run in textual order.
    */
   private static so3 _lambda$_770001150 = q31.b(-770001150, false,
         (so3) ($composer, $changed) -> lambda__770001150$lambda$1((f71) $composer, (Integer) $changed));

   public final so3 getLambda$_1689382315$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return _lambda$_1689382315;
   }

   public final so3 getLambda$_770001150$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return _lambda$_770001150;
   }

   // Golden background box.
   public static sda lambda__1689382315$lambda$0(f71 $composer, int $changed) {
      // When the changed flags show no changes and the composer allows skipping, drawing is
      // skipped.
      if ($composer.o(($changed & 3) != 2, $changed & 1)) {
         if (l71.j()) {
            l71.m(-1689382315, $changed, -1, "com.dalladex.dashboard.ComposableSingletons$MainActivityKt.lambda$-1689382315.<anonymous> (MainActivity.kt:254)");
         }

         // Fills all available space with the golden colour.
         se0.b(p30.d(q46.a_4, zy0.a(R.color.dch_color_golden, $composer, 0), null, 2, null), $composer, 0);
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

   // Wraps the golden box in the app theme.
   public static sda lambda__770001150$lambda$1(f71 $composer, int $changed) {
      if ($composer.o(($changed & 3) != 2, $changed & 1)) {
         if (l71.j()) {
            l71.m(-770001150, $changed, -1, "com.dalladex.dashboard.ComposableSingletons$MainActivityKt.lambda$-770001150.<anonymous> (MainActivity.kt:253)");
         }

         // The golden box is drawn inside the theme so it picks up theme values.
         ThemeKt.DchTheme(_lambda$_1689382315, $composer, 6);
         if (l71.j()) {
            l71.l();
         }

         return sda.a;
      } else {
         $composer.M();
         return sda.a;
      }
   }
}

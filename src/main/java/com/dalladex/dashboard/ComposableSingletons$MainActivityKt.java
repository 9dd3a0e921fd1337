/*
 * Holds two shared composable lambdas in static fields, each built once. The first draws a Box
 * filled with the golden color resource. The second renders the first inside DchTheme, reading the
 * first field each time it runs, so it always themes the same lambda instance. Each getter returns
 * its single instance on every call.
 */
package com.dalladex.dashboard;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.dalladex.base.R;
import com.dalladex.compose.ThemeKt;


public final class ComposableSingletons$MainActivityKt {
   public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();
   /**
    * Declared before _lambda$_770001150, so it is already assigned when that lambda reads it.
    */
   private static Function2 _lambda$_1689382315 = ComposableLambdaKt.composableLambdaInstance(-1689382315, false,
         (Function2) ($composer, $changed) -> lambda__1689382315$lambda$0((Composer) $composer, (Integer) $changed));
   private static Function2 _lambda$_770001150 = ComposableLambdaKt.composableLambdaInstance(-770001150, false,
         (Function2) ($composer, $changed) -> lambda__770001150$lambda$1((Composer) $composer, (Integer) $changed));

   public final Function2 getLambda$_1689382315$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return _lambda$_1689382315;
   }

   public final Function2 getLambda$_770001150$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return _lambda$_770001150;
   }

   // Golden background box.
   public static Unit lambda__1689382315$lambda$0(Composer $composer, int $changed) {
      // Runs the body unless the low two bits of $changed equal 2. If shouldExecute returns false,
      // the group is skipped.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1689382315, $changed, -1, "com.dalladex.dashboard.ComposableSingletons$MainActivityKt.lambda$-1689382315.<anonymous> (MainActivity.kt:254)");
         }

         // The Box has no children, so it only shows the golden color as its background.
         BoxKt.Box(BackgroundKt.background_bw27NRU$default(Modifier.Companion, ColorResources_androidKt.colorResource(R.color.dch_color_golden, $composer, 0), null, 2, null), $composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         return Unit.INSTANCE;
      } else {
         // Keeps the previous output of this group instead of drawing the Box again.
         $composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }

   // Wraps the golden box in the app theme.
   public static Unit lambda__770001150$lambda$1(Composer $composer, int $changed) {
      // Same skip check as the Box lambda: the body runs unless shouldExecute returns false.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-770001150, $changed, -1, "com.dalladex.dashboard.ComposableSingletons$MainActivityKt.lambda$-770001150.<anonymous> (MainActivity.kt:253)");
         }

         // Passes the Box lambda as DchTheme's content, so the golden box is composed inside the
         // app theme.
         ThemeKt.DchTheme(_lambda$_1689382315, $composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         return Unit.INSTANCE;
      } else {
         // Skipping here also leaves the themed Box as it was.
         $composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }
}

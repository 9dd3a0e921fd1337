/*
 * Holds one shared composable lambda that draws a close icon. It is built once in a static field,
 * so every caller of the getter receives the same instance. When run, the lambda loads the
 * miniplayer close drawable and the localized close label and passes both to Icon.
 */
package com.dalladex.dashboard;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.a;

import com.dalladex.R;


public final class ComposableSingletons$DashboardSectionFragmentKt {
   public static final ComposableSingletons$DashboardSectionFragmentKt INSTANCE = new ComposableSingletons$DashboardSectionFragmentKt();
   private static Function2 _lambda$_366033870 = ComposableLambdaKt.composableLambdaInstance(-366033870, false,
         (Function2) ($composer, $changed) -> lambda__366033870$lambda$0((Composer) $composer, (Integer) $changed));

   /**
    * Hands out the single static instance; repeated calls return the same object.
    */
   public final Function2 getLambda$_366033870$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return _lambda$_366033870;
   }

   // Close icon of the section header.
   public static Unit lambda__366033870$lambda$0(Composer $composer, int $changed) {
      // Runs the body unless the low two bits of $changed equal 2. If shouldExecute returns false,
      // the else branch skips the whole group.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         // Trace start and end are paired, and each runs only while a trace is in progress.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-366033870, $changed, -1, "com.dalladex.dashboard.ComposableSingletons$DashboardSectionFragmentKt.lambda$-366033870.<anonymous> (DashboardSectionFragment.kt:379)");
         }

         // The close label is given to Icon as its content description.
         IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.dch_icon_miniplayer_close, $composer, 0), StringResources_androidKt.stringResource(R.string.DCH_button_close, $composer, 0), SizeKt.l(Modifier.Companion, Dp.constructor_impl(16.0F)), 0L, $composer, 384 | a.g, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         return Unit.INSTANCE;
      } else {
         // Keeps this group's earlier output without running the body again.
         $composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }
}

package com.dalladex.account.debugsettings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.mi9;
import unnamed.r84;
import unnamed.ys0;

/**
 * Holds two composable lambdas created once and shared across recompositions, so callers get the
 * same instance each time.
 */
public final class ComposableSingletons$DebugSettingsFragmentKt {
   public static final ComposableSingletons$DebugSettingsFragmentKt INSTANCE = new ComposableSingletons$DebugSettingsFragmentKt();
   /**
    * The first argument of ComposableLambdaKt.b is the group key and matches the number in the lambda's name; the
    * false flag marks the lambda as not tracked.
    */
   private static Function2 lambda$1783536395 = ComposableLambdaKt.composableLambdaInstance(-1783536395, false, (Function2) (composer, changed) -> lambda__1783536395$lambda$1((Composer) composer, (Integer) changed));
   private static Function2 lambda$680206789 = ComposableLambdaKt.composableLambdaInstance(-680206789, false, (Function2) (composer, changed) -> lambda__680206789$lambda$3((Composer) composer, (Integer) changed));

   public static Unit lambda__1783536395$lambda$1(Composer composer, int changed) {
      // The low two bits of changed equal 2 only when nothing changed and skipping is allowed; in
      // that case the body is skipped through composer.skipToGroupEnd().
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1783536395, changed, -1, "com.dalladex.account.debugsettings.ComposableSingletons$DebugSettingsFragmentKt.lambda$-1783536395.<anonymous> (DebugSettingsFragment.kt:405)");
         }

         // Both lambdas draw the same element with the same modifier; 48 and 8 are the changed and
         // default masks passed to IconKt.d.
         IconKt.Icon_ww6aTOc(ys0.a(r84.a), null, SizeKt.size_3ABfNKs(Modifier.Companion, mi9.a.d()), 0L, composer, 48, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         return Unit.INSTANCE;
      } else {
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }

   public static Unit lambda__680206789$lambda$3(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-680206789, changed, -1, "com.dalladex.account.debugsettings.ComposableSingletons$DebugSettingsFragmentKt.lambda$-680206789.<anonymous> (DebugSettingsFragment.kt:362)");
         }

         IconKt.Icon_ww6aTOc(ys0.a(r84.a), null, SizeKt.size_3ABfNKs(Modifier.Companion, mi9.a.d()), 0L, composer, 48, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         return Unit.INSTANCE;
      } else {
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }

   public final Function2 getLambda$_1783536395$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$1783536395;
   }

   public final Function2 getLambda$_680206789$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$680206789;
   }
}

package com.dalladex.account.debugsettings;

import androidx.compose.foundation.layout.b;

import unnamed.f71;
import unnamed.l71;
import unnamed.mi9;
import unnamed.p84;
import unnamed.q31;
import unnamed.q46;
import unnamed.r84;
import unnamed.sda;
import unnamed.so3;
import unnamed.ys0;

/**
 * Holds two composable lambdas created once and shared across recompositions, so callers get the
 * same instance each time.
 */
public final class ComposableSingletons$DebugSettingsFragmentKt {
   public static final ComposableSingletons$DebugSettingsFragmentKt INSTANCE = new ComposableSingletons$DebugSettingsFragmentKt();
   /**
    * The first argument of q31.b is the group key and matches the number in the lambda's name; the
    * false flag marks the lambda as not tracked.
    */
   private static so3 lambda$1783536395 = q31.b(-1783536395, false, (so3) (composer, changed) -> lambda__1783536395$lambda$1((f71) composer, (Integer) changed));
   private static so3 lambda$680206789 = q31.b(-680206789, false, (so3) (composer, changed) -> lambda__680206789$lambda$3((f71) composer, (Integer) changed));

   public static sda lambda__1783536395$lambda$1(f71 composer, int changed) {
      // The low two bits of changed equal 2 only when nothing changed and skipping is allowed; in
      // that case the body is skipped through composer.M().
      if (composer.o((changed & 3) != 2, changed & 1)) {
         if (l71.j()) {
            l71.m(-1783536395, changed, -1, "com.dalladex.account.debugsettings.ComposableSingletons$DebugSettingsFragmentKt.lambda$-1783536395.<anonymous> (DebugSettingsFragment.kt:405)");
         }

         // Both lambdas draw the same element with the same modifier; 48 and 8 are the changed and
         // default masks passed to p84.d.
         p84.d(ys0.a(r84.a), null, b.s(q46.a_4, mi9.a.d()), 0L, composer, 48, 8);
         if (l71.j()) {
            l71.l();
         }

         return sda.a;
      } else {
         composer.M();
         return sda.a;
      }
   }

   public static sda lambda__680206789$lambda$3(f71 composer, int changed) {
      if (composer.o((changed & 3) != 2, changed & 1)) {
         if (l71.j()) {
            l71.m(-680206789, changed, -1, "com.dalladex.account.debugsettings.ComposableSingletons$DebugSettingsFragmentKt.lambda$-680206789.<anonymous> (DebugSettingsFragment.kt:362)");
         }

         p84.d(ys0.a(r84.a), null, b.s(q46.a_4, mi9.a.d()), 0L, composer, 48, 8);
         if (l71.j()) {
            l71.l();
         }

         return sda.a;
      } else {
         composer.M();
         return sda.a;
      }
   }

   public final so3 getLambda$_1783536395$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$1783536395;
   }

   public final so3 getLambda$_680206789$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$680206789;
   }
}

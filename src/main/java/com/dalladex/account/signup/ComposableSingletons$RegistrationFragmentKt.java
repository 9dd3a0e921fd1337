package com.dalladex.account.signup;

import com.dalladex.R;

import unnamed.f71;
import unnamed.kd9;
import unnamed.l71;
import unnamed.q31;
import unnamed.sda;
import unnamed.so3;
import unnamed.tu9;

// Composable lambdas that render the error texts of RegistrationFragment.
public final class ComposableSingletons$RegistrationFragmentKt {
   /**
    * Single instance holding the cached error-text lambdas; callers reach them through the
    * getters.
    */
   public static final ComposableSingletons$RegistrationFragmentKt INSTANCE = new ComposableSingletons$RegistrationFragmentKt();
   /**
    * Each lambda is created once and keyed by its number, so the same key must stay paired with
    * the same body. The false argument is passed unchanged for every entry.
    */
   private static so3 lambda$1148119544 = q31.b(1148119544, false,
         (so3) (given0, given1) -> lambda1148119544Content((f71) given0, (Integer) given1));
   private static so3 lambda$165126167 = q31.b(165126167, false,
         (so3) (given0, given1) -> lambda165126167Content((f71) given0, (Integer) given1));
   private static so3 lambda$210080751 = q31.b(210080751, false,
         (so3) (given0, given1) -> lambda210080751Content((f71) given0, (Integer) given1));
   private static so3 lambda$446250574 = q31.b(446250574, false,
         (so3) (given0, given1) -> lambda446250574Content((f71) given0, (Integer) given1));
   private static so3 lambda$933371184 = q31.b(933371184, false,
         (so3) (given0, given1) -> lambda933371184Content((f71) given0, (Integer) given1));
   private static so3 lambda$1169541007 = q31.b(1169541007, false,
         (so3) (given0, given1) -> lambda1169541007Content((f71) given0, (Integer) given1));

   public static sda lambda933371184Content(f71 composer, int changed) {
      // Runs the body unless the composer may skip it.
      if (composer.o((changed & 3) != 2, changed & 1)) {
         // Trace start and end are paired and only called while tracing is on, so the two checks
         // must stay together.
         if (l71.j()) {
            l71.m(933371184, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$933371184.<anonymous> (RegistrationFragment.kt:615)");
         }
         // Only the text argument varies; the trailing 262142 is the mask of parameters left at
         // their defaults, the same in every lambda here.
         tu9.h(kd9.b(R.string.DCH_registration_error, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null,
               0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (l71.j()) {
            l71.l();
         }
      } else {
         // Skipped branch: the composer reuses what it emitted before.
         composer.M();
      }
      // Returns the shared unit value; nothing is produced besides the emitted text.
      return sda.a;
   }

   /**
    * Shows the unknown-error description.
    */
   public static sda lambda165126167Content(f71 composer, int changed) {
      if (composer.o((changed & 3) != 2, changed & 1)) {
         if (l71.j()) {
            l71.m(165126167, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$165126167.<anonymous> (RegistrationFragment.kt:598)");
         }
         tu9.h(kd9.b(R.string.DCH_unknown_error_description, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null,
               null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (l71.j()) {
            l71.l();
         }
      } else {
         composer.M();
      }
      return sda.a;
   }

   /**
    * Shows the message for an expired registration completion link.
    */
   public static sda lambda446250574Content(f71 composer, int changed) {
      if (composer.o((changed & 3) != 2, changed & 1)) {
         if (l71.j()) {
            l71.m(446250574, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$446250574.<anonymous> (RegistrationFragment.kt:607)");
         }
         tu9.h(kd9.b(R.string.DCH_registration_completion_link_expired_error_message, composer, 0), null, 0L, null, 0L,
               null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (l71.j()) {
            l71.l();
         }
      } else {
         composer.M();
      }
      return sda.a;
   }

   /**
    * Shows the network error description.
    */
   public static sda lambda1169541007Content(f71 composer, int changed) {
      if (composer.o((changed & 3) != 2, changed & 1)) {
         if (l71.j()) {
            l71.m(1169541007, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$1169541007.<anonymous> (RegistrationFragment.kt:616)");
         }
         tu9.h(kd9.b(R.string.DCH_network_error_description, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null,
               null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (l71.j()) {
            l71.l();
         }
      } else {
         composer.M();
      }
      return sda.a;
   }

   /**
    * Shows the title for an expired registration completion link.
    */
   public static sda lambda210080751Content(f71 composer, int changed) {
      if (composer.o((changed & 3) != 2, changed & 1)) {
         if (l71.j()) {
            l71.m(210080751, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$210080751.<anonymous> (RegistrationFragment.kt:606)");
         }
         tu9.h(kd9.b(R.string.DCH_registration_completion_link_expired_error_title, composer, 0), null, 0L, null, 0L, null,
               null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (l71.j()) {
            l71.l();
         }
      } else {
         composer.M();
      }
      return sda.a;
   }

   /**
    * Shows the registration error text, the same string as lambda933371184 under a different key.
    */
   public static sda lambda1148119544Content(f71 composer, int changed) {
      if (composer.o((changed & 3) != 2, changed & 1)) {
         if (l71.j()) {
            l71.m(1148119544, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$1148119544.<anonymous> (RegistrationFragment.kt:597)");
         }
         tu9.h(kd9.b(R.string.DCH_registration_error, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null,
               0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (l71.j()) {
            l71.l();
         }
      } else {
         composer.M();
      }
      return sda.a;
   }

   /**
    * Getter named with the module suffix; callers refer to it by this exact name, so renaming
    * breaks them.
    */
   public final so3 getLambda$1148119544$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$1148119544;
   }

   public final so3 getLambda$1169541007$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$1169541007;
   }

   public final so3 getLambda$165126167$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$165126167;
   }

   public final so3 getLambda$210080751$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$210080751;
   }

   public final so3 getLambda$446250574$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$446250574;
   }

   public final so3 getLambda$933371184$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$933371184;
   }
}

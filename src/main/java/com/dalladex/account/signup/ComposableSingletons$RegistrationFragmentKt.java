/*
 * Holds six Compose lambdas for the registration screen, each drawing one string resource as a
 * Material 3 Text. Each lambda is built once in a static field through composableLambdaInstance
 * with its own key. Its body is a static method that checks whether the composer may skip, wraps
 * the work in optional trace events, and renders the text. Callers reach the shared instances
 * through the getters on INSTANCE, so the same lambda object is passed on every composition.
 */
package com.dalladex.account.signup;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.dalladex.R;


// Composable lambdas that render the error texts of RegistrationFragment.
public final class ComposableSingletons$RegistrationFragmentKt {
   /**
    * Sole instance; the getters are instance methods, so callers read the lambdas through it.
    */
   public static final ComposableSingletons$RegistrationFragmentKt INSTANCE = new ComposableSingletons$RegistrationFragmentKt();
   /**
    * Each field pairs a key with the body of the same number, and the key is reused in
    * traceEventStart so trace events match the lambda. The tracked argument is false, and the
    * bodies capture nothing, so one shared instance per key serves every call.
    */
   private static Function2 lambda$1148119544 = ComposableLambdaKt.composableLambdaInstance(1148119544, false,
         (Function2) (given0, given1) -> lambda1148119544Content((Composer) given0, (Integer) given1));
   private static Function2 lambda$165126167 = ComposableLambdaKt.composableLambdaInstance(165126167, false,
         (Function2) (given0, given1) -> lambda165126167Content((Composer) given0, (Integer) given1));
   private static Function2 lambda$210080751 = ComposableLambdaKt.composableLambdaInstance(210080751, false,
         (Function2) (given0, given1) -> lambda210080751Content((Composer) given0, (Integer) given1));
   private static Function2 lambda$446250574 = ComposableLambdaKt.composableLambdaInstance(446250574, false,
         (Function2) (given0, given1) -> lambda446250574Content((Composer) given0, (Integer) given1));
   private static Function2 lambda$933371184 = ComposableLambdaKt.composableLambdaInstance(933371184, false,
         (Function2) (given0, given1) -> lambda933371184Content((Composer) given0, (Integer) given1));
   private static Function2 lambda$1169541007 = ComposableLambdaKt.composableLambdaInstance(1169541007, false,
         (Function2) (given0, given1) -> lambda1169541007Content((Composer) given0, (Integer) given1));

   /**
    * Renders the registration error string; the lambda under key 1148119544 renders the same
    * resource, so both show identical text.
    */
   public static Unit lambda933371184Content(Composer composer, int changed) {
      // Runs the body unless the composer may skip it.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // Trace start and end are each guarded by the same check, so nothing is recorded when no
         // trace is running.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(933371184, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$933371184.<anonymous> (RegistrationFragment.kt:615)");
         }
         // Only the text argument is chosen here; the string is looked up through the composer, so
         // it follows the current configuration such as locale.
         TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_registration_error, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null,
               0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // On a skip the composer keeps the output already recorded for this group instead of
         // running the body again.
         composer.skipToGroupEnd();
      }
      // Function2 must return a value, so the Unit singleton is returned on both paths.
      return Unit.INSTANCE;
   }

   public static Unit lambda165126167Content(Composer composer, int changed) {
      // The low bits of changed decide skipping. With changed equal to 2, (2 & 3) != 2 is false
      // and changed & 1 is 0, so the composer may skip. With changed equal to 0 or 1, the first
      // argument is true and the body runs.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(165126167, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$165126167.<anonymous> (RegistrationFragment.kt:598)");
         }
         // Shows the unknown-error description; apart from the resource and the key, this body
         // matches its siblings.
         TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_unknown_error_description, composer, 0), null, 0L, 0L, null, null, null, 0L, null,
               null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit lambda446250574Content(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(446250574, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$446250574.<anonymous> (RegistrationFragment.kt:607)");
         }
         // Shows the expired-link message; the title for the same case comes from the lambda under
         // key 210080751.
         TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_registration_completion_link_expired_error_message, composer, 0), null, 0L, 0L,
               null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit lambda1169541007Content(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1169541007, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$1169541007.<anonymous> (RegistrationFragment.kt:616)");
         }
         // Shows the network error description with the same Text call as the other bodies.
         TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_network_error_description, composer, 0), null, 0L, 0L, null, null, null, 0L, null,
               null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit lambda210080751Content(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(210080751, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$210080751.<anonymous> (RegistrationFragment.kt:606)");
         }
         TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_registration_completion_link_expired_error_title, composer, 0), null, 0L, 0L, null,
               null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit lambda1148119544Content(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1148119544, changed, -1,
                  "com.dalladex.account.signup.ComposableSingletons$RegistrationFragmentKt.lambda$1148119544.<anonymous> (RegistrationFragment.kt:597)");
         }
         TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_registration_error, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null,
               0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Each getter returns the same static object every time, so a composable receiving it sees an
    * identical argument on each recomposition.
    */
   public final Function2 getLambda$1148119544$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$1148119544;
   }

   public final Function2 getLambda$1169541007$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$1169541007;
   }

   public final Function2 getLambda$165126167$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$165126167;
   }

   public final Function2 getLambda$210080751$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$210080751;
   }

   public final Function2 getLambda$446250574$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$446250574;
   }

   public final Function2 getLambda$933371184$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return lambda$933371184;
   }
}

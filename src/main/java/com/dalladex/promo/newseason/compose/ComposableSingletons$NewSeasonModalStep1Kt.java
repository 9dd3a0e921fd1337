/*
 * Holds one shared composable lambda that shows the first modal step with four remembered no-op
 * callbacks; TabletPreview passes it to Modal as content. modalStep1Lambda wraps modalContent, so
 * each time the lambda is composed it runs that method with the current composer and change flags.
 * Because the instance lives in a static field, every caller gets the same lambda object, which
 * lets Compose treat the content argument as unchanged between compositions.
 */
package com.dalladex.promo.newseason.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;


public final class ComposableSingletons$NewSeasonModalStep1Kt {
   public static final ComposableSingletons$NewSeasonModalStep1Kt INSTANCE = new ComposableSingletons$NewSeasonModalStep1Kt();
   /**
    * The key passed here, 1006591266, is the same one modalContent uses for tracing; false marks
    * the lambda as not tracked.
    */
   private static Function2 modalStep1Lambda = ComposableLambdaKt.composableLambdaInstance(1006591266, false,
         (Function2) (composer, changed) -> modalContent((Composer) composer, (Integer) changed));

   // Preview content: the first modal step with no-op callbacks.
   public static Unit modalContent(Composer $composer, int $changed) {
      // The lambda has no inputs of its own, so ($changed & 3) != 2 is false only when $changed
      // carries the plain "same" value 2 with force bit 0 clear; any other value, such as 3 when
      // forced, counts as changed.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1006591266, $changed, -1, "com.dalladex.promo.newseason.compose.ComposableSingletons$NewSeasonModalStep1Kt.lambda$1006591266.<anonymous> (NewSeasonModalStep1.kt:191)");
         }

         // Each rememberedValue call reads the next slot by position, so the four callbacks must
         // keep this order; a slot is filled once, while it still holds the Empty sentinel, and
         // later compositions reuse the stored lambda.
         Object remembered = $composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (remembered == companion.getEmpty()) {
            remembered = (Function0) () -> lambda_1006591266$lambda$0$0$0();
            $composer.updateRememberedValue(remembered);
         }

         Function0 onDownload = (Function0) remembered;
         Object remembered1 = $composer.rememberedValue();
         if (remembered1 == companion.getEmpty()) {
            remembered1 = (Function0) () -> lambda_1006591266$lambda$0$1$0();
            $composer.updateRememberedValue(remembered1);
         }

         Function0 onByMail = (Function0) remembered1;
         Object remembered2 = $composer.rememberedValue();
         if (remembered2 == companion.getEmpty()) {
            remembered2 = (Function0) () -> lambda_1006591266$lambda$0$2$0();
            $composer.updateRememberedValue(remembered2);
         }

         Function0 onClose = (Function0) remembered2;
         Object remembered3 = $composer.rememberedValue();
         if (remembered3 == companion.getEmpty()) {
            remembered3 = (Function0) () -> lambda_1006591266$lambda$0$3$0();
            $composer.updateRememberedValue(remembered3);
         }

         // 3510 sets every callback slot of NewSeasonModalStep1 to 0b11, so that method runs no
         // changedInstance checks on these four remembered lambdas.
         NewSeasonModalStep1Kt.NewSeasonModalStep1(onDownload, onByMail, onClose, (Function0) remembered3, $composer, 3510);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   private static final Unit lambda_1006591266$lambda$0$0$0() {
      return Unit.INSTANCE;
   }

   private static final Unit lambda_1006591266$lambda$0$1$0() {
      return Unit.INSTANCE;
   }

   private static final Unit lambda_1006591266$lambda$0$2$0() {
      return Unit.INSTANCE;
   }

   private static final Unit lambda_1006591266$lambda$0$3$0() {
      return Unit.INSTANCE;
   }

   /**
    * Returns the one lambda held in modalStep1Lambda rather than building a new one per call.
    */
   public final Function2 getLambda$1006591266$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return modalStep1Lambda;
   }
}

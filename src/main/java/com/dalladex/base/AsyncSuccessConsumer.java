/*
 * Rx success consumer, shared through INSTANCE, that takes a Unit result and does nothing with it.
 */
package com.dalladex.base;

import kotlin.Unit;
import io.reactivex.functions.Consumer;

final class AsyncSuccessConsumer<T> implements Consumer {
   public static final AsyncSuccessConsumer INSTANCE = new AsyncSuccessConsumer<>();

   @Override
   public void accept(Object value) {
      accept((Unit) value);
   }

   public final void accept(Unit t) {
      // The result is ignored.
   }
}

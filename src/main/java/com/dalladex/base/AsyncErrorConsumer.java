/*
 * Rx error consumer, shared through INSTANCE, that wraps each received throwable in a new
 * Exception and reports it as non-fatal.
 */
package com.dalladex.base;

import io.reactivex.functions.Consumer;

final class AsyncErrorConsumer<T> implements Consumer {
   public static final AsyncErrorConsumer INSTANCE = new AsyncErrorConsumer<>();

   public final void accept(Throwable t) {
      ErrorTracker.reportNonFatalException(new Exception("Async operation failed", t));
   }

   @Override
   public void accept(Object value) {
      accept((Throwable) value);
   }
}

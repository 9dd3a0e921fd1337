/*
 * Rx consumer that passes each value unchanged to the stored Kotlin function; it serves success
 * and error callbacks alike.
 */
package com.dalladex.base;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

// Wraps a function as an Rx consumer.
final class ConsumerAdapter<T> implements Consumer {
   private final Function1 function;

   public ConsumerAdapter(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      this.function.invoke(value);
   }
}

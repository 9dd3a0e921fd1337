package com.dalladex.base;

import unnamed.eo3;
import unnamed.xd1;

// Wraps a function as an Rx consumer.
final class ConsumerAdapter<T> implements xd1 {
   private final eo3 function;

   public ConsumerAdapter(eo3 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      // The function's return value is discarded; the value is passed unchanged.
      this.function.invoke(value);
   }
}

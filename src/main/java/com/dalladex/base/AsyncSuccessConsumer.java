package com.dalladex.base;

import unnamed.sda;
import unnamed.xd1;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class AsyncSuccessConsumer<T> implements xd1 {
   public static final AsyncSuccessConsumer INSTANCE = new AsyncSuccessConsumer<>();

   @Override
   public void accept(Object value) {
      // Values that are not sda throw ClassCastException here.
      accept((sda) value);
   }

   public final void accept(sda t) {
      // The result is ignored.
   }
}

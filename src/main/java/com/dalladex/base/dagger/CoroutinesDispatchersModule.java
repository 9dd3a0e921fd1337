/*
 * Supplies kotlinx coroutine dispatchers to a Dagger graph. Three bindings carry a qualifier
 * annotation, so an injection site can ask for the default, IO or main dispatcher. The one
 * unqualified binding yields the main dispatcher's immediate variant. The static INSTANCE lets
 * generated factories call these methods without building a module object.
 */
package com.dalladex.base.dagger;

import dagger.Provides;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@dagger.Module
public final class CoroutinesDispatchersModule {
   public static final int $stable = 0;
   public static final CoroutinesDispatchersModule INSTANCE = new CoroutinesDispatchersModule();

   public CoroutinesDispatchersModule() {
   }

   @Provides
   @DefaultDispatcher
   public final CoroutineDispatcher providesDefaultDispatcher() {
      return Dispatchers.getDefault();
   }

   @Provides
   @IoDispatcher
   public final CoroutineDispatcher providesIoDispatcher() {
      return Dispatchers.getIO();
   }

   @Provides
   @MainDispatcher
   public final CoroutineDispatcher providesMainDispatcher() {
      return Dispatchers.getMain();
   }

   /**
    * Without a qualifier, this is the binding any plain CoroutineDispatcher request resolves to.
    * Main's immediate dispatcher runs work in place when already on the main thread instead of
    * re-posting it.
    */
   @Provides
   public final CoroutineDispatcher providesMainImmediateDispatcher() {
      return Dispatchers.getMain().getImmediate();
   }
}

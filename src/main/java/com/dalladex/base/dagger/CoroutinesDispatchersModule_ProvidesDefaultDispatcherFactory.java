/*
 * Dagger Provider for the default-dispatcher binding. The class keeps no state, so create() always
 * hands back one shared instance from a holder class. get() delegates to the module's static
 * INSTANCE. Dagger's checkNotNullFromProvides turns a null result from the module into an
 * exception rather than injecting null.
 */
package com.dalladex.base.dagger;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesDispatchersModule.INSTANCE.providesDefaultDispatcher());
  }

  // Overload for callers that hold their own module object instead of relying on the module's
  // static INSTANCE.
  public static CoroutineDispatcher providesDefaultDispatcher(CoroutinesDispatchersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultDispatcher());
  }

  // Holder idiom: the JVM creates INSTANCE only on first access to this class, so no explicit
  // locking is needed.
  public static final class InstanceHolder {
    static final CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory INSTANCE = new CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory();

    private InstanceHolder() {
    }
  }
}

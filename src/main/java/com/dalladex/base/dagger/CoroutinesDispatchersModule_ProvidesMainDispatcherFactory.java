/*
 * Supplies the main-thread CoroutineDispatcher to the Dagger graph by delegating each get() to
 * CoroutinesDispatchersModule, with no caching in the factory.
 */
package com.dalladex.base.dagger;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link CoroutinesDispatchersModule#providesMainDispatcher()}.
 */
public final class CoroutinesDispatchersModule_ProvidesMainDispatcherFactory implements Provider<CoroutineDispatcher> {
  private final CoroutinesDispatchersModule module;

  private CoroutinesDispatchersModule_ProvidesMainDispatcherFactory(CoroutinesDispatchersModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // The module is asked again on every call; this factory holds only the module reference.
    return providesMainDispatcher(module);
  }

  public static CoroutinesDispatchersModule_ProvidesMainDispatcherFactory create(CoroutinesDispatchersModule module) {
    return new CoroutinesDispatchersModule_ProvidesMainDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesMainDispatcher(CoroutinesDispatchersModule instance) {
    // A null from providesMainDispatcher throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesMainDispatcher());
  }
}

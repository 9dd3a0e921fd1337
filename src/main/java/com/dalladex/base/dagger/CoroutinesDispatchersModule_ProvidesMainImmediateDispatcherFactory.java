/*
 * Supplies the main-immediate CoroutineDispatcher to the Dagger graph. Each get() delegates to
 * CoroutinesDispatchersModule, and this factory caches nothing.
 */
package com.dalladex.base.dagger;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link CoroutinesDispatchersModule#providesMainImmediateDispatcher()}.
 */
public final class CoroutinesDispatchersModule_ProvidesMainImmediateDispatcherFactory implements Provider<CoroutineDispatcher> {
  private final CoroutinesDispatchersModule module;

  private CoroutinesDispatchersModule_ProvidesMainImmediateDispatcherFactory(CoroutinesDispatchersModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Goes through the static method, so every path applies the same null check.
    return providesMainImmediateDispatcher(module);
  }

  public static CoroutinesDispatchersModule_ProvidesMainImmediateDispatcherFactory create(CoroutinesDispatchersModule module) {
    return new CoroutinesDispatchersModule_ProvidesMainImmediateDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesMainImmediateDispatcher(CoroutinesDispatchersModule instance) {
    // A null from providesMainImmediateDispatcher throws NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesMainImmediateDispatcher());
  }
}

/*
 * Supplies the IO CoroutineDispatcher to the Dagger graph by delegating each get() to
 * CoroutinesDispatchersModule, with no caching in the factory.
 */
package com.dalladex.base.dagger;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link CoroutinesDispatchersModule#providesIoDispatcher()}.
 */
public final class CoroutinesDispatchersModule_ProvidesIoDispatcherFactory implements Provider<CoroutineDispatcher> {
  private final CoroutinesDispatchersModule module;

  private CoroutinesDispatchersModule_ProvidesIoDispatcherFactory(CoroutinesDispatchersModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Routed through the static method so the same null check applies whether this instance or the
    // static form is used.
    return providesIoDispatcher(module);
  }

  public static CoroutinesDispatchersModule_ProvidesIoDispatcherFactory create(CoroutinesDispatchersModule module) {
    return new CoroutinesDispatchersModule_ProvidesIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesIoDispatcher(CoroutinesDispatchersModule instance) {
    // A null from the module method throws NullPointerException instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesIoDispatcher());
  }
}

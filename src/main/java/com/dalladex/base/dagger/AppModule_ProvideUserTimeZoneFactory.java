/*
 * Dagger provider for the user TimeZone with no dependency beyond the module; each get() calls
 * AppModule.provideUserTimeZone again, which reads the JVM default zone.
 */
package com.dalladex.base.dagger;

import java.util.TimeZone;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link AppModule#provideUserTimeZone()}.
 *
 */
public final class AppModule_ProvideUserTimeZoneFactory implements Provider<TimeZone> {
  private final AppModule module;

  private AppModule_ProvideUserTimeZoneFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeZone get() {
    return provideUserTimeZone(module);
  }

  public static AppModule_ProvideUserTimeZoneFactory create(AppModule module) {
    return new AppModule_ProvideUserTimeZoneFactory(module);
  }

  public static TimeZone provideUserTimeZone(AppModule instance) {
    // Throws NullPointerException if no zone is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUserTimeZone());
  }
}

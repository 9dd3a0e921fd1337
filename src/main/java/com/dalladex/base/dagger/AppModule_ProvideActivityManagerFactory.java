/*
 * Dagger provider that takes the Application from its provider on each get() and passes it to
 * AppModule.provideActivityManager. It caches nothing, so every get() calls the module again.
 */
package com.dalladex.base.dagger;

import android.app.ActivityManager;
import android.app.Application;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link AppModule#provideActivityManager(Application)}.
 *
 */
public final class AppModule_ProvideActivityManagerFactory implements Provider<ActivityManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private AppModule_ProvideActivityManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityManager get() {
    return provideActivityManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideActivityManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideActivityManagerFactory(module, applicationProvider);
  }

  public static ActivityManager provideActivityManager(AppModule instance,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null,
    // so no null enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityManager(application));
  }
}

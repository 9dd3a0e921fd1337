/*
 * Obtains a SharedPreferences object from SessionModule.provideRetryQueuePreferences, using the
 * Application taken from its provider. Each get resolves the Application again, and a null result
 * from the module throws NullPointerException.
 */
package com.dalladex.base.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvideRetryQueuePreferencesFactory implements Provider<SharedPreferences> {
  private final SessionModule module;

  private final Provider<Application> applicationProvider;

  private SessionModule_ProvideRetryQueuePreferencesFactory(SessionModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static SessionModule_ProvideRetryQueuePreferencesFactory create(SessionModule module,
      Provider<Application> applicationProvider) {
    return new SessionModule_ProvideRetryQueuePreferencesFactory(module, applicationProvider);
  }

  /**
   * This performs the same null-checked call as get, for callers that already hold an Application.
   */
  public static SharedPreferences provideRetryQueuePreferences(SessionModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideRetryQueuePreferences(application));
  }

  @Override
  public SharedPreferences get() {
    return provideRetryQueuePreferences(module, applicationProvider.get());
  }
}

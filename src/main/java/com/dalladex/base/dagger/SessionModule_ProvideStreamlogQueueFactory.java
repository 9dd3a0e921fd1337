/*
 * Supplies ApiCallRetryServiceQueue.StreamLogQueue objects by passing a SharedPreferences and a
 * Gson from their providers to SessionModule.provideStreamlogQueue. Each get resolves both
 * providers and delegates to the static method. That method throws NullPointerException if the
 * module returns null.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.session.ApiCallRetryServiceQueue;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvideStreamlogQueueFactory implements Provider<ApiCallRetryServiceQueue.StreamLogQueue> {
  private final SessionModule module;

  /**
   * SharedPreferences is unqualified here, so the queue uses whichever preferences provider the
   * caller passed to create.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private SessionModule_ProvideStreamlogQueueFactory(SessionModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static SessionModule_ProvideStreamlogQueueFactory create(SessionModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new SessionModule_ProvideStreamlogQueueFactory(module, preferencesProvider, gsonProvider);
  }

  /**
   * This can be called directly with resolved preferences and Gson. It applies the same null check
   * as get.
   */
  public static ApiCallRetryServiceQueue.StreamLogQueue provideStreamlogQueue(SessionModule instance,
      SharedPreferences preferences, Gson gson) {
    return Preconditions.checkNotNull(instance.provideStreamlogQueue(preferences, gson));
  }

  @Override
  public ApiCallRetryServiceQueue.StreamLogQueue get() {
    // The preferences provider is resolved before the Gson provider.
    return provideStreamlogQueue(module, preferencesProvider.get(), gsonProvider.get());
  }
}

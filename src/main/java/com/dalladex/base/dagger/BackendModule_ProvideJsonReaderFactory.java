/*
 * Turns a Gson instance into a JsonParser for Dagger. On each get it fetches Gson from its
 * provider and passes it to BackendModule.provideJsonReader, checking that the result is non-null.
 * JsonParser is the type that BackendModule_ProvideBackendFactory takes as input.
 */
package com.dalladex.base.dagger;

import com.google.a.Gson;
import com.novoda.dch.json.JsonParser;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;

public final class BackendModule_ProvideJsonReaderFactory implements Factory<JsonParser> {
  private final BackendModule module;

  private final Provider<Gson> gsonProvider;

  public BackendModule_ProvideJsonReaderFactory(BackendModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonParser get() {
    return Preconditions.checkNotNull(module.provideJsonReader(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JsonParser> create(BackendModule module, Provider<Gson> gsonProvider) {
    return new BackendModule_ProvideJsonReaderFactory(module, gsonProvider);
  }
}

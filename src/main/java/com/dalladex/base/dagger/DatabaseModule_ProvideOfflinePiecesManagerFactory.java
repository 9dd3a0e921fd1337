/*
 * Makes the OfflinePiecesManager for Dagger from a Gson binding. On each get it fetches Gson from
 * its provider and passes it to DatabaseModule.provideOfflinePiecesManager, checking that the
 * result is non-null.
 */
package com.dalladex.base.dagger;

import com.dalladex.offline.OfflinePiecesManager;
import com.google.a.Gson;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideOfflinePiecesManagerFactory implements Factory<OfflinePiecesManager> {
  private final DatabaseModule module;

  /**
   * The JSON-parser and ApiReader factories take the same Gson type, so all three read Gson from
   * bindings of one type.
   */
  private final Provider<Gson> gsonProvider;

  public DatabaseModule_ProvideOfflinePiecesManagerFactory(DatabaseModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OfflinePiecesManager get() {
    return Preconditions.checkNotNull(module.provideOfflinePiecesManager(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflinePiecesManager> create(DatabaseModule module,
      Provider<Gson> gsonProvider) {
    return new DatabaseModule_ProvideOfflinePiecesManagerFactory(module, gsonProvider);
  }
}

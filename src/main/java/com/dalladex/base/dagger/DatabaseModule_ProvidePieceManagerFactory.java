/*
 * Builds the PieceManager over the DCHDatabase binding. Each get fetches the database from its
 * provider and passes it to DatabaseModule.providePieceManager, returning the result once it is
 * confirmed non-null.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabase;
import com.dalladex.db.PieceManager;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePieceManagerFactory implements Factory<PieceManager> {
  private final DatabaseModule module;

  private final Provider<DCHDatabase> databaseProvider;

  public DatabaseModule_ProvidePieceManagerFactory(DatabaseModule module,
      Provider<DCHDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PieceManager get() {
    // The database is requested on every get, before the manager is made. The factory holds no
    // PieceManager of its own.
    return Preconditions.checkNotNull(module.providePieceManager(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PieceManager> create(DatabaseModule module,
      Provider<DCHDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePieceManagerFactory(module, databaseProvider);
  }
}

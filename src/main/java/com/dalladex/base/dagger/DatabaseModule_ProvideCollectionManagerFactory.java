/*
 * Derives the CollectionManager from the DCHDatabase binding. Each get fetches the database from
 * its provider, passes it to DatabaseModule.provideCollectionManager and returns the result once
 * it is confirmed non-null.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.CollectionManager;
import com.dalladex.db.DCHDatabase;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCollectionManagerFactory implements Factory<CollectionManager> {
  private final DatabaseModule module;

  /**
   * The PieceManager factory takes the same DCHDatabase type, so both managers are built over a
   * database from a binding of this one type.
   */
  private final Provider<DCHDatabase> databaseProvider;

  public DatabaseModule_ProvideCollectionManagerFactory(DatabaseModule module,
      Provider<DCHDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CollectionManager get() {
    return Preconditions.checkNotNull(module.provideCollectionManager(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectionManager> create(DatabaseModule module,
      Provider<DCHDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCollectionManagerFactory(module, databaseProvider);
  }
}

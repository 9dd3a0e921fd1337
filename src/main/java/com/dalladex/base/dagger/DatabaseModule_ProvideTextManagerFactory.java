/*
 * Supplies a TextManager by passing the DCHDatabaseV2 from a single provider to
 * DatabaseModule.provideTextManager and null-checking the result.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.TextManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideTextManagerFactory implements Provider {
  private final DatabaseModule module;

  private final Provider databaseProvider;

  private DatabaseModule_ProvideTextManagerFactory(DatabaseModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TextManager get() {
    // The database provider is queried on each call, and its Object result is cast to
    // DCHDatabaseV2.
    return provideTextManager(module, (DCHDatabaseV2) databaseProvider.get());
  }

  public static DatabaseModule_ProvideTextManagerFactory create(DatabaseModule module,
      Provider databaseProvider) {
    // The only route to an instance, as the constructor is private.
    return new DatabaseModule_ProvideTextManagerFactory(module, databaseProvider);
  }

  /**
   * Static form for callers that already hold a database. A null module result throws
   * NullPointerException.
   */
  public static TextManager provideTextManager(DatabaseModule instance, DCHDatabaseV2 database) {
    // The module's result passes through checkNotNullFromProvides before the cast to TextManager.
    return (TextManager) Preconditions.checkNotNullFromProvides(instance.provideTextManager(database));
  }
}

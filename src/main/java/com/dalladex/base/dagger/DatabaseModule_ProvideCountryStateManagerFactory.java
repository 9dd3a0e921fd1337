/*
 * Dagger Provider for CountryStateManager. get() fetches the database from its provider and has
 * the module wrap it in a new CountryStateManager. A null result is rejected by Preconditions.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.CountryStateManager;
import com.dalladex.db.DCHDatabaseV2;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideCountryStateManagerFactory implements Provider<CountryStateManager> {
  private final DatabaseModule module;

  private final Provider<DCHDatabaseV2> databaseProvider;

  private DatabaseModule_ProvideCountryStateManagerFactory(DatabaseModule module,
      Provider<DCHDatabaseV2> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CountryStateManager get() {
    // Resolves the database afresh on each call; whether that yields a shared instance depends on
    // the provider passed to create().
    return provideCountryStateManager(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideCountryStateManagerFactory create(DatabaseModule module,
      Provider<DCHDatabaseV2> dbProvider) {
    return new DatabaseModule_ProvideCountryStateManagerFactory(module, dbProvider);
  }

  // Static form for callers that already hold the module and database.
  public static CountryStateManager provideCountryStateManager(DatabaseModule instance,
      DCHDatabaseV2 db) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryStateManager(db));
  }
}

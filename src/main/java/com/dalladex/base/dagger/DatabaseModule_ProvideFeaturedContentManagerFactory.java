/*
 * Dagger Provider for FeaturedContentManager. get() takes the database from its provider and has
 * the module wrap it in a new FeaturedContentManager. Preconditions turns a null result into an
 * exception. ConcertManager and FilterManager both depend on this binding.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.FeaturedContentManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideFeaturedContentManagerFactory implements Provider<FeaturedContentManager> {
  private final DatabaseModule module;

  private final Provider<DCHDatabaseV2> databaseProvider;

  private DatabaseModule_ProvideFeaturedContentManagerFactory(DatabaseModule module,
      Provider<DCHDatabaseV2> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FeaturedContentManager get() {
    // Fetches the database on each call and builds a fresh manager; nothing is cached in this
    // class.
    return provideFeaturedContentManager(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideFeaturedContentManagerFactory create(DatabaseModule module,
      Provider<DCHDatabaseV2> dbProvider) {
    return new DatabaseModule_ProvideFeaturedContentManagerFactory(module, dbProvider);
  }

  // Static form for callers that already hold the module and a database.
  public static FeaturedContentManager provideFeaturedContentManager(DatabaseModule instance,
      DCHDatabaseV2 db) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturedContentManager(db));
  }
}

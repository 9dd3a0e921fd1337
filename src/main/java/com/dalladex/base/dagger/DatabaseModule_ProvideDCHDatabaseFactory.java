/*
 * Produces the DCHDatabase for Dagger on top of a PrePopulatedOpenHelper. Each get fetches the
 * helper from its provider and passes it to DatabaseModule.provideDCHDatabase, checking that the
 * returned database is non-null.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabase;
import com.dalladex.db.PrePopulatedOpenHelper;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDCHDatabaseFactory implements Factory<DCHDatabase> {
  private final DatabaseModule module;

  private final Provider<PrePopulatedOpenHelper> prePopulatedOpenHelperProvider;

  public DatabaseModule_ProvideDCHDatabaseFactory(DatabaseModule module,
      Provider<PrePopulatedOpenHelper> prePopulatedOpenHelperProvider) {
    this.module = module;
    this.prePopulatedOpenHelperProvider = prePopulatedOpenHelperProvider;
  }

  @Override
  public DCHDatabase get() {
    // The helper is fetched on every get, before the module method runs. Nothing is cached in this
    // factory, so repeated gets call the module again.
    return Preconditions.checkNotNull(module.provideDCHDatabase(prePopulatedOpenHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DCHDatabase> create(DatabaseModule module,
      Provider<PrePopulatedOpenHelper> prePopulatedOpenHelperProvider) {
    return new DatabaseModule_ProvideDCHDatabaseFactory(module, prePopulatedOpenHelperProvider);
  }
}

/*
 * Dagger Provider for DCHDatabaseV2. get() asks for the pre-populated open helper and has the
 * module wrap it in a new database object. Preconditions rejects a null result. Nothing is cached
 * here, so scoping to one database must come from whatever wraps this provider.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.PrePopulatedOpenHelperV2;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideDCHDatabaseV2Factory implements Provider<DCHDatabaseV2> {
  private final DatabaseModule module;

  private final Provider<PrePopulatedOpenHelperV2> prePopulatedOpenHelperV2Provider;

  private DatabaseModule_ProvideDCHDatabaseV2Factory(DatabaseModule module,
      Provider<PrePopulatedOpenHelperV2> prePopulatedOpenHelperV2Provider) {
    this.module = module;
    this.prePopulatedOpenHelperV2Provider = prePopulatedOpenHelperV2Provider;
  }

  @Override
  public DCHDatabaseV2 get() {
    // Fetching the open helper here is where that helper's own dependencies (application,
    // language, endpoint, preferences, formatter) get resolved if not built yet.
    return provideDCHDatabaseV2(module, prePopulatedOpenHelperV2Provider.get());
  }

  public static DatabaseModule_ProvideDCHDatabaseV2Factory create(DatabaseModule module,
      Provider<PrePopulatedOpenHelperV2> prePopulatedOpenHelperV2Provider) {
    return new DatabaseModule_ProvideDCHDatabaseV2Factory(module, prePopulatedOpenHelperV2Provider);
  }

  // Static form taking a ready open helper.
  public static DCHDatabaseV2 provideDCHDatabaseV2(DatabaseModule instance,
      PrePopulatedOpenHelperV2 prePopulatedOpenHelperV2) {
    return Preconditions.checkNotNullFromProvides(instance.provideDCHDatabaseV2(prePopulatedOpenHelperV2));
  }
}

/*
 * Supplies a FilterManager from DatabaseModule, feeding it a DCHDatabaseV2, a GeoBlockingHelper
 * and a FeaturedContentManager read from three providers. create stores the providers. get() then
 * resolves them and calls the static provideFilterManager, which rejects a null result.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.FeaturedContentManager;
import com.dalladex.db.FilterManager;
import com.dalladex.session.GeoBlockingHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideFilterManagerFactory implements Provider {
  private final DatabaseModule module;

  private final Provider databaseProvider;

  private final Provider geoBlockingHelperProvider;

  /**
   * This provider's get() runs on every call to this factory's get(), so obtaining a FilterManager
   * also obtains a FeaturedContentManager each time.
   */
  private final Provider featuredContentManagerProvider;

  private DatabaseModule_ProvideFilterManagerFactory(DatabaseModule module,
      Provider databaseProvider,
      Provider geoBlockingHelperProvider,
      Provider featuredContentManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.featuredContentManagerProvider = featuredContentManagerProvider;
  }

  @Override
  public FilterManager get() {
    // The providers are read left to right: database, geo-blocking helper, then featured content
    // manager. Each Object result is cast to the parameter type the module expects.
    return provideFilterManager(module, (DCHDatabaseV2) databaseProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get(), (FeaturedContentManager) featuredContentManagerProvider.get());
  }

  /**
   * Parameter order must match the constructor. All three parameters share the type Provider, so a swap
   * compiles without error.
   */
  public static DatabaseModule_ProvideFilterManagerFactory create(DatabaseModule module,
      Provider databaseProvider,
      Provider geoBlockingHelperProvider,
      Provider featuredContentManagerProvider) {
    return new DatabaseModule_ProvideFilterManagerFactory(module, databaseProvider, geoBlockingHelperProvider, featuredContentManagerProvider);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw NullPointerException, so callers
   * never receive null.
   */
  public static FilterManager provideFilterManager(DatabaseModule instance, DCHDatabaseV2 database,
      GeoBlockingHelper geoBlockingHelper, FeaturedContentManager featuredContentManager) {
    // The module's result passes through checkNotNullFromProvides before the cast to FilterManager.
    return (FilterManager) Preconditions.checkNotNullFromProvides(instance.provideFilterManager(database, geoBlockingHelper, featuredContentManager));
  }
}

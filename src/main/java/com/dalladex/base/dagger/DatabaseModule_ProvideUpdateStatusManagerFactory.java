/*
 * Supplies a DatabaseUpdateManager, which DatabaseModule builds from a DCHDatabaseV2 and an
 * OfflineContentManager obtained from two providers. Each get() therefore also invokes the offline
 * content manager's provider.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.update.DatabaseUpdateManager;
import com.dalladex.offline.OfflineContentManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideUpdateStatusManagerFactory implements Provider {
  private final DatabaseModule module;

  private final Provider databaseProvider;

  private final Provider offlineContentManagerProvider;

  private DatabaseModule_ProvideUpdateStatusManagerFactory(DatabaseModule module,
      Provider databaseProvider,
      Provider offlineContentManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
  }

  @Override
  public DatabaseUpdateManager get() {
    // The database provider runs first, then the offline content manager provider. Each result is
    // cast from Object to the module's parameter type.
    return provideUpdateStatusManager(module, (DCHDatabaseV2) databaseProvider.get(), (OfflineContentManager) offlineContentManagerProvider.get());
  }

  public static DatabaseModule_ProvideUpdateStatusManagerFactory create(DatabaseModule module,
      Provider databaseProvider,
      Provider offlineContentManagerProvider) {
    return new DatabaseModule_ProvideUpdateStatusManagerFactory(module, databaseProvider, offlineContentManagerProvider);
  }

  /**
   * The returned type is DatabaseUpdateManager. A null module result throws NullPointerException.
   */
  public static DatabaseUpdateManager provideUpdateStatusManager(DatabaseModule instance,
      DCHDatabaseV2 database, OfflineContentManager offlineContentManager) {
    // The module's result passes through checkNotNullFromProvides before the cast to DatabaseUpdateManager.
    return (DatabaseUpdateManager) Preconditions.checkNotNullFromProvides(instance.provideUpdateStatusManager(database, offlineContentManager));
  }
}

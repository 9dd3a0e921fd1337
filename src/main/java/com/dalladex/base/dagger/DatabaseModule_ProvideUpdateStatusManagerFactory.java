package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.update.DatabaseUpdateManager;
import com.dalladex.offline.OfflineContentManager;

import unnamed.dd7;
import unnamed.qk7;

/**
 * The factory is named for an update status manager but returns a DatabaseUpdateManager. It is
 * built from the database and the OfflineContentManager, so it pulls in the whole offline chain.
 */
public final class DatabaseModule_ProvideUpdateStatusManagerFactory implements qk7 {
  private final DatabaseModule module;

  private final qk7 databaseProvider;

  private final qk7 offlineContentManagerProvider;

  private DatabaseModule_ProvideUpdateStatusManagerFactory(DatabaseModule module,
      qk7 databaseProvider,
      qk7 offlineContentManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
  }

  @Override
  public DatabaseUpdateManager get() {
    // Resolving the OfflineContentManager here also resolves its FileDownloader, session and other
    // inputs.
    return provideUpdateStatusManager(module, (DCHDatabaseV2) databaseProvider.get(), (OfflineContentManager) offlineContentManagerProvider.get());
  }

  public static DatabaseModule_ProvideUpdateStatusManagerFactory create(DatabaseModule module,
      qk7 databaseProvider,
      qk7 offlineContentManagerProvider) {
    return new DatabaseModule_ProvideUpdateStatusManagerFactory(module, databaseProvider, offlineContentManagerProvider);
  }

  public static DatabaseUpdateManager provideUpdateStatusManager(DatabaseModule instance,
      DCHDatabaseV2 database, OfflineContentManager offlineContentManager) {
    // The module's result passes through dd7.c before the cast to DatabaseUpdateManager.
    return (DatabaseUpdateManager) dd7.c(instance.provideUpdateStatusManager(database, offlineContentManager));
  }
}

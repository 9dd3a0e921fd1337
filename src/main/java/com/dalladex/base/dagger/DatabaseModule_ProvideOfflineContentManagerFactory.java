package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.offline.FileDownloader;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;

/**
 * Builds an OfflineContentManager. It depends on the FileDownloader factory's product, so that
 * binding must resolve first. The Gson value is passed where the module expects its gson argument.
 */
public final class DatabaseModule_ProvideOfflineContentManagerFactory implements Provider {
  private final DatabaseModule module;

  private final Provider applicationProvider;

  private final Provider fileDownloaderProvider;

  private final Provider sessionProvider;

  private final Provider sessionManagerProvider;

  private final Provider gsonProvider;

  private final Provider accessStatusDataSourceProvider;

  /**
   * Six providers in a fixed order: application, file downloader, session, session manager, gson,
   * access status. The same order is used in create and in get().
   */
  private DatabaseModule_ProvideOfflineContentManagerFactory(DatabaseModule module,
      Provider applicationProvider, Provider fileDownloaderProvider,
      Provider sessionProvider, Provider sessionManagerProvider,
      Provider gsonProvider,
      Provider accessStatusDataSourceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.sessionProvider = sessionProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
    this.accessStatusDataSourceProvider = accessStatusDataSourceProvider;
  }

  @Override
  public OfflineContentManager get() {
    // Every provider is resolved on each call. Whether the FileDownloader is shared with other
    // users depends on its own provider, not on this factory.
    return provideOfflineContentManager(module, (Application) applicationProvider.get(), (FileDownloader) fileDownloaderProvider.get(), (DCHSessionV2) sessionProvider.get(), (SessionManager) sessionManagerProvider.get(), (Gson) gsonProvider.get(), (AccessStatusDataSource) accessStatusDataSourceProvider.get());
  }

  /**
   * All six parameters are Provider, so passing them out of order still compiles and only breaks at the
   * casts in get().
   */
  public static DatabaseModule_ProvideOfflineContentManagerFactory create(DatabaseModule module,
      Provider applicationProvider, Provider fileDownloaderProvider,
      Provider sessionProvider, Provider sessionManagerProvider,
      Provider gsonProvider,
      Provider accessStatusDataSourceProvider) {
    return new DatabaseModule_ProvideOfflineContentManagerFactory(module, applicationProvider, fileDownloaderProvider, sessionProvider, sessionManagerProvider, gsonProvider, accessStatusDataSourceProvider);
  }

  public static OfflineContentManager provideOfflineContentManager(DatabaseModule instance,
      Application application, FileDownloader fileDownloader, DCHSessionV2 session,
      SessionManager sessionManager, Gson gson,
      AccessStatusDataSource accessStatusDataSource) {
    // The module's result passes through Preconditions.c before the cast to OfflineContentManager.
    return (OfflineContentManager) Preconditions.checkNotNullFromProvides(instance.provideOfflineContentManager(application, fileDownloader, session, sessionManager, gson, accessStatusDataSource));
  }
}

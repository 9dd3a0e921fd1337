package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.offline.FileDownloader;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import unnamed.dd7;
import unnamed.qk7;
import unnamed.tw3;

/**
 * Builds an OfflineContentManager. It depends on the FileDownloader factory's product, so that
 * binding must resolve first. The tw3 value is passed where the module expects its gson argument.
 */
public final class DatabaseModule_ProvideOfflineContentManagerFactory implements qk7 {
  private final DatabaseModule module;

  private final qk7 applicationProvider;

  private final qk7 fileDownloaderProvider;

  private final qk7 sessionProvider;

  private final qk7 sessionManagerProvider;

  private final qk7 gsonProvider;

  private final qk7 accessStatusDataSourceProvider;

  /**
   * Six providers in a fixed order: application, file downloader, session, session manager, gson,
   * access status. The same order is used in create and in get().
   */
  private DatabaseModule_ProvideOfflineContentManagerFactory(DatabaseModule module,
      qk7 applicationProvider, qk7 fileDownloaderProvider,
      qk7 sessionProvider, qk7 sessionManagerProvider,
      qk7 gsonProvider,
      qk7 accessStatusDataSourceProvider) {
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
    return provideOfflineContentManager(module, (Application) applicationProvider.get(), (FileDownloader) fileDownloaderProvider.get(), (DCHSessionV2) sessionProvider.get(), (SessionManager) sessionManagerProvider.get(), (tw3) gsonProvider.get(), (AccessStatusDataSource) accessStatusDataSourceProvider.get());
  }

  /**
   * All six parameters are qk7, so passing them out of order still compiles and only breaks at the
   * casts in get().
   */
  public static DatabaseModule_ProvideOfflineContentManagerFactory create(DatabaseModule module,
      qk7 applicationProvider, qk7 fileDownloaderProvider,
      qk7 sessionProvider, qk7 sessionManagerProvider,
      qk7 gsonProvider,
      qk7 accessStatusDataSourceProvider) {
    return new DatabaseModule_ProvideOfflineContentManagerFactory(module, applicationProvider, fileDownloaderProvider, sessionProvider, sessionManagerProvider, gsonProvider, accessStatusDataSourceProvider);
  }

  public static OfflineContentManager provideOfflineContentManager(DatabaseModule instance,
      Application application, FileDownloader fileDownloader, DCHSessionV2 session,
      SessionManager sessionManager, tw3 gson,
      AccessStatusDataSource accessStatusDataSource) {
    // The module's result passes through dd7.c before the cast to OfflineContentManager.
    return (OfflineContentManager) dd7.c(instance.provideOfflineContentManager(application, fileDownloader, session, sessionManager, gson, accessStatusDataSource));
  }
}

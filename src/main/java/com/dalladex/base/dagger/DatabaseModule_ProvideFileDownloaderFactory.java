/*
 * Supplies a FileDownloader by reading an Application and a DCHSessionV2 from two providers,
 * passing them to DatabaseModule.provideFileDownloader and null-checking what comes back.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.offline.FileDownloader;
import com.dalladex.session.DCHSessionV2;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideFileDownloaderFactory implements Provider {
  private final DatabaseModule module;

  private final Provider applicationProvider;

  private final Provider sessionProvider;

  private DatabaseModule_ProvideFileDownloaderFactory(DatabaseModule module,
      Provider applicationProvider, Provider sessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FileDownloader get() {
    // The providers are raw, so each get() yields Object and must be cast. Java evaluates
    // arguments left to right, so on every call the application provider is asked before the
    // session provider.
    return provideFileDownloader(module, (Application) applicationProvider.get(), (DCHSessionV2) sessionProvider.get());
  }

  public static DatabaseModule_ProvideFileDownloaderFactory create(DatabaseModule module,
      Provider applicationProvider, Provider sessionProvider) {
    return new DatabaseModule_ProvideFileDownloaderFactory(module, applicationProvider, sessionProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException, so callers
   * never receive null.
   */
  public static FileDownloader provideFileDownloader(DatabaseModule instance,
      Application application, DCHSessionV2 session) {
    // The module's result passes through Preconditions.c before the cast, and that result is what callers
    // receive.
    return (FileDownloader) Preconditions.checkNotNullFromProvides(instance.provideFileDownloader(application, session));
  }
}

/*
 * Fills the three dependency fields of a DownloadManagerBroadcastReceiver from Dagger providers.
 * create stores the providers. injectMembers then asks each provider for a value in a fixed order:
 * file downloader, content reader, offline content manager. Each value goes to the matching static
 * setter, which writes the receiver's field directly. The static setters can also be called alone
 * to set one field.
 */
package com.dalladex.offline;

import com.dalladex.db.DCHContentReader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class DownloadManagerBroadcastReceiver_MembersInjector implements MembersInjector<DownloadManagerBroadcastReceiver> {
  // Providers are held rather than values, so each injectMembers call asks for values again;
  // whether these are new objects depends on how each provider is scoped.
  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<DCHContentReader> dchContentReaderProvider;

  private final Provider<OfflineContentManager> offlineContentManagerProvider;

  private DownloadManagerBroadcastReceiver_MembersInjector(
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<DCHContentReader> dchContentReaderProvider,
      Provider<OfflineContentManager> offlineContentManagerProvider) {
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.dchContentReaderProvider = dchContentReaderProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
  }

  // This is the only way to build the injector, since the constructor is private. No provider is
  // checked here, so a null one surfaces only when injectMembers calls get on it.
  public static MembersInjector<DownloadManagerBroadcastReceiver> create(
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<DCHContentReader> dchContentReaderProvider,
      Provider<OfflineContentManager> offlineContentManagerProvider) {
    return new DownloadManagerBroadcastReceiver_MembersInjector(fileDownloaderProvider, dchContentReaderProvider, offlineContentManagerProvider);
  }

  @Override
  public void injectMembers(DownloadManagerBroadcastReceiver instance) {
    // If a provider's get throws, the calls after it never run and the later fields stay unset.
    injectFileDownloader(instance, fileDownloaderProvider.get());
    injectDchContentReader(instance, dchContentReaderProvider.get());
    injectOfflineContentManager(instance, offlineContentManagerProvider.get());
  }

  // The static setters need no injector instance. They assign the field with no null check, so a
  // null argument goes straight into the receiver.
  public static void injectFileDownloader(DownloadManagerBroadcastReceiver instance,
      FileDownloader fileDownloader) {
    instance.fileDownloader = fileDownloader;
  }

  public static void injectDchContentReader(DownloadManagerBroadcastReceiver instance,
      DCHContentReader dchContentReader) {
    instance.dchContentReader = dchContentReader;
  }

  public static void injectOfflineContentManager(DownloadManagerBroadcastReceiver instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }
}

/*
 * Injects six dependencies into a WorkDetailView, matching the general detail view's injector
 * field for field. The constructor or create captures the providers once, and every injectMembers
 * call resolves each of them and assigns the result. The date format and session manager are
 * written through DetailView_MembersInjector. The other four are written by the static setters
 * here, which set the instance's fields directly and can be invoked one at a time.
 */
package com.dalladex.details;

import com.dalladex.base.UserPreferences;
import com.dalladex.offline.DownloadsInProgress;
import com.dalladex.offline.OfflinePiecesManager;
import com.dalladex.session.SessionManager;
import com.dalladex.util.DCHDateTimeFormat;
import com.novoda.dch.api.Language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkDetailView_MembersInjector implements MembersInjector<WorkDetailView> {
  /**
   * Holding providers rather than values means each injection asks the binding again, getting a
   * new object or a shared one depending on its scope.
   */
  private final Provider<DCHDateTimeFormat> dchDateTimeFormatProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<OfflinePiecesManager> offlinePiecesManagerProvider;

  private final Provider<DownloadsInProgress> downloadsInProgressProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Language> languageProvider;

  public WorkDetailView_MembersInjector(
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OfflinePiecesManager> offlinePiecesManagerProvider,
      Provider<DownloadsInProgress> downloadsInProgressProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Language> languageProvider) {
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.offlinePiecesManagerProvider = offlinePiecesManagerProvider;
    this.downloadsInProgressProvider = downloadsInProgressProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<WorkDetailView> create(
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OfflinePiecesManager> offlinePiecesManagerProvider,
      Provider<DownloadsInProgress> downloadsInProgressProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Language> languageProvider) {
    return new WorkDetailView_MembersInjector(
        dchDateTimeFormatProvider,
        sessionManagerProvider,
        offlinePiecesManagerProvider,
        downloadsInProgressProvider,
        userPreferencesProvider,
        languageProvider);
  }

  @Override
  public void injectMembers(WorkDetailView instance) {
    // Code in DetailView_MembersInjector sets these two fields; this class only supplies the
    // resolved values.
    DetailView_MembersInjector.injectDchDateTimeFormat(
        instance, dchDateTimeFormatProvider.get());
    DetailView_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // Six get() calls run in this order per injection. An exception from one stops the sequence
    // and leaves the later fields as they were.
    injectOfflinePiecesManager(instance, offlinePiecesManagerProvider.get());
    injectDownloadsInProgress(instance, downloadsInProgressProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectLanguage(instance, languageProvider.get());
  }

  public static void injectOfflinePiecesManager(
      WorkDetailView instance, OfflinePiecesManager offlinePiecesManager) {
    instance.offlinePiecesManager = offlinePiecesManager;
  }

  public static void injectDownloadsInProgress(
      WorkDetailView instance, DownloadsInProgress downloadsInProgress) {
    instance.downloadsInProgress = downloadsInProgress;
  }

  public static void injectUserPreferences(
      WorkDetailView instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * Each setter overwrites its field unconditionally, including with null if a provider returns
   * null, since nothing here checks the value.
   */
  public static void injectLanguage(WorkDetailView instance, Language language) {
    instance.language = language;
  }
}

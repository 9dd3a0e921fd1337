/*
 * Injects six dependencies into a GeneralDetailView from Dagger providers captured at
 * construction. injectMembers pulls one value from each provider and writes it straight onto the
 * instance. The date format and session manager go through DetailView_MembersInjector's static
 * setters, so code in that class writes those two fields. The remaining four use this class's own
 * static setters, each of which can also be called alone to set one field without touching the
 * others.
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

public final class GeneralDetailView_MembersInjector implements MembersInjector<GeneralDetailView> {
  /**
   * Each provider is stored unresolved, so get() waits until injectMembers runs and is repeated on
   * every call.
   */
  private final Provider<DCHDateTimeFormat> dchDateTimeFormatProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<OfflinePiecesManager> offlinePiecesManagerProvider;

  private final Provider<DownloadsInProgress> downloadsInProgressProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Language> languageProvider;

  public GeneralDetailView_MembersInjector(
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

  public static MembersInjector<GeneralDetailView> create(
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OfflinePiecesManager> offlinePiecesManagerProvider,
      Provider<DownloadsInProgress> downloadsInProgressProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Language> languageProvider) {
    return new GeneralDetailView_MembersInjector(
        dchDateTimeFormatProvider,
        sessionManagerProvider,
        offlinePiecesManagerProvider,
        downloadsInProgressProvider,
        userPreferencesProvider,
        languageProvider);
  }

  @Override
  public void injectMembers(GeneralDetailView instance) {
    // The first two values are delegated to DetailView_MembersInjector, so any change to how those
    // fields are named or set has to be made there, not in this class.
    DetailView_MembersInjector.injectDchDateTimeFormat(
        instance, dchDateTimeFormatProvider.get());
    DetailView_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // Order matters only on failure: a provider that throws here leaves the fields before it
    // assigned and those after it unchanged.
    injectOfflinePiecesManager(instance, offlinePiecesManagerProvider.get());
    injectDownloadsInProgress(instance, downloadsInProgressProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectLanguage(instance, languageProvider.get());
  }

  /**
   * Assigning the field from this class requires it to be visible here, so making it private would
   * break this setter.
   */
  public static void injectOfflinePiecesManager(
      GeneralDetailView instance, OfflinePiecesManager offlinePiecesManager) {
    instance.offlinePiecesManager = offlinePiecesManager;
  }

  public static void injectDownloadsInProgress(
      GeneralDetailView instance, DownloadsInProgress downloadsInProgress) {
    instance.downloadsInProgress = downloadsInProgress;
  }

  public static void injectUserPreferences(
      GeneralDetailView instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectLanguage(GeneralDetailView instance, Language language) {
    instance.language = language;
  }
}

/*
 * Fills the dependency fields of an already constructed VideoItemsListView. create stores seven
 * providers; injectMembers then draws one value from each and writes it into the matching field
 * through the static inject methods, which can also be called on their own to set a single field.
 * The fields are written directly, so they must stay visible to this package. Providers are
 * untyped, so a wrong type shows up as a ClassCastException during injection.
 */
package com.dalladex.shared;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.base.UserPreferences;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoItemsListView_MembersInjector implements MembersInjector<VideoItemsListView> {
  private final Provider userPreferencesProvider;

  private final Provider dchSessionV2Provider;

  private final Provider accessStatusProvider;

  private final Provider apiCallRetryHandlerProvider;

  private final Provider dchDateTimeFormatProvider;

  private final Provider languageProvider;

  private final Provider offlineContentManagerProvider;

  /**
   * Private; instances are obtained through create, which keeps the providers in the same order as
   * these parameters.
   */
  private VideoItemsListView_MembersInjector(Provider userPreferencesProvider,
      Provider dchSessionV2Provider,
      Provider accessStatusProvider,
      Provider apiCallRetryHandlerProvider,
      Provider dchDateTimeFormatProvider, Provider languageProvider,
      Provider offlineContentManagerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.accessStatusProvider = accessStatusProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.languageProvider = languageProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
  }

  public static MembersInjector<VideoItemsListView> create(
      Provider userPreferencesProvider,
      Provider dchSessionV2Provider,
      Provider accessStatusProvider,
      Provider apiCallRetryHandlerProvider,
      Provider dchDateTimeFormatProvider, Provider languageProvider,
      Provider offlineContentManagerProvider) {
    return new VideoItemsListView_MembersInjector(userPreferencesProvider, dchSessionV2Provider, accessStatusProvider, apiCallRetryHandlerProvider, dchDateTimeFormatProvider, languageProvider, offlineContentManagerProvider);
  }

  @Override
  public void injectMembers(VideoItemsListView instance) {
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
    injectApiCallRetryHandler(instance, (ApiCallRetryHandler) apiCallRetryHandlerProvider.get());
    injectDchDateTimeFormat(instance, (DCHDateTimeFormat) dchDateTimeFormatProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
    injectOfflineContentManager(instance, (OfflineContentManager) offlineContentManagerProvider.get());
  }

  /**
   * Assigns the field directly, with no null check, so a null dependency is stored as given.
   */
  public static void injectUserPreferences(VideoItemsListView instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectDchSessionV2(VideoItemsListView instance, DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }

  /**
   * The parameter is named accessStatus but its type is AccessStatusDataSource; the field on the
   * view uses the same name.
   */
  public static void injectAccessStatus(VideoItemsListView instance,
      AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }

  public static void injectApiCallRetryHandler(VideoItemsListView instance,
      ApiCallRetryHandler apiCallRetryHandler) {
    instance.apiCallRetryHandler = apiCallRetryHandler;
  }

  public static void injectDchDateTimeFormat(VideoItemsListView instance,
      DCHDateTimeFormat dchDateTimeFormat) {
    instance.dchDateTimeFormat = dchDateTimeFormat;
  }

  public static void injectLanguage(VideoItemsListView instance, Language language) {
    instance.language = language;
  }

  /**
   * Last of the injected fields; injectMembers calls it after the language has been set.
   */
  public static void injectOfflineContentManager(VideoItemsListView instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }
}

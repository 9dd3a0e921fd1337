package com.dalladex.shared;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.base.UserPreferences;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.MembersInjector;

import unnamed.DependencyProvider;

/**
 * Fills the dependency fields of a VideoItemsListView that already exists. The fields must be
 * writable from this package.
 */
public final class VideoItemsListView_MembersInjector implements MembersInjector<VideoItemsListView> {
  private final DependencyProvider userPreferencesProvider;

  private final DependencyProvider dchSessionV2Provider;

  private final DependencyProvider accessStatusProvider;

  private final DependencyProvider apiCallRetryHandlerProvider;

  private final DependencyProvider dchDateTimeFormatProvider;

  private final DependencyProvider languageProvider;

  private final DependencyProvider offlineContentManagerProvider;

  private VideoItemsListView_MembersInjector(DependencyProvider userPreferencesProvider,
      DependencyProvider dchSessionV2Provider,
      DependencyProvider accessStatusProvider,
      DependencyProvider apiCallRetryHandlerProvider,
      DependencyProvider dchDateTimeFormatProvider, DependencyProvider languageProvider,
      DependencyProvider offlineContentManagerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.accessStatusProvider = accessStatusProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.languageProvider = languageProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
  }

  public static MembersInjector<VideoItemsListView> create(
      DependencyProvider userPreferencesProvider,
      DependencyProvider dchSessionV2Provider,
      DependencyProvider accessStatusProvider,
      DependencyProvider apiCallRetryHandlerProvider,
      DependencyProvider dchDateTimeFormatProvider, DependencyProvider languageProvider,
      DependencyProvider offlineContentManagerProvider) {
    return new VideoItemsListView_MembersInjector(userPreferencesProvider, dchSessionV2Provider, accessStatusProvider, apiCallRetryHandlerProvider, dchDateTimeFormatProvider, languageProvider, offlineContentManagerProvider);
  }

  @Override
  public void injectMembers(VideoItemsListView instance) {
    // The casts throw ClassCastException if a provider is bound to the wrong type.
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
    injectApiCallRetryHandler(instance, (ApiCallRetryHandler) apiCallRetryHandlerProvider.get());
    injectDchDateTimeFormat(instance, (DCHDateTimeFormat) dchDateTimeFormatProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
    injectOfflineContentManager(instance, (OfflineContentManager) offlineContentManagerProvider.get());
  }

  /**
   * The static setters allow injecting one field by hand, for instance in tests, without building
   * the whole injector.
   */
  public static void injectUserPreferences(VideoItemsListView instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectDchSessionV2(VideoItemsListView instance, DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }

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

  public static void injectOfflineContentManager(VideoItemsListView instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }
}

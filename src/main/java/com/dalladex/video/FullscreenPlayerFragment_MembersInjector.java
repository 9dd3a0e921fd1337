/*
 * Fills the dependency fields of a FullscreenPlayerFragment in a fixed order across its class
 * hierarchy. injectMembers first sets the session through BaseFragment_MembersInjector. It then
 * sets preferences, session manager, offline content manager and retry handler through
 * BaseFullscreenPlayerFragment_MembersInjector. Only after that does it set the language, media
 * session service and access status that this class declares. One call fully populates the
 * instance, with base-class fields set before the fragment's own.
 */
package com.dalladex.video;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps no state but the providers, so one injector can fill many fragments.
 */
public final class FullscreenPlayerFragment_MembersInjector implements MembersInjector<FullscreenPlayerFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider userPreferencesProvider;

  private final Provider sessionManagerProvider;

  private final Provider offlineContentManagerProvider;

  private final Provider apiCallRetryHandlerProvider;

  private final Provider languageProvider;

  private final Provider mediaSessionServiceProvider;

  private final Provider accessStatusProvider;

  /**
   * Private, so instances come only from create, which keeps the eight providers in the order
   * injectMembers uses them.
   */
  private FullscreenPlayerFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider userPreferencesProvider,
      Provider sessionManagerProvider,
      Provider offlineContentManagerProvider,
      Provider apiCallRetryHandlerProvider, Provider languageProvider,
      Provider mediaSessionServiceProvider,
      Provider accessStatusProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
    this.languageProvider = languageProvider;
    this.mediaSessionServiceProvider = mediaSessionServiceProvider;
    this.accessStatusProvider = accessStatusProvider;
  }

  public static MembersInjector<FullscreenPlayerFragment> create(
      Provider dchSessionV2Provider,
      Provider userPreferencesProvider,
      Provider sessionManagerProvider,
      Provider offlineContentManagerProvider,
      Provider apiCallRetryHandlerProvider, Provider languageProvider,
      Provider mediaSessionServiceProvider,
      Provider accessStatusProvider) {
    return new FullscreenPlayerFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sessionManagerProvider, offlineContentManagerProvider, apiCallRetryHandlerProvider, languageProvider, mediaSessionServiceProvider, accessStatusProvider);
  }

  @Override
  public void injectMembers(FullscreenPlayerFragment instance) {
    // Because base-class fields are set through the base injectors' static setters, a field added
    // to BaseFragment or BaseFullscreenPlayerFragment is not set for this fragment until a
    // matching call is added here.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectOfflineContentManager(instance, (OfflineContentManager) offlineContentManagerProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectApiCallRetryHandler(instance, (ApiCallRetryHandler) apiCallRetryHandlerProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
    // Each call asks the provider again, so whether the fragment shares a media session service
    // with other objects depends only on that provider.
    injectMediaSessionService(instance, (DchMediaSessionService) mediaSessionServiceProvider.get());
    injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
  }

  /**
   * These direct field writes need language, mediaSessionService and accessStatus to stay visible
   * within this package; each setter accepts null without complaint.
   */
  public static void injectLanguage(FullscreenPlayerFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectMediaSessionService(FullscreenPlayerFragment instance,
      DchMediaSessionService mediaSessionService) {
    instance.mediaSessionService = mediaSessionService;
  }

  public static void injectAccessStatus(FullscreenPlayerFragment instance,
      AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }
}

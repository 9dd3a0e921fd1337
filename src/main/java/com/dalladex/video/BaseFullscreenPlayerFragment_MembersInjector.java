/*
 * Fills a BaseFullscreenPlayerFragment's injected fields from providers. Each injectMembers call
 * fetches one instance from each provider and writes the base fragment's session field before the
 * four fields declared on the player fragment. The static inject methods assign each field
 * directly, and create is the only way to build an injector since the constructor is private.
 */
package com.dalladex.video;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFullscreenPlayerFragment_MembersInjector implements MembersInjector<BaseFullscreenPlayerFragment> {
  /**
   * The providers are raw types, so each value is cast to its field type when injectMembers reads
   * it; a provider of the wrong type fails there with a ClassCastException.
   */
  private final Provider dchSessionV2Provider;

  private final Provider userPreferencesProvider;

  private final Provider sessionManagerProvider;

  private final Provider offlineContentManagerProvider;

  private final Provider apiCallRetryHandlerProvider;

  private BaseFullscreenPlayerFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider userPreferencesProvider, Provider sessionManagerProvider,
      Provider offlineContentManagerProvider, Provider apiCallRetryHandlerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
  }

  public static MembersInjector<BaseFullscreenPlayerFragment> create(
      Provider dchSessionV2Provider, Provider userPreferencesProvider,
      Provider sessionManagerProvider, Provider offlineContentManagerProvider,
      Provider apiCallRetryHandlerProvider) {
    return new BaseFullscreenPlayerFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sessionManagerProvider, offlineContentManagerProvider, apiCallRetryHandlerProvider);
  }

  @Override
  public void injectMembers(BaseFullscreenPlayerFragment instance) {
    // The session field is declared on the base fragment, so it is set through that class's
    // injector rather than a local method.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectOfflineContentManager(instance, (OfflineContentManager) offlineContentManagerProvider.get());
    injectApiCallRetryHandler(instance, (ApiCallRetryHandler) apiCallRetryHandlerProvider.get());
  }

  /**
   * These are plain field writes with no null check, so a null provider value leaves the matching
   * getter throwing as if uninjected.
   */
  public static void injectUserPreferences(BaseFullscreenPlayerFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectSessionManager(BaseFullscreenPlayerFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectOfflineContentManager(BaseFullscreenPlayerFragment instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }

  public static void injectApiCallRetryHandler(BaseFullscreenPlayerFragment instance,
      ApiCallRetryHandler apiCallRetryHandler) {
    instance.apiCallRetryHandler = apiCallRetryHandler;
  }
}

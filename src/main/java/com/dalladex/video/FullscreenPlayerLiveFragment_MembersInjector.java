/*
 * Fills the injectable fields of a FullscreenPlayerLiveFragment from six Dagger providers.
 * injectMembers works down the class chain. It sets the session field through the base fragment's
 * injector, then four player fields through the base fullscreen player fragment's injector, and
 * finally this class's own language field through injectLanguage. Each provider is asked once per
 * injectMembers call. Whether the fragment receives a shared or a fresh object therefore depends
 * on how each provider is bound, not on this class.
 */
package com.dalladex.video;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenPlayerLiveFragment_MembersInjector implements
    MembersInjector<FullscreenPlayerLiveFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<OfflineContentManager> offlineContentManagerProvider;

  private final Provider<ApiCallRetryHandler> apiCallRetryHandlerProvider;

  private final Provider<Language> languageProvider;

  /**
   * Only stores the providers. No dependency is created until injectMembers calls get(), so
   * building the injector never triggers construction of the session, preferences or other
   * objects.
   */
  public FullscreenPlayerLiveFragment_MembersInjector(
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OfflineContentManager> offlineContentManagerProvider,
      Provider<ApiCallRetryHandler> apiCallRetryHandlerProvider,
      Provider<Language> languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<FullscreenPlayerLiveFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OfflineContentManager> offlineContentManagerProvider,
      Provider<ApiCallRetryHandler> apiCallRetryHandlerProvider,
      Provider<Language> languageProvider) {
    return new FullscreenPlayerLiveFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sessionManagerProvider, offlineContentManagerProvider, apiCallRetryHandlerProvider, languageProvider);
  }

  /**
   * Superclass fields are written before the subclass field. Each step writes a distinct field and
   * reads none, so if one get() throws, the fields before it stay set and those after it stay
   * untouched.
   */
  @Override
  public void injectMembers(FullscreenPlayerLiveFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectOfflineContentManager(instance, offlineContentManagerProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectApiCallRetryHandler(instance, apiCallRetryHandlerProvider.get());
    injectLanguage(instance, languageProvider.get());
  }

  /**
   * Public and static so other injectors can set this field on a fragment too. It assigns the
   * field directly, with no null check, so the language field must stay visible to this package.
   */
  public static void injectLanguage(FullscreenPlayerLiveFragment instance, Language language) {
    instance.language = language;
  }
}

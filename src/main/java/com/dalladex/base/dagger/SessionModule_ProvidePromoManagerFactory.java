/*
 * Supplies PromoManager from SessionModule for Dagger. get() gathers six dependencies from their
 * providers: the session manager, the session, shared preferences, user preferences, the language
 * and Gson. It passes them with the module to the static providePromoManager, which calls the
 * module's provider method and rejects a null result. create() only stores the providers. Whether
 * one PromoManager is shared depends on the component's scope, because this factory keeps none.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.base.UserPreferences;
import com.dalladex.promo.PromoManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidePromoManagerFactory implements Factory<PromoManager> {
  private final SessionModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DCHSessionV2> sessionProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Language> languageProvider;

  private final Provider<Gson> gsonProvider;

  public SessionModule_ProvidePromoManagerFactory(SessionModule module,
      Provider<SessionManager> sessionManagerProvider, Provider<DCHSessionV2> sessionProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Language> languageProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sessionProvider = sessionProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.languageProvider = languageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PromoManager get() {
    // Each provider is read once per call, in the module method's parameter order. Reading session
    // and session manager here means any side effects their creation has happen before the promo
    // manager is built.
    return providePromoManager(module, sessionManagerProvider.get(), sessionProvider.get(), sharedPreferencesProvider.get(), userPreferencesProvider.get(), languageProvider.get(), gsonProvider.get());
  }

  public static SessionModule_ProvidePromoManagerFactory create(SessionModule module,
      Provider<SessionManager> sessionManagerProvider, Provider<DCHSessionV2> sessionProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Language> languageProvider,
      Provider<Gson> gsonProvider) {
    return new SessionModule_ProvidePromoManagerFactory(module, sessionManagerProvider, sessionProvider, sharedPreferencesProvider, userPreferencesProvider, languageProvider, gsonProvider);
  }

  /**
   * Static, so a component holding the six values can call the module method through the null
   * check without going through the providers.
   */
  public static PromoManager providePromoManager(SessionModule instance,
      SessionManager sessionManager, DCHSessionV2 session, SharedPreferences sharedPreferences,
      UserPreferences userPreferences, Language language, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // injection fails at this point instead of later, when the null is used.
    return Preconditions.checkNotNullFromProvides(instance.providePromoManager(sessionManager, session, sharedPreferences, userPreferences, language, gson));
  }
}

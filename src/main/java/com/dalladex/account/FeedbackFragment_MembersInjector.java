/*
 * Fills a FeedbackFragment's injected fields from five providers, one per dependency. create
 * stores the providers, since the constructor is private. injectMembers first sets the session
 * through the base-fragment injector, then sets the four fields declared on FeedbackFragment
 * through the static inject methods, which plainly assign. Each provider is asked once per
 * injectMembers call, so whether one object is shared across fragments depends on the provider.
 */
package com.dalladex.account;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "SpellCheckingInspection",
    "ReplaceNullCheck"
})
public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  // The providers are raw types, so each value is cast to its field type in injectMembers. A
  // provider returning the wrong type fails there with ClassCastException, after the earlier
  // fields are already set.
  private final Provider dchSessionV2Provider;

  private final Provider sessionManagerProvider;

  private final Provider dchDateTimeFormatProvider;

  private final Provider databaseUpdaterProvider;

  private final Provider userPreferencesProvider;

  private FeedbackFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider sessionManagerProvider,
      Provider dchDateTimeFormatProvider,
      Provider databaseUpdaterProvider,
      Provider userPreferencesProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.databaseUpdaterProvider = databaseUpdaterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // The session field belongs to the base fragment, so that class's own injector sets it before
    // this class's fields.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectDchDateTimeFormat(instance, (DCHDateTimeFormat) dchDateTimeFormatProvider.get());
    injectDatabaseUpdater(instance, (DatabaseUpdater) databaseUpdaterProvider.get());
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
  }

  public static MembersInjector<FeedbackFragment> create(
      Provider dchSessionV2Provider,
      Provider sessionManagerProvider,
      Provider dchDateTimeFormatProvider,
      Provider databaseUpdaterProvider,
      Provider userPreferencesProvider) {
    return new FeedbackFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider, dchDateTimeFormatProvider, databaseUpdaterProvider, userPreferencesProvider);
  }

  // The static setters write straight to the public fields and need no injector instance.
  public static void injectDatabaseUpdater(FeedbackFragment instance,
      DatabaseUpdater databaseUpdater) {
    instance.databaseUpdater = databaseUpdater;
  }

  public static void injectDchDateTimeFormat(FeedbackFragment instance,
      DCHDateTimeFormat dchDateTimeFormat) {
    instance.dchDateTimeFormat = dchDateTimeFormat;
  }

  public static void injectSessionManager(FeedbackFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectUserPreferences(FeedbackFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}

/*
 * Fills eleven dependency fields of a DetailView from Dagger providers. An instance is built
 * through create or the constructor, with one javax.inject Provider per dependency. injectMembers
 * then asks each provider for a value and writes it into the matching field through a static
 * per-field setter. The static setters can also be called on their own to set a single field. Each
 * injectMembers call invokes every provider's get once, so whether DetailViews share instances
 * depends on how those providers are scoped, not on this class.
 */
package com.dalladex.details;

import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.session.SessionManager;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so no dependency is resolved until injectMembers runs.
 */
public final class DetailView_MembersInjector implements MembersInjector<DetailView> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<OfflineContentManager> offlineContentManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ApiCallRetryHandler> apiCallRetryHandlerProvider;

  private final Provider<GeoBlockingHelper> geoBlockingHelperProvider;

  private final Provider<ConcertManager> concertManagerProvider;

  private final Provider<LiveEndedChecker> liveEndedCheckerProvider;

  private final Provider<DCHDateTimeFormat> dchDateTimeFormatProvider;

  private final Provider<Language> languageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Argument order matches both the field declarations and the order injectMembers uses. The
   * providers are stored as given, with no null checks.
   */
  public DetailView_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OfflineContentManager> offlineContentManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ApiCallRetryHandler> apiCallRetryHandlerProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider,
      Provider<ConcertManager> concertManagerProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider, Provider<Language> languageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.concertManagerProvider = concertManagerProvider;
    this.liveEndedCheckerProvider = liveEndedCheckerProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.languageProvider = languageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory that builds the same object as the constructor, but typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<DetailView> create(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OfflineContentManager> offlineContentManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ApiCallRetryHandler> apiCallRetryHandlerProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider,
      Provider<ConcertManager> concertManagerProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider, Provider<Language> languageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DetailView_MembersInjector(dchSessionV2Provider, sessionManagerProvider,
        offlineContentManagerProvider, userPreferencesProvider, apiCallRetryHandlerProvider,
        geoBlockingHelperProvider, concertManagerProvider, liveEndedCheckerProvider,
        dchDateTimeFormatProvider, languageProvider, sharedPreferencesProvider);
  }

  /**
   * Fields are written in a fixed order, one provider get per field. If a get throws, the sequence
   * stops and every later field on the instance stays unset.
   */
  @Override
  public void injectMembers(DetailView instance) {
    // get is called here, at injection time, rather than when this injector was built, so each
    // injection sees whatever the provider supplies at that moment.
    injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectOfflineContentManager(instance, offlineContentManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectApiCallRetryHandler(instance, apiCallRetryHandlerProvider.get());
    injectGeoBlockingHelper(instance, geoBlockingHelperProvider.get());
    injectConcertManager(instance, concertManagerProvider.get());
    injectLiveEndedChecker(instance, liveEndedCheckerProvider.get());
    injectDchDateTimeFormat(instance, dchDateTimeFormatProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Writes straight into the field, which DetailView therefore exposes to this package. A null
   * argument is stored as is.
   */
  public static void injectDchSessionV2(DetailView instance, DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }

  public static void injectSessionManager(DetailView instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Like the other setters, this neither checks nor replaces an earlier value; calling it again
   * simply overwrites the field.
   */
  public static void injectOfflineContentManager(DetailView instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }

  public static void injectUserPreferences(DetailView instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectApiCallRetryHandler(DetailView instance,
      ApiCallRetryHandler apiCallRetryHandler) {
    instance.apiCallRetryHandler = apiCallRetryHandler;
  }

  public static void injectGeoBlockingHelper(DetailView instance,
      GeoBlockingHelper geoBlockingHelper) {
    instance.geoBlockingHelper = geoBlockingHelper;
  }

  public static void injectConcertManager(DetailView instance, ConcertManager concertManager) {
    instance.concertManager = concertManager;
  }

  public static void injectLiveEndedChecker(DetailView instance,
      LiveEndedChecker liveEndedChecker) {
    instance.liveEndedChecker = liveEndedChecker;
  }

  public static void injectDchDateTimeFormat(DetailView instance,
      DCHDateTimeFormat dchDateTimeFormat) {
    instance.dchDateTimeFormat = dchDateTimeFormat;
  }

  public static void injectLanguage(DetailView instance, Language language) {
    instance.language = language;
  }

  /**
   * Written last by injectMembers, so after that call returns normally, all ten earlier fields
   * have also been set.
   */
  public static void injectSharedPreferences(DetailView instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}

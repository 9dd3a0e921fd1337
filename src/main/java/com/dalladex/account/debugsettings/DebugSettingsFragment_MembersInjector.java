/*
 * Fills the dependency fields of DebugSettingsFragment from eleven providers. create stores the
 * providers. On each call, injectMembers asks every provider for a value, casts it to the field's
 * type and writes it into the fragment. The session value goes first, through
 * BaseFragment_MembersInjector, because that field belongs to the base class. The others follow in
 * constructor order. Each static inject method writes one field and can be called on its own.
 * Because the providers are raw Provider types, a wrong pairing compiles and only shows up as a
 * ClassCastException during injection.
 */
package com.dalladex.account.debugsettings;

import android.content.SharedPreferences;

import com.dalladex.api.Endpoint;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.update.DatabaseUpdateManager;
import com.dalladex.features.FeaturePromoManager;
import com.dalladex.session.AppLaunchRepo;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugSettingsFragment_MembersInjector implements MembersInjector<DebugSettingsFragment> {
   /**
    * The providers are untyped, so the casts in injectMembers are the only type check.
    */
   private final Provider appLaunchRepoProvider;
   private final Provider concertManagerProvider;
   private final Provider databaseUpdateManagerProvider;
   private final Provider dateTimeFormatProvider;
   private final Provider dchSessionV2Provider;
   private final Provider endpointProvider;
   private final Provider featurePromoManagerProvider;
   private final Provider liveEndedCheckerProvider;
   private final Provider sessionManagerProvider;
   private final Provider sharedPreferencesProvider;
   private final Provider userPreferencesProvider;

   /**
    * Argument order must match create and the call in create, since all parameters share the type
    * Provider and a swap would compile but fail at the casts.
    */
   private DebugSettingsFragment_MembersInjector(
      Provider dchSessionV2Provider,
      Provider userPreferencesProvider,
      Provider sharedPreferencesProvider,
      Provider sessionManagerProvider,
      Provider endpointProvider,
      Provider featurePromoManagerProvider,
      Provider liveEndedCheckerProvider,
      Provider concertManagerProvider,
      Provider databaseUpdateManagerProvider,
      Provider appLaunchRepoProvider,
      Provider dateTimeFormatProvider
   ) {
      this.dchSessionV2Provider = dchSessionV2Provider;
      this.userPreferencesProvider = userPreferencesProvider;
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.sessionManagerProvider = sessionManagerProvider;
      this.endpointProvider = endpointProvider;
      this.featurePromoManagerProvider = featurePromoManagerProvider;
      this.liveEndedCheckerProvider = liveEndedCheckerProvider;
      this.concertManagerProvider = concertManagerProvider;
      this.databaseUpdateManagerProvider = databaseUpdateManagerProvider;
      this.appLaunchRepoProvider = appLaunchRepoProvider;
      this.dateTimeFormatProvider = dateTimeFormatProvider;
   }

   /**
    * Arguments are positional. Passing them in a different order than the constructor expects
    * would assign values to the wrong fields.
    */
   public static MembersInjector<DebugSettingsFragment> create(
      Provider dchSessionV2Provider,
      Provider userPreferencesProvider,
      Provider sharedPreferencesProvider,
      Provider sessionManagerProvider,
      Provider endpointProvider,
      Provider featurePromoManagerProvider,
      Provider liveEndedCheckerProvider,
      Provider concertManagerProvider,
      Provider databaseUpdateManagerProvider,
      Provider appLaunchRepoProvider,
      Provider dateTimeFormatProvider
   ) {
      return new DebugSettingsFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sharedPreferencesProvider, sessionManagerProvider, endpointProvider, featurePromoManagerProvider, liveEndedCheckerProvider, concertManagerProvider, databaseUpdateManagerProvider, appLaunchRepoProvider, dateTimeFormatProvider);
   }

   public static void injectAppLaunchRepo(DebugSettingsFragment fragment, AppLaunchRepo appLaunchRepo) {
      // Writes the field directly, so DebugSettingsFragment must expose it to this package. A null
      // from the caller is stored as it is.
      fragment.appLaunchRepo = appLaunchRepo;
   }

   public static void injectConcertManager(DebugSettingsFragment fragment, ConcertManager concertManager) {
      fragment.concertManager = concertManager;
   }

   public static void injectDatabaseUpdateManager(DebugSettingsFragment fragment, DatabaseUpdateManager databaseUpdateManager) {
      fragment.databaseUpdateManager = databaseUpdateManager;
   }

   public static void injectDateTimeFormat(DebugSettingsFragment fragment, DCHDateTimeFormat dateTimeFormat) {
      fragment.dateTimeFormat = dateTimeFormat;
   }

   public static void injectEndpoint(DebugSettingsFragment fragment, Endpoint endpoint) {
      fragment.endpoint = endpoint;
   }

   public static void injectFeaturePromoManager(DebugSettingsFragment fragment, FeaturePromoManager featurePromoManager) {
      fragment.featurePromoManager = featurePromoManager;
   }

   public static void injectLiveEndedChecker(DebugSettingsFragment fragment, LiveEndedChecker liveEndedChecker) {
      fragment.liveEndedChecker = liveEndedChecker;
   }

   public static void injectSessionManager(DebugSettingsFragment fragment, SessionManager sessionManager) {
      fragment.sessionManager = sessionManager;
   }

   public static void injectSharedPreferences(DebugSettingsFragment fragment, SharedPreferences sharedPreferences) {
      fragment.sharedPreferences = sharedPreferences;
   }

   public static void injectUserPreferences(DebugSettingsFragment fragment, UserPreferences userPreferences) {
      fragment.userPreferences = userPreferences;
   }

   @Override
   public void injectMembers(DebugSettingsFragment fragment) {
      // The session field is declared on the base class, so its own injector writes it.
      BaseFragment_MembersInjector.injectDchSessionV2(fragment, (DCHSessionV2)this.dchSessionV2Provider.get());
      // get() runs once per injectMembers call. Whether that gives a new instance depends on how
      // the provider is scoped.
      injectUserPreferences(fragment, (UserPreferences)this.userPreferencesProvider.get());
      injectSharedPreferences(fragment, (SharedPreferences)this.sharedPreferencesProvider.get());
      injectSessionManager(fragment, (SessionManager)this.sessionManagerProvider.get());
      injectEndpoint(fragment, (Endpoint)this.endpointProvider.get());
      injectFeaturePromoManager(fragment, (FeaturePromoManager)this.featurePromoManagerProvider.get());
      injectLiveEndedChecker(fragment, (LiveEndedChecker)this.liveEndedCheckerProvider.get());
      injectConcertManager(fragment, (ConcertManager)this.concertManagerProvider.get());
      injectDatabaseUpdateManager(fragment, (DatabaseUpdateManager)this.databaseUpdateManagerProvider.get());
      injectAppLaunchRepo(fragment, (AppLaunchRepo)this.appLaunchRepoProvider.get());
      injectDateTimeFormat(fragment, (DCHDateTimeFormat)this.dateTimeFormatProvider.get());
   }
}

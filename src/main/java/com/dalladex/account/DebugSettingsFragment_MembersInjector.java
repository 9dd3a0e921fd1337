/*
 * Fills the dependency fields of a DebugSettingsFragment from nine providers. A caller builds the
 * injector with one provider per dependency, through create or the constructor, and then calls
 * injectMembers on a fragment. That method asks each provider for one value and stores it. The
 * session value goes through the base fragment injector, and the other eight are set by this
 * class's static setters. The setters can also be called alone to set a single field. The injector
 * keeps no state besides the final provider fields and changes nothing in them, so one instance
 * can fill any number of fragments.
 */
package com.dalladex.account;

import android.content.SharedPreferences;

import com.dalladex.api.Endpoint;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.features.FeaturePromoManager;
import com.dalladex.iap.IAPPropertyResetter;
import com.dalladex.promo.PromoManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.shared.LiveEndedChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugSettingsFragment_MembersInjector implements MembersInjector<DebugSettingsFragment> {
  /**
   * The session provider is held here even though its field is set by
   * BaseFragment_MembersInjector, because injectMembers hands that value on to the base injector.
   */
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<IAPPropertyResetter> propertyResetterProvider;

  private final Provider<PromoManager> promoManagerProvider;

  private final Provider<FeaturePromoManager> featurePromoManagerProvider;

  private final Provider<LiveEndedChecker> liveEndedCheckerProvider;

  /**
   * Only stores the providers and calls none of them, so building an injector creates no
   * dependency; values are fetched when injectMembers runs.
   */
  public DebugSettingsFragment_MembersInjector(
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Endpoint> endpointProvider, Provider<IAPPropertyResetter> propertyResetterProvider,
      Provider<PromoManager> promoManagerProvider,
      Provider<FeaturePromoManager> featurePromoManagerProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.endpointProvider = endpointProvider;
    this.propertyResetterProvider = propertyResetterProvider;
    this.promoManagerProvider = promoManagerProvider;
    this.featurePromoManagerProvider = featurePromoManagerProvider;
    this.liveEndedCheckerProvider = liveEndedCheckerProvider;
  }

  /**
   * Takes the same nine providers in the same order as the constructor. Every provider type is
   * different, so passing two of them in swapped places fails to compile instead of filling the
   * wrong field.
   */
  public static MembersInjector<DebugSettingsFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Endpoint> endpointProvider, Provider<IAPPropertyResetter> propertyResetterProvider,
      Provider<PromoManager> promoManagerProvider,
      Provider<FeaturePromoManager> featurePromoManagerProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider) {
    return new DebugSettingsFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sharedPreferencesProvider, sessionManagerProvider, endpointProvider, propertyResetterProvider, promoManagerProvider, featurePromoManagerProvider, liveEndedCheckerProvider);
  }

  @Override
  public void injectMembers(DebugSettingsFragment instance) {
    // The base-type field is filled first, through the base injector, so this fragment gets the
    // same session handling as any other fragment built on that base type.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    // Each provider's get is called once per injectMembers call, so injecting two fragments calls
    // it twice; whether both receive the same object is up to the provider.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectEndpoint(instance, endpointProvider.get());
    injectPropertyResetter(instance, propertyResetterProvider.get());
    injectPromoManager(instance, promoManagerProvider.get());
    injectFeaturePromoManager(instance, featurePromoManagerProvider.get());
    injectLiveEndedChecker(instance, liveEndedCheckerProvider.get());
  }

  /**
   * Each static setter writes straight into the fragment's field, so that field must be reachable
   * from this package and cannot be private. A null value is stored as given, with no check.
   */
  public static void injectUserPreferences(DebugSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectSharedPreferences(DebugSettingsFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSessionManager(DebugSettingsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectEndpoint(DebugSettingsFragment instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectPropertyResetter(DebugSettingsFragment instance,
      IAPPropertyResetter propertyResetter) {
    instance.propertyResetter = propertyResetter;
  }

  /**
   * Like the other setters, this one can be called on its own to replace one field after injection
   * without touching the rest.
   */
  public static void injectPromoManager(DebugSettingsFragment instance, PromoManager promoManager) {
    instance.promoManager = promoManager;
  }

  public static void injectFeaturePromoManager(DebugSettingsFragment instance,
      FeaturePromoManager featurePromoManager) {
    instance.featurePromoManager = featurePromoManager;
  }

  public static void injectLiveEndedChecker(DebugSettingsFragment instance,
      LiveEndedChecker liveEndedChecker) {
    instance.liveEndedChecker = liveEndedChecker;
  }
}

/*
 * Fills a FeaturePromoModal's two injected fields. injectMembers pulls one value from each raw
 * Provider, casts it, and writes it through the static inject methods, featurePromoManager first
 * and then preferences.
 */
package com.dalladex.features;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturePromoModal_MembersInjector implements MembersInjector<FeaturePromoModal> {
  private final Provider featurePromoManagerProvider;

  private final Provider preferencesProvider;

  private FeaturePromoModal_MembersInjector(
      Provider featurePromoManagerProvider,
      Provider preferencesProvider) {
    this.featurePromoManagerProvider = featurePromoManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The constructor is private, so create is the only way to get an injector bound to the two
   * providers.
   */
  public static MembersInjector<FeaturePromoModal> create(
      Provider featurePromoManagerProvider,
      Provider preferencesProvider) {
    return new FeaturePromoModal_MembersInjector(featurePromoManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FeaturePromoModal instance) {
    // A provider that yields the wrong type fails here with ClassCastException.
    injectFeaturePromoManager(instance, (FeaturePromoManager) featurePromoManagerProvider.get());
    injectPreferences(instance, (SharedPreferences) preferencesProvider.get());
  }

  /**
   * Writes the public field directly and bypasses setFeaturePromoManager.
   */
  public static void injectFeaturePromoManager(FeaturePromoModal instance,
      FeaturePromoManager featurePromoManager) {
    instance.featurePromoManager = featurePromoManager;
  }

  public static void injectPreferences(FeaturePromoModal instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}

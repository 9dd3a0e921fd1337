/*
 * Builds PromoDebugViewModel from a preferences provider and a promo repository provider. create
 * stores them. get() reads each one, casts it and calls newInstance, which calls the constructor.
 * Every get() call returns a new view model. A provider that returns the wrong type fails at the
 * cast with a ClassCastException.
 */
package com.dalladex.account.debugsettings;

import android.content.SharedPreferences;

import com.dalladex.promo.PromoRepository;

import javax.inject.Provider;

public final class PromoDebugViewModel_Factory implements Provider {
   private final Provider preferencesProvider;
   private final Provider promoRepoProvider;

   private PromoDebugViewModel_Factory(Provider preferencesProvider, Provider promoRepoProvider) {
      this.preferencesProvider = preferencesProvider;
      this.promoRepoProvider = promoRepoProvider;
   }

   public static PromoDebugViewModel_Factory create(Provider preferencesProvider, Provider promoRepoProvider) {
      return new PromoDebugViewModel_Factory(preferencesProvider, promoRepoProvider);
   }

   public static PromoDebugViewModel newInstance(SharedPreferences preferences, PromoRepository promoRepo) {
      return new PromoDebugViewModel(preferences, promoRepo);
   }

   @Override
   public PromoDebugViewModel get() {
      return newInstance((SharedPreferences)this.preferencesProvider.get(), (PromoRepository)this.promoRepoProvider.get());
   }
}

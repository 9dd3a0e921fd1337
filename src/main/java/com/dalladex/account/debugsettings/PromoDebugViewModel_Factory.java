package com.dalladex.account.debugsettings;

import android.content.SharedPreferences;

import com.dalladex.promo.PromoRepository;

import unnamed.qk7;

/**
 * Makes a new PromoDebugViewModel per get() call from the two providers.
 */
public final class PromoDebugViewModel_Factory implements qk7 {
   private final qk7 preferencesProvider;
   private final qk7 promoRepoProvider;

   private PromoDebugViewModel_Factory(qk7 preferencesProvider, qk7 promoRepoProvider) {
      this.preferencesProvider = preferencesProvider;
      this.promoRepoProvider = promoRepoProvider;
   }

   public static PromoDebugViewModel_Factory create(qk7 preferencesProvider, qk7 promoRepoProvider) {
      return new PromoDebugViewModel_Factory(preferencesProvider, promoRepoProvider);
   }

   public static PromoDebugViewModel newInstance(SharedPreferences preferences, PromoRepository promoRepo) {
      return new PromoDebugViewModel(preferences, promoRepo);
   }

   @Override
   public PromoDebugViewModel get() {
      // A provider bound to the wrong type throws ClassCastException at these casts.
      return newInstance((SharedPreferences)this.preferencesProvider.get(), (PromoRepository)this.promoRepoProvider.get());
   }
}

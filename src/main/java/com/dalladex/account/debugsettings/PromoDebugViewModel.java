/*
 * A view model for the debug screen that lets a promo campaign override be chosen and observed. It
 * takes the SharedPreferences and the PromoRepository when constructed, and reads the repository's
 * override flow once. getCurrentOverride returns that same flow every time. setNewOverride first
 * clears three preference keys, which makes the seen-state of campaign offers and badges reset,
 * and then hands the override to the repository. resetPromoUiSeen can also be called on its own.
 */
package com.dalladex.account.debugsettings;

import android.content.SharedPreferences;

import com.dalladex.promo.PromoRepository;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.ViewModel;

public final class PromoDebugViewModel extends ViewModel {
   public static final String DEBUG_KEY_CURRENT_PROMO_OVERRIDE = "debug.promo.override";
   public static final PromoDebugViewModel.Companion Companion = new PromoDebugViewModel.Companion(null);
   public static final int $stable = 8;
   private final StateFlow<PromoRepository.PromoOverride> currentOverride;
   private final SharedPreferences preferences;
   private final PromoRepository promoRepo;

   @Inject
   public PromoDebugViewModel(SharedPreferences preferences, PromoRepository promoRepo) {
      // getClass() throws NullPointerException when a dependency is null.
      preferences.getClass();
      promoRepo.getClass();
      this.preferences = preferences;
      this.promoRepo = promoRepo;
      // The flow is read once here. Later changes flow through it rather than through a new
      // lookup.
      this.currentOverride = promoRepo.getCampaignOverride();
   }

   // Forgets which campaign offers and badges have already been shown
   public final void resetPromoUiSeen() {
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.remove("offers.campaign");
      editor.remove("offers.campaign.badge");
      editor.remove("subscription.campaign");
      // apply() writes the removals in the background, but later reads from the same preferences
      // already see them.
      editor.apply();
   }

   public final StateFlow<PromoRepository.PromoOverride> getCurrentOverride() {
      return this.currentOverride;
   }

   public final void setNewOverride(PromoRepository.PromoOverride override) {
      override.getClass();
      // The seen-state is cleared before the override changes, so the new campaign's offers appear
      // as unseen.
      this.resetPromoUiSeen();
      this.promoRepo.setNewOverride(override);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}

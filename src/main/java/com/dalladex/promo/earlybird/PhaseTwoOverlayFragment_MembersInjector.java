/*
 * Fills three fields of PhaseTwoOverlayFragment from providers. injectMembers() calls get() on
 * each provider, casts the result to the field's type and passes it to the matching static setter.
 * The static setters can also be called alone to set one field. The constructor is private, so
 * instances come only from create().
 */
package com.dalladex.promo.earlybird;

import android.content.SharedPreferences;

import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.session.UsageLogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhaseTwoOverlayFragment_MembersInjector implements MembersInjector<PhaseTwoOverlayFragment> {
  private final Provider purchaseRepoProvider;

  private final Provider usageLogServiceProvider;

  private final Provider preferencesProvider;

  private PhaseTwoOverlayFragment_MembersInjector(Provider purchaseRepoProvider,
      Provider usageLogServiceProvider,
      Provider preferencesProvider) {
    this.purchaseRepoProvider = purchaseRepoProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(PhaseTwoOverlayFragment instance) {
    // Order is repo, usage log, preferences. Each provider is asked again on every injectMembers()
    // call, so the providers decide whether a fragment gets shared or fresh objects.
    injectPurchaseRepo(instance, (NewPurchaseRepo) purchaseRepoProvider.get());
    injectUsageLogService(instance, (UsageLogService) usageLogServiceProvider.get());
    injectPreferences(instance, (SharedPreferences) preferencesProvider.get());
  }

  public static MembersInjector<PhaseTwoOverlayFragment> create(
      Provider purchaseRepoProvider,
      Provider usageLogServiceProvider,
      Provider preferencesProvider) {
    return new PhaseTwoOverlayFragment_MembersInjector(purchaseRepoProvider, usageLogServiceProvider, preferencesProvider);
  }

  public static void injectPreferences(PhaseTwoOverlayFragment instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPurchaseRepo(PhaseTwoOverlayFragment instance,
      NewPurchaseRepo purchaseRepo) {
    instance.purchaseRepo = purchaseRepo;
  }

  public static void injectUsageLogService(PhaseTwoOverlayFragment instance,
      UsageLogService usageLogService) {
    instance.usageLogService = usageLogService;
  }
}

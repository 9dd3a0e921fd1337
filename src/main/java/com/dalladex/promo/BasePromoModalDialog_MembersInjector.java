/*
 * Fills the promo manager, DCHSessionV2 and analytics tracker fields of a BasePromoModalDialog
 * from three providers stored at construction. Each call to injectMembers asks every provider once
 * and writes the results through the public static setters below. Those setters also take subtypes
 * of the dialog, which lets other injectors reuse them.
 */
package com.dalladex.promo;

import com.dalladex.base.AnalyticsTracker;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePromoModalDialog_MembersInjector implements MembersInjector<BasePromoModalDialog> {
  private final Provider<PromoManager> promoManagerProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public BasePromoModalDialog_MembersInjector(Provider<PromoManager> promoManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.promoManagerProvider = promoManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<BasePromoModalDialog> create(
      Provider<PromoManager> promoManagerProvider, Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new BasePromoModalDialog_MembersInjector(promoManagerProvider, dchSessionV2Provider, analyticsTrackerProvider);
  }

  /**
   * Fields are set in declared order: promoManager, dchSessionV2, then analyticsTracker; if a
   * provider's get() throws, the fields after it keep their previous values.
   */
  @Override
  public void injectMembers(BasePromoModalDialog instance) {
    injectPromoManager(instance, promoManagerProvider.get());
    injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * NewSeasonModalBaseDialog_MembersInjector calls this and the other two setters directly,
   * passing its own dialog, to fill these inherited fields.
   */
  public static void injectPromoManager(BasePromoModalDialog instance,
      PromoManager promoManager) {
    instance.promoManager = promoManager;
  }

  public static void injectDchSessionV2(BasePromoModalDialog instance,
      DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }

  public static void injectAnalyticsTracker(BasePromoModalDialog instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}

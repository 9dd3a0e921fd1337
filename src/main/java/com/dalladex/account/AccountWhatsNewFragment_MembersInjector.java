/*
 * Injects an AccountWhatsNewFragment. It first sets the inherited session through
 * BaseFragment_MembersInjector, then the fragment's featurePromoManager field, which
 * getFeaturePromoManager requires before its first use. Both providers are stored untyped and are
 * cast at injection time.
 */
package com.dalladex.account;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.features.FeaturePromoManager;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountWhatsNewFragment_MembersInjector implements MembersInjector<AccountWhatsNewFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider featurePromoManagerProvider;

  private AccountWhatsNewFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider featurePromoManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.featurePromoManagerProvider = featurePromoManagerProvider;
  }

  /**
   * Sets the base field first, then the promo manager; both providers are queried again on every
   * call.
   */
  @Override
  public void injectMembers(AccountWhatsNewFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectFeaturePromoManager(instance, (FeaturePromoManager) featurePromoManagerProvider.get());
  }

  /**
   * Providers are positional, session first, matching the private constructor.
   */
  public static MembersInjector<AccountWhatsNewFragment> create(
      Provider dchSessionV2Provider,
      Provider featurePromoManagerProvider) {
    return new AccountWhatsNewFragment_MembersInjector(dchSessionV2Provider, featurePromoManagerProvider);
  }

  /**
   * This assignment is what keeps getFeaturePromoManager from throwing its uninitialised-property
   * error.
   */
  public static void injectFeaturePromoManager(AccountWhatsNewFragment instance,
      FeaturePromoManager featurePromoManager) {
    instance.featurePromoManager = featurePromoManager;
  }
}

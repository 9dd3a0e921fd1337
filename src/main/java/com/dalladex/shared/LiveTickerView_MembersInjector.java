/*
 * Fills the dchSessionV2 field of an existing LiveTickerView from a stored Provider: create or the
 * constructor keeps the provider, and injectMembers pulls one value and hands it to the static
 * setter.
 */
package com.dalladex.shared;

import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveTickerView_MembersInjector implements MembersInjector<LiveTickerView> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  public LiveTickerView_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
  }

  public static MembersInjector<LiveTickerView> create(
      Provider<DCHSessionV2> dchSessionV2Provider) {
    return new LiveTickerView_MembersInjector(dchSessionV2Provider);
  }

  @Override
  public void injectMembers(LiveTickerView instance) {
    // The provider is read on every call rather than once at construction, so injecting two views
    // queries it twice.
    injectDchSessionV2(instance, dchSessionV2Provider.get());
  }

  /**
   * A null session is stored as-is; nothing here checks it.
   */
  public static void injectDchSessionV2(LiveTickerView instance, DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }
}

/*
 * Sets the dchSessionV2 field of a LiveTickerItemView that already exists, taking the value from
 * the Provider given at creation. injectMembers fetches the value and delegates to the static
 * setter, which callers can also use directly with a session they already hold.
 */
package com.dalladex.shared;

import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveTickerItemView_MembersInjector implements MembersInjector<LiveTickerItemView> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  public LiveTickerItemView_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
  }

  public static MembersInjector<LiveTickerItemView> create(
      Provider<DCHSessionV2> dchSessionV2Provider) {
    return new LiveTickerItemView_MembersInjector(dchSessionV2Provider);
  }

  @Override
  public void injectMembers(LiveTickerItemView instance) {
    // Calls get() once per injection, so each view gets whatever the provider yields at that
    // moment.
    injectDchSessionV2(instance, dchSessionV2Provider.get());
  }

  public static void injectDchSessionV2(LiveTickerItemView instance,
      DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }
}

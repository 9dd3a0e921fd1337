/*
 * Builds IDeleteAccountUseCase instances from a provider of the DCHSessionV2 session. get()
 * resolves the provider on each call and passes the session to newInstance, so every call returns
 * a new use case.
 */
package com.dalladex.session.usecase;

import com.dalladex.session.DCHSessionV2;

import javax.inject.Provider;

public final class IDeleteAccountUseCase_Factory implements Provider {
  private final Provider dchSessionV2Provider;

  private IDeleteAccountUseCase_Factory(Provider dchSessionV2Provider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
  }

  @Override
  public IDeleteAccountUseCase get() {
    return newInstance((DCHSessionV2) dchSessionV2Provider.get());
  }

  public static IDeleteAccountUseCase_Factory create(Provider dchSessionV2Provider) {
    return new IDeleteAccountUseCase_Factory(dchSessionV2Provider);
  }

  public static IDeleteAccountUseCase newInstance(DCHSessionV2 dchSessionV2) {
    return new IDeleteAccountUseCase(dchSessionV2);
  }
}

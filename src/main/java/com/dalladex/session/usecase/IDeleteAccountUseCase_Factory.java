package com.dalladex.session.usecase;

import com.dalladex.session.DCHSessionV2;

import unnamed.qk7;

/**
 * Provider that builds a new IDeleteAccountUseCase from one session provider on each get().
 */
public final class IDeleteAccountUseCase_Factory implements qk7 {
  private final qk7 dchSessionV2Provider;

  private IDeleteAccountUseCase_Factory(qk7 dchSessionV2Provider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
  }

  @Override
  public IDeleteAccountUseCase get() {
    // The session is resolved at get() time, not when create() runs.
    return newInstance((DCHSessionV2) dchSessionV2Provider.get());
  }

  public static IDeleteAccountUseCase_Factory create(qk7 dchSessionV2Provider) {
    return new IDeleteAccountUseCase_Factory(dchSessionV2Provider);
  }

  public static IDeleteAccountUseCase newInstance(DCHSessionV2 dchSessionV2) {
    return new IDeleteAccountUseCase(dchSessionV2);
  }
}

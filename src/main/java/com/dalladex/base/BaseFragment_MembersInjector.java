/*
 * Field injector for BaseFragment. create stores a session provider, and each injectMembers call
 * asks that provider for a session and writes it into the fragment's public dchSessionV2 field
 * through the static injectDchSessionV2.
 */
package com.dalladex.base;

import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
   private final Provider dchSessionV2Provider;

   private BaseFragment_MembersInjector(Provider dchSessionV2Provider) {
      this.dchSessionV2Provider = dchSessionV2Provider;
   }

   public static MembersInjector<BaseFragment> create(Provider dchSessionV2Provider) {
      return new BaseFragment_MembersInjector(dchSessionV2Provider);
   }

   public static void injectDchSessionV2(BaseFragment instance, DCHSessionV2 dchSessionV2) {
      instance.dchSessionV2 = dchSessionV2;
   }

   @Override
   public void injectMembers(BaseFragment instance) {
      // The provider is raw, so a provider yielding another type fails here with
      // ClassCastException.
      injectDchSessionV2(instance, (DCHSessionV2)this.dchSessionV2Provider.get());
   }
}

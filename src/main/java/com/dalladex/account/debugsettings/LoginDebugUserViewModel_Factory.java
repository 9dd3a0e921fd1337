/*
 * Builds LoginDebugUserViewModel from five providers. create stores the providers, and get() reads
 * one value from each, casts it and hands them to newInstance, which calls the constructor.
 * newInstance can also be called directly with values that are already resolved. Argument order is
 * the same in create, the constructor and newInstance: session manager, session, purchases, access
 * status, preferences.
 */
package com.dalladex.account.debugsettings;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import javax.inject.Provider;

public final class LoginDebugUserViewModel_Factory implements Provider {
   private final Provider accessProvider;
   private final Provider preferencesProvider;
   private final Provider purchasesProvider;
   private final Provider sessionManagerProvider;
   private final Provider sessionProvider;

   /**
    * Parameter order has to match newInstance, because every provider has the same type Provider.
    */
   private LoginDebugUserViewModel_Factory(Provider sessionManagerProvider, Provider sessionProvider, Provider purchasesProvider, Provider accessProvider, Provider preferencesProvider) {
      this.sessionManagerProvider = sessionManagerProvider;
      this.sessionProvider = sessionProvider;
      this.purchasesProvider = purchasesProvider;
      this.accessProvider = accessProvider;
      this.preferencesProvider = preferencesProvider;
   }

   /**
    * Arguments are matched by position. A mix-up would surface as a ClassCastException in get().
    */
   public static LoginDebugUserViewModel_Factory create(Provider sessionManagerProvider, Provider sessionProvider, Provider purchasesProvider, Provider accessProvider, Provider preferencesProvider) {
      return new LoginDebugUserViewModel_Factory(sessionManagerProvider, sessionProvider, purchasesProvider, accessProvider, preferencesProvider);
   }

   public static LoginDebugUserViewModel newInstance(
      SessionManager sessionManager, DCHSessionV2 session, NewPurchaseRepo purchases, AccessStatusDataSource access, SharedPreferences preferences
   ) {
      return new LoginDebugUserViewModel(sessionManager, session, purchases, access, preferences);
   }

   @Override
   public LoginDebugUserViewModel get() {
      return newInstance(
         (SessionManager)this.sessionManagerProvider.get(),
         (DCHSessionV2)this.sessionProvider.get(),
         (NewPurchaseRepo)this.purchasesProvider.get(),
         (AccessStatusDataSource)this.accessProvider.get(),
         (SharedPreferences)this.preferencesProvider.get()
      );
   }
}

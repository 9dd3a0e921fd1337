/*
 * Builds ConfirmDeleteAccountViewModel instances from three Providers that are fixed when create
 * is called. Each get() pulls one fresh value from each Provider in the order delete use case,
 * session manager, access status. It then hands them to newInstance, so every call yields a new
 * view model. newInstance is static and takes ready values, so callers can construct the view
 * model without going through any Provider.
 */
package com.dalladex.account.account;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.session.SessionManager;
import com.dalladex.session.usecase.DeleteAccountUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmDeleteAccountViewModel_Factory implements Provider<ConfirmDeleteAccountViewModel> {
  private final Provider<DeleteAccountUseCase> deleteAccountProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccessStatusDataSource> accessStatusProvider;

  private ConfirmDeleteAccountViewModel_Factory(Provider<DeleteAccountUseCase> deleteAccountProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccessStatusDataSource> accessStatusProvider) {
    this.deleteAccountProvider = deleteAccountProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accessStatusProvider = accessStatusProvider;
  }

  @Override
  public ConfirmDeleteAccountViewModel get() {
    // Provider values are fetched at this point, not when the factory is made, so each view model
    // gets whatever the bindings supply at that moment.
    return newInstance(deleteAccountProvider.get(), sessionManagerProvider.get(), accessStatusProvider.get());
  }

  public static ConfirmDeleteAccountViewModel_Factory create(
      Provider<DeleteAccountUseCase> deleteAccountProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccessStatusDataSource> accessStatusProvider) {
    return new ConfirmDeleteAccountViewModel_Factory(deleteAccountProvider, sessionManagerProvider, accessStatusProvider);
  }

  public static ConfirmDeleteAccountViewModel newInstance(DeleteAccountUseCase deleteAccount,
      SessionManager sessionManager, AccessStatusDataSource accessStatus) {
    // The argument order must match the view model's constructor: use case, session manager,
    // access status.
    return new ConfirmDeleteAccountViewModel(deleteAccount, sessionManager, accessStatus);
  }
}

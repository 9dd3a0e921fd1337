/*
 * Injects an EmailConfirmationModal's session manager, session and access status from three
 * providers, in that order. create is the only way to build it, since the constructor is private.
 * Unlike the fragment injectors here, it sets its own dchSessionV2 field instead of going through
 * BaseFragment_MembersInjector.
 */
package com.dalladex.account;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailConfirmationModal_MembersInjector implements MembersInjector<EmailConfirmationModal> {
  private final Provider sessionManagerProvider;

  private final Provider dchSessionV2Provider;

  private final Provider accessStatusProvider;

  private EmailConfirmationModal_MembersInjector(Provider sessionManagerProvider,
      Provider dchSessionV2Provider,
      Provider accessStatusProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.accessStatusProvider = accessStatusProvider;
  }

  public static MembersInjector<EmailConfirmationModal> create(
      Provider sessionManagerProvider, Provider dchSessionV2Provider,
      Provider accessStatusProvider) {
    return new EmailConfirmationModal_MembersInjector(sessionManagerProvider, dchSessionV2Provider, accessStatusProvider);
  }

  @Override
  public void injectMembers(EmailConfirmationModal instance) {
    // get() runs on each provider once per injection and its raw result is cast to the field's
    // type, so a provider of another type fails here.
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
  }

  /**
   * These static setters write the fields directly with no checks, so the fields must be reachable
   * from this package and a null from a provider is stored as is.
   */
  public static void injectSessionManager(EmailConfirmationModal instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectDchSessionV2(EmailConfirmationModal instance, DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }

  public static void injectAccessStatus(EmailConfirmationModal instance,
      AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }
}

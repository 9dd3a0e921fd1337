package com.dalladex.account;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import unnamed.qk7;

/**
 * Injects session manager, session and access status into EmailConfirmationModal.
 */
public final class EmailConfirmationModal_MembersInjector implements MembersInjector<EmailConfirmationModal> {
  private final qk7 sessionManagerProvider;

  private final qk7 dchSessionV2Provider;

  private final qk7 accessStatusProvider;

  private EmailConfirmationModal_MembersInjector(qk7 sessionManagerProvider,
      qk7 dchSessionV2Provider,
      qk7 accessStatusProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.accessStatusProvider = accessStatusProvider;
  }

  public static MembersInjector<EmailConfirmationModal> create(
      qk7 sessionManagerProvider, qk7 dchSessionV2Provider,
      qk7 accessStatusProvider) {
    return new EmailConfirmationModal_MembersInjector(sessionManagerProvider, dchSessionV2Provider, accessStatusProvider);
  }

  /**
   * Each provider is read once per injection; whether it returns a shared or a fresh instance
   * depends on its binding.
   */
  @Override
  public void injectMembers(EmailConfirmationModal instance) {
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
  }

  /**
   * These setters write fields directly, so the target fields must stay non-private.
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

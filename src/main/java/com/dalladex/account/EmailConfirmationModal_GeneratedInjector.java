/*
 * Declares the single method that injects an EmailConfirmationModal's fields.
 */
package com.dalladex.account;

public interface EmailConfirmationModal_GeneratedInjector {
  void injectEmailConfirmationModal(EmailConfirmationModal emailConfirmationModal);
}

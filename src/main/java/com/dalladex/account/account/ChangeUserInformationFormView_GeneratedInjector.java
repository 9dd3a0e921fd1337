/*
 * Declares the single method a component implements to inject a ChangeUserInformationFormView.
 */
package com.dalladex.account.account;

public interface ChangeUserInformationFormView_GeneratedInjector {
  void injectChangeUserInformationFormView(
      ChangeUserInformationFormView changeUserInformationFormView);
}

/*
 * Hilt entry point in the fragment component through which the component fills an
 * AccountLegalInfoFragment's injected fields.
 */
package com.dalladex.account.legal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AccountLegalInfoFragment_GeneratedInjector {
  void injectAccountLegalInfoFragment(AccountLegalInfoFragment accountLegalInfoFragment);
}

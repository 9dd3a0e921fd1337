/*
 * Hilt entry point in the fragment component through which the component fills an
 * AccountLegalFragment's injected fields.
 */
package com.dalladex.account.legal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AccountLegalFragment_GeneratedInjector {
  void injectAccountLegalFragment(AccountLegalFragment accountLegalFragment);
}

/*
 * Base fragment that connects NotificationSettingsFragment to Hilt injection. On attach it checks
 * that the fragment is not being reattached to a different activity. It then lazily wraps the host
 * context in a component context and injects once, guarded by the injected flag. getContext and
 * the layout inflater both expose that wrapped context, so views and lookups inside the fragment
 * resolve against it.
 */
package com.dalladex.cloudmessaging;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalladex.base.SubContentFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotificationSettingsFragment extends SubContentFragment {
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is first created. When true, getContext keeps
   * returning the wrapper even after the fragment loses its host context.
   */
  private boolean disableGetContextFix = false;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix active, a detached fragment reports null, as a plain fragment does, instead of
    // returning the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    // Both onAttach overloads call inject, so this flag limits injection to the first call.
    if (!injected) {
      injected = true;
      ((NotificationSettingsFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectNotificationSettingsFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterPrime = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflaterPrime.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterPrime, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
}

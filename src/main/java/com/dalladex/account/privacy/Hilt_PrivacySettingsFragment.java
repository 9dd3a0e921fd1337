/*
 * Binds a settings fragment to its dependency component. Both onAttach overloads lazily wrap the
 * host context and then inject once, getContext returns that wrapper instead of the host context,
 * and onGetLayoutInflater gives inflated views a wrapper of the same kind. The wrapper is kept in
 * one field for the whole instance, so reattaching to a different activity fails the state check.
 */
package com.dalladex.account.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalladex.base.SubContentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PrivacySettingsFragment extends SubContentFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Not attached yet: report no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Before the first initialization the fix flag is still false, so this line is reached only
    // when a host context is present, and the wrapper is never built from null.
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void inject() {
    if (!injected) {
      // Setting the flag first turns any later call, such as one from the second onAttach
      // overload, into a no-op, so members are injected at most once per instance.
      injected = true;
      PrivacySettingsFragment_GeneratedInjector injector = ((PrivacySettingsFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      // These casts throw ClassCastException unless this object is a PrivacySettingsFragment that
      // also implements GeneratedComponentManager.
      PrivacySettingsFragment self = ((PrivacySettingsFragment) UnsafeCasts.unsafeCast(this));
      injector.injectPrivacySettingsFragment(self);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
}

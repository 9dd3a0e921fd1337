/*
 * Wires the app settings fragment into its dependency component. Attaching builds and caches a
 * context wrapper and injects once, getContext exposes that wrapper, and inflation uses a separate
 * wrapper around the inflater.
 */
package com.dalladex.account.settings;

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

public abstract class Hilt_AppSettingsFragment extends SubContentFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Not attached yet: report no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Queried only while the wrapper is first built, so the flag keeps the value it had at the
      // first attach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      AppSettingsFragment_GeneratedInjector injector = ((AppSettingsFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      AppSettingsFragment self = ((AppSettingsFragment) UnsafeCasts.unsafeCast(this));
      injector.injectAppSettingsFragment(self);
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
    // The clone keeps the original inflater's settings but swaps in a wrapper built on it. Views
    // inflated for this fragment therefore get a context linked to the fragment's component, not
    // only to the activity.
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public void onAttach(Context context) {
    // This overload does the same setup without the activity check. initializeComponentContext and
    // inject each guard themselves, so running both overloads during one attach builds and injects
    // only once.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
}

/*
 * Prepares a settings fragment for dependency injection. The first attach creates a
 * component-aware wrapper around the host context, reads whether the getContext fix is turned off,
 * and injects the fragment. Later getContext calls return the cached wrapper, and layout inflation
 * goes through a second wrapper so views resolve dependencies from the same fragment.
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

public abstract class Hilt_AccountAudioQualitySettingsFragment extends SubContentFragment {
  private ContextWrapper componentContext;

  /**
   * Read from the host context only once, when the wrapper is built; while it stays false,
   * getContext returns null whenever the fragment is detached.
   */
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
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      AccountAudioQualitySettingsFragment_GeneratedInjector injector = ((AccountAudioQualitySettingsFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      AccountAudioQualitySettingsFragment self = ((AccountAudioQualitySettingsFragment) UnsafeCasts.unsafeCast(this));
      injector.injectAccountAudioQualitySettingsFragment(self);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper from the first attach is kept, so a later attach passes only if that wrapper's
    // activity is the one given now. For example, a fragment kept across an activity recreation
    // reaches the new activity and fails this check.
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

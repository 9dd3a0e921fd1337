/*
 * Gives FullscreenPlayerFragment a context wrapper tied to its own component and injects its
 * fields once, through FullscreenPlayerFragment_GeneratedInjector. Its wrapper, injected flag and
 * fix flag are private to this class, separate from any fields of the same names higher up.
 * getContext and inject are overridden here, so calls to them from superclass code also reach
 * these versions.
 */
package com.dalladex.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Wraps the host context so that lookups and inflation from this fragment go through Hilt.
 */
public abstract class Hilt_FullscreenPlayerFragment extends BaseFullscreenPlayerFragment {
  private boolean injected = false;
  private ContextWrapper componentContext;
  /**
   * False until the first wrapper is made, so before any attach a null host context makes
   * getContext return null.
   */
  private boolean disableGetContextFix = false;

  /**
   * @return the Hilt managed wrapper context.
   */
  @Override
  public Context getContext() {
    // With the fix on, a detached fragment reports no context instead of returning a stale
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Made once and kept, so a later attach to another activity would reuse the old wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read once, from the same host context as the wrapper.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Injects the fragment's dependencies once.
   */
  @Override
  public void inject() {
    // The flag is set before injecting, so the two onAttach overloads cannot inject twice.
    if (!injected) {
      injected = true;
      // The casts assume this instance is both a GeneratedComponentManager and a
      // FullscreenPlayerFragment; a mismatch throws ClassCastException.
      FullscreenPlayerFragment_GeneratedInjector injector = (FullscreenPlayerFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
      FullscreenPlayerFragment fragment = (FullscreenPlayerFragment) UnsafeCasts.unsafeCast(this);
      injector.injectFullscreenPlayerFragment(fragment);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext, so the check sees only a wrapper from an earlier
    // attach.
    ContextWrapper wrappedActivity = componentContext;
    // Fails fast if a kept instance comes back attached to a different activity than its wrapper
    // holds.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
        + "retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context tied to this fragment's component, not just the activity.
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same two steps as the Activity overload; whichever of the two runs later finds both already
    // done.
    initializeComponentContext();
    inject();
  }
}

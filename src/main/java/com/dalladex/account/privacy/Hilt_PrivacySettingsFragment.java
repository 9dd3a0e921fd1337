package com.dalladex.account.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalladex.base.SubContentFragment;

import unnamed.ComponentContexts;
import unnamed.ComponentManagers;
import unnamed.cd7;
import unnamed.fl3;
import unnamed.xr3;

/**
 * Base class that wires dependency injection into the fragment; the concrete fragment extends it
 * and receives its fields on attach.
 */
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
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Built once per instance; later calls keep the first wrapper and the flag read with it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = ComponentContexts.createComponentContext(super.getContext(), this);
      disableGetContextFix = fl3.a(super.getContext());
    }
  }

  @Override
  public void inject() {
    // The flag is set before injecting, so the second onAttach overload or a repeat attach never
    // injects twice.
    if (!injected) {
      injected = true;
      PrivacySettingsFragment_GeneratedInjector injector = ((PrivacySettingsFragment_GeneratedInjector) ((xr3) ComponentManagers.find(this)).generatedComponent());
      PrivacySettingsFragment self = ((PrivacySettingsFragment) ComponentManagers.find(this));
      injector.injectPrivacySettingsFragment(self);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment re-attached to another activity would keep a wrapper around the old one,
    // so a different activity fails this check.
    cd7.d(
        componentContext == null || ComponentContexts.unwrapActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the component-aware context instead of the host's plain one.
    return original.cloneInContext(ComponentContexts.cloneInflaterContext(original, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
}

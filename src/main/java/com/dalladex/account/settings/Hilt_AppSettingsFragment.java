package com.dalladex.account.settings;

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

  /**
   * Created lazily and only once; the flag is read from the same context at that moment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = ComponentContexts.createComponentContext(super.getContext(), this);
      disableGetContextFix = fl3.a(super.getContext());
    }
  }

  @Override
  public void inject() {
    // Set first so that a second attach call skips injection.
    if (!injected) {
      injected = true;
      AppSettingsFragment_GeneratedInjector injector = ((AppSettingsFragment_GeneratedInjector) ((xr3) ComponentManagers.find(this)).generatedComponent());
      AppSettingsFragment self = ((AppSettingsFragment) ComponentManagers.find(this));
      injector.injectAppSettingsFragment(self);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment moved to a different activity would break this check.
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
    // Inflation uses the component wrapper so injected views resolve from this fragment.
    return original.cloneInContext(ComponentContexts.cloneInflaterContext(original, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
}

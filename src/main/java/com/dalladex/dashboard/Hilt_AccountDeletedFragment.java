/*
 * Lets this DialogFragment take part in Hilt injection. On attach it wraps the host context once,
 * checks that the host activity has not changed, and runs member injection a single time. The
 * component comes from a lazily built FragmentComponentManager, and its result is cast to
 * AccountDeletedFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out the
 * wrapped context instead of the plain one.
 */
package com.dalladex.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.DialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountDeletedFragment extends DialogFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   /**
    * Volatile, so the unlocked first null check in componentManager sees a manager that another
    * thread has fully assigned.
    */
   private volatile FragmentComponentManager componentManager;
   private boolean disableGetContextFix = false;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   public Hilt_AccountDeletedFragment() {
      super();
   }

   public Hilt_AccountDeletedFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   /**
    * The body runs only once. On a later attach, onAttach(Activity) compares the new activity
    * against the wrapper kept here.
    */
   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Double-checked locking: after the first call no lock is taken, and racing threads all receive
    * the same single manager.
    */
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public Context getContext() {
      // Before attach, while the fix is active, this returns null instead of building a wrapper
      // around a missing base context.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      // The flag keeps injection to one run, since both onAttach overloads can reach this method
      // for a single attach.
      if (!this.injected) {
         this.injected = true;
         ((AccountDeletedFragment_GeneratedInjector)this.generatedComponent()).injectAccountDeletedFragment((AccountDeletedFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentContext = this.componentContext;
      boolean sameContext;
      // A first attach has no wrapper yet and counts as the same context. A later attach to a
      // different activity fails the check below.
      if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}

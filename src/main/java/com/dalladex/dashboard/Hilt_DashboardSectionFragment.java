/*
 * Hooks a TopLevelFragment into Hilt. The base context is wrapped once, the host activity is
 * checked on attach, and inject fills DashboardSectionFragment's members a single time. The
 * component comes from casting this object to GeneratedComponentManager, so the runtime type must
 * implement that interface. getContext and the layout inflater both expose the wrapped context.
 */
package com.dalladex.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalladex.base.TopLevelFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DashboardSectionFragment extends TopLevelFragment {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix = false;
   /**
    * Set to true before the injector runs, so a repeated attach skips injection.
    */
   private boolean injected = false;

   public Hilt_DashboardSectionFragment() {
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public Context getContext() {
      // Returns null before attach unless the fix has been disabled.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((DashboardSectionFragment_GeneratedInjector)((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDashboardSectionFragment((DashboardSectionFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentContext = this.componentContext;
      boolean sameContext;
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
      // Clones the inflater, so views inflated through it get a context wrapper tied to this
      // fragment instead of the host's plain context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}

package com.dalladex.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dalladex.util.Log;

import unnamed.eo3;
import unnamed.km6;
import unnamed.n21;
import unnamed.ts;
import unnamed.us;

public abstract class BaseModalDialogFragment extends us {
   /**
    * One callback instance is passed both to the activity's dispatcher and to the dialog's
    * dispatcher.
    */
   private final km6 onBackPressedCallback = new km6(true) {

      @Override
      public void handleOnBackPressed() {
         Log.d("Modal dialog (" + this + "): back pressed");
         // Subclasses return true to keep the dialog open. Anything else dismisses it.
         boolean handled = BaseModalDialogFragment.this.handleBackPressed$digitalconcerthall_v4_11_15_2023203_googleRelease();
         if (!handled) {
            Log.d("back pressed, no specific impl in dialog -> dismiss dialog");
            BaseModalDialogFragment.this.dismiss();
         }

      }
   };

   /**
    * Theme resource passed to the dialog constructor in onCreateDialog.
    */
   public abstract int styleRes();

   /**
    * True when there is no host activity or the fragment is detached.
    */
   public final boolean detached() {
      Activity activity = super.getActivity();
      boolean result;
      if (activity == null) {
         result = true;
      } else if (this.isDetached()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final BaseActivity getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return (BaseActivity)super.getActivity();
   }

   public final BaseActivity requireBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      BaseActivity activity = this.getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();
      if (activity != null) {
         return activity;
      } else {
         io.sentry.util.m.a("Fragment ", this, " not attached to an activity.");
         return null;
      }
   }

   public final DCHApplication getApp() {
      BaseActivity activity = this.getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();
      return activity != null ? activity.getApp() : null;
   }

   public final Navigator getNavigator() {
      return this.requireBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease().getNavigator();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // requireActivity throws IllegalStateException if the dialog fragment is not attached yet.
      // The dispatcher is tied to this fragment as lifecycle owner.
      this.requireActivity().getOnBackPressedDispatcher().h(this, this.onBackPressedCallback);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // requireContext throws when the fragment is not attached.
      n21 dialog = new ts(this.requireContext(), this.styleRes());
      // Also passed to the dialog's own dispatcher.
      dialog.getOnBackPressedDispatcher().i(this.onBackPressedCallback);
      return dialog;
   }

   public boolean handleBackPressed$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return false;
   }

   /**
    * Returns null with no activity or on any exception. Unlike BaseFragment, the exception is
    * reported without a wrapper.
    */
   public final <T> T doWithContext(final eo3 block) {
      try {
         BaseActivity activity = (BaseActivity) this.getActivity();
         if (activity != null) {
            return (T) block.invoke(activity);
         }
         return null;
      } catch (Throwable e) {
         ErrorTracker.reportNonFatalException(e);
         return null;
      }
   }
}

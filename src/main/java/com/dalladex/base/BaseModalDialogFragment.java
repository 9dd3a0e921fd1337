/*
 * Abstract base for modal dialogs that share one back-press callback between the activity's
 * dispatcher and the dialog's own dispatcher. The callback first asks handleBackPressed, and if
 * that returns false it dismisses the dialog. Subclasses supply the theme through styleRes, which
 * onCreateDialog passes to an AppCompatDialog. It also offers the same activity, application,
 * navigator and doWithContext helpers as the fragment base.
 */
package com.dalladex.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dalladex.util.Log;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import kotlin.jvm.functions.Function1;

public abstract class BaseModalDialogFragment extends AppCompatDialogFragment {
   /**
    * Enabled from the start and registered twice: in onCreate with the activity's dispatcher and
    * in onCreateDialog with the dialog's, so a back press arrives through whichever dispatcher
    * handles it.
    */
   private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {

      @Override
      public void handleOnBackPressed() {
         // Inside the callback, this is the callback object, not the dialog fragment.
         Log.d("Modal dialog (" + this + "): back pressed");
         boolean handled = BaseModalDialogFragment.this.handleBackPressed$digitalconcerthall_v4_11_15_2023203_googleRelease();
         if (!handled) {
            Log.d("back pressed, no specific impl in dialog -> dismiss dialog");
            BaseModalDialogFragment.this.dismiss();
         }

      }
   };

   /**
    * Theme resource id passed to the AppCompatDialog constructor.
    */
   public abstract int styleRes();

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
         throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
      }
   }

   /** The plain name Kotlin callers use: {@code baseActivity}. */
   public final BaseActivity getBaseActivity() {
      return getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();
   }

   /** The plain name Kotlin callers use. */
   public final BaseActivity requireBaseActivity() {
      return requireBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();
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
      // Passing this as the lifecycle owner removes the callback from the activity dispatcher once
      // the fragment is destroyed.
      this.requireActivity().getOnBackPressedDispatcher().addCallback(this, this.onBackPressedCallback);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      ComponentDialog dialog = new AppCompatDialog(this.requireContext(), this.styleRes());
      // Registered without an owner, so it stays attached for as long as this dialog exists.
      dialog.getOnBackPressedDispatcher().addCallback(this.onBackPressedCallback);
      return dialog;
   }

   /**
    * Default false makes the callback dismiss the dialog; overrides return true to keep it open.
    */
   public boolean handleBackPressed$digitalconcerthall_v4_11_15_2023203_googleRelease() {
      return false;
   }

   public final <T> T doWithContext(final Function1<? super BaseActivity, ? extends T> block) {
      try {
         BaseActivity activity = (BaseActivity) this.getActivity();
         if (activity != null) {
            return (T) block.invoke(activity);
         }
         return null;
      } catch (Throwable e) {
         // Unlike the fragment version, this reports the throwable as it is, without wrapping it.
         ErrorTracker.reportNonFatalException(e);
         return null;
      }
   }
}

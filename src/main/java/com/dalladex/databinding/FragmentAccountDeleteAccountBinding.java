/*
 * Binds the delete-account form: a password field and its layout, a label, a description and the
 * delete button, plus a progress bar and a subscription text that may be missing. inflate creates
 * the layout and hands the root to bind. bind looks up the two optional views without any check
 * and the five required ones with a null check each. Fields marked Nullable can therefore be null
 * in a returned binding and must be checked before use, while the rest are always set.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalladex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID; callers must check for null before
   * using it.
   */
  @Nullable
  public final ProgressBar accountDeletionProgressBar;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final TextView deleteAccountDescription;

  @NonNull
  public final TextInputEditText deleteAccountPasswordEditText;

  @NonNull
  public final TextView editTextLabel;

  @NonNull
  public final TextInputLayout editTextLayout;

  /**
   * Also null when absent; bind never throws because of it.
   */
  @Nullable
  public final TextView manageSubscriptionText;

  private FragmentAccountDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @Nullable ProgressBar accountDeletionProgressBar, @NonNull Button deleteAccountButton,
      @NonNull TextView deleteAccountDescription,
      @NonNull TextInputEditText deleteAccountPasswordEditText, @NonNull TextView editTextLabel,
      @NonNull TextInputLayout editTextLayout, @Nullable TextView manageSubscriptionText) {
    this.rootView = rootView;
    this.accountDeletionProgressBar = accountDeletionProgressBar;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountDescription = deleteAccountDescription;
    this.deleteAccountPasswordEditText = deleteAccountPasswordEditText;
    this.editTextLabel = editTextLabel;
    this.editTextLayout = editTextLayout;
    this.manageSubscriptionText = manageSubscriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the ConstraintLayout root that bind expects; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeleteAccountBinding bind(@NonNull View rootView) {
    // Assigned only before required lookups, so the exception can name only a required view; every
    // break follows such an assignment, which keeps id definitely assigned where the exception
    // reads it.
    int id;
    missingId: {
      // Optional view: may be absent in some layout variants
      ProgressBar accountDeletionProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.accountDeletionProgressBar);

      // Required lookups stop at the first null; a found view with a different type raises
      // ClassCastException.
      id = R.id.deleteAccountButton;
      Button deleteAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountDescription;
      TextView deleteAccountDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDescription == null) {
        break missingId;
      }

      id = R.id.deleteAccountPasswordEditText;
      TextInputEditText deleteAccountPasswordEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountPasswordEditText == null) {
        break missingId;
      }

      id = R.id.editTextLabel;
      TextView editTextLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editTextLabel == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      TextInputLayout editTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      TextView manageSubscriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.manageSubscriptionText);

      // The root is cast here, so a root that is not a ConstraintLayout fails at this point even
      // when all required views exist.
      return new FragmentAccountDeleteAccountBinding((ConstraintLayout) rootView,
          accountDeletionProgressBar, deleteAccountButton, deleteAccountDescription,
          deleteAccountPasswordEditText, editTextLabel, editTextLayout, manageSubscriptionText);
    }
    // Example: if deleteAccountButton is missing, the optional progress bar lookup has already
    // run, id equals R.id.deleteAccountButton, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

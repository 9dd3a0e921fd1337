/*
 * Binds the layout shown while an account deletion is in progress and exposes its progress bar
 * through a typed field. inflate builds the view and delegates to bind, which requires the
 * progress bar and throws if it is absent.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAccountDeleteInProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar accountDeletionProgressBar;

  private DialogAccountDeleteInProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar accountDeletionProgressBar) {
    this.rootView = rootView;
    this.accountDeletionProgressBar = accountDeletionProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountDeleteInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountDeleteInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; attaching is done below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_account_delete_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountDeleteInProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, the exception after the block can only name the progress bar.
      id = R.id.accountDeletionProgressBar;
      ProgressBar accountDeletionProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionProgressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // the progress bar was found.
      return new DialogAccountDeleteInProgressBinding((ConstraintLayout) rootView, accountDeletionProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

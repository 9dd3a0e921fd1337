/*
 * Holds direct references to the title, message, confirm and cancel views of a vertical
 * confirmation dialog layout, so callers don't have to look them up by ID again. inflate builds
 * the layout and passes its root to bind; bind can also be called alone on a view that was
 * inflated elsewhere. bind finds each required child and fails with that child's resource name if
 * one is absent. The fields are final, so a binding keeps pointing at the same views.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDialogConfirmationVerticalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button dialogCancelButton;

  public final Button dialogConfirmButton;

  public final TextView dialogMessage;

  public final TextView dialogTitle;

  private ViewDialogConfirmationVerticalBinding(LinearLayout rootView, Button dialogCancelButton,
      Button dialogConfirmButton, TextView dialogMessage, TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDialogConfirmationVerticalBinding inflate(final LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // own layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static ViewDialogConfirmationVerticalBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and attaching happens by hand below,
    // so a true attachToParent requires a non-null parent.
    final View root = inflater.inflate(R.layout.view_dialog_confirmation_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDialogConfirmationVerticalBinding bind(final View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the ID that was not found;
    // the order is cancel, confirm, message, title, and the first one missing is the one reported.
    missingId: {
      id = R.id.dialogCancelButton;
      final Button dialogCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialogConfirmButton;
      final Button dialogConfirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      final TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      final TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new ViewDialogConfirmationVerticalBinding((LinearLayout) rootView, dialogCancelButton, dialogConfirmButton, dialogMessage, dialogTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

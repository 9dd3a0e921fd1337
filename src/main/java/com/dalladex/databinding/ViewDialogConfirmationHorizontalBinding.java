/*
 * Binds a two-button confirmation dialog layout rooted in a LinearLayout, exposing cancel and
 * confirm buttons plus message and title views. It differs from the single-button alert binding
 * only by the added cancel button, which is checked first. Each inflate overload ends in bind,
 * which resolves the four required ids in order and throws naming the first one missing.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDialogConfirmationHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelButton;

  @NonNull
  public final Button dialogConfirmButton;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private ViewDialogConfirmationHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelButton, @NonNull Button dialogConfirmButton,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogConfirmationHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogConfirmationHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, so inflate returns the dialog's own root, which
    // is then optionally attached below.
    View root = inflater.inflate(R.layout.view_dialog_confirmation_horizontal, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogConfirmationHorizontalBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that failed. For
    // example, a layout with both buttons but no message fails with id equal to
    // R.id.dialogMessage, and the title is not checked.
    missingId: {
      id = R.id.dialogCancelButton;
      Button dialogCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialogConfirmButton;
      Button dialogConfirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Runs only once all four views are found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ViewDialogConfirmationHorizontalBinding((LinearLayout) rootView, dialogCancelButton,
          dialogConfirmButton, dialogMessage, dialogTitle);
    }
    // The resource name in package:type/entry form identifies the missing view in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

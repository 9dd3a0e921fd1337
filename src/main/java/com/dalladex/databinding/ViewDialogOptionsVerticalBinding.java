/*
 * Holds direct references to the message, the two option buttons and the cancel button of a
 * vertical options dialog layout. A binding comes from inflate, which builds the layout and hands
 * its root to bind, or from bind alone when the view already exists. bind finds the four children
 * in a fixed order and throws on the first one absent, so a caller never receives a binding with a
 * null field. getRoot returns the same LinearLayout that bind was given.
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

public final class ViewDialogOptionsVerticalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button optionDialogCancelButton;

  public final TextView optionDialogMessage;

  public final Button optionDialogOption1Button;

  public final Button optionDialogOption2Button;

  private ViewDialogOptionsVerticalBinding(LinearLayout rootView, Button optionDialogCancelButton,
      TextView optionDialogMessage, Button optionDialogOption1Button,
      Button optionDialogOption2Button) {
    this.rootView = rootView;
    this.optionDialogCancelButton = optionDialogCancelButton;
    this.optionDialogMessage = optionDialogMessage;
    this.optionDialogOption1Button = optionDialogOption1Button;
    this.optionDialogOption2Button = optionDialogOption2Button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDialogOptionsVerticalBinding inflate(final LayoutInflater inflater) {
    // The single-argument form has no parent, so the result is detached and the root's layout_
    // attributes get no layout parameters until it is added to a container.
    return inflate(inflater, null, false);
  }

  public static ViewDialogOptionsVerticalBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false, then calling addView here, means the root's inflated
    // view is returned either way; if attachToParent is true, parent must not be null.
    final View root = inflater.inflate(R.layout.view_dialog_options_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDialogOptionsVerticalBinding bind(final View rootView) {
    int id;
    // A labelled block stands in for four nested ifs: any null result breaks straight to the
    // throw, with id still set to the ID that failed, for example optionDialogOption2Button when
    // only that one is absent.
    missingId: {
      id = R.id.optionDialogCancelButton;
      final Button optionDialogCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (optionDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.optionDialogMessage;
      final TextView optionDialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionDialogMessage == null) {
        break missingId;
      }

      id = R.id.optionDialogOption1Button;
      final Button optionDialogOption1Button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (optionDialogOption1Button == null) {
        break missingId;
      }

      id = R.id.optionDialogOption2Button;
      final Button optionDialogOption2Button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (optionDialogOption2Button == null) {
        break missingId;
      }

      return new ViewDialogOptionsVerticalBinding((LinearLayout) rootView, optionDialogCancelButton, optionDialogMessage, optionDialogOption1Button, optionDialogOption2Button);
    }
    // getResourceName turns the int ID into its full package:type/name string, which makes the
    // exception message readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

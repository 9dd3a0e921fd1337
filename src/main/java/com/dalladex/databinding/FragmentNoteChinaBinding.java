/*
 * Binds the layout fragment_note_china, whose root is a NestedScrollView holding a close button
 * and a message text, to typed fields. inflate passes the layout to bind, which resolves both
 * children by ID or throws naming the first one it cannot find.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNoteChinaBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button chinaNoteCloseButton;

  @NonNull
  public final TextView chinaNoteMessage;

  /**
   * Refers to the scrolling root itself, so this field and getRoot return the same
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView chinaNoteView;

  private FragmentNoteChinaBinding(@NonNull NestedScrollView rootView,
      @NonNull Button chinaNoteCloseButton, @NonNull TextView chinaNoteMessage,
      @NonNull NestedScrollView chinaNoteView) {
    this.rootView = rootView;
    this.chinaNoteCloseButton = chinaNoteCloseButton;
    this.chinaNoteMessage = chinaNoteMessage;
    this.chinaNoteView = chinaNoteView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentNoteChinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so addView is the only attaching step. A true attachToParent
   * therefore requires a non-null parent.
   */
  public static FragmentNoteChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_note_china, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNoteChinaBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the missing ID is reported.
    int id;
    // Lookups run in order. If the close button is missing, the message text is never searched and
    // the error names chinaNoteCloseButton.
    missingId: {
      id = R.id.chinaNoteCloseButton;
      Button chinaNoteCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (chinaNoteCloseButton == null) {
        break missingId;
      }

      id = R.id.chinaNoteMessage;
      TextView chinaNoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (chinaNoteMessage == null) {
        break missingId;
      }

      // A cast only, with no null check, since the root cannot be missing. A root of another type
      // throws ClassCastException.
      NestedScrollView chinaNoteView = (NestedScrollView) rootView;

      return new FragmentNoteChinaBinding((NestedScrollView) rootView, chinaNoteCloseButton,
          chinaNoteMessage, chinaNoteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

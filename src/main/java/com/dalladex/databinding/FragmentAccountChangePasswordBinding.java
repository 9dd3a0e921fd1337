/*
 * Holds typed references to the change-password form: old and new password inputs, each with its
 * Material input layout, plus an error text and a container. inflate builds the layout and
 * delegates to bind. bind searches for six required children in order and passes them, with the
 * root, to the private constructor. bind throws on the first missing child, so a returned binding
 * never has null fields, and changePasswordScrollView is the root itself.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountChangePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as changePasswordScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView changePasswordErrorText;

  @NonNull
  public final LinearLayout changePasswordLayout;

  /**
   * The old and new password inputs each pair with their own TextInputLayout, and all four are
   * required views.
   */
  @NonNull
  public final TextInputEditText changePasswordNewPasswordInput;

  @NonNull
  public final TextInputLayout changePasswordNewPasswordLayout;

  @NonNull
  public final TextInputEditText changePasswordOldPasswordInput;

  @NonNull
  public final TextInputLayout changePasswordOldPasswordLayout;

  @NonNull
  public final ScrollView changePasswordScrollView;

  private FragmentAccountChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull TextView changePasswordErrorText, @NonNull LinearLayout changePasswordLayout,
      @NonNull TextInputEditText changePasswordNewPasswordInput,
      @NonNull TextInputLayout changePasswordNewPasswordLayout,
      @NonNull TextInputEditText changePasswordOldPasswordInput,
      @NonNull TextInputLayout changePasswordOldPasswordLayout,
      @NonNull ScrollView changePasswordScrollView) {
    this.rootView = rootView;
    this.changePasswordErrorText = changePasswordErrorText;
    this.changePasswordLayout = changePasswordLayout;
    this.changePasswordNewPasswordInput = changePasswordNewPasswordInput;
    this.changePasswordNewPasswordLayout = changePasswordNewPasswordLayout;
    this.changePasswordOldPasswordInput = changePasswordOldPasswordInput;
    this.changePasswordOldPasswordLayout = changePasswordOldPasswordLayout;
    this.changePasswordScrollView = changePasswordScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root are not turned into layout parameters,
    // since there is no container to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind casts to ScrollView;
    // attaching with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_account_change_password, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountChangePasswordBinding bind(@NonNull View rootView) {
    // Set before each required lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      // Any null result ends the block at once, and views later in the order are then not
      // searched.
      id = R.id.changePasswordErrorText;
      TextView changePasswordErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordErrorText == null) {
        break missingId;
      }

      id = R.id.changePasswordLayout;
      LinearLayout changePasswordLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.changePasswordNewPasswordInput;
      TextInputEditText changePasswordNewPasswordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.changePasswordNewPasswordLayout;
      TextInputLayout changePasswordNewPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.changePasswordOldPasswordInput;
      TextInputEditText changePasswordOldPasswordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOldPasswordInput == null) {
        break missingId;
      }

      id = R.id.changePasswordOldPasswordLayout;
      TextInputLayout changePasswordOldPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOldPasswordLayout == null) {
        break missingId;
      }

      // Cast of the root, so a root of another type fails with ClassCastException rather than the
      // missing-view exception.
      ScrollView changePasswordScrollView = (ScrollView) rootView;

      return new FragmentAccountChangePasswordBinding((ScrollView) rootView,
          changePasswordErrorText, changePasswordLayout, changePasswordNewPasswordInput,
          changePasswordNewPasswordLayout, changePasswordOldPasswordInput,
          changePasswordOldPasswordLayout, changePasswordScrollView);
    }
    // Example: if every view is present except changePasswordOldPasswordLayout, id holds
    // R.id.changePasswordOldPasswordLayout, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

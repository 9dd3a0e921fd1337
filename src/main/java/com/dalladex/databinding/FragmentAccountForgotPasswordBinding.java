/*
 * Binds the forgot-password layout, whose root is a LinearLayout. inflate builds the tree from the
 * layout resource and passes the root to bind, which finds six required children by ID in a fixed
 * order. bind returns them in one immutable holder. The first lookup that returns null ends the
 * search and becomes a NullPointerException naming that ID. Code that already has the inflated
 * view can call bind directly instead of inflate.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText resetPasswordEmailInput;

  @NonNull
  public final TextInputLayout resetPasswordEmailLayout;

  @NonNull
  public final TextView resetPasswordErrorText;

  @NonNull
  public final TextView resetPasswordMessage;

  @NonNull
  public final TextView resetPasswordProgressText;

  @NonNull
  public final Button resetPasswordSendButton;

  private FragmentAccountForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText resetPasswordEmailInput,
      @NonNull TextInputLayout resetPasswordEmailLayout, @NonNull TextView resetPasswordErrorText,
      @NonNull TextView resetPasswordMessage, @NonNull TextView resetPasswordProgressText,
      @NonNull Button resetPasswordSendButton) {
    this.rootView = rootView;
    this.resetPasswordEmailInput = resetPasswordEmailInput;
    this.resetPasswordEmailLayout = resetPasswordEmailLayout;
    this.resetPasswordErrorText = resetPasswordErrorText;
    this.resetPasswordMessage = resetPasswordMessage;
    this.resetPasswordProgressText = resetPasswordProgressText;
    this.resetPasswordSendButton = resetPasswordSendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the root is added by hand below instead, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_account_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so a break leaves id on the view that was
    // not found. The checks run in declaration order, so if several views are absent only the
    // first is reported.
    missingId: {
      id = R.id.resetPasswordEmailInput;
      TextInputEditText resetPasswordEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailInput == null) {
        break missingId;
      }

      id = R.id.resetPasswordEmailLayout;
      TextInputLayout resetPasswordEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailLayout == null) {
        break missingId;
      }

      id = R.id.resetPasswordErrorText;
      TextView resetPasswordErrorText = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordErrorText == null) {
        break missingId;
      }

      id = R.id.resetPasswordMessage;
      TextView resetPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordMessage == null) {
        break missingId;
      }

      id = R.id.resetPasswordProgressText;
      TextView resetPasswordProgressText = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordProgressText == null) {
        break missingId;
      }

      id = R.id.resetPasswordSendButton;
      Button resetPasswordSendButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSendButton == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, which holds when the view came from inflate
      // with this layout. A root of another type throws ClassCastException here, after all six
      // children were found.
      return new FragmentAccountForgotPasswordBinding((LinearLayout) rootView,
          resetPasswordEmailInput, resetPasswordEmailLayout, resetPasswordErrorText,
          resetPasswordMessage, resetPasswordProgressText, resetPasswordSendButton);
    }
    // getResourceName turns the integer ID back into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the account login layout, whose root is a ScrollView that is also exposed as
 * loginScrollView. inflate builds the tree from the layout resource and passes the root to bind,
 * which finds ten required children by ID in declaration order. bind returns them, with the root,
 * in one immutable holder. Email and password each come as a TextInputLayout and a
 * TextInputEditText, looked up as separate views. The first missing ID stops the lookup and
 * becomes a NullPointerException naming it.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText loginEmailInput;

  @NonNull
  public final TextInputLayout loginEmailLayout;

  @NonNull
  public final TextView loginErrorText;

  @NonNull
  public final TextView loginForgotPasswordHint;

  @NonNull
  public final TextView loginIntro;

  @NonNull
  public final TextInputEditText loginPasswordInput;

  @NonNull
  public final TextInputLayout loginPasswordLayout;

  @NonNull
  public final TextView loginProgressText;

  /**
   * Same object as rootView; bind takes it by cast rather than by ID.
   */
  @NonNull
  public final ScrollView loginScrollView;

  @NonNull
  public final Button loginSendButton;

  @NonNull
  public final TextView loginSignUpHint;

  /**
   * Private, so instances come only from bind, which has null-checked every looked-up view before
   * this runs.
   */
  private FragmentAccountLoginBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText loginEmailInput, @NonNull TextInputLayout loginEmailLayout,
      @NonNull TextView loginErrorText, @NonNull TextView loginForgotPasswordHint,
      @NonNull TextView loginIntro, @NonNull TextInputEditText loginPasswordInput,
      @NonNull TextInputLayout loginPasswordLayout, @NonNull TextView loginProgressText,
      @NonNull ScrollView loginScrollView, @NonNull Button loginSendButton,
      @NonNull TextView loginSignUpHint) {
    this.rootView = rootView;
    this.loginEmailInput = loginEmailInput;
    this.loginEmailLayout = loginEmailLayout;
    this.loginErrorText = loginErrorText;
    this.loginForgotPasswordHint = loginForgotPasswordHint;
    this.loginIntro = loginIntro;
    this.loginPasswordInput = loginPasswordInput;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginProgressText = loginProgressText;
    this.loginScrollView = loginScrollView;
    this.loginSendButton = loginSendButton;
    this.loginSignUpHint = loginSignUpHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for it. Attaching happens
    // separately through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it on the view that was not found; views
    // found before the break are discarded.
    missingId: {
      id = R.id.loginEmailInput;
      TextInputEditText loginEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailInput == null) {
        break missingId;
      }

      id = R.id.loginEmailLayout;
      TextInputLayout loginEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailLayout == null) {
        break missingId;
      }

      id = R.id.loginErrorText;
      TextView loginErrorText = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorText == null) {
        break missingId;
      }

      id = R.id.loginForgotPasswordHint;
      TextView loginForgotPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordHint == null) {
        break missingId;
      }

      id = R.id.loginIntro;
      TextView loginIntro = ViewBindings.findChildViewById(rootView, id);
      if (loginIntro == null) {
        break missingId;
      }

      id = R.id.loginPasswordInput;
      TextInputEditText loginPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.loginPasswordLayout;
      TextInputLayout loginPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.loginProgressText;
      TextView loginProgressText = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressText == null) {
        break missingId;
      }

      // The root is not its own descendant, so findChildViewById cannot return it and it is cast
      // instead. The cast sits between lookups, so a root of another type throws
      // ClassCastException before loginSendButton and loginSignUpHint are checked.
      ScrollView loginScrollView = (ScrollView) rootView;

      id = R.id.loginSendButton;
      Button loginSendButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSendButton == null) {
        break missingId;
      }

      id = R.id.loginSignUpHint;
      TextView loginSignUpHint = ViewBindings.findChildViewById(rootView, id);
      if (loginSignUpHint == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as loginScrollView, so getRoot and that field
      // return the same object.
      return new FragmentAccountLoginBinding((ScrollView) rootView, loginEmailInput, loginEmailLayout,
          loginErrorText, loginForgotPasswordHint, loginIntro, loginPasswordInput, loginPasswordLayout,
          loginProgressText, loginScrollView, loginSendButton, loginSignUpHint);
    }
    // getResourceName maps the integer ID back to its resource name so the message is readable.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

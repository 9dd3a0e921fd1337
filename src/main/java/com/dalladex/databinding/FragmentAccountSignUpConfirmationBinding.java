/*
 * Binds the fragment_account_sign_up_confirmation layout: a NestedScrollView root holding a Button
 * and five TextViews that bind finds by id. inflate creates the tree and passes the root to bind,
 * which checks the ids in field order and takes the root itself as signUpConfirmationScrollView.
 * If any lookup fails no binding is created and bind throws, so every public field of a returned
 * binding is set.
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

public final class FragmentAccountSignUpConfirmationBinding implements ViewBinding {
  /**
   * Same object as signUpConfirmationScrollView; exposed through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button signUpConfirmationCloseButton;

  @NonNull
  public final TextView signUpConfirmationDescription;

  @NonNull
  public final TextView signUpConfirmationEmail;

  @NonNull
  public final TextView signUpConfirmationResendLink;

  @NonNull
  public final NestedScrollView signUpConfirmationScrollView;

  @NonNull
  public final TextView signUpConfirmationVerificationNotice;

  @NonNull
  public final TextView signUpConfirmationVerificationStatus;

  /**
   * Private so that only bind, after all lookups succeed, can create an instance; callers go
   * through inflate or bind.
   */
  private FragmentAccountSignUpConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull Button signUpConfirmationCloseButton,
      @NonNull TextView signUpConfirmationDescription, @NonNull TextView signUpConfirmationEmail,
      @NonNull TextView signUpConfirmationResendLink,
      @NonNull NestedScrollView signUpConfirmationScrollView,
      @NonNull TextView signUpConfirmationVerificationNotice,
      @NonNull TextView signUpConfirmationVerificationStatus) {
    this.rootView = rootView;
    this.signUpConfirmationCloseButton = signUpConfirmationCloseButton;
    this.signUpConfirmationDescription = signUpConfirmationDescription;
    this.signUpConfirmationEmail = signUpConfirmationEmail;
    this.signUpConfirmationResendLink = signUpConfirmationResendLink;
    this.signUpConfirmationScrollView = signUpConfirmationScrollView;
    this.signUpConfirmationVerificationNotice = signUpConfirmationVerificationNotice;
    this.signUpConfirmationVerificationStatus = signUpConfirmationVerificationStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSignUpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSignUpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without the inflater attaching it; attaching
    // follows explicitly and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_sign_up_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static FragmentAccountSignUpConfirmationBinding bind(@NonNull View rootView) {
    // A missing required child view jumps to the error report below.
    int id;
    missingId: {
      // Lookups follow the order the fields are declared in, so when several ids are absent the
      // exception names the earliest one in that order.
      id = R.id.signUpConfirmationCloseButton;
      // If the view under this id is not a Button, the assignment throws ClassCastException
      // instead of reaching the missing-view report.
      Button signUpConfirmationCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpConfirmationCloseButton == null) {
        break missingId;
      }

      id = R.id.signUpConfirmationDescription;
      TextView signUpConfirmationDescription = ViewBindings.findChildViewById(rootView, id);
      if (signUpConfirmationDescription == null) {
        break missingId;
      }

      id = R.id.signUpConfirmationEmail;
      TextView signUpConfirmationEmail = ViewBindings.findChildViewById(rootView, id);
      if (signUpConfirmationEmail == null) {
        break missingId;
      }

      id = R.id.signUpConfirmationResendLink;
      TextView signUpConfirmationResendLink = ViewBindings.findChildViewById(rootView, id);
      if (signUpConfirmationResendLink == null) {
        break missingId;
      }

      // Obtained by casting the root rather than by id, so this step can never trigger the
      // missing-view report; a root of another type throws ClassCastException instead. The id
      // lookups resume after it.
      NestedScrollView signUpConfirmationScrollView = (NestedScrollView) rootView;

      id = R.id.signUpConfirmationVerificationNotice;
      TextView signUpConfirmationVerificationNotice = ViewBindings.findChildViewById(rootView, id);
      if (signUpConfirmationVerificationNotice == null) {
        break missingId;
      }

      id = R.id.signUpConfirmationVerificationStatus;
      TextView signUpConfirmationVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (signUpConfirmationVerificationStatus == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; five of them are TextViews, so a
      // swap would still compile and bind the wrong views.
      return new FragmentAccountSignUpConfirmationBinding((NestedScrollView) rootView,
          signUpConfirmationCloseButton, signUpConfirmationDescription, signUpConfirmationEmail,
          signUpConfirmationResendLink, signUpConfirmationScrollView,
          signUpConfirmationVerificationNotice, signUpConfirmationVerificationStatus);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}

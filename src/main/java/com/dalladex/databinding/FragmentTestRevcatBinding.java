/*
 * Binds the fragment_fullscreen_player layout's sibling fragment_test_revcat layout, whose root
 * must be a ConstraintLayout, to thirteen typed child views. inflate creates the tree, and bind
 * looks up every child by id below that root. Every one of these views is required, so a returned
 * binding never holds a null field. Lookups run in a fixed order and stop at the first absent
 * view, which bind reports by throwing a NullPointerException that names it.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.R;

public final class FragmentTestRevcatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a widget of any type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorOverrideNotApplyingHint;

  /**
   * Resolved from the root like every other field, not from offersScrollView.
   */
  @NonNull
  public final LinearLayout offersContainer;

  @NonNull
  public final NestedScrollView offersScrollView;

  @NonNull
  public final TextView packageText;

  @NonNull
  public final TextView packageValue;

  @NonNull
  public final TextView revCatCustomerId;

  @NonNull
  public final TextView revCatCustomerIdValue;

  @NonNull
  public final TextView revCatStatus;

  @NonNull
  public final TextView revCatStatusValue;

  @NonNull
  public final TextView yourEmail;

  @NonNull
  public final TextView yourEmailValue;

  private FragmentTestRevcatBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView emptyText, @NonNull TextView errorOverrideNotApplyingHint,
      @NonNull LinearLayout offersContainer, @NonNull NestedScrollView offersScrollView,
      @NonNull TextView packageText, @NonNull TextView packageValue,
      @NonNull TextView revCatCustomerId, @NonNull TextView revCatCustomerIdValue,
      @NonNull TextView revCatStatus, @NonNull TextView revCatStatusValue,
      @NonNull TextView yourEmail, @NonNull TextView yourEmailValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyText = emptyText;
    this.errorOverrideNotApplyingHint = errorOverrideNotApplyingHint;
    this.offersContainer = offersContainer;
    this.offersScrollView = offersScrollView;
    this.packageText = packageText;
    this.packageValue = packageValue;
    this.revCatCustomerId = revCatCustomerId;
    this.revCatCustomerIdValue = revCatCustomerIdValue;
    this.revCatStatus = revCatStatus;
    this.revCatStatusValue = revCatStatusValue;
    this.yourEmail = yourEmail;
    this.yourEmailValue = yourEmailValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestRevcatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestRevcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params during inflation. Attaching through
    // addView keeps the layout root as the view handed to bind. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_test_revcat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestRevcatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order matters for error reporting: when several views are absent, the message names the
      // first one in this sequence, starting with divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.errorOverrideNotApplyingHint;
      TextView errorOverrideNotApplyingHint = ViewBindings.findChildViewById(rootView, id);
      if (errorOverrideNotApplyingHint == null) {
        break missingId;
      }

      id = R.id.offersContainer;
      LinearLayout offersContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersContainer == null) {
        break missingId;
      }

      id = R.id.offersScrollView;
      NestedScrollView offersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (offersScrollView == null) {
        break missingId;
      }

      id = R.id.packageText;
      TextView packageText = ViewBindings.findChildViewById(rootView, id);
      if (packageText == null) {
        break missingId;
      }

      id = R.id.packageValue;
      TextView packageValue = ViewBindings.findChildViewById(rootView, id);
      if (packageValue == null) {
        break missingId;
      }

      id = R.id.revCatCustomerId;
      TextView revCatCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (revCatCustomerId == null) {
        break missingId;
      }

      id = R.id.revCatCustomerIdValue;
      TextView revCatCustomerIdValue = ViewBindings.findChildViewById(rootView, id);
      if (revCatCustomerIdValue == null) {
        break missingId;
      }

      id = R.id.revCatStatus;
      TextView revCatStatus = ViewBindings.findChildViewById(rootView, id);
      if (revCatStatus == null) {
        break missingId;
      }

      id = R.id.revCatStatusValue;
      TextView revCatStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (revCatStatusValue == null) {
        break missingId;
      }

      id = R.id.yourEmail;
      TextView yourEmail = ViewBindings.findChildViewById(rootView, id);
      if (yourEmail == null) {
        break missingId;
      }

      // Example: if every view except yourEmailValue is found, twelve checks pass, id ends as
      // R.id.yourEmailValue, and the exception names that resource.
      id = R.id.yourEmailValue;
      TextView yourEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (yourEmailValue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentTestRevcatBinding((ConstraintLayout) rootView, divider, emptyText,
          errorOverrideNotApplyingHint, offersContainer, offersScrollView, packageText,
          packageValue, revCatCustomerId, revCatCustomerIdValue, revCatStatus, revCatStatusValue,
          yourEmail, yourEmailValue);
    }
    // Only reachable through a break, so id is definitely assigned. getResourceName converts it to
    // a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

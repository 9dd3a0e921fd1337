/*
 * Binds the account-deleted screen: a close icon, headline, image, text, survey button, a gradient
 * view and an optional content container. inflate builds the layout, and bind checks six required
 * children before building the binding. The root is kept as a plain View with no cast, so bind
 * accepts a root of any view type.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountDeletedBinding implements ViewBinding {
  /**
   * A plain View, so getRoot returns View and bind never fails on the root's type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeCross;

  @NonNull
  public final TextView deleteAccountHeadline;

  @NonNull
  public final ImageView deleteAccountImage;

  @NonNull
  public final TextView deleteAccountText;

  @NonNull
  public final Button goToSurveyButton;

  /**
   * Declared as View, so its lookup needs no cast and cannot throw ClassCastException.
   */
  @NonNull
  public final View gradient;

  /**
   * Null when the layout has no view with this ID; bind does not check it.
   */
  @Nullable
  public final ConstraintLayout promoModalContent;

  private FragmentAccountDeletedBinding(@NonNull View rootView, @NonNull ImageView closeCross,
      @NonNull TextView deleteAccountHeadline, @NonNull ImageView deleteAccountImage,
      @NonNull TextView deleteAccountText, @NonNull Button goToSurveyButton,
      @NonNull View gradient, @Nullable ConstraintLayout promoModalContent) {
    this.rootView = rootView;
    this.closeCross = closeCross;
    this.deleteAccountHeadline = deleteAccountHeadline;
    this.deleteAccountImage = deleteAccountImage;
    this.deleteAccountText = deleteAccountText;
    this.goToSurveyButton = goToSurveyButton;
    this.gradient = gradient;
    this.promoModalContent = promoModalContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind; attaching is done just below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeletedBinding bind(@NonNull View rootView) {
    // Updated only before each required lookup, so after a break it names the first required view
    // that was missing.
    int id;
    missingId: {
      // Lookups stop at the first null; a found view whose type differs from its cast throws
      // ClassCastException.
      id = R.id.closeCross;
      ImageView closeCross = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = R.id.deleteAccountHeadline;
      TextView deleteAccountHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountHeadline == null) {
        break missingId;
      }

      id = R.id.deleteAccountImage;
      ImageView deleteAccountImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountImage == null) {
        break missingId;
      }

      id = R.id.deleteAccountText;
      TextView deleteAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountText == null) {
        break missingId;
      }

      id = R.id.goToSurveyButton;
      Button goToSurveyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToSurveyButton == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ConstraintLayout promoModalContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.promoModalContent);

      // rootView is stored as given, with no cast, so any View type is accepted as the root.
      return new FragmentAccountDeletedBinding(rootView, closeCross, deleteAccountHeadline,
          deleteAccountImage, deleteAccountText, goToSurveyButton, gradient, promoModalContent);
    }
    // Example: if gradient is absent, id equals R.id.gradient and the message names it, while the
    // optional promoModalContent is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

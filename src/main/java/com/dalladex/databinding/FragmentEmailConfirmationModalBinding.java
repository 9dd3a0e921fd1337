/*
 * Binds the email confirmation modal layout. inflate builds the view tree and hands its root to
 * bind, which looks up each child by ID; the private constructor then stores the found views in
 * public final fields. Every child here is mandatory, so either all nine fields hold non-null
 * views or no binding is created at all. The root view itself fills featurePromoModalBackground,
 * so that field and getRoot return the same object.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEmailConfirmationModalBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind accepts any View and never casts the root to a narrower
   * type.
   */
  private final View rootView;

  public final Button dchWelcomeButton;

  public final ImageView dchWelcomeCloseX;

  public final View featurePromoModalBackground;

  public final ConstraintLayout promoModalContent;

  public final TextView welcomeBannerHeadline;

  public final TextView welcomeBannerText;

  public final ImageView welcomeDialogImage;

  public final View welcomeGradient;

  public final TextView welcomeTitle;

  private FragmentEmailConfirmationModalBinding(View rootView,
      Button dchWelcomeButton, ImageView dchWelcomeCloseX,
      View featurePromoModalBackground, ConstraintLayout promoModalContent,
      TextView welcomeBannerHeadline, TextView welcomeBannerText,
      ImageView welcomeDialogImage, View welcomeGradient,
      TextView welcomeTitle) {
    this.rootView = rootView;
    this.dchWelcomeButton = dchWelcomeButton;
    this.dchWelcomeCloseX = dchWelcomeCloseX;
    this.featurePromoModalBackground = featurePromoModalBackground;
    this.promoModalContent = promoModalContent;
    this.welcomeBannerHeadline = welcomeBannerHeadline;
    this.welcomeBannerText = welcomeBannerText;
    this.welcomeDialogImage = welcomeDialogImage;
    this.welcomeGradient = welcomeGradient;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * for the caller to place.
   */
  public static FragmentEmailConfirmationModalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEmailConfirmationModalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only to build layout params. When
    // attachToParent is set, addView below does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_email_confirmation_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under a required ID but of another type fails its cast with a ClassCastException
   * rather than the missing-view error.
   */
  public static FragmentEmailConfirmationModalBinding bind(View rootView) {
    int id;
    // Each step stores the ID it is about to look up in id before any break, so after the block id
    // names exactly the view that was missing. Lookups run in field order: if both
    // welcomeBannerText and welcomeTitle are absent, the error reports welcomeBannerText.
    missingId: {
      id = R.id.dchWelcomeButton;
      Button dchWelcomeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dchWelcomeButton == null) {
        break missingId;
      }

      id = R.id.dchWelcomeCloseX;
      ImageView dchWelcomeCloseX = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dchWelcomeCloseX == null) {
        break missingId;
      }

      // Taken from rootView directly rather than searched for among its children, so it cannot be
      // missing.
      View featurePromoModalBackground = rootView;

      id = R.id.promoModalContent;
      ConstraintLayout promoModalContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoModalContent == null) {
        break missingId;
      }

      id = R.id.welcomeBannerHeadline;
      TextView welcomeBannerHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeBannerHeadline == null) {
        break missingId;
      }

      id = R.id.welcomeBannerText;
      TextView welcomeBannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeBannerText == null) {
        break missingId;
      }

      id = R.id.welcomeDialogImage;
      ImageView welcomeDialogImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeDialogImage == null) {
        break missingId;
      }

      id = R.id.welcomeGradient;
      View welcomeGradient = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGradient == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      return new FragmentEmailConfirmationModalBinding((View) rootView, dchWelcomeButton,
          dchWelcomeCloseX, featurePromoModalBackground, promoModalContent, welcomeBannerHeadline,
          welcomeBannerText, welcomeDialogImage, welcomeGradient, welcomeTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable name such as
    // package:id/welcomeTitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the promo dialog's views, built either by inflating
 * R.layout.view_xmas_promo or by binding a tree the caller already has. The root is kept as a
 * plain View, so bind never casts it and accepts any root type; only the eight children must be
 * found. Lookups run one by one in a fixed order, and the first child that is missing aborts
 * binding with a NullPointerException that names its resource id. Once built, the holder's fields
 * never change, because they are final and set only by the private constructor.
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

public final class ViewXmasPromoBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot returns View and callers who need layout
   * methods must cast it themselves.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button dchPromoBuyNowButton;

  @NonNull
  public final ImageView dchPromoCloseX;

  @NonNull
  public final ImageView dchPromoDialogImage;

  @NonNull
  public final TextView dchPromoXmasBannerDescription;

  @NonNull
  public final TextView dchPromoXmasBannerHeadline;

  @NonNull
  public final TextView dchPromoXmasTitle;

  /**
   * Typed as a plain View, so any view class with this id passes bind without a cast failure.
   */
  @NonNull
  public final View dchPromoXmsGradient;

  /**
   * Looked up as a child like the rest, so it is a view inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout promoModalContent;

  private ViewXmasPromoBinding(@NonNull View rootView, @NonNull Button dchPromoBuyNowButton,
      @NonNull ImageView dchPromoCloseX, @NonNull ImageView dchPromoDialogImage,
      @NonNull TextView dchPromoXmasBannerDescription,
      @NonNull TextView dchPromoXmasBannerHeadline, @NonNull TextView dchPromoXmasTitle,
      @NonNull View dchPromoXmsGradient, @NonNull ConstraintLayout promoModalContent) {
    this.rootView = rootView;
    this.dchPromoBuyNowButton = dchPromoBuyNowButton;
    this.dchPromoCloseX = dchPromoCloseX;
    this.dchPromoDialogImage = dchPromoDialogImage;
    this.dchPromoXmasBannerDescription = dchPromoXmasBannerDescription;
    this.dchPromoXmasBannerHeadline = dchPromoXmasBannerHeadline;
    this.dchPromoXmasTitle = dchPromoXmasTitle;
    this.dchPromoXmsGradient = dchPromoXmsGradient;
    this.promoModalContent = promoModalContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXmasPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes a null parent and no attachment, so the caller adds the root to
    // a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXmasPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view happens below, which keeps the
    // return value the new root and means attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_xmas_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXmasPromoBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each search, so breaking out of this block leaves it pointing at the
    // view that was not found. For example, if the close image is present but the dialog image is
    // missing, the search stops at the third lookup and the remaining five are never run.
    missingId: {
      id = R.id.dchPromoBuyNowButton;
      Button dchPromoBuyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoBuyNowButton == null) {
        break missingId;
      }

      id = R.id.dchPromoCloseX;
      ImageView dchPromoCloseX = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoCloseX == null) {
        break missingId;
      }

      id = R.id.dchPromoDialogImage;
      ImageView dchPromoDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoDialogImage == null) {
        break missingId;
      }

      id = R.id.dchPromoXmasBannerDescription;
      TextView dchPromoXmasBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoXmasBannerDescription == null) {
        break missingId;
      }

      id = R.id.dchPromoXmasBannerHeadline;
      TextView dchPromoXmasBannerHeadline = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoXmasBannerHeadline == null) {
        break missingId;
      }

      id = R.id.dchPromoXmasTitle;
      TextView dchPromoXmasTitle = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoXmasTitle == null) {
        break missingId;
      }

      id = R.id.dchPromoXmsGradient;
      View dchPromoXmsGradient = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoXmsGradient == null) {
        break missingId;
      }

      id = R.id.promoModalContent;
      ConstraintLayout promoModalContent = ViewBindings.findChildViewById(rootView, id);
      if (promoModalContent == null) {
        break missingId;
      }

      // The root passes through uncast, so this line cannot throw, unlike the bindings that
      // require a specific root layout class.
      return new ViewXmasPromoBinding(rootView, dchPromoBuyNowButton, dchPromoCloseX,
          dchPromoDialogImage, dchPromoXmasBannerDescription, dchPromoXmasBannerHeadline,
          dchPromoXmasTitle, dchPromoXmsGradient, promoModalContent);
    }
    // Only reachable by a break, so id always names the missing view rather than the last one
    // listed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

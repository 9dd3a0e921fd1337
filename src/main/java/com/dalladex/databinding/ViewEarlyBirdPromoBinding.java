/*
 * Binds the view_early_bird_promo layout to typed child views through inflate and bind. Nine views
 * are required, and three (bottomLayout, promoBackground and promoModalContent) are optional and
 * may be null. bind checks the required ones in field order and throws a NullPointerException
 * naming the first one it cannot find. The root is kept as a plain View, so bind accepts a root of
 * any type without a cast.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.R;

public final class ViewEarlyBirdPromoBinding implements ViewBinding {
  /**
   * Declared as View rather than a layout class, so getRoot gives callers no layout-specific type.
   */
  @NonNull
  private final View rootView;

  /**
   * Optional, like promoBackground and promoModalContent: bind stores null when it is absent, so
   * callers must check before use.
   */
  @Nullable
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button dchPromoEarlyBirdBuyNowButton;

  @NonNull
  public final TextView dchPromoEarlyBirdClose;

  @NonNull
  public final ImageView dchPromoEarlyBirdCloseX;

  @NonNull
  public final TextView dchPromoEarlyBirdDescription;

  @NonNull
  public final TextView earlyBirdTitle;

  @NonNull
  public final TextView highlightedLimitedTimeText;

  @Nullable
  public final ImageView promoBackground;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final ImageView promoImageCrossFade;

  @Nullable
  public final ConstraintLayout promoModalContent;

  @NonNull
  public final ImageView promoSticker;

  private ViewEarlyBirdPromoBinding(@NonNull View rootView, @Nullable LinearLayout bottomLayout,
      @NonNull Button dchPromoEarlyBirdBuyNowButton, @NonNull TextView dchPromoEarlyBirdClose,
      @NonNull ImageView dchPromoEarlyBirdCloseX,
      @NonNull TextView dchPromoEarlyBirdDescription, @NonNull TextView earlyBirdTitle,
      @NonNull TextView highlightedLimitedTimeText, @Nullable ImageView promoBackground,
      @NonNull ImageView promoImage, @NonNull ImageView promoImageCrossFade,
      @Nullable ConstraintLayout promoModalContent, @NonNull ImageView promoSticker) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dchPromoEarlyBirdBuyNowButton = dchPromoEarlyBirdBuyNowButton;
    this.dchPromoEarlyBirdClose = dchPromoEarlyBirdClose;
    this.dchPromoEarlyBirdCloseX = dchPromoEarlyBirdCloseX;
    this.dchPromoEarlyBirdDescription = dchPromoEarlyBirdDescription;
    this.earlyBirdTitle = earlyBirdTitle;
    this.highlightedLimitedTimeText = highlightedLimitedTimeText;
    this.promoBackground = promoBackground;
    this.promoImage = promoImage;
    this.promoImageCrossFade = promoImageCrossFade;
    this.promoModalContent = promoModalContent;
    this.promoSticker = promoSticker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEarlyBirdPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEarlyBirdPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params while inflating. addView attaches afterwards so
    // the layout root is what bind receives. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_early_bird_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEarlyBirdPromoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Optional lookups like this one pass R.id directly and leave id unchanged, so an absent
      // bottomLayout can never be the id reported by the throw below.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);

      id = R.id.dchPromoEarlyBirdBuyNowButton;
      Button dchPromoEarlyBirdBuyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoEarlyBirdBuyNowButton == null) {
        break missingId;
      }

      id = R.id.dchPromoEarlyBirdClose;
      TextView dchPromoEarlyBirdClose = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoEarlyBirdClose == null) {
        break missingId;
      }

      id = R.id.dchPromoEarlyBirdCloseX;
      ImageView dchPromoEarlyBirdCloseX = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoEarlyBirdCloseX == null) {
        break missingId;
      }

      id = R.id.dchPromoEarlyBirdDescription;
      TextView dchPromoEarlyBirdDescription = ViewBindings.findChildViewById(rootView, id);
      if (dchPromoEarlyBirdDescription == null) {
        break missingId;
      }

      id = R.id.earlyBirdTitle;
      TextView earlyBirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (earlyBirdTitle == null) {
        break missingId;
      }

      id = R.id.highlightedLimitedTimeText;
      TextView highlightedLimitedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (highlightedLimitedTimeText == null) {
        break missingId;
      }

      // Example: if promoBackground is missing but every required view exists, it is stored as
      // null and bind still returns. If promoImage were missing instead, id would be
      // R.id.promoImage at the break.
      ImageView promoBackground = ViewBindings.findChildViewById(rootView, R.id.promoBackground);

      id = R.id.promoImage;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promoImageCrossFade;
      ImageView promoImageCrossFade = ViewBindings.findChildViewById(rootView, id);
      if (promoImageCrossFade == null) {
        break missingId;
      }

      ConstraintLayout promoModalContent = ViewBindings.findChildViewById(rootView, R.id.promoModalContent);

      // Last required check. Passing it guarantees all nine required fields are non-null in the
      // constructed binding.
      id = R.id.promoSticker;
      ImageView promoSticker = ViewBindings.findChildViewById(rootView, id);
      if (promoSticker == null) {
        break missingId;
      }

      // rootView is passed through unchanged, with no cast, unlike the bindings whose root field
      // has a layout type.
      return new ViewEarlyBirdPromoBinding(rootView, bottomLayout, dchPromoEarlyBirdBuyNowButton,
          dchPromoEarlyBirdClose, dchPromoEarlyBirdCloseX, dchPromoEarlyBirdDescription,
          earlyBirdTitle, highlightedLimitedTimeText, promoBackground, promoImage,
          promoImageCrossFade, promoModalContent, promoSticker);
    }
    // Reached only by a break from a failed required check. getResourceName turns the stored int
    // id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the promo banner layout with a SimpleDraweeView background image, description and title
 * text views and a buy button, all under a ConstraintLayout root. inflate creates the view tree
 * and bind turns it into an instance, failing fast on the first absent child. Fields are final and
 * set once in the private constructor, so a binding keeps pointing at the views from the tree it
 * was built from.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalladex.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAccountXmasPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView accountNewSeasonPromoBannerBackgroundImage;

  @NonNull
  public final TextView accountXmasPromoDescription;

  @NonNull
  public final TextView accountXmasPromoTitle;

  @NonNull
  public final Button dchPromoBuyNowButton;

  private ViewAccountXmasPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView accountNewSeasonPromoBannerBackgroundImage,
      @NonNull TextView accountXmasPromoDescription, @NonNull TextView accountXmasPromoTitle,
      @NonNull Button dchPromoBuyNowButton) {
    this.rootView = rootView;
    this.accountNewSeasonPromoBannerBackgroundImage = accountNewSeasonPromoBannerBackgroundImage;
    this.accountXmasPromoDescription = accountXmasPromoDescription;
    this.accountXmasPromoTitle = accountXmasPromoTitle;
    this.dchPromoBuyNowButton = dchPromoBuyNowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountXmasPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountXmasPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, using parent only for layout params, and attached next only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_account_xmas_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountXmasPromoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookup order is background image, description, title, button; the labeled block lets every
    // failure share the single throw at its end.
    missingId: {
      id = R.id.accountNewSeasonPromoBannerBackgroundImage;
      SimpleDraweeView accountNewSeasonPromoBannerBackgroundImage =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (accountNewSeasonPromoBannerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.accountXmasPromoDescription;
      TextView accountXmasPromoDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountXmasPromoDescription == null) {
        break missingId;
      }

      id = R.id.accountXmasPromoTitle;
      TextView accountXmasPromoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountXmasPromoTitle == null) {
        break missingId;
      }

      id = R.id.dchPromoBuyNowButton;
      // A view found under this id that is not a Button throws ClassCastException here rather than
      // reaching the null check.
      Button dchPromoBuyNowButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dchPromoBuyNowButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only once all four children are found.
      return new ViewAccountXmasPromoBinding((ConstraintLayout) rootView,
          accountNewSeasonPromoBannerBackgroundImage, accountXmasPromoDescription,
          accountXmasPromoTitle, dchPromoBuyNowButton);
    }
    // Example: with the title absent, the block exits right after the title check and the message
    // names accountXmasPromoTitle by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the account promo layout with two text views, a SimpleDraweeView background and a buy
 * button under a ConstraintLayout root. The inflate overloads build the tree and pass it to bind,
 * which resolves the four children in a fixed order and stops at the first absent one. Only when
 * all four are found does the private constructor run, so every public field is non-null on a
 * returned instance.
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

public final class ViewAccountPhase2PromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountEarlyBirdPromoTextOne;

  @NonNull
  public final TextView accountEarlyBirdPromoTextTwo;

  @NonNull
  public final SimpleDraweeView accountSubIntroPromoBackground;

  @NonNull
  public final Button buyNowButton;

  private ViewAccountPhase2PromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountEarlyBirdPromoTextOne,
      @NonNull TextView accountEarlyBirdPromoTextTwo,
      @NonNull SimpleDraweeView accountSubIntroPromoBackground, @NonNull Button buyNowButton) {
    this.rootView = rootView;
    this.accountEarlyBirdPromoTextOne = accountEarlyBirdPromoTextOne;
    this.accountEarlyBirdPromoTextTwo = accountEarlyBirdPromoTextTwo;
    this.accountSubIntroPromoBackground = accountSubIntroPromoBackground;
    this.buyNowButton = buyNowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountPhase2PromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountPhase2PromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent's layout params; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_account_phase_2_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountPhase2PromoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The lookup order is text one, text two, background, button; with several children absent,
    // the earliest in this order is the one reported.
    missingId: {
      id = R.id.accountEarlyBirdPromoTextOne;
      TextView accountEarlyBirdPromoTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountEarlyBirdPromoTextOne == null) {
        break missingId;
      }

      id = R.id.accountEarlyBirdPromoTextTwo;
      TextView accountEarlyBirdPromoTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountEarlyBirdPromoTextTwo == null) {
        break missingId;
      }

      id = R.id.accountSubIntroPromoBackground;
      // The result is cast to SimpleDraweeView, so a view of another type under this id throws a
      // ClassCastException rather than reaching the null check.
      SimpleDraweeView accountSubIntroPromoBackground =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (accountSubIntroPromoBackground == null) {
        break missingId;
      }

      id = R.id.buyNowButton;
      Button buyNowButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all lookups pass, so a
      // wrong root type fails here rather than earlier.
      return new ViewAccountPhase2PromoBinding((ConstraintLayout) rootView,
          accountEarlyBirdPromoTextOne, accountEarlyBirdPromoTextTwo, accountSubIntroPromoBackground,
          buyNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the subscription intro promo layout: a ConstraintLayout root with a SimpleDraweeView
 * background, description and title text views, and a subscribe button. Creation runs through
 * inflate, which builds the tree, into bind, which resolves each child by id and returns the
 * binding only when all four exist. A returned instance therefore has every public field set, and
 * getRoot returns the same root view that bind received.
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

public final class ViewAccountSubscriptionIntroPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView accountSubIntroPromoBackground;

  @NonNull
  public final TextView accountSubIntroPromoDescription;

  @NonNull
  public final TextView accountSubIntroTitle;

  @NonNull
  public final Button subscribeButton;

  private ViewAccountSubscriptionIntroPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView accountSubIntroPromoBackground,
      @NonNull TextView accountSubIntroPromoDescription, @NonNull TextView accountSubIntroTitle,
      @NonNull Button subscribeButton) {
    this.rootView = rootView;
    this.accountSubIntroPromoBackground = accountSubIntroPromoBackground;
    this.accountSubIntroPromoDescription = accountSubIntroPromoDescription;
    this.accountSubIntroTitle = accountSubIntroTitle;
    this.subscribeButton = subscribeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountSubscriptionIntroPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountSubscriptionIntroPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only, with attaching left to the check below; calling
    // with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_account_subscription_intro_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountSubscriptionIntroPromoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Children are looked up in the order background, description, title, button, and the first
    // that is missing ends the block with id still set to it.
    missingId: {
      id = R.id.accountSubIntroPromoBackground;
      SimpleDraweeView accountSubIntroPromoBackground =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (accountSubIntroPromoBackground == null) {
        break missingId;
      }

      id = R.id.accountSubIntroPromoDescription;
      TextView accountSubIntroPromoDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSubIntroPromoDescription == null) {
        break missingId;
      }

      id = R.id.accountSubIntroTitle;
      TextView accountSubIntroTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSubIntroTitle == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      // The button cast means a non-Button view under this id throws ClassCastException instead of
      // producing the missing-id message.
      Button subscribeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      return new ViewAccountSubscriptionIntroPromoBinding((ConstraintLayout) rootView,
          accountSubIntroPromoBackground, accountSubIntroPromoDescription, accountSubIntroTitle,
          subscribeButton);
    }
    // For instance, if only subscribeButton is absent, the three earlier lookups pass, id is left
    // as R.id.subscribeButton, and its full resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the account home layout, whose root is a NestedScrollView that is also exposed as
 * accountScrollView. inflate builds the tree from the layout resource and passes the root to bind,
 * which finds each required child by ID in declaration order. Three of the children are included
 * sub-layouts: the container view found for each is handed to that sub-layout's own binding class,
 * so those fields hold nested bindings rather than plain views. The finished holder is immutable,
 * and the first missing ID ends the lookup with a NullPointerException naming it.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a nested binding, not a view; its root is the included container found under this ID,
   * and its children are reached through it.
   */
  @NonNull
  public final ViewAccountPhase2PromoBinding accountEarlyBirdPromoBanner;

  @NonNull
  public final ProgressBar accountLoadingProgress;

  @NonNull
  public final TextView accountLoggedInName;

  @NonNull
  public final TextView accountLoggedInText;

  @NonNull
  public final Button accountLoginButton;

  @NonNull
  public final TextView accountLogout;

  @NonNull
  public final LinearLayout accountNavigationList;

  @NonNull
  public final ConstraintLayout accountNewSeasonPromoBanner;

  @NonNull
  public final SimpleDraweeView accountNewSeasonPromoBannerBackgroundImage;

  @NonNull
  public final ImageView accountNewSeasonPromoBrochure;

  @NonNull
  public final TextView accountNewSeasonPromoCallToAction;

  @NonNull
  public final TextView accountNewSeasonPromoTitle;

  @NonNull
  public final Button accountOpenIapOrManageSubButton;

  /**
   * Same object as rootView; it is never searched for by ID.
   */
  @NonNull
  public final NestedScrollView accountScrollView;

  @NonNull
  public final TextView accountSignUpHint;

  @NonNull
  public final TextView accountStatusLoggedOut;

  /**
   * Nested binding for an included sub-layout, created from the container view found under this
   * ID.
   */
  @NonNull
  public final ViewAccountSubscriptionIntroPromoBinding accountSubIntroPromoBanner;

  @NonNull
  public final TextView accountSubscriptionManageHintText;

  @NonNull
  public final TextView accountTicketExpiration;

  @NonNull
  public final TextView accountTicketStatus;

  @NonNull
  public final ViewFlipper accountViewFlipper;

  /**
   * Third nested binding, built the same way from the container found under its ID.
   */
  @NonNull
  public final ViewAccountXmasPromoBinding accountXmasPromoBanner;

  /**
   * Private, so every instance comes from bind, which null-checks each looked-up view before this
   * runs.
   */
  private FragmentAccountHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewAccountPhase2PromoBinding accountEarlyBirdPromoBanner,
      @NonNull ProgressBar accountLoadingProgress, @NonNull TextView accountLoggedInName,
      @NonNull TextView accountLoggedInText, @NonNull Button accountLoginButton,
      @NonNull TextView accountLogout, @NonNull LinearLayout accountNavigationList,
      @NonNull ConstraintLayout accountNewSeasonPromoBanner,
      @NonNull SimpleDraweeView accountNewSeasonPromoBannerBackgroundImage,
      @NonNull ImageView accountNewSeasonPromoBrochure,
      @NonNull TextView accountNewSeasonPromoCallToAction,
      @NonNull TextView accountNewSeasonPromoTitle, @NonNull Button accountOpenIapOrManageSubButton,
      @NonNull NestedScrollView accountScrollView, @NonNull TextView accountSignUpHint,
      @NonNull TextView accountStatusLoggedOut,
      @NonNull ViewAccountSubscriptionIntroPromoBinding accountSubIntroPromoBanner,
      @NonNull TextView accountSubscriptionManageHintText,
      @NonNull TextView accountTicketExpiration, @NonNull TextView accountTicketStatus,
      @NonNull ViewFlipper accountViewFlipper,
      @NonNull ViewAccountXmasPromoBinding accountXmasPromoBanner) {
    this.rootView = rootView;
    this.accountEarlyBirdPromoBanner = accountEarlyBirdPromoBanner;
    this.accountLoadingProgress = accountLoadingProgress;
    this.accountLoggedInName = accountLoggedInName;
    this.accountLoggedInText = accountLoggedInText;
    this.accountLoginButton = accountLoginButton;
    this.accountLogout = accountLogout;
    this.accountNavigationList = accountNavigationList;
    this.accountNewSeasonPromoBanner = accountNewSeasonPromoBanner;
    this.accountNewSeasonPromoBannerBackgroundImage = accountNewSeasonPromoBannerBackgroundImage;
    this.accountNewSeasonPromoBrochure = accountNewSeasonPromoBrochure;
    this.accountNewSeasonPromoCallToAction = accountNewSeasonPromoCallToAction;
    this.accountNewSeasonPromoTitle = accountNewSeasonPromoTitle;
    this.accountOpenIapOrManageSubButton = accountOpenIapOrManageSubButton;
    this.accountScrollView = accountScrollView;
    this.accountSignUpHint = accountSignUpHint;
    this.accountStatusLoggedOut = accountStatusLoggedOut;
    this.accountSubIntroPromoBanner = accountSubIntroPromoBanner;
    this.accountSubscriptionManageHintText = accountSubscriptionManageHintText;
    this.accountTicketExpiration = accountTicketExpiration;
    this.accountTicketStatus = accountTicketStatus;
    this.accountViewFlipper = accountViewFlipper;
    this.accountXmasPromoBanner = accountXmasPromoBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that accountScrollView holds.
    return rootView;
  }

  @NonNull
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout parameters that fit it. Attaching is done
    // separately so the same bind path runs either way, and with attachToParent true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_account_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw at the end. id is set
    // before every search, so it names the view that was absent.
    missingId: {
      id = R.id.accountEarlyBirdPromoBanner;
      // Included layouts are looked up as a plain View, since only their container is known here;
      // the typed children come from the nested bind on the next step.
      View accountEarlyBirdPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (accountEarlyBirdPromoBanner == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later lookup here, so whatever it does with a bad
      // container happens before the rest of this layout is checked.
      ViewAccountPhase2PromoBinding binding_accountEarlyBirdPromoBanner = ViewAccountPhase2PromoBinding.bind(accountEarlyBirdPromoBanner);

      id = R.id.accountLoadingProgress;
      ProgressBar accountLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (accountLoadingProgress == null) {
        break missingId;
      }

      id = R.id.accountLoggedInName;
      TextView accountLoggedInName = ViewBindings.findChildViewById(rootView, id);
      if (accountLoggedInName == null) {
        break missingId;
      }

      id = R.id.accountLoggedInText;
      TextView accountLoggedInText = ViewBindings.findChildViewById(rootView, id);
      if (accountLoggedInText == null) {
        break missingId;
      }

      id = R.id.accountLoginButton;
      Button accountLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginButton == null) {
        break missingId;
      }

      id = R.id.accountLogout;
      TextView accountLogout = ViewBindings.findChildViewById(rootView, id);
      if (accountLogout == null) {
        break missingId;
      }

      id = R.id.accountNavigationList;
      LinearLayout accountNavigationList = ViewBindings.findChildViewById(rootView, id);
      if (accountNavigationList == null) {
        break missingId;
      }

      // accountNewSeasonPromoBanner is a plain ConstraintLayout found by ID, unlike the three
      // banners bound through nested classes, so its parts are listed as separate fields of this
      // binding.
      id = R.id.accountNewSeasonPromoBanner;
      ConstraintLayout accountNewSeasonPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (accountNewSeasonPromoBanner == null) {
        break missingId;
      }

      id = R.id.accountNewSeasonPromoBannerBackgroundImage;
      SimpleDraweeView accountNewSeasonPromoBannerBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (accountNewSeasonPromoBannerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.accountNewSeasonPromoBrochure;
      ImageView accountNewSeasonPromoBrochure = ViewBindings.findChildViewById(rootView, id);
      if (accountNewSeasonPromoBrochure == null) {
        break missingId;
      }

      id = R.id.accountNewSeasonPromoCallToAction;
      TextView accountNewSeasonPromoCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (accountNewSeasonPromoCallToAction == null) {
        break missingId;
      }

      id = R.id.accountNewSeasonPromoTitle;
      TextView accountNewSeasonPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountNewSeasonPromoTitle == null) {
        break missingId;
      }

      id = R.id.accountOpenIapOrManageSubButton;
      Button accountOpenIapOrManageSubButton = ViewBindings.findChildViewById(rootView, id);
      if (accountOpenIapOrManageSubButton == null) {
        break missingId;
      }

      // The scroll view is the root itself, which findChildViewById never matches because it
      // searches only descendants, so it is taken by cast. The cast sits between lookups, so a
      // root of another type throws ClassCastException before accountSignUpHint and later IDs are
      // checked.
      NestedScrollView accountScrollView = (NestedScrollView) rootView;

      id = R.id.accountSignUpHint;
      TextView accountSignUpHint = ViewBindings.findChildViewById(rootView, id);
      if (accountSignUpHint == null) {
        break missingId;
      }

      id = R.id.accountStatusLoggedOut;
      TextView accountStatusLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusLoggedOut == null) {
        break missingId;
      }

      id = R.id.accountSubIntroPromoBanner;
      View accountSubIntroPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (accountSubIntroPromoBanner == null) {
        break missingId;
      }
      // Same pattern as the first included banner: the found container is wrapped by its own
      // binding class before the search continues.
      ViewAccountSubscriptionIntroPromoBinding binding_accountSubIntroPromoBanner = ViewAccountSubscriptionIntroPromoBinding.bind(accountSubIntroPromoBanner);

      id = R.id.accountSubscriptionManageHintText;
      TextView accountSubscriptionManageHintText = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscriptionManageHintText == null) {
        break missingId;
      }

      id = R.id.accountTicketExpiration;
      TextView accountTicketExpiration = ViewBindings.findChildViewById(rootView, id);
      if (accountTicketExpiration == null) {
        break missingId;
      }

      id = R.id.accountTicketStatus;
      TextView accountTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountTicketStatus == null) {
        break missingId;
      }

      id = R.id.accountViewFlipper;
      ViewFlipper accountViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (accountViewFlipper == null) {
        break missingId;
      }

      id = R.id.accountXmasPromoBanner;
      View accountXmasPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (accountXmasPromoBanner == null) {
        break missingId;
      }
      // Last of the three nested bindings; all three must be created before the constructor call
      // below is reached.
      ViewAccountXmasPromoBinding binding_accountXmasPromoBanner = ViewAccountXmasPromoBinding.bind(accountXmasPromoBanner);

      // Constructor arguments follow the field order, with the three nested bindings in place of
      // their container views. The cast root is passed both as rootView and as accountScrollView.
      return new FragmentAccountHomeBinding((NestedScrollView) rootView,
          binding_accountEarlyBirdPromoBanner, accountLoadingProgress, accountLoggedInName,
          accountLoggedInText, accountLoginButton, accountLogout, accountNavigationList,
          accountNewSeasonPromoBanner, accountNewSeasonPromoBannerBackgroundImage,
          accountNewSeasonPromoBrochure, accountNewSeasonPromoCallToAction,
          accountNewSeasonPromoTitle, accountOpenIapOrManageSubButton, accountScrollView,
          accountSignUpHint, accountStatusLoggedOut, binding_accountSubIntroPromoBanner,
          accountSubscriptionManageHintText, accountTicketExpiration, accountTicketStatus,
          accountViewFlipper, binding_accountXmasPromoBanner);
    }
    // getResourceName turns the integer ID of the first missing view into its package-qualified
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

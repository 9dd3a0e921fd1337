/*
 * Binds the confirmation step of the new season promo: inflate builds the layout and bind collects
 * a brochure image, headline, description, share button, download text and an optional separator
 * from under a ConstraintLayout root. Required views are checked in declaration order and bind
 * stops at the first missing one, while the separator alone may be null.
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

public final class ViewPromoNewSeason4ConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brochureImage;

  /**
   * The root itself, stored a second time under this name.
   */
  @NonNull
  public final ConstraintLayout dchNewSeasonConfirmationContent;

  @NonNull
  public final TextView dchNewSeasonConfirmationDescription;

  @NonNull
  public final TextView dchNewSeasonConfirmationHeadline;

  @NonNull
  public final Button dchNewSeasonConfirmationShareButton;

  /**
   * Null when the layout lacks the separator; unlike every other field it must be null-checked
   * before use.
   */
  @Nullable
  public final View dchNewSeasonPromoSeparator;

  @NonNull
  public final TextView downloadBrochureText;

  private ViewPromoNewSeason4ConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brochureImage, @NonNull ConstraintLayout dchNewSeasonConfirmationContent,
      @NonNull TextView dchNewSeasonConfirmationDescription,
      @NonNull TextView dchNewSeasonConfirmationHeadline,
      @NonNull Button dchNewSeasonConfirmationShareButton,
      @Nullable View dchNewSeasonPromoSeparator, @NonNull TextView downloadBrochureText) {
    this.rootView = rootView;
    this.brochureImage = brochureImage;
    this.dchNewSeasonConfirmationContent = dchNewSeasonConfirmationContent;
    this.dchNewSeasonConfirmationDescription = dchNewSeasonConfirmationDescription;
    this.dchNewSeasonConfirmationHeadline = dchNewSeasonConfirmationHeadline;
    this.dchNewSeasonConfirmationShareButton = dchNewSeasonConfirmationShareButton;
    this.dchNewSeasonPromoSeparator = dchNewSeasonPromoSeparator;
    this.downloadBrochureText = downloadBrochureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromoNewSeason4ConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromoNewSeason4ConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only provides layout params; addView attaches the root when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_promo_new_season_4_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromoNewSeason4ConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return and leaves id at the last required id tried; the optional
    // separator lookup between the share button and the download text never changes id.
    missingId: {
      id = R.id.brochureImage;
      ImageView brochureImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (brochureImage == null) {
        break missingId;
      }

      // Cast rather than lookup; if the root is not a ConstraintLayout this throws
      // ClassCastException, but only after brochureImage was found.
      ConstraintLayout dchNewSeasonConfirmationContent = (ConstraintLayout) rootView;

      id = R.id.dchNewSeasonConfirmationDescription;
      TextView dchNewSeasonConfirmationDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dchNewSeasonConfirmationDescription == null) {
        break missingId;
      }

      id = R.id.dchNewSeasonConfirmationHeadline;
      TextView dchNewSeasonConfirmationHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dchNewSeasonConfirmationHeadline == null) {
        break missingId;
      }

      id = R.id.dchNewSeasonConfirmationShareButton;
      Button dchNewSeasonConfirmationShareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dchNewSeasonConfirmationShareButton == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      View dchNewSeasonPromoSeparator = ViewBindings.findChildViewById(rootView, R.id.dchNewSeasonPromoSeparator);

      id = R.id.downloadBrochureText;
      TextView downloadBrochureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadBrochureText == null) {
        break missingId;
      }

      return new ViewPromoNewSeason4ConfirmationBinding((ConstraintLayout) rootView, brochureImage,
          dchNewSeasonConfirmationContent, dchNewSeasonConfirmationDescription,
          dchNewSeasonConfirmationHeadline, dchNewSeasonConfirmationShareButton,
          dchNewSeasonPromoSeparator, downloadBrochureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with both the separator and downloadBrochureText absent, the separator is
    // passed over quietly and id is R.id.downloadBrochureText, so the message names that text
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

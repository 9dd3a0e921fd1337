/*
 * Wraps the prominent artist detail layout. It offers a ComposeView header, introduction and
 * detailed biography texts, an extend control, a photo credit and a share button. inflate creates
 * the tree and delegates to bind. bind looks up the six children by id one after another and stops
 * at the first one missing, reporting its resource name. Like the other bindings here, the header
 * uses the composeDetailHeader id, so code driving that header can find it under the same R.id in
 * each of these layouts. An instance is built only after every lookup succeeds, so no field is
 * null.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDetailArtistProminentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeDetailHeader;

  /**
   * The detailed and introduction biographies are two separate TextViews. The binding itself does
   * not relate them; any link between their contents is set up by the caller.
   */
  @NonNull
  public final TextView detailProminentArtistBiographyDetailed;

  @NonNull
  public final TextView detailProminentArtistBiographyIntroduction;

  /**
   * This is typed as TextView, not Button, and bind casts it to TextView. Callers get only
   * TextView members without a further cast, though click listeners work on any View.
   */
  @NonNull
  public final TextView detailProminentArtistExtendButton;

  @NonNull
  public final TextView detailProminentArtistPhotoCredit;

  @NonNull
  public final Button detailProminentArtistShareButton;

  /**
   * The constructor is private, so instances come only from bind, which checks each view for null
   * first. Five of the six child parameters are TextViews, so swapping two arguments at the call
   * site would still compile.
   */
  private ViewDetailArtistProminentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeDetailHeader,
      @NonNull TextView detailProminentArtistBiographyDetailed,
      @NonNull TextView detailProminentArtistBiographyIntroduction,
      @NonNull TextView detailProminentArtistExtendButton,
      @NonNull TextView detailProminentArtistPhotoCredit,
      @NonNull Button detailProminentArtistShareButton) {
    this.rootView = rootView;
    this.composeDetailHeader = composeDetailHeader;
    this.detailProminentArtistBiographyDetailed = detailProminentArtistBiographyDetailed;
    this.detailProminentArtistBiographyIntroduction = detailProminentArtistBiographyIntroduction;
    this.detailProminentArtistExtendButton = detailProminentArtistExtendButton;
    this.detailProminentArtistPhotoCredit = detailProminentArtistPhotoCredit;
    this.detailProminentArtistShareButton = detailProminentArtistShareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailArtistProminentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailArtistProminentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent. The
    // parent is used only for layout params until addView below.
    View root = inflater.inflate(R.layout.view_detail_artist_prominent, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailArtistProminentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error report below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. Only the first
      // absent one in this sequence is named; for example, if both the header and the share button
      // are absent, the message names composeDetailHeader.
      id = R.id.composeDetailHeader;
      ComposeView composeDetailHeader = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeDetailHeader == null) {
        break missingId;
      }

      id = R.id.detailProminentArtistBiographyDetailed;
      TextView detailProminentArtistBiographyDetailed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailProminentArtistBiographyDetailed == null) {
        break missingId;
      }

      id = R.id.detailProminentArtistBiographyIntroduction;
      TextView detailProminentArtistBiographyIntroduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailProminentArtistBiographyIntroduction == null) {
        break missingId;
      }

      id = R.id.detailProminentArtistExtendButton;
      // This is cast to TextView to match its field. A view under this id of an unrelated type
      // throws ClassCastException here rather than a missing-id error.
      TextView detailProminentArtistExtendButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailProminentArtistExtendButton == null) {
        break missingId;
      }

      id = R.id.detailProminentArtistPhotoCredit;
      TextView detailProminentArtistPhotoCredit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailProminentArtistPhotoCredit == null) {
        break missingId;
      }

      id = R.id.detailProminentArtistShareButton;
      Button detailProminentArtistShareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailProminentArtistShareButton == null) {
        break missingId;
      }

      // The root cast requires the top-level view to be a ConstraintLayout. A different root type
      // throws only at this final step, after every child lookup has passed.
      return new ViewDetailArtistProminentBinding((ConstraintLayout) rootView, composeDetailHeader,
          detailProminentArtistBiographyDetailed, detailProminentArtistBiographyIntroduction,
          detailProminentArtistExtendButton, detailProminentArtistPhotoCredit,
          detailProminentArtistShareButton);
    }
    // getResourceName maps the numeric id left in id to its package:type/entry name, so the
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the basic artist detail layout, giving typed access to a ComposeView for the header, a
 * photo-credit text and a share button. inflate builds the view tree from the layout and hands its
 * root to bind. bind resolves the three children by id in a fixed order and builds the instance
 * only when all are present. Otherwise it reports the first missing one by resource name, so a
 * successfully returned binding never has a null field.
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

public final class ViewDetailArtistBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The header is a ComposeView, so its content comes from Compose through setContent rather than
   * from child views declared in this layout.
   */
  @NonNull
  public final ComposeView composeDetailHeader;

  @NonNull
  public final TextView detailBasicArtistPhotoCredit;

  @NonNull
  public final Button detailBasicArtistShareButton;

  private ViewDetailArtistBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeDetailHeader, @NonNull TextView detailBasicArtistPhotoCredit,
      @NonNull Button detailBasicArtistShareButton) {
    this.rootView = rootView;
    this.composeDetailHeader = composeDetailHeader;
    this.detailBasicArtistPhotoCredit = detailBasicArtistPhotoCredit;
    this.detailBasicArtistShareButton = detailBasicArtistShareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailArtistBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailArtistBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false. Attaching is done
    // by the explicit addView below, so bind always gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_detail_artist_basic, parent, false);
    // A true attachToParent with a null parent would fail at addView. Callers pairing true with a
    // parent must pass a real ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailArtistBasicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error report below.
    int id;
    missingId: {
      id = R.id.composeDetailHeader;
      // The cast is unchecked. If a view with this id exists but is not a ComposeView, a
      // ClassCastException is thrown here instead of reaching the missing-id report.
      ComposeView composeDetailHeader = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeDetailHeader == null) {
        break missingId;
      }

      id = R.id.detailBasicArtistPhotoCredit;
      TextView detailBasicArtistPhotoCredit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailBasicArtistPhotoCredit == null) {
        break missingId;
      }

      id = R.id.detailBasicArtistShareButton;
      Button detailBasicArtistShareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailBasicArtistShareButton == null) {
        break missingId;
      }

      // This assumes the layout's top view is a ConstraintLayout. Any other root type fails with
      // ClassCastException after all three children were found.
      return new ViewDetailArtistBasicBinding((ConstraintLayout) rootView, composeDetailHeader,
          detailBasicArtistPhotoCredit, detailBasicArtistShareButton);
    }
    // id holds whichever lookup broke out last. For example, if the header and credit exist but
    // the share button does not, the message names detailBasicArtistShareButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

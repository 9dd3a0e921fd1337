/*
 * Gives typed access to a topic detail layout rooted in a ConstraintLayout, holding a Compose
 * header host, description and photo credit text views, a share button and an alternate share
 * button that may be missing. This layout has no section label, unlike the similar all-topics
 * binding. Inflation and binding share one path: each inflate overload ends in bind, which
 * resolves the required ids in order and throws on the first absent one.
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

public final class ViewDetailTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeTopicHeader;

  @NonNull
  public final TextView detailTopicDescription;

  @NonNull
  public final TextView detailTopicPhotoCredit;

  @NonNull
  public final Button detailTopicShareButton;

  /**
   * Stays null when the layout variant that was bound does not contain this id.
   */
  @Nullable
  public final Button detailTopicShareButtonAlt;

  private ViewDetailTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeTopicHeader, @NonNull TextView detailTopicDescription,
      @NonNull TextView detailTopicPhotoCredit, @NonNull Button detailTopicShareButton,
      @Nullable Button detailTopicShareButtonAlt) {
    this.rootView = rootView;
    this.composeTopicHeader = composeTopicHeader;
    this.detailTopicDescription = detailTopicDescription;
    this.detailTopicPhotoCredit = detailTopicPhotoCredit;
    this.detailTopicShareButton = detailTopicShareButton;
    this.detailTopicShareButtonAlt = detailTopicShareButtonAlt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; inflate is told not to attach, so it
    // returns the layout's root.
    View root = inflater.inflate(R.layout.view_detail_topic, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailTopicBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id for the error message.
    int id;
    // Each lookup records its id first, so the error path after the block reports the first of the
    // four required views found missing. If all four are present, the block returns and the error
    // path is never reached.
    missingId: {
      id = R.id.composeTopicHeader;
      ComposeView composeTopicHeader = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeTopicHeader == null) {
        break missingId;
      }

      id = R.id.detailTopicDescription;
      TextView detailTopicDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTopicDescription == null) {
        break missingId;
      }

      id = R.id.detailTopicPhotoCredit;
      TextView detailTopicPhotoCredit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTopicPhotoCredit == null) {
        break missingId;
      }

      id = R.id.detailTopicShareButton;
      Button detailTopicShareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailTopicShareButton == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      Button detailTopicShareButtonAlt = (Button) ViewBindings.findChildViewById(rootView, R.id.detailTopicShareButtonAlt);

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewDetailTopicBinding((ConstraintLayout) rootView, composeTopicHeader,
          detailTopicDescription, detailTopicPhotoCredit, detailTopicShareButton,
          detailTopicShareButtonAlt);
    }
    // getResourceName gives the readable package:type/entry form of the id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a topic detail layout rooted in a ConstraintLayout: a
 * Compose header host, three text views, a share button and an alternate share button that may be
 * absent. The inflate overloads build the view tree and hand it to bind. bind looks up each
 * required id under the root in a fixed order and fails on the first one not found. All fields are
 * final and set once, so they refer to the tree as it was when bind ran.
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

public final class ViewDetailTopicAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeTopicHeader;

  @NonNull
  public final TextView detailTopicDescription;

  @NonNull
  public final TextView detailTopicPhotoCredit;

  @NonNull
  public final TextView detailTopicSectionLabel;

  @NonNull
  public final Button detailTopicShareButton;

  /**
   * Null when the bound tree has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final Button detailTopicShareButtonAlt;

  private ViewDetailTopicAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeTopicHeader, @NonNull TextView detailTopicDescription,
      @NonNull TextView detailTopicPhotoCredit, @NonNull TextView detailTopicSectionLabel,
      @NonNull Button detailTopicShareButton, @Nullable Button detailTopicShareButtonAlt) {
    this.rootView = rootView;
    this.composeTopicHeader = composeTopicHeader;
    this.detailTopicDescription = detailTopicDescription;
    this.detailTopicPhotoCredit = detailTopicPhotoCredit;
    this.detailTopicSectionLabel = detailTopicSectionLabel;
    this.detailTopicShareButton = detailTopicShareButton;
    this.detailTopicShareButtonAlt = detailTopicShareButtonAlt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailTopicAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailTopicAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the root take layout parameters from the
    // parent while inflate still returns the root itself.
    View root = inflater.inflate(R.layout.view_detail_topic_all, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailTopicAllBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id for the error message.
    int id;
    // Before each check, id is set to the id about to be looked up, so a break leaves it naming
    // the view that was missing. For example, if the header and description are found but the
    // photo credit is not, id equals R.id.detailTopicPhotoCredit on the error path.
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

      id = R.id.detailTopicSectionLabel;
      TextView detailTopicSectionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTopicSectionLabel == null) {
        break missingId;
      }

      id = R.id.detailTopicShareButton;
      Button detailTopicShareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailTopicShareButton == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      Button detailTopicShareButtonAlt = (Button) ViewBindings.findChildViewById(rootView, R.id.detailTopicShareButtonAlt);

      // The root cast runs only after all five required children were found, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewDetailTopicAllBinding((ConstraintLayout) rootView, composeTopicHeader,
          detailTopicDescription, detailTopicPhotoCredit, detailTopicSectionLabel,
          detailTopicShareButton, detailTopicShareButtonAlt);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_player_works_dialog layout, so callers can
 * reach the overlay's title, close button, item list, scroll area and player controls without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves each child id in a fixed order and builds the holder through the private constructor.
 * All references are final and captured once, so the holder stays tied to the single view tree it
 * was bound to.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalladex.R;
import com.dalladex.shared.VideoItemsListView;
import com.dalladex.video.PlayerControlButtonsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlayerWorksDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; the same object is also published as
   * dialogOverlayRoot.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout dialogOverlayRoot;

  public final VideoItemsListView overlayItemsList;

  public final LinearLayout overlayItemsParent;

  public final ScrollView overlayScrollBase;

  public final LinearLayout playerOverlayBottomArea;

  public final ImageView playerOverlayCloseButton;

  public final PlayerControlButtonsView playerOverlayControls;

  public final LinearLayout playerOverlayHeader;

  public final ImageView playerOverlayInvisibleRightButton;

  public final TextView playerOverlayTitle;

  private FragmentPlayerWorksDialogBinding(RelativeLayout rootView,
      RelativeLayout dialogOverlayRoot, VideoItemsListView overlayItemsList,
      LinearLayout overlayItemsParent, ScrollView overlayScrollBase,
      LinearLayout playerOverlayBottomArea, ImageView playerOverlayCloseButton,
      PlayerControlButtonsView playerOverlayControls,
      LinearLayout playerOverlayHeader,
      ImageView playerOverlayInvisibleRightButton, TextView playerOverlayTitle) {
    this.rootView = rootView;
    this.dialogOverlayRoot = dialogOverlayRoot;
    this.overlayItemsList = overlayItemsList;
    this.overlayItemsParent = overlayItemsParent;
    this.overlayScrollBase = overlayScrollBase;
    this.playerOverlayBottomArea = playerOverlayBottomArea;
    this.playerOverlayCloseButton = playerOverlayCloseButton;
    this.playerOverlayControls = playerOverlayControls;
    this.playerOverlayHeader = playerOverlayHeader;
    this.playerOverlayInvisibleRightButton = playerOverlayInvisibleRightButton;
    this.playerOverlayTitle = playerOverlayTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  public static FragmentPlayerWorksDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlayerWorksDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens below only on request;
    // parent still supplies layout params, and it must be non-null when attachToParent is true or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_player_works_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a holder only if all of them exist.
   */
  public static FragmentPlayerWorksDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, because it is itself the overlay root; a root
      // of another type fails here with ClassCastException instead of the missing-id error.
      RelativeLayout dialogOverlayRoot = (RelativeLayout) rootView;

      // id is written before each lookup, so a break out of the labeled block leaves it holding
      // exactly the first view that was not found, in this top-to-bottom order.
      id = R.id.overlayItemsList;
      VideoItemsListView overlayItemsList = (VideoItemsListView) ViewBindings.findChildViewById(rootView, id);
      if (overlayItemsList == null) {
        break missingId;
      }

      id = R.id.overlayItemsParent;
      LinearLayout overlayItemsParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayItemsParent == null) {
        break missingId;
      }

      id = R.id.overlayScrollBase;
      ScrollView overlayScrollBase = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (overlayScrollBase == null) {
        break missingId;
      }

      id = R.id.playerOverlayBottomArea;
      LinearLayout playerOverlayBottomArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayBottomArea == null) {
        break missingId;
      }

      id = R.id.playerOverlayCloseButton;
      ImageView playerOverlayCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayCloseButton == null) {
        break missingId;
      }

      id = R.id.playerOverlayControls;
      PlayerControlButtonsView playerOverlayControls = (PlayerControlButtonsView) ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayControls == null) {
        break missingId;
      }

      id = R.id.playerOverlayHeader;
      LinearLayout playerOverlayHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayHeader == null) {
        break missingId;
      }

      id = R.id.playerOverlayInvisibleRightButton;
      ImageView playerOverlayInvisibleRightButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayInvisibleRightButton == null) {
        break missingId;
      }

      id = R.id.playerOverlayTitle;
      TextView playerOverlayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView is passed twice, once as the private
      // root and once as dialogOverlayRoot.
      return new FragmentPlayerWorksDialogBinding((RelativeLayout) rootView, dialogOverlayRoot,
          overlayItemsList, overlayItemsParent, overlayScrollBase, playerOverlayBottomArea,
          playerOverlayCloseButton, playerOverlayControls, playerOverlayHeader,
          playerOverlayInvisibleRightButton, playerOverlayTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so if only
    // playerOverlayTitle is absent the message names that entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

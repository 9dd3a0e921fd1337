/*
 * Holds typed references to the views of the live variant of the landscape fullscreen player
 * overlay, built by either inflate overload or by bind on an existing view. bind resolves twelve
 * children by ID in a fixed order and takes the root itself as playerOverlayRoot. It then passes
 * all thirteen references to the private constructor. Any absent ID ends binding with an exception
 * before construction, so a returned instance never holds a null field. Compared with the non-live
 * overlay binding, it has no seek bar, cue-point bubble or control-button view, and it adds a
 * ticker, a label and a stop button.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, so every instance has passed all twelve lookups and the
 * cast of the root to RelativeLayout.
 */
public final class ViewExoPlayerControlOverlayFullscreenLandscapeLiveBinding implements ViewBinding {
  /**
   * This is the same object as playerOverlayRoot, because both come from the one cast root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout livePlayerBottomRoot;

  @NonNull
  public final MediaRouteButton livePlayerCastButton;

  @NonNull
  public final TextView livePlayerConcertTitle;

  @NonNull
  public final ImageView livePlayerSettingsButton;

  @NonNull
  public final TextView livePlayerTicker;

  @NonNull
  public final LinearLayout livePlayerTitleRoot;

  @NonNull
  public final ImageView playerCloseFullscreenButton;

  @NonNull
  public final LinearLayout playerOverlayBackground;

  @NonNull
  public final TextView playerOverlayLabel;

  @NonNull
  public final ImageView playerOverlayMinimizePlayerButton;

  /**
   * This field is set from the root view itself, not from an ID search.
   */
  @NonNull
  public final RelativeLayout playerOverlayRoot;

  @NonNull
  public final ImageView playerOverlayStopButton;

  @NonNull
  public final LinearLayout playerOverlayTopTitleBar;

  /**
   * The constructor stores each reference as given; the null checks already happened in bind.
   */
  private ViewExoPlayerControlOverlayFullscreenLandscapeLiveBinding(
      @NonNull RelativeLayout rootView, @NonNull LinearLayout livePlayerBottomRoot,
      @NonNull MediaRouteButton livePlayerCastButton, @NonNull TextView livePlayerConcertTitle,
      @NonNull ImageView livePlayerSettingsButton, @NonNull TextView livePlayerTicker,
      @NonNull LinearLayout livePlayerTitleRoot,
      @NonNull ImageView playerCloseFullscreenButton,
      @NonNull LinearLayout playerOverlayBackground, @NonNull TextView playerOverlayLabel,
      @NonNull ImageView playerOverlayMinimizePlayerButton,
      @NonNull RelativeLayout playerOverlayRoot, @NonNull ImageView playerOverlayStopButton,
      @NonNull LinearLayout playerOverlayTopTitleBar) {
    this.rootView = rootView;
    this.livePlayerBottomRoot = livePlayerBottomRoot;
    this.livePlayerCastButton = livePlayerCastButton;
    this.livePlayerConcertTitle = livePlayerConcertTitle;
    this.livePlayerSettingsButton = livePlayerSettingsButton;
    this.livePlayerTicker = livePlayerTicker;
    this.livePlayerTitleRoot = livePlayerTitleRoot;
    this.playerCloseFullscreenButton = playerCloseFullscreenButton;
    this.playerOverlayBackground = playerOverlayBackground;
    this.playerOverlayLabel = playerOverlayLabel;
    this.playerOverlayMinimizePlayerButton = playerOverlayMinimizePlayerButton;
    this.playerOverlayRoot = playerOverlayRoot;
    this.playerOverlayStopButton = playerOverlayStopButton;
    this.playerOverlayTopTitleBar = playerOverlayTopTitleBar;
  }

  /**
   * This returns the RelativeLayout that bind cast, so callers get the narrower type without a
   * cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates detached, with a null parent, so the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static ViewExoPlayerControlOverlayFullscreenLandscapeLiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static ViewExoPlayerControlOverlayFullscreenLandscapeLiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params; attaching is left
    // to the explicit addView, which avoids adding the view twice.
    View root = inflater.inflate(R.layout.view_exo_player_control_overlay_fullscreen_landscape_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent ID. A root that is not a RelativeLayout throws a
   * ClassCastException at the playerOverlayRoot cast, which is reached after ten lookups succeed.
   */
  @NonNull
  public static ViewExoPlayerControlOverlayFullscreenLandscapeLiveBinding bind(
      @NonNull View rootView) {
    // This is assigned before each search so that, once a lookup fails and control leaves the
    // block, it still names the missing view.
    int id;
    // Throws a NullPointerException naming the first required view that is missing.
    missingId: {
      id = R.id.livePlayerBottomRoot;
      LinearLayout livePlayerBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerBottomRoot == null) {
        break missingId;
      }

      id = R.id.livePlayerCastButton;
      MediaRouteButton livePlayerCastButton = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerCastButton == null) {
        break missingId;
      }

      id = R.id.livePlayerConcertTitle;
      TextView livePlayerConcertTitle = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerConcertTitle == null) {
        break missingId;
      }

      id = R.id.livePlayerSettingsButton;
      ImageView livePlayerSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerSettingsButton == null) {
        break missingId;
      }

      id = R.id.livePlayerTicker;
      TextView livePlayerTicker = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerTicker == null) {
        break missingId;
      }

      id = R.id.livePlayerTitleRoot;
      LinearLayout livePlayerTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerTitleRoot == null) {
        break missingId;
      }

      id = R.id.playerCloseFullscreenButton;
      ImageView playerCloseFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (playerCloseFullscreenButton == null) {
        break missingId;
      }

      id = R.id.playerOverlayBackground;
      LinearLayout playerOverlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayBackground == null) {
        break missingId;
      }

      id = R.id.playerOverlayLabel;
      TextView playerOverlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayLabel == null) {
        break missingId;
      }

      id = R.id.playerOverlayMinimizePlayerButton;
      ImageView playerOverlayMinimizePlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayMinimizePlayerButton == null) {
        break missingId;
      }

      // The child search only covers views below rootView, so the root is cast directly for this
      // field.
      RelativeLayout playerOverlayRoot = (RelativeLayout) rootView;

      id = R.id.playerOverlayStopButton;
      ImageView playerOverlayStopButton = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayStopButton == null) {
        break missingId;
      }

      id = R.id.playerOverlayTopTitleBar;
      LinearLayout playerOverlayTopTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayTopTitleBar == null) {
        break missingId;
      }

      // Control reaches here only after all twelve lookups return non-null.
      return new ViewExoPlayerControlOverlayFullscreenLandscapeLiveBinding((RelativeLayout) rootView,
          livePlayerBottomRoot, livePlayerCastButton, livePlayerConcertTitle,
          livePlayerSettingsButton, livePlayerTicker, livePlayerTitleRoot,
          playerCloseFullscreenButton, playerOverlayBackground, playerOverlayLabel,
          playerOverlayMinimizePlayerButton, playerOverlayRoot, playerOverlayStopButton,
          playerOverlayTopTitleBar);
    }
    // For example, if playerOverlayStopButton is absent, id is R.id.playerOverlayStopButton, and
    // the message ends with its name in the form package:id/playerOverlayStopButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

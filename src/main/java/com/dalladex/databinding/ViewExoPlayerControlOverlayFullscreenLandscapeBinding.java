/*
 * Binds the views of the landscape fullscreen player-control overlay layout to typed final fields,
 * so callers can reach the cast button, the title texts, the control buttons, the cue-point
 * bubble, the seek bar and the seek-time labels without repeated lookups. Either inflate overload
 * inflates the layout and hands the resulting view to bind. bind resolves each required child by
 * ID in a fixed order and then builds the instance through the private constructor. If any ID is
 * absent, bind stops with a NullPointerException naming that ID, so a returned binding holds a
 * non-null reference in every field. The instance keeps no other state, and these references never
 * change after construction.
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

import com.daasuu.bl.BubbleLayout;
import com.dalladex.R;
import com.dalladex.video.CuepointSeekBar;
import com.dalladex.video.PlayerControlButtonsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Holding one therefore means
 * all 20 child lookups succeeded and the root was a RelativeLayout.
 */
public final class ViewExoPlayerControlOverlayFullscreenLandscapeBinding implements ViewBinding {
  /**
   * This is the same object as playerOverlayRoot, because bind passes the cast root view for both,
   * so getRoot() and that field return one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediaRouteButton playerCastButton;

  @NonNull
  public final ImageView playerCloseFullscreenButton;

  @NonNull
  public final TextView playerConcertTitle;

  @NonNull
  public final PlayerControlButtonsView playerControls;

  @NonNull
  public final BubbleLayout playerCuepointBubble;

  @NonNull
  public final View playerCuepointBubbleSpacer;

  @NonNull
  public final TextView playerCuepointBubbleText;

  @NonNull
  public final RelativeLayout playerCuepointBubbleWrapper;

  @NonNull
  public final TextView playerNumberOfWorks;

  @NonNull
  public final LinearLayout playerOverlayBackground;

  @NonNull
  public final ImageView playerOverlayMinimizePlayerButton;

  /**
   * This field is not found by an ID search; bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout playerOverlayRoot;

  @NonNull
  public final LinearLayout playerOverlayTopTitleBar;

  @NonNull
  public final TextView playerSeekCurrent;

  @NonNull
  public final TextView playerSeekRemain;

  @NonNull
  public final CuepointSeekBar playerSeekbar;

  @NonNull
  public final LinearLayout playerSeektimeRoot;

  @NonNull
  public final ImageView playerSettingsButton;

  @NonNull
  public final LinearLayout playerTitleRoot;

  @NonNull
  public final TextView playerWorkComposer;

  @NonNull
  public final TextView playerWorkTitle;

  /**
   * The constructor only stores the references and checks nothing, relying on bind to have
   * rejected any absent view before calling it.
   */
  private ViewExoPlayerControlOverlayFullscreenLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull MediaRouteButton playerCastButton, @NonNull ImageView playerCloseFullscreenButton,
      @NonNull TextView playerConcertTitle, @NonNull PlayerControlButtonsView playerControls,
      @NonNull BubbleLayout playerCuepointBubble, @NonNull View playerCuepointBubbleSpacer,
      @NonNull TextView playerCuepointBubbleText,
      @NonNull RelativeLayout playerCuepointBubbleWrapper, @NonNull TextView playerNumberOfWorks,
      @NonNull LinearLayout playerOverlayBackground,
      @NonNull ImageView playerOverlayMinimizePlayerButton,
      @NonNull RelativeLayout playerOverlayRoot,
      @NonNull LinearLayout playerOverlayTopTitleBar, @NonNull TextView playerSeekCurrent,
      @NonNull TextView playerSeekRemain, @NonNull CuepointSeekBar playerSeekbar,
      @NonNull LinearLayout playerSeektimeRoot, @NonNull ImageView playerSettingsButton,
      @NonNull LinearLayout playerTitleRoot, @NonNull TextView playerWorkComposer,
      @NonNull TextView playerWorkTitle) {
    this.rootView = rootView;
    this.playerCastButton = playerCastButton;
    this.playerCloseFullscreenButton = playerCloseFullscreenButton;
    this.playerConcertTitle = playerConcertTitle;
    this.playerControls = playerControls;
    this.playerCuepointBubble = playerCuepointBubble;
    this.playerCuepointBubbleSpacer = playerCuepointBubbleSpacer;
    this.playerCuepointBubbleText = playerCuepointBubbleText;
    this.playerCuepointBubbleWrapper = playerCuepointBubbleWrapper;
    this.playerNumberOfWorks = playerNumberOfWorks;
    this.playerOverlayBackground = playerOverlayBackground;
    this.playerOverlayMinimizePlayerButton = playerOverlayMinimizePlayerButton;
    this.playerOverlayRoot = playerOverlayRoot;
    this.playerOverlayTopTitleBar = playerOverlayTopTitleBar;
    this.playerSeekCurrent = playerSeekCurrent;
    this.playerSeekRemain = playerSeekRemain;
    this.playerSeekbar = playerSeekbar;
    this.playerSeektimeRoot = playerSeektimeRoot;
    this.playerSettingsButton = playerSettingsButton;
    this.playerTitleRoot = playerTitleRoot;
    this.playerWorkComposer = playerWorkComposer;
    this.playerWorkTitle = playerWorkTitle;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, matching the cast that bind applies
   * to the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the inflater cannot build layout params for the
   * root; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewExoPlayerControlOverlayFullscreenLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static ViewExoPlayerControlOverlayFullscreenLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to the
    // parent while holding back attachment, so the view is added at most once, by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.view_exo_player_control_overlay_fullscreen_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first miss. A root that is not a
   * RelativeLayout fails with a ClassCastException at the playerOverlayRoot cast, which is reached
   * only after the first eleven lookups succeed.
   */
  @NonNull
  public static ViewExoPlayerControlOverlayFullscreenLandscapeBinding bind(@NonNull View rootView) {
    // This holds the ID of the lookup in progress, and each step assigns it before searching, so
    // after a break it names exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.playerCastButton;
      // A null result jumps past the labeled block to the error path, and every later lookup is
      // skipped.
      MediaRouteButton playerCastButton = ViewBindings.findChildViewById(rootView, id);
      if (playerCastButton == null) {
        break missingId;
      }

      id = R.id.playerCloseFullscreenButton;
      ImageView playerCloseFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (playerCloseFullscreenButton == null) {
        break missingId;
      }

      id = R.id.playerConcertTitle;
      TextView playerConcertTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerConcertTitle == null) {
        break missingId;
      }

      id = R.id.playerControls;
      PlayerControlButtonsView playerControls = ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }

      id = R.id.playerCuepointBubble;
      BubbleLayout playerCuepointBubble = ViewBindings.findChildViewById(rootView, id);
      if (playerCuepointBubble == null) {
        break missingId;
      }

      id = R.id.playerCuepointBubbleSpacer;
      View playerCuepointBubbleSpacer = ViewBindings.findChildViewById(rootView, id);
      if (playerCuepointBubbleSpacer == null) {
        break missingId;
      }

      id = R.id.playerCuepointBubbleText;
      TextView playerCuepointBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (playerCuepointBubbleText == null) {
        break missingId;
      }

      id = R.id.playerCuepointBubbleWrapper;
      RelativeLayout playerCuepointBubbleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playerCuepointBubbleWrapper == null) {
        break missingId;
      }

      id = R.id.playerNumberOfWorks;
      TextView playerNumberOfWorks = ViewBindings.findChildViewById(rootView, id);
      if (playerNumberOfWorks == null) {
        break missingId;
      }

      id = R.id.playerOverlayBackground;
      LinearLayout playerOverlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayBackground == null) {
        break missingId;
      }

      id = R.id.playerOverlayMinimizePlayerButton;
      ImageView playerOverlayMinimizePlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayMinimizePlayerButton == null) {
        break missingId;
      }

      // The root itself fills this role, so it is cast rather than searched; the child search only
      // covers views below rootView and would not find it.
      RelativeLayout playerOverlayRoot = (RelativeLayout) rootView;

      id = R.id.playerOverlayTopTitleBar;
      LinearLayout playerOverlayTopTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayTopTitleBar == null) {
        break missingId;
      }

      id = R.id.playerSeekCurrent;
      TextView playerSeekCurrent = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekCurrent == null) {
        break missingId;
      }

      id = R.id.playerSeekRemain;
      TextView playerSeekRemain = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekRemain == null) {
        break missingId;
      }

      id = R.id.playerSeekbar;
      CuepointSeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      id = R.id.playerSeektimeRoot;
      LinearLayout playerSeektimeRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerSeektimeRoot == null) {
        break missingId;
      }

      id = R.id.playerSettingsButton;
      ImageView playerSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingsButton == null) {
        break missingId;
      }

      id = R.id.playerTitleRoot;
      LinearLayout playerTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerTitleRoot == null) {
        break missingId;
      }

      id = R.id.playerWorkComposer;
      TextView playerWorkComposer = ViewBindings.findChildViewById(rootView, id);
      if (playerWorkComposer == null) {
        break missingId;
      }

      id = R.id.playerWorkTitle;
      TextView playerWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerWorkTitle == null) {
        break missingId;
      }

      // Control reaches here only when every lookup returned non-null. The root is cast again for
      // the rootView field, which gives the same object as playerOverlayRoot.
      return new ViewExoPlayerControlOverlayFullscreenLandscapeBinding((RelativeLayout) rootView,
          playerCastButton, playerCloseFullscreenButton, playerConcertTitle, playerControls,
          playerCuepointBubble, playerCuepointBubbleSpacer, playerCuepointBubbleText,
          playerCuepointBubbleWrapper, playerNumberOfWorks, playerOverlayBackground,
          playerOverlayMinimizePlayerButton, playerOverlayRoot, playerOverlayTopTitleBar,
          playerSeekCurrent, playerSeekRemain, playerSeekbar, playerSeektimeRoot,
          playerSettingsButton, playerTitleRoot, playerWorkComposer, playerWorkTitle);
    }
    // Worked case: if playerSeekbar is absent, id still holds R.id.playerSeekbar, and
    // getResourceName turns it into a string of the form package:id/playerSeekbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than returned, so no caller ever receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the player control layout in an object that holds seven typed image buttons and the root
 * that contains them. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the buttons by id one after another, casts each to ImageView and passes all of them,
 * together with the root, to the private constructor. The first button that cannot be found ends
 * the process with a NullPointerException naming its id. No partial binding is returned.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Video player buttons for playback control and for navigating between works and cue points.
 * The root ConstraintLayout doubles as `playerControlRoot`.
 */
public final class ViewPlayerControlButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextCuePointButton;

  @NonNull
  public final ImageView nextWorkButton;

  @NonNull
  public final ImageView playPauseButton;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout playerControlRoot;

  @NonNull
  public final ImageView prevCuePointButton;

  @NonNull
  public final ImageView prevWorkButton;

  @NonNull
  public final ImageView skipBackButton;

  @NonNull
  public final ImageView skipForwardButton;

  /**
   * Private, so instances come only from bind. rootView and playerControlRoot receive the same
   * ConstraintLayout.
   */
  private ViewPlayerControlButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nextCuePointButton, @NonNull ImageView nextWorkButton,
      @NonNull ImageView playPauseButton, @NonNull ConstraintLayout playerControlRoot,
      @NonNull ImageView prevCuePointButton, @NonNull ImageView prevWorkButton,
      @NonNull ImageView skipBackButton, @NonNull ImageView skipForwardButton) {
    this.rootView = rootView;
    this.nextCuePointButton = nextCuePointButton;
    this.nextWorkButton = nextWorkButton;
    this.playPauseButton = playPauseButton;
    this.playerControlRoot = playerControlRoot;
    this.prevCuePointButton = prevCuePointButton;
    this.prevWorkButton = prevWorkButton;
    this.skipBackButton = skipBackButton;
    this.skipForwardButton = skipForwardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerControlButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from the root's layout attributes and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerControlButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the control root that bind expects. If
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_player_control_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerControlButtonsBinding bind(@NonNull View rootView) {
    // Resolves every required view; on the first missing one its id is reported.
    int id;
    missingId: {
      // Lookups follow the order nextCuePoint, nextWork, playPause, prevCuePoint, prevWork,
      // skipBack, skipForward. Example: with prevWorkButton and skipBackButton both missing, id
      // equals R.id.prevWorkButton at the break, so that button is reported.
      id = R.id.nextCuePointButton;
      ImageView nextCuePointButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextCuePointButton == null) {
        break missingId;
      }

      id = R.id.nextWorkButton;
      ImageView nextWorkButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextWorkButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // The root cast sits after the first three lookups. A non-ConstraintLayout root with those
      // three present throws a ClassCastException before the prev and skip buttons are checked.
      ConstraintLayout playerControlRoot = (ConstraintLayout) rootView;

      id = R.id.prevCuePointButton;
      ImageView prevCuePointButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prevCuePointButton == null) {
        break missingId;
      }

      id = R.id.prevWorkButton;
      ImageView prevWorkButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prevWorkButton == null) {
        break missingId;
      }

      id = R.id.skipBackButton;
      ImageView skipBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skipBackButton == null) {
        break missingId;
      }

      // Every found view must be an ImageView, or its cast throws a ClassCastException rather than
      // reporting a missing id.
      id = R.id.skipForwardButton;
      ImageView skipForwardButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skipForwardButton == null) {
        break missingId;
      }

      // Reached only when all seven buttons were found. The root is passed twice, as rootView and
      // as playerControlRoot.
      return new ViewPlayerControlButtonsBinding((ConstraintLayout) rootView, nextCuePointButton,
          nextWorkButton, playPauseButton, playerControlRoot, prevCuePointButton, prevWorkButton,
          skipBackButton, skipForwardButton);
    }
    // Turns the failed id into package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

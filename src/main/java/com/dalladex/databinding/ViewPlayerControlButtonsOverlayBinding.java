/*
 * Connects the player control overlay layout to typed fields: inflate builds the view tree and
 * passes its root to bind, which looks up seven ImageView controls by id and keeps them next to
 * the root. bind checks the controls one at a time and stops at the first one that is missing, so
 * a binding object exists only when every control was found.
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

public final class ViewPlayerControlButtonsOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextCuePointButton;

  @NonNull
  public final ImageView nextWorkButton;

  @NonNull
  public final ImageView playPauseButton;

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

  private ViewPlayerControlButtonsOverlayBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewPlayerControlButtonsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerControlButtonsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // layout params and the returned view is the layout's own root; addView then does the
    // attaching. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_player_control_buttons_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerControlButtonsOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the code after this block, with id still holding the id
    // just searched, which is how the error can name the exact view that was missing.
    missingId: {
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

      // The root is this view, so it is cast instead of looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the first three buttons were found.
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

      id = R.id.skipForwardButton;
      ImageView skipForwardButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skipForwardButton == null) {
        break missingId;
      }

      return new ViewPlayerControlButtonsOverlayBinding((ConstraintLayout) rootView, nextCuePointButton,
          nextWorkButton, playPauseButton, playerControlRoot, prevCuePointButton, prevWorkButton,
          skipBackButton, skipForwardButton);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only skipBackButton is absent, the break leaves id at R.id.skipBackButton
    // and the message ends with its full resource name in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

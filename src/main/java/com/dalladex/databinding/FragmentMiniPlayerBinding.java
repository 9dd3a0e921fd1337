/*
 * Binds the layout fragment_mini_player to its two title texts, close icon and overlay, control
 * button and inner holder, and also exposes the RelativeLayout root as miniPlayerRoot. inflate
 * creates the layout and passes it to bind. bind checks each child in turn and then either builds
 * the binding through the private constructor or throws naming the first missing ID. getRoot and
 * miniPlayerRoot both return that one RelativeLayout.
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

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMiniPlayerBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so bind must be given a RelativeLayout root or its casts fail with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistTitle;

  @NonNull
  public final ImageView miniPlayerCloseIcon;

  @NonNull
  public final LinearLayout miniPlayerCloseOverlay;

  /**
   * The same object as rootView: bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout miniPlayerRoot;

  @NonNull
  public final LinearLayout miniPlayerViewHolder;

  @NonNull
  public final ImageView miniplayerControlButton;

  @NonNull
  public final TextView playerConcertTitle;

  private FragmentMiniPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistTitle, @NonNull ImageView miniPlayerCloseIcon,
      @NonNull LinearLayout miniPlayerCloseOverlay, @NonNull RelativeLayout miniPlayerRoot,
      @NonNull LinearLayout miniPlayerViewHolder, @NonNull ImageView miniplayerControlButton,
      @NonNull TextView playerConcertTitle) {
    this.rootView = rootView;
    this.artistTitle = artistTitle;
    this.miniPlayerCloseIcon = miniPlayerCloseIcon;
    this.miniPlayerCloseOverlay = miniPlayerCloseOverlay;
    this.miniPlayerRoot = miniPlayerRoot;
    this.miniPlayerViewHolder = miniPlayerViewHolder;
    this.miniplayerControlButton = miniplayerControlButton;
    this.playerConcertTitle = playerConcertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters. When
   * attachToParent is true, parent must be non-null for the addView call.
   */
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMiniPlayerBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the missing ID is reported.
    int id;
    // id is set before each lookup, so after a break it names the view just searched for. For
    // example, a layout without miniPlayerCloseOverlay reports that ID even though artistTitle and
    // miniPlayerCloseIcon were found.
    missingId: {
      id = R.id.artistTitle;
      TextView artistTitle = ViewBindings.findChildViewById(rootView, id);
      if (artistTitle == null) {
        break missingId;
      }

      id = R.id.miniPlayerCloseIcon;
      ImageView miniPlayerCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerCloseIcon == null) {
        break missingId;
      }

      id = R.id.miniPlayerCloseOverlay;
      LinearLayout miniPlayerCloseOverlay = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerCloseOverlay == null) {
        break missingId;
      }

      // The root cast sits between lookups but has no null check to fail, so the error path never
      // reports the root's ID.
      RelativeLayout miniPlayerRoot = (RelativeLayout) rootView;

      id = R.id.miniPlayerViewHolder;
      LinearLayout miniPlayerViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerViewHolder == null) {
        break missingId;
      }

      id = R.id.miniplayerControlButton;
      ImageView miniplayerControlButton = ViewBindings.findChildViewById(rootView, id);
      if (miniplayerControlButton == null) {
        break missingId;
      }

      id = R.id.playerConcertTitle;
      TextView playerConcertTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerConcertTitle == null) {
        break missingId;
      }

      return new FragmentMiniPlayerBinding((RelativeLayout) rootView, artistTitle,
          miniPlayerCloseIcon, miniPlayerCloseOverlay, miniPlayerRoot, miniPlayerViewHolder,
          miniplayerControlButton, playerConcertTitle);
    }
    // Resolves the ID through rootView's Resources to its package:type/entry name, so the
    // exception message shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_fullscreen_player_live layout to typed fields. inflate creates the tree, and
 * bind resolves each id below the root, wrapping the debugOverlay include in its own
 * ViewPlayerDebugInfoBinding. Only livePlayerRoot and playerView are required. Every other lookup
 * may return null and is stored as it is, so callers must null-check those fields. A missing
 * required view makes bind throw a NullPointerException naming that view's resource, and a root
 * that is not a LinearLayout fails the cast in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.R;
import com.dalladex.video.PlayerControlButtonsView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FragmentFullscreenPlayerLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final ViewPlayerDebugInfoBinding debugOverlay;

  @Nullable
  public final LinearLayout livePlayerButtonsRoot;

  @Nullable
  public final MediaRouteButton livePlayerCastButton;

  @Nullable
  public final TextView livePlayerConcertTitle;

  @Nullable
  public final PlayerControlButtonsView livePlayerControls;

  @Nullable
  public final ImageView livePlayerFullscreenButton;

  /**
   * Required: bind throws rather than return a binding without this view, so it is never null
   * here.
   */
  @NonNull
  public final RelativeLayout livePlayerRoot;

  @Nullable
  public final ImageView livePlayerSettingsButton;

  @Nullable
  public final TextView livePlayerTicker;

  @Nullable
  public final ImageView partnerIij;

  @Nullable
  public final ImageView partnerWuerth;

  @Nullable
  public final LinearLayout playerInfoRoot;

  /**
   * Required like livePlayerRoot, so it is never null on a returned binding.
   */
  @NonNull
  public final StyledPlayerView playerView;

  private FragmentFullscreenPlayerLiveBinding(@NonNull LinearLayout rootView,
      @Nullable ViewPlayerDebugInfoBinding debugOverlay,
      @Nullable LinearLayout livePlayerButtonsRoot,
      @Nullable MediaRouteButton livePlayerCastButton,
      @Nullable TextView livePlayerConcertTitle,
      @Nullable PlayerControlButtonsView livePlayerControls,
      @Nullable ImageView livePlayerFullscreenButton, @NonNull RelativeLayout livePlayerRoot,
      @Nullable ImageView livePlayerSettingsButton, @Nullable TextView livePlayerTicker,
      @Nullable ImageView partnerIij, @Nullable ImageView partnerWuerth,
      @Nullable LinearLayout playerInfoRoot, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.debugOverlay = debugOverlay;
    this.livePlayerButtonsRoot = livePlayerButtonsRoot;
    this.livePlayerCastButton = livePlayerCastButton;
    this.livePlayerConcertTitle = livePlayerConcertTitle;
    this.livePlayerControls = livePlayerControls;
    this.livePlayerFullscreenButton = livePlayerFullscreenButton;
    this.livePlayerRoot = livePlayerRoot;
    this.livePlayerSettingsButton = livePlayerSettingsButton;
    this.livePlayerTicker = livePlayerTicker;
    this.partnerIij = partnerIij;
    this.partnerWuerth = partnerWuerth;
    this.playerInfoRoot = playerInfoRoot;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenPlayerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenPlayerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attachment happens separately
    // through addView, so the layout root, not the parent, reaches bind. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fullscreen_player_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenPlayerLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this labelled block by break skips the return and falls through to the throw. The
    // block cannot finish normally because it ends in a return.
    missingId: {
      View debugOverlay = ViewBindings.findChildViewById(rootView, R.id.debugOverlay);
      ViewPlayerDebugInfoBinding debugOverlay1;
      // The included layout is bound only when its root view is present. Otherwise the field stays
      // null and none of its inner views are looked up.
      if (debugOverlay == null) {
        debugOverlay1 = null;
      } else {
        debugOverlay1 = ViewPlayerDebugInfoBinding.bind(debugOverlay);
      }

      LinearLayout livePlayerButtonsRoot = ViewBindings.findChildViewById(rootView, R.id.livePlayerButtonsRoot);

      MediaRouteButton livePlayerCastButton = ViewBindings.findChildViewById(rootView, R.id.livePlayerCastButton);

      TextView livePlayerConcertTitle = ViewBindings.findChildViewById(rootView, R.id.livePlayerConcertTitle);

      PlayerControlButtonsView livePlayerControls = ViewBindings.findChildViewById(rootView, R.id.livePlayerControls);

      ImageView livePlayerFullscreenButton = ViewBindings.findChildViewById(rootView, R.id.livePlayerFullscreenButton);

      // Checked before the later lookups, so if it is missing, bind throws without searching for
      // the remaining views.
      id = R.id.livePlayerRoot;
      RelativeLayout livePlayerRoot = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerRoot == null) {
        break missingId;
      }

      ImageView livePlayerSettingsButton = ViewBindings.findChildViewById(rootView, R.id.livePlayerSettingsButton);

      TextView livePlayerTicker = ViewBindings.findChildViewById(rootView, R.id.livePlayerTicker);

      ImageView partnerIij = ViewBindings.findChildViewById(rootView, R.id.partnerIij);

      ImageView partnerWuerth = ViewBindings.findChildViewById(rootView, R.id.partnerWuerth);

      LinearLayout playerInfoRoot = ViewBindings.findChildViewById(rootView, R.id.playerInfoRoot);

      // Example: if livePlayerRoot is found but playerView is not, id equals R.id.playerView at
      // the break, and the message ends with its resource name, such as
      // com.dalladex:id/playerView.
      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new FragmentFullscreenPlayerLiveBinding((LinearLayout) rootView, debugOverlay1,
          livePlayerButtonsRoot, livePlayerCastButton, livePlayerConcertTitle, livePlayerControls,
          livePlayerFullscreenButton, livePlayerRoot, livePlayerSettingsButton, livePlayerTicker,
          partnerIij, partnerWuerth, playerInfoRoot, playerView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. This line
    // is reached only through a break, so id has always been assigned by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fullscreen player layout, rooted at a LinearLayout, whose children split into a few
 * required views and many optional ones. inflate builds the tree and passes its root to bind,
 * which looks up each ID in field order. Only five checks (centerGuideline, playerRoot,
 * playerView, skipBackIcon, skipForwardIcon) can abort binding; every other lookup simply stores
 * its result, null included. The download widget child is wrapped in its own
 * ViewDownloadWidgetPlayerBinding rather than kept as a raw view, and callers must null-check the
 * optional fields before use.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.daasuu.bl.BubbleLayout;
import com.dalladex.R;
import com.dalladex.video.CuepointSeekBar;
import com.dalladex.video.PlayerControlButtonsView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFullscreenPlayerBinding implements ViewBinding {
  /**
   * bind casts the root it receives to this type, so the layout's root must be a LinearLayout or a
   * subclass.
   */
  private final LinearLayout rootView;

  public final Guideline centerGuideline;

  public final LinearLayout favoritesRoot;

  public final ImageView partnerIij;

  public final ImageView partnerWuerth;

  public final LinearLayout playerButtonsRoot;

  public final MediaRouteButton playerCastButton;

  public final TextView playerConcertTitle;

  public final PlayerControlButtonsView playerControls;

  /**
   * The four cuepoint bubble views (bubble, spacer, text, wrapper) are each looked up
   * independently, so any subset of them may be null.
   */
  public final BubbleLayout playerCuepointBubble;

  public final View playerCuepointBubbleSpacer;

  public final TextView playerCuepointBubbleText;

  public final RelativeLayout playerCuepointBubbleWrapper;

  /**
   * Holds a nested binding, not a view; it is null whenever the layout has no playerDownloadWidget
   * child.
   */
  public final ViewDownloadWidgetPlayerBinding playerDownloadWidget;

  public final ImageView playerFavButton;

  public final ImageView playerFullscreenButton;

  public final LinearLayout playerInfoRoot;

  public final TextView playerNumberOfWorks;

  /**
   * One of the five fields that bind guarantees to be non-null.
   */
  public final RelativeLayout playerRoot;

  public final TextView playerSeekCurrent;

  public final TextView playerSeekRemain;

  public final CuepointSeekBar playerSeekbar;

  public final LinearLayout playerSeektimeRoot;

  public final ImageView playerSettingsButton;

  public final LinearLayout playerTitleRoot;

  public final MaterialToolbar playerToolbar;

  public final TextView playerToolbarTitle;

  public final PlayerView playerView;

  public final TextView playerWorkComposer;

  public final TextView playerWorkTitle;

  /**
   * skipBackIcon and skipForwardIcon are both checked in bind, so like playerView they are never
   * null in a built binding.
   */
  public final ImageView skipBackIcon;

  public final ImageView skipForwardIcon;

  private FragmentFullscreenPlayerBinding(LinearLayout rootView,
      Guideline centerGuideline, LinearLayout favoritesRoot,
      ImageView partnerIij, ImageView partnerWuerth,
      LinearLayout playerButtonsRoot, MediaRouteButton playerCastButton,
      TextView playerConcertTitle, PlayerControlButtonsView playerControls,
      BubbleLayout playerCuepointBubble, View playerCuepointBubbleSpacer,
      TextView playerCuepointBubbleText,
      RelativeLayout playerCuepointBubbleWrapper,
      ViewDownloadWidgetPlayerBinding playerDownloadWidget,
      ImageView playerFavButton, ImageView playerFullscreenButton,
      LinearLayout playerInfoRoot, TextView playerNumberOfWorks,
      RelativeLayout playerRoot, TextView playerSeekCurrent,
      TextView playerSeekRemain, CuepointSeekBar playerSeekbar,
      LinearLayout playerSeektimeRoot, ImageView playerSettingsButton,
      LinearLayout playerTitleRoot, MaterialToolbar playerToolbar,
      TextView playerToolbarTitle, PlayerView playerView,
      TextView playerWorkComposer, TextView playerWorkTitle,
      ImageView skipBackIcon, ImageView skipForwardIcon) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.favoritesRoot = favoritesRoot;
    this.partnerIij = partnerIij;
    this.partnerWuerth = partnerWuerth;
    this.playerButtonsRoot = playerButtonsRoot;
    this.playerCastButton = playerCastButton;
    this.playerConcertTitle = playerConcertTitle;
    this.playerControls = playerControls;
    this.playerCuepointBubble = playerCuepointBubble;
    this.playerCuepointBubbleSpacer = playerCuepointBubbleSpacer;
    this.playerCuepointBubbleText = playerCuepointBubbleText;
    this.playerCuepointBubbleWrapper = playerCuepointBubbleWrapper;
    this.playerDownloadWidget = playerDownloadWidget;
    this.playerFavButton = playerFavButton;
    this.playerFullscreenButton = playerFullscreenButton;
    this.playerInfoRoot = playerInfoRoot;
    this.playerNumberOfWorks = playerNumberOfWorks;
    this.playerRoot = playerRoot;
    this.playerSeekCurrent = playerSeekCurrent;
    this.playerSeekRemain = playerSeekRemain;
    this.playerSeekbar = playerSeekbar;
    this.playerSeektimeRoot = playerSeektimeRoot;
    this.playerSettingsButton = playerSettingsButton;
    this.playerTitleRoot = playerTitleRoot;
    this.playerToolbar = playerToolbar;
    this.playerToolbarTitle = playerToolbarTitle;
    this.playerView = playerView;
    this.playerWorkComposer = playerWorkComposer;
    this.playerWorkTitle = playerWorkTitle;
    this.skipBackIcon = skipBackIcon;
    this.skipForwardIcon = skipForwardIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentFullscreenPlayerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentFullscreenPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, addView attaches the root
    // afterwards, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fullscreen_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding or throws, never null; IDs are resolved among rootView's descendants.
   */
  public static FragmentFullscreenPlayerBinding bind(View rootView) {
    // Only views present in every layout variant are required; the others may be null.
    int id;
    missingId: {
      // The center guideline is required; without it bind throws naming its ID.
      id = R.id.centerGuideline;
      Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.favoritesRoot;
      // Optional lookup: id is reassigned but no break follows, so a missing favoritesRoot leaves
      // the field null and id is simply overwritten by the next step.
      LinearLayout favoritesRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.partnerIij;
      ImageView partnerIij = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.partnerWuerth;
      ImageView partnerWuerth = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerButtonsRoot;
      LinearLayout playerButtonsRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerCastButton;
      // Casting a null result is legal in Java, so absent views pass through as null; only a
      // non-null view of another type throws ClassCastException.
      MediaRouteButton playerCastButton = (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerConcertTitle;
      TextView playerConcertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerControls;
      // This field may be null, so code that drives playback controls through it must check it
      // first.
      PlayerControlButtonsView playerControls = (PlayerControlButtonsView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerCuepointBubble;
      BubbleLayout playerCuepointBubble = (BubbleLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerCuepointBubbleSpacer;
      // Kept as a plain View, so no cast is needed and any view type with this ID is accepted.
      View playerCuepointBubbleSpacer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerCuepointBubbleText;
      TextView playerCuepointBubbleText = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerCuepointBubbleWrapper;
      RelativeLayout playerCuepointBubbleWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerDownloadWidget;
      View playerDownloadWidget = ViewBindings.findChildViewById(rootView, id);
      // The nested binding is built only when the child exists; a null child yields a null binding
      // instead of calling bind on null.
      ViewDownloadWidgetPlayerBinding binding_playerDownloadWidget = playerDownloadWidget == null ? null : ViewDownloadWidgetPlayerBinding.bind(playerDownloadWidget);

      id = R.id.playerFavButton;
      ImageView playerFavButton = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerFullscreenButton;
      ImageView playerFullscreenButton = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerInfoRoot;
      LinearLayout playerInfoRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerNumberOfWorks;
      TextView playerNumberOfWorks = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerRoot;
      // If centerGuideline exists but playerRoot does not, id holds playerRoot's ID at the break,
      // even though earlier optional lookups such as playerNumberOfWorks also reassigned id.
      RelativeLayout playerRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerRoot == null) {
        break missingId;
      }

      id = R.id.playerSeekCurrent;
      TextView playerSeekCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerSeekRemain;
      TextView playerSeekRemain = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerSeekbar;
      // Any non-null view with this ID that is not a CuepointSeekBar fails this cast.
      CuepointSeekBar playerSeekbar = (CuepointSeekBar) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerSeektimeRoot;
      LinearLayout playerSeektimeRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerSettingsButton;
      ImageView playerSettingsButton = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerTitleRoot;
      LinearLayout playerTitleRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerToolbar;
      // Optional, like its title view below; each may be present without the other, since neither
      // lookup depends on the other.
      MaterialToolbar playerToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerToolbarTitle;
      TextView playerToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerView;
      // The PlayerView is required; without it bind throws even if every optional view was found.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playerWorkComposer;
      TextView playerWorkComposer = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerWorkTitle;
      TextView playerWorkTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

      // Both skip icons are checked after playerView, so a layout missing both playerView and
      // skipBackIcon reports playerView.
      id = R.id.skipBackIcon;
      ImageView skipBackIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skipBackIcon == null) {
        break missingId;
      }

      id = R.id.skipForwardIcon;
      ImageView skipForwardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skipForwardIcon == null) {
        break missingId;
      }

      // Optional views are passed through exactly as found, possibly null; the five checked views
      // are guaranteed non-null at this point.
      return new FragmentFullscreenPlayerBinding((LinearLayout) rootView, centerGuideline,
          favoritesRoot, partnerIij, partnerWuerth, playerButtonsRoot, playerCastButton,
          playerConcertTitle, playerControls, playerCuepointBubble, playerCuepointBubbleSpacer,
          playerCuepointBubbleText, playerCuepointBubbleWrapper, binding_playerDownloadWidget,
          playerFavButton, playerFullscreenButton, playerInfoRoot, playerNumberOfWorks, playerRoot,
          playerSeekCurrent, playerSeekRemain, playerSeekbar, playerSeektimeRoot, playerSettingsButton,
          playerTitleRoot, playerToolbar, playerToolbarTitle, playerView, playerWorkComposer,
          playerWorkTitle, skipBackIcon, skipForwardIcon);
    }
    // Reached only through a break, when id holds one of the five required IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

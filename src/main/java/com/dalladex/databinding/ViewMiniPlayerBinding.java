package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;

/**
 * Mini video player view of `view_mini_player.xml`.
 *
 * Uses a {@link PlayerView} as root view, which is also exposed as `miniPlayerView`.
 */
public final class ViewMiniPlayerBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  @NonNull
  public final PlayerView miniPlayerView;

  private ViewMiniPlayerBinding(@NonNull PlayerView rootView, @NonNull PlayerView miniPlayerView) {
    this.rootView = rootView;
    this.miniPlayerView = miniPlayerView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The player view is inflated detached, so bind gets the PlayerView itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_mini_player, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMiniPlayerBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // `miniPlayerView` is the root view itself.
    return new ViewMiniPlayerBinding((PlayerView) rootView, (PlayerView) rootView);
  }
}

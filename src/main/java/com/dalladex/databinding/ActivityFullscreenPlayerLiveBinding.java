/*
 * Holds typed references to the views of the activity_fullscreen_player_live layout. inflate
 * creates the tree and passes its root to bind, which searches below that root for the toolbar and
 * its title and keeps whatever it finds. Neither view is required, so both fields can be null and
 * callers must check them before use.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.R;

public final class ActivityFullscreenPlayerLiveBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @Nullable
  public final Toolbar playerToolbar;

  @Nullable
  public final TextView playerToolbarTitle;

  private ActivityFullscreenPlayerLiveBinding(@NonNull CoordinatorLayout rootView,
      @Nullable Toolbar playerToolbar, @Nullable TextView playerToolbarTitle) {
    this.rootView = rootView;
    this.playerToolbar = playerToolbar;
    this.playerToolbarTitle = playerToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenPlayerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenPlayerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here through addView, rather than letting the inflater attach, keeps the layout
    // root as the view that bind receives. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_fullscreen_player_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenPlayerLiveBinding bind(@NonNull View rootView) {
    // Both views are optional in this layout, so no presence check is done.
    Toolbar playerToolbar = ViewBindings.findChildViewById(rootView, R.id.playerToolbar);
    TextView playerToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.playerToolbarTitle);
    // Requires the root to be a CoordinatorLayout; any other type fails this cast.
    return new ActivityFullscreenPlayerLiveBinding((CoordinatorLayout) rootView, playerToolbar,
        playerToolbarTitle);
  }
}

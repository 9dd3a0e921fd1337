/*
 * Holds typed references to the views of the activity_fullscreen_player layout. inflate builds the
 * view tree from that layout and passes it to bind, which looks up the toolbar and its title below
 * the root and wraps them with the root. Both lookups may return null, so callers must check
 * playerToolbar and playerToolbarTitle before use.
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

public final class ActivityFullscreenPlayerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @Nullable
  public final Toolbar playerToolbar;

  @Nullable
  public final TextView playerToolbarTitle;

  private ActivityFullscreenPlayerBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false lets the parent supply layout params, and the
    // returned view stays the layout's own root rather than the parent. If attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_fullscreen_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenPlayerBinding bind(@NonNull View rootView) {
    // Both views are optional in this layout, so no presence check is done.
    Toolbar playerToolbar = ViewBindings.findChildViewById(rootView, R.id.playerToolbar);
    TextView playerToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.playerToolbarTitle);
    // The cast throws ClassCastException if bind is given a root that is not a CoordinatorLayout.
    return new ActivityFullscreenPlayerBinding((CoordinatorLayout) rootView, playerToolbar,
        playerToolbarTitle);
  }
}

/*
 * Wraps a layout whose only bound view is a ComposeView: bind casts the root and stores it twice,
 * as the root and as newSeasonOverlay, so both fields refer to one object and no child lookup
 * takes place.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;

public final class ViewPromoNewSeason1StartBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView newSeasonOverlay;

  private ViewPromoNewSeason1StartBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView newSeasonOverlay) {
    this.rootView = rootView;
    this.newSeasonOverlay = newSeasonOverlay;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromoNewSeason1StartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromoNewSeason1StartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params; attachment, if asked for, happens through addView.
    View root = inflater.inflate(R.layout.view_promo_new_season_1_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromoNewSeason1StartBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here rather than the missing-view error
    // used elsewhere.
    ComposeView newSeasonOverlay = (ComposeView) rootView;

    return new ViewPromoNewSeason1StartBinding((ComposeView) rootView, newSeasonOverlay);
  }
}

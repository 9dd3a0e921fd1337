/*
 * Wraps the live ticker separator layout, whose only bound view is its LinearLayout root. The
 * inflate overloads inflate the layout, attach it if asked and pass the root to bind, which wraps
 * it without any child lookup.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;

/**
 * Separator of the live ticker. Root is a LinearLayout only;
 * no bound child views.
 */
public final class ViewLiveTickerSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so only bind creates instances.
   */
  private ViewLiveTickerSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveTickerSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveTickerSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the separator root rather than the parent; attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_live_ticker_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveTickerSeparatorBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a LinearLayout.
    return new ViewLiveTickerSeparatorBinding((LinearLayout) rootView);
  }
}

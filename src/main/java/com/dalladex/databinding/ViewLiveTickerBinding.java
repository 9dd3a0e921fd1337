/*
 * Wraps the countdown strip layout in an object with four typed day, hour, minute and second cells
 * and the root that holds them. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks the cells one by one by id and casts each to LiveTickerItemView. It then
 * builds the binding through the private constructor. A missing cell stops the process with a
 * NullPointerException that carries its resource name.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;
import com.dalladex.shared.LiveTickerItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Countdown strip of `view_live_ticker.xml`. The root LinearLayout doubles as
 * `liveCountdown` and holds four {@link LiveTickerItemView} cells: days, hours, minutes and
 * seconds.
 */
public final class ViewLiveTickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liveCountdown;

  @NonNull
  public final LiveTickerItemView liveTickerDays;

  @NonNull
  public final LiveTickerItemView liveTickerHours;

  @NonNull
  public final LiveTickerItemView liveTickerMinutes;

  @NonNull
  public final LiveTickerItemView liveTickerSeconds;

  /**
   * Private, so bind is the only way in. rootView and liveCountdown are the same LinearLayout.
   */
  private ViewLiveTickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout liveCountdown, @NonNull LiveTickerItemView liveTickerDays,
      @NonNull LiveTickerItemView liveTickerHours, @NonNull LiveTickerItemView liveTickerMinutes,
      @NonNull LiveTickerItemView liveTickerSeconds) {
    this.rootView = rootView;
    this.liveCountdown = liveCountdown;
    this.liveTickerDays = liveTickerDays;
    this.liveTickerHours = liveTickerHours;
    this.liveTickerMinutes = liveTickerMinutes;
    this.liveTickerSeconds = liveTickerSeconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveTickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from its layout attributes and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the strip itself for bind. The parent still
    // provides layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_live_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveTickerBinding bind(@NonNull View rootView) {
    // Resolves every required view; on the first missing one its id is reported.
    int id;
    missingId: {
      // Unlike the section bindings, the root is cast before any lookup. A root that is not a
      // LinearLayout therefore throws a ClassCastException even when cells are missing.
      LinearLayout liveCountdown = (LinearLayout) rootView;
      // The cells are checked from days to seconds. If both hours and seconds are absent, id still
      // equals R.id.liveTickerHours at the break, so hours is reported.
      id = R.id.liveTickerDays;
      LiveTickerItemView liveTickerDays =
          (LiveTickerItemView) ViewBindings.findChildViewById(rootView, id);
      if (liveTickerDays == null) {
        break missingId;
      }

      id = R.id.liveTickerHours;
      LiveTickerItemView liveTickerHours =
          (LiveTickerItemView) ViewBindings.findChildViewById(rootView, id);
      if (liveTickerHours == null) {
        break missingId;
      }

      id = R.id.liveTickerMinutes;
      LiveTickerItemView liveTickerMinutes =
          (LiveTickerItemView) ViewBindings.findChildViewById(rootView, id);
      if (liveTickerMinutes == null) {
        break missingId;
      }

      // Each found view must be a LiveTickerItemView, or the cast throws a ClassCastException
      // instead of reporting an id.
      id = R.id.liveTickerSeconds;
      LiveTickerItemView liveTickerSeconds =
          (LiveTickerItemView) ViewBindings.findChildViewById(rootView, id);
      if (liveTickerSeconds == null) {
        break missingId;
      }

      return new ViewLiveTickerBinding((LinearLayout) rootView, liveCountdown, liveTickerDays,
          liveTickerHours, liveTickerMinutes, liveTickerSeconds);
    }
    // Converts the failed id to package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

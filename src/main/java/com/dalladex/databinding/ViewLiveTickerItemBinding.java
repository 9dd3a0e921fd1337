/*
 * Wraps one countdown cell layout in an object that holds its label text, its value text and its
 * root. The inflate overloads produce the view tree and delegate to bind. bind looks up both texts
 * by id, label first, and passes them to the private constructor. A missing text raises a
 * NullPointerException naming its id.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One countdown cell (label + value). Root is a LinearLayout holding the
 * label/value text pair.
 */
public final class ViewLiveTickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveTickerLabel;

  @NonNull
  public final TextView liveTickerValue;

  /**
   * Private; instances come only from bind, directly or via inflate.
   */
  private ViewLiveTickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveTickerLabel, @NonNull TextView liveTickerValue) {
    this.rootView = rootView;
    this.liveTickerLabel = liveTickerLabel;
    this.liveTickerValue = liveTickerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveTickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are taken from the root's layout attributes, and the
    // cell is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveTickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the cell root rather than the parent. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.view_live_ticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveTickerItemBinding bind(@NonNull View rootView) {
    // Resolves every required view; on the first missing one its id is reported.
    int id;
    missingId: {
      // The label is checked before the value. If neither exists, the message names the label.
      id = R.id.liveTickerLabel;
      TextView liveTickerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveTickerLabel == null) {
        break missingId;
      }

      id = R.id.liveTickerValue;
      TextView liveTickerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveTickerValue == null) {
        break missingId;
      }

      return new ViewLiveTickerItemBinding((LinearLayout) rootView, liveTickerLabel,
          liveTickerValue);
    }
    // getResourceName gives the id as package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

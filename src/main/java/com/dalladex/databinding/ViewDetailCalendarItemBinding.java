/*
 * Wraps a layout whose root is itself a single TextView, so the exposed action field and the root
 * are the same object. Both inflate overloads create the view and pass it to bind. Callers holding
 * an already inflated view can call bind directly.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;

public final class ViewDetailCalendarItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView detailsAddToCalendarAction;

  private ViewDetailCalendarItemBinding(@NonNull TextView rootView,
      @NonNull TextView detailsAddToCalendarAction) {
    this.rootView = rootView;
    this.detailsAddToCalendarAction = detailsAddToCalendarAction;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes its layout parameters from it. Attaching happens
    // separately, so this call returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.view_detail_calendar_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailCalendarItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, so the root must itself be a TextView; any other view type throws
    // ClassCastException here.
    TextView detailsAddToCalendarAction = (TextView) rootView;

    return new ViewDetailCalendarItemBinding((TextView) rootView, detailsAddToCalendarAction);
  }
}

/*
 * Binds a single cue-point row, a TableRow holding a time text view and a title text view. The
 * inflate overloads create the row and bind resolves both ids under it, throwing if either is
 * absent.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDetailsWorkCuePointBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView cuePointTime;

  @NonNull
  public final TextView cuePointTitle;

  private ViewDetailsWorkCuePointBinding(@NonNull TableRow rootView,
      @NonNull TextView cuePointTime, @NonNull TextView cuePointTitle) {
    this.rootView = rootView;
    this.cuePointTime = cuePointTime;
    this.cuePointTitle = cuePointTitle;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsWorkCuePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsWorkCuePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row takes layout parameters from the parent but is not attached by inflate, so the
    // TableRow itself is returned and bound.
    View root = inflater.inflate(R.layout.view_details_work_cue_point, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsWorkCuePointBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id for the error message.
    int id;
    // Time is checked before title, so if both are missing the error names cuePointTime, since id
    // still holds it at the first break.
    missingId: {
      id = R.id.cuePointTime;
      TextView cuePointTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cuePointTime == null) {
        break missingId;
      }

      id = R.id.cuePointTitle;
      TextView cuePointTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cuePointTitle == null) {
        break missingId;
      }

      // The bound root must be a TableRow, or this cast throws ClassCastException.
      return new ViewDetailsWorkCuePointBinding((TableRow) rootView, cuePointTime, cuePointTitle);
    }
    // The id becomes its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

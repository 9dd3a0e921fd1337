/*
 * Holds typed references to the views of the widget_small layout so callers skip repeated ID
 * lookups. inflate loads the layout without attaching it, adds it to the parent only on request,
 * then passes the layout root to bind. bind looks up each required child by ID in a fixed order
 * and builds the binding only when every one is found; otherwise it throws. All fields are final
 * and set once by the private constructor, so a binding always reflects the views found when bind
 * ran.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView widgetMainItemAddToCalendar;

  @NonNull
  public final TextView widgetMainItemDate;

  @NonNull
  public final ImageView widgetMainItemImage;

  @NonNull
  public final TextView widgetMainItemLabelLive;

  @NonNull
  public final TextView widgetMainItemTitle;

  @NonNull
  public final TextView widgetMainItemTypeLabel;

  @NonNull
  public final RelativeLayout widgetMainTile;

  private WidgetSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView widgetMainItemAddToCalendar, @NonNull TextView widgetMainItemDate,
      @NonNull ImageView widgetMainItemImage, @NonNull TextView widgetMainItemLabelLive,
      @NonNull TextView widgetMainItemTitle, @NonNull TextView widgetMainItemTypeLabel,
      @NonNull RelativeLayout widgetMainTile) {
    this.rootView = rootView;
    this.widgetMainItemAddToCalendar = widgetMainItemAddToCalendar;
    this.widgetMainItemDate = widgetMainItemDate;
    this.widgetMainItemImage = widgetMainItemImage;
    this.widgetMainItemLabelLive = widgetMainItemLabelLive;
    this.widgetMainItemTitle = widgetMainItemTitle;
    this.widgetMainItemTypeLabel = widgetMainItemTypeLabel;
    this.widgetMainTile = widgetMainTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's layout
    // attributes are not turned into params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while attaching through
    // addView keeps the return value the layout root itself; inflating with attach set to true
    // would return the parent instead, and bind would then look up IDs under the wrong view.
    View root = inflater.inflate(R.layout.widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmallBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that failed and
    // the message below can report it.
    int id;
    // Throws a NullPointerException naming the first required view that is missing.
    missingId: {
      id = R.id.widgetMainItemAddToCalendar;
      // findChildViewById searches the descendants of rootView; each cast assumes the layout
      // declares that view type, otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      ImageView widgetMainItemAddToCalendar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemAddToCalendar == null) {
        break missingId;
      }

      id = R.id.widgetMainItemDate;
      TextView widgetMainItemDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemDate == null) {
        break missingId;
      }

      id = R.id.widgetMainItemImage;
      ImageView widgetMainItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemImage == null) {
        break missingId;
      }

      id = R.id.widgetMainItemLabelLive;
      TextView widgetMainItemLabelLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemLabelLive == null) {
        break missingId;
      }

      id = R.id.widgetMainItemTitle;
      TextView widgetMainItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemTitle == null) {
        break missingId;
      }

      id = R.id.widgetMainItemTypeLabel;
      TextView widgetMainItemTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemTypeLabel == null) {
        break missingId;
      }

      id = R.id.widgetMainTile;
      RelativeLayout widgetMainTile = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetMainTile == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field of the new binding
      // is non-null.
      return new WidgetSmallBinding((LinearLayout) rootView, widgetMainItemAddToCalendar,
          widgetMainItemDate, widgetMainItemImage, widgetMainItemLabelLive, widgetMainItemTitle,
          widgetMainItemTypeLabel, widgetMainTile);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the medium widget layout, a single tile whose RelativeLayout root also serves as the main
 * tile. Inflating R.layout.widget_medium hands the root to bind, which looks up six child views by
 * id in a fixed order and stops at the first one missing, throwing a NullPointerException that
 * names it. Once all six are found, the root is cast to RelativeLayout and stored twice, as
 * rootView and as widgetMainTile. The large widget holds the same six main-item views, but there
 * the main tile is a nested child found by id.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetMediumBinding implements ViewBinding {
  /**
   * Also held by widgetMainTile; both fields point to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Unlike the large widget, this is not found by id: bind assigns the root itself here.
   */
  @NonNull
  public final RelativeLayout widgetMainTile;

  private WidgetMediumBinding(@NonNull RelativeLayout rootView,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no container layout params
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMediumBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so if, say, the date view is missing, the break
    // happens on the second lookup and id names that view.
    missingId: {
      id = R.id.widgetMainItemAddToCalendar;
      // Assigning to an ImageView casts the found view, so a view of another class with this id
      // throws ClassCastException.
      ImageView widgetMainItemAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemAddToCalendar == null) {
        break missingId;
      }

      id = R.id.widgetMainItemDate;
      TextView widgetMainItemDate = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemDate == null) {
        break missingId;
      }

      id = R.id.widgetMainItemImage;
      ImageView widgetMainItemImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemImage == null) {
        break missingId;
      }

      id = R.id.widgetMainItemLabelLive;
      TextView widgetMainItemLabelLive = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemLabelLive == null) {
        break missingId;
      }

      id = R.id.widgetMainItemTitle;
      TextView widgetMainItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemTitle == null) {
        break missingId;
      }

      id = R.id.widgetMainItemTypeLabel;
      TextView widgetMainItemTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemTypeLabel == null) {
        break missingId;
      }

      // No lookup is needed for the tile because the root is the tile; this cast throws
      // ClassCastException if the root is not a RelativeLayout, and it runs only after all six
      // children were found.
      RelativeLayout widgetMainTile = (RelativeLayout) rootView;

      return new WidgetMediumBinding((RelativeLayout) rootView, widgetMainItemAddToCalendar,
          widgetMainItemDate, widgetMainItemImage, widgetMainItemLabelLive, widgetMainItemTitle,
          widgetMainItemTypeLabel, widgetMainTile);
    }
    // Only reached by a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

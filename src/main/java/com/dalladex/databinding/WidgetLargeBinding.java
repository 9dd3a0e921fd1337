/*
 * Exposes the large widget layout as typed fields: one main tile with its image, date, title, type
 * label, live label and calendar icon, two secondary tiles each with a date, image, title and
 * type, and a divider image. Both inflate overloads build the tree from R.layout.widget_large and
 * pass its root to bind, which looks up all eighteen children in a fixed order and throws a
 * NullPointerException naming the first one missing. The root must be a LinearLayout; it is cast
 * only after every child is found. Unlike the medium widget, the main tile here is a child found
 * by id, not the root.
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

public final class WidgetLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so bind throws ClassCastException if the view with this id is some other
   * widget.
   */
  @NonNull
  public final ImageView contentDivider;

  @NonNull
  public final TextView widgetItem2Date;

  @NonNull
  public final ImageView widgetItem2Image;

  /**
   * The container for the second tile's date, image, title and type views; it is found by id like
   * any other child.
   */
  @NonNull
  public final LinearLayout widgetItem2Tile;

  @NonNull
  public final TextView widgetItem2Title;

  @NonNull
  public final TextView widgetItem2Type;

  @NonNull
  public final TextView widgetItem3Date;

  @NonNull
  public final ImageView widgetItem3Image;

  /**
   * The container for the third tile, mirroring widgetItem2Tile field for field.
   */
  @NonNull
  public final LinearLayout widgetItem3Tile;

  @NonNull
  public final TextView widgetItem3Title;

  @NonNull
  public final TextView widgetItem3Type;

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
   * A RelativeLayout child of the root; in this layout the main tile is nested, so it differs from
   * rootView.
   */
  @NonNull
  public final RelativeLayout widgetMainTile;

  private WidgetLargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentDivider,
      @NonNull TextView widgetItem2Date, @NonNull ImageView widgetItem2Image,
      @NonNull LinearLayout widgetItem2Tile, @NonNull TextView widgetItem2Title,
      @NonNull TextView widgetItem2Type, @NonNull TextView widgetItem3Date,
      @NonNull ImageView widgetItem3Image, @NonNull LinearLayout widgetItem3Tile,
      @NonNull TextView widgetItem3Title, @NonNull TextView widgetItem3Type,
      @NonNull ImageView widgetMainItemAddToCalendar, @NonNull TextView widgetMainItemDate,
      @NonNull ImageView widgetMainItemImage, @NonNull TextView widgetMainItemLabelLive,
      @NonNull TextView widgetMainItemTitle, @NonNull TextView widgetMainItemTypeLabel,
      @NonNull RelativeLayout widgetMainTile) {
    this.rootView = rootView;
    this.contentDivider = contentDivider;
    this.widgetItem2Date = widgetItem2Date;
    this.widgetItem2Image = widgetItem2Image;
    this.widgetItem2Tile = widgetItem2Tile;
    this.widgetItem2Title = widgetItem2Title;
    this.widgetItem2Type = widgetItem2Type;
    this.widgetItem3Date = widgetItem3Date;
    this.widgetItem3Image = widgetItem3Image;
    this.widgetItem3Tile = widgetItem3Tile;
    this.widgetItem3Title = widgetItem3Title;
    this.widgetItem3Type = widgetItem3Type;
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
  public static WidgetLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false keeps inflate returning the widget's own root
    // while still using the parent for layout params. Attaching is done by hand below, so
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLargeBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is overwritten with that view's id, so a break leaves id at the first
    // missing one. For example, if the second tile is complete but widgetItem3Date is missing, the
    // seventh lookup breaks out, the last eleven are skipped, and the message names
    // widgetItem3Date.
    missingId: {
      id = R.id.contentDivider;
      ImageView contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.widgetItem2Date;
      TextView widgetItem2Date = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem2Date == null) {
        break missingId;
      }

      id = R.id.widgetItem2Image;
      ImageView widgetItem2Image = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem2Image == null) {
        break missingId;
      }

      id = R.id.widgetItem2Tile;
      // Declaring the local as LinearLayout casts the found view, so a tile inflated as another
      // layout class fails with ClassCastException, not the missing-id exception.
      LinearLayout widgetItem2Tile = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem2Tile == null) {
        break missingId;
      }

      id = R.id.widgetItem2Title;
      TextView widgetItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem2Title == null) {
        break missingId;
      }

      id = R.id.widgetItem2Type;
      TextView widgetItem2Type = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem2Type == null) {
        break missingId;
      }

      id = R.id.widgetItem3Date;
      TextView widgetItem3Date = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem3Date == null) {
        break missingId;
      }

      id = R.id.widgetItem3Image;
      ImageView widgetItem3Image = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem3Image == null) {
        break missingId;
      }

      id = R.id.widgetItem3Tile;
      LinearLayout widgetItem3Tile = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem3Tile == null) {
        break missingId;
      }

      id = R.id.widgetItem3Title;
      TextView widgetItem3Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem3Title == null) {
        break missingId;
      }

      id = R.id.widgetItem3Type;
      TextView widgetItem3Type = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem3Type == null) {
        break missingId;
      }

      id = R.id.widgetMainItemAddToCalendar;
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

      id = R.id.widgetMainTile;
      // Found as a descendant of the root, so the root itself carrying this id would not satisfy
      // the lookup.
      RelativeLayout widgetMainTile = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainTile == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups succeed, so a wrong root type is
      // detected last and throws ClassCastException instead of the missing-view exception.
      return new WidgetLargeBinding((LinearLayout) rootView, contentDivider, widgetItem2Date,
          widgetItem2Image, widgetItem2Tile, widgetItem2Title, widgetItem2Type, widgetItem3Date,
          widgetItem3Image, widgetItem3Tile, widgetItem3Title, widgetItem3Type,
          widgetMainItemAddToCalendar, widgetMainItemDate, widgetMainItemImage,
          widgetMainItemLabelLive, widgetMainItemTitle, widgetMainItemTypeLabel, widgetMainTile);
    }
    // Reached only through a break, so id is always the failing lookup's id and is turned into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

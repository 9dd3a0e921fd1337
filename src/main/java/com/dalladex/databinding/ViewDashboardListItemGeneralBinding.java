/*
 * Binds one general dashboard list item. Either inflate overload inflates
 * R.layout.view_dashboard_list_item_general and passes its root to bind, which finds the image
 * container, the SafeDraweeView image, the title, type and date TextViews, and two label TextViews
 * by id, then builds the instance through the private constructor. The LinearLayout root is both
 * getRoot() and defaultListItem. A missing id makes bind throw a NullPointerException with that
 * id's resource name; ids are checked in alphabetical order of field name, so the first missing
 * one is the one reported.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;
import com.dalladex.util.SafeDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDashboardListItemGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentFreeLabel;

  @NonNull
  public final TextView contentPrerecordedLabel;

  @NonNull
  public final LinearLayout defaultListItem;

  @NonNull
  public final TextView listItemDate;

  /**
   * Typed SafeDraweeView from com.dalladex.util. A view with this id of any other class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SafeDraweeView listItemImage;

  /**
   * Found by its own id, independently of listItemImage; bind never checks that one contains the
   * other.
   */
  @NonNull
  public final RelativeLayout listItemImageContainer;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final TextView listItemType;

  private ViewDashboardListItemGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentFreeLabel, @NonNull TextView contentPrerecordedLabel,
      @NonNull LinearLayout defaultListItem, @NonNull TextView listItemDate,
      @NonNull SafeDraweeView listItemImage, @NonNull RelativeLayout listItemImageContainer,
      @NonNull TextView listItemTitle, @NonNull TextView listItemType) {
    this.rootView = rootView;
    this.contentFreeLabel = contentFreeLabel;
    this.contentPrerecordedLabel = contentPrerecordedLabel;
    this.defaultListItem = defaultListItem;
    this.listItemDate = listItemDate;
    this.listItemImage = listItemImage;
    this.listItemImageContainer = listItemImageContainer;
    this.listItemTitle = listItemTitle;
    this.listItemType = listItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardListItemGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardListItemGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the item root for bind. When the flag
    // is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_dashboard_list_item_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardListItemGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.contentFreeLabel;
      TextView contentFreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentFreeLabel == null) {
        break missingId;
      }

      id = R.id.contentPrerecordedLabel;
      TextView contentPrerecordedLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentPrerecordedLabel == null) {
        break missingId;
      }

      // The root cast sits between lookups. A missing contentFreeLabel or contentPrerecordedLabel
      // is reported before a non-LinearLayout root causes a ClassCastException, and in that case
      // the later lookups are never reached.
      LinearLayout defaultListItem = (LinearLayout) rootView;

      id = R.id.listItemDate;
      TextView listItemDate = ViewBindings.findChildViewById(rootView, id);
      if (listItemDate == null) {
        break missingId;
      }

      id = R.id.listItemImage;
      SafeDraweeView listItemImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemImage == null) {
        break missingId;
      }

      id = R.id.listItemImageContainer;
      RelativeLayout listItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemImageContainer == null) {
        break missingId;
      }

      id = R.id.listItemTitle;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = R.id.listItemType;
      TextView listItemType = ViewBindings.findChildViewById(rootView, id);
      if (listItemType == null) {
        break missingId;
      }

      // Passes rootView twice: once cast as the root, and once as defaultListItem, the value from
      // the cast above.
      return new ViewDashboardListItemGeneralBinding((LinearLayout) rootView, contentFreeLabel,
          contentPrerecordedLabel, defaultListItem, listItemDate, listItemImage,
          listItemImageContainer, listItemTitle, listItemType);
    }
    // The reported text carries the full resource name. For example, a missing date gives
    // com.dalladex:id/listItemDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

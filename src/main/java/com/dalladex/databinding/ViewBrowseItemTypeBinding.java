/*
 * Binds a LinearLayout row holding a separator View and a type-label TextView, created through
 * inflate or attached to an existing view through bind, which resolves both children by ID and
 * fails if either is missing.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBrowseItemTypeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View browseItemItemSeparator;

  public final TextView browseItemType;

  private ViewBrowseItemTypeBinding(LinearLayout rootView,
      View browseItemItemSeparator, TextView browseItemType) {
    this.rootView = rootView;
    this.browseItemItemSeparator = browseItemItemSeparator;
    this.browseItemType = browseItemType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBrowseItemTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBrowseItemTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view for bind; it is added to parent only
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_browse_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the separator first, then the label, and id holds the ID of the latest lookup. If the
   * separator is found but the label is not, the message names browseItemType. The separator is
   * kept as a plain View, so any view type passes for it.
   */
  public static ViewBrowseItemTypeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.browseItemItemSeparator;
      View browseItemItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (browseItemItemSeparator == null) {
        break missingId;
      }

      id = R.id.browseItemType;
      TextView browseItemType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (browseItemType == null) {
        break missingId;
      }

      return new ViewBrowseItemTypeBinding((LinearLayout) rootView, browseItemItemSeparator, browseItemType);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

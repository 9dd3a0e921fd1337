/*
 * Binds a dashboard row made of a title, a show-all header and a snapping list from the
 * gravitysnaphelper library. Either inflate overload builds the tree and passes its root to bind.
 * bind finds all three children in a fixed order and reports the first one that is absent.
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
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDashboardItemListBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * GravitySnapRecyclerView is looked up and cast like any other view, so the view with id
   * itemList in the layout must be of that type.
   */
  public final GravitySnapRecyclerView itemList;

  public final TextView itemListShowAllHeader;

  public final TextView itemListTitle;

  private FragmentDashboardItemListBinding(LinearLayout rootView,
      GravitySnapRecyclerView itemList, TextView itemListShowAllHeader, TextView itemListTitle) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.itemListShowAllHeader = itemListShowAllHeader;
    this.itemListTitle = itemListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_dashboard_item_list, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardItemListBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of that view.
    int id;
    missingId: {
      // Order decides the error. If itemList and itemListShowAllHeader are found but itemListTitle
      // is not, id is R.id.itemListTitle at the break and the message names it.
      id = R.id.itemList;
      GravitySnapRecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList != null) {
        id = R.id.itemListShowAllHeader;
        TextView itemListShowAllHeader = ViewBindings.findChildViewById(rootView, id);
        if (itemListShowAllHeader != null) {
          id = R.id.itemListTitle;
          TextView itemListTitle = ViewBindings.findChildViewById(rootView, id);
          if (itemListTitle != null) {
            // Reached only with all three views non-null, and the root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentDashboardItemListBinding((LinearLayout) rootView, itemList, itemListShowAllHeader, itemListTitle);
          }
        }
      }
      break missingId;
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: "+rootView.getResources().getResourceName(id));
  }
}

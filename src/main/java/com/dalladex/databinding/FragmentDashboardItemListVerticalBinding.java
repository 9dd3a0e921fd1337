/*
 * Binds a vertical dashboard list layout made of a title TextView above a RecyclerView inside a
 * LinearLayout root. The inflate overloads create the tree and hand its root to bind. bind looks
 * up the title first and then the list, and fails on the first one that is missing.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDashboardItemListVerticalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView itemListTitleVertical;

  public final RecyclerView itemListVertical;

  private FragmentDashboardItemListVerticalBinding(LinearLayout rootView,
      TextView itemListTitleVertical, RecyclerView itemListVertical) {
    this.rootView = rootView;
    this.itemListTitleVertical = itemListTitleVertical;
    this.itemListVertical = itemListVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardItemListVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardItemListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the root its LayoutParams, and the attach step is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_dashboard_item_list_vertical, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardItemListVerticalBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of that view.
    int id;
    missingId: {
      // The title is looked up first. If both views are missing, the error names
      // itemListTitleVertical, and only a missing list reports itemListVertical.
      id = R.id.itemListTitleVertical;
      TextView itemListTitleVertical = ViewBindings.findChildViewById(rootView, id);
      if (itemListTitleVertical != null) {
        id = R.id.itemListVertical;
        RecyclerView itemListVertical = ViewBindings.findChildViewById(rootView, id);
        if (itemListVertical != null) {
          // The root is cast only after both lookups succeed, so a missing view is reported before
          // a wrong root type would surface as a ClassCastException.
          return new FragmentDashboardItemListVerticalBinding((LinearLayout) rootView, itemListTitleVertical, itemListVertical);
        }
      }
      break missingId;
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: "+rootView.getResources().getResourceName(id));
  }
}

/*
 * Binds the browse list layout, whose LinearLayout root holds the filter item RecyclerView. The
 * inflate overloads build the tree and hand the root to bind, which succeeds only when that list
 * is found.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBrowseListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView browseFilterItemList;

  private FragmentBrowseListBinding(LinearLayout rootView, RecyclerView browseFilterItemList) {
    this.rootView = rootView;
    this.browseFilterItemList = browseFilterItemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only turns the root's layout_ attributes into LayoutParams, and attaching is left to
    // the flag check below.
    View root = inflater.inflate(R.layout.fragment_browse_list, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseListBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of that view.
    int id;
    missingId: {
      // The single required view, so a failed lookup always leaves id at
      // R.id.browseFilterItemList.
      id = R.id.browseFilterItemList;
      RecyclerView browseFilterItemList = ViewBindings.findChildViewById(rootView, id);
      if (browseFilterItemList != null) {
        // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentBrowseListBinding((LinearLayout) rootView, browseFilterItemList);
      }
      break missingId;
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: "+rootView.getResources().getResourceName(id));
  }
}

/*
 * Binds the fragment_search layout, giving typed access to the search bar with its input and two
 * icons, two status texts, the empty-result message, and the scrollable container that holds
 * result sections. Either inflate overload creates the tree and passes it to bind. bind resolves
 * ten child ids in the same order as the fields and builds the holder. The first id not found
 * aborts with a NullPointerException naming it; searchLayout and getRoot refer to the same root
 * LinearLayout.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout searchBar;

  public final ImageView searchBarClearIcon;

  public final ImageView searchBarIcon;

  /**
   * Held as a plain View, so callers get no subtype methods; bind applies no cast to it.
   */
  public final View searchBottomSpace;

  public final TextView searchEmptyMessage;

  public final EditText searchInput;

  public final LinearLayout searchLayout;

  public final NestedScrollView searchResultScrollRoot;

  public final LinearLayout searchResultSectionsContainer;

  public final TextView searchStatus;

  public final TextView searchStatus2;

  private FragmentSearchBinding(LinearLayout rootView, LinearLayout searchBar,
      ImageView searchBarClearIcon, ImageView searchBarIcon,
      View searchBottomSpace, TextView searchEmptyMessage,
      EditText searchInput, LinearLayout searchLayout,
      NestedScrollView searchResultScrollRoot,
      LinearLayout searchResultSectionsContainer, TextView searchStatus,
      TextView searchStatus2) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.searchBarClearIcon = searchBarClearIcon;
    this.searchBarIcon = searchBarIcon;
    this.searchBottomSpace = searchBottomSpace;
    this.searchEmptyMessage = searchEmptyMessage;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.searchResultScrollRoot = searchResultScrollRoot;
    this.searchResultSectionsContainer = searchResultSectionsContainer;
    this.searchStatus = searchStatus;
    this.searchStatus2 = searchStatus2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; parent only supplies layout params, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id first, so a break leaves id naming the missing view; because views
   * are checked in field order, a layout lacking both searchInput and searchStatus reports
   * searchInput.
   */
  public static FragmentSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.searchBar;
      LinearLayout searchBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchBarClearIcon;
      ImageView searchBarClearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarClearIcon == null) {
        break missingId;
      }

      id = R.id.searchBarIcon;
      ImageView searchBarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarIcon == null) {
        break missingId;
      }

      id = R.id.searchBottomSpace;
      // No cast here, so a view of any type with this id is accepted.
      View searchBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (searchBottomSpace == null) {
        break missingId;
      }

      id = R.id.searchEmptyMessage;
      TextView searchEmptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyMessage == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, and does not update id; a wrong root type throws
      // ClassCastException here, but only after the first six lookups have passed.
      LinearLayout searchLayout = (LinearLayout) rootView;

      id = R.id.searchResultScrollRoot;
      NestedScrollView searchResultScrollRoot = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultScrollRoot == null) {
        break missingId;
      }

      id = R.id.searchResultSectionsContainer;
      LinearLayout searchResultSectionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchResultSectionsContainer == null) {
        break missingId;
      }

      id = R.id.searchStatus;
      TextView searchStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchStatus == null) {
        break missingId;
      }

      id = R.id.searchStatus2;
      TextView searchStatus2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchStatus2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; rootView appears twice, once as the private
      // root and once as searchLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, searchBar, searchBarClearIcon,
          searchBarIcon, searchBottomSpace, searchEmptyMessage, searchInput, searchLayout,
          searchResultScrollRoot, searchResultSectionsContainer, searchStatus, searchStatus2);
    }
    // Converts the int id to its resource name; if only searchStatus2 is missing, for example, the
    // message names that entry so the missing view is easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

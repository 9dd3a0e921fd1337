/*
 * Binds the browse-all layout, whose LinearLayout root holds one RecyclerView, to typed fields.
 * The inflate overloads build the tree and pass its root to bind, which requires that single list
 * to be present.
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

public final class FragmentBrowseAllBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView browseDetailAllContainer;

  private FragmentBrowseAllBinding(LinearLayout rootView, RecyclerView browseDetailAllContainer) {
    this.rootView = rootView;
    this.browseDetailAllContainer = browseDetailAllContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and attaching, when requested, happens in the next
    // step before bind.
    View root = inflater.inflate(R.layout.fragment_browse_all, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseAllBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of that view.
    int id;
    missingId: {
      // With only one required view, a failed lookup always leaves id at
      // R.id.browseDetailAllContainer for the message below.
      id = R.id.browseDetailAllContainer;
      RecyclerView browseDetailAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (browseDetailAllContainer != null) {
        // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentBrowseAllBinding((LinearLayout) rootView, browseDetailAllContainer);
      }
      break missingId;
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: "+rootView.getResources().getResourceName(id));
  }
}

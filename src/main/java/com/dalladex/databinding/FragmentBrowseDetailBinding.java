/*
 * Binds the browse detail layout, whose scrolling root holds a LinearLayout section container.
 * bind treats the root itself as browseDetailScrollView and looks up only the container, so
 * getRoot and browseDetailScrollView return the same NestedScrollView.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBrowseDetailBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  public final NestedScrollView browseDetailScrollView;

  public final LinearLayout browseDetailSectionContainer;

  private FragmentBrowseDetailBinding(NestedScrollView rootView,
      NestedScrollView browseDetailScrollView, LinearLayout browseDetailSectionContainer) {
    this.rootView = rootView;
    this.browseDetailScrollView = browseDetailScrollView;
    this.browseDetailSectionContainer = browseDetailSectionContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams for the root, and the actual attach is done below when the
    // flag asks for it.
    View root = inflater.inflate(R.layout.fragment_browse_detail, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseDetailBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of that view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a NestedScrollView throws
      // ClassCastException here, ahead of the missing-view check.
      NestedScrollView browseDetailScrollView = (NestedScrollView) rootView;

      // This is the only lookup, so a failure always reports browseDetailSectionContainer.
      id = R.id.browseDetailSectionContainer;
      LinearLayout browseDetailSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (browseDetailSectionContainer != null) {
        return new FragmentBrowseDetailBinding((NestedScrollView) rootView, browseDetailScrollView, browseDetailSectionContainer);
      }
      break missingId;
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: "+rootView.getResources().getResourceName(id));
  }
}

/*
 * Binds the fragment_related_content layout: a LinearLayout root that contains a title TextView
 * and a GravitySnapRecyclerView list. Callers can inflate through either overload or bind an
 * existing view. bind checks both children and, if one is absent, fails at once with that id's
 * name.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalladex.R;
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRelatedContentBinding implements ViewBinding {
  /**
   * No public field mirrors the root, so getRoot is the only way to reach it.
   */
  private final LinearLayout rootView;

  public final GravitySnapRecyclerView relatedContentList;

  public final TextView relatedContentTitle;

  private FragmentRelatedContentBinding(LinearLayout rootView,
      GravitySnapRecyclerView relatedContentList,
      TextView relatedContentTitle) {
    this.rootView = rootView;
    this.relatedContentList = relatedContentList;
    this.relatedContentTitle = relatedContentTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRelatedContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRelatedContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attachment happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_related_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRelatedContentBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run list first and then title, so when both are missing the error reports the
      // list.
      id = R.id.relatedContentList;
      GravitySnapRecyclerView relatedContentList = (GravitySnapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (relatedContentList == null) {
        break missingId;
      }

      id = R.id.relatedContentTitle;
      TextView relatedContentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (relatedContentTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // but is missing a child still reports the missing id first.
      return new FragmentRelatedContentBinding((LinearLayout) rootView, relatedContentList,
          relatedContentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

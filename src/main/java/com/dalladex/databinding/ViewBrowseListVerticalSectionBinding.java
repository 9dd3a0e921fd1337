/*
 * Binds a vertical list section whose LinearLayout root holds a main LinearLayout container, plus
 * a right-hand container and a spacing View that may be absent. bind requires only the main
 * container and looks up the other two without checks, so they may come back null. The root is
 * cast and stored itself rather than looked up.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBrowseListVerticalSectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout browseListSectionContainer;

  /**
   * May be null, since bind stores the lookup result without checking it; callers must test it
   * before use.
   */
  public final LinearLayout browseListSectionContainerRight;

  public final LinearLayout browseListSectionRoot;

  /**
   * May be null for the same reason as browseListSectionContainerRight.
   */
  public final View browseListSectionVerticalSpace;

  private ViewBrowseListVerticalSectionBinding(LinearLayout rootView,
      LinearLayout browseListSectionContainer,
      LinearLayout browseListSectionContainerRight,
      LinearLayout browseListSectionRoot,
      View browseListSectionVerticalSpace) {
    this.rootView = rootView;
    this.browseListSectionContainer = browseListSectionContainer;
    this.browseListSectionContainerRight = browseListSectionContainerRight;
    this.browseListSectionRoot = browseListSectionRoot;
    this.browseListSectionVerticalSpace = browseListSectionVerticalSpace;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBrowseListVerticalSectionBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBrowseListVerticalSectionBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_browse_list_vertical_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBrowseListVerticalSectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.browseListSectionContainer;
      LinearLayout browseListSectionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (browseListSectionContainer == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant, so no null check
      LinearLayout browseListSectionContainerRight = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.browseListSectionContainerRight);

      // The root itself fills the section-root field, so getRoot and browseListSectionRoot return
      // the same object; the cast requires a LinearLayout root.
      LinearLayout browseListSectionRoot = (LinearLayout) rootView;

      View browseListSectionVerticalSpace = ViewBindings.findChildViewById(rootView, R.id.browseListSectionVerticalSpace);

      return new ViewBrowseListVerticalSectionBinding(browseListSectionRoot,
          browseListSectionContainer, browseListSectionContainerRight, browseListSectionRoot,
          browseListSectionVerticalSpace);
    }
    // Reached only when the main container is missing, since that is the one lookup that breaks
    // out; id then holds R.id.browseListSectionContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

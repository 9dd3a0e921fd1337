/*
 * Binds the dashboard browse-section layout. Either inflate overload inflates
 * R.layout.view_dashboard_browse_section, optionally adds it to a parent, and calls bind, which
 * looks up the title and three column layouts by id before building the instance. The root must be
 * a LinearLayout; it is returned by getRoot and also stored as browseSection. If an id is absent,
 * bind throws a NullPointerException naming the first missing one in alphabetical order of field
 * name.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDashboardBrowseSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Columns are declared and checked in alphabetical order (One, Three, Two), not their numeric
   * order, so a missing column three is reported before a missing column two.
   */
  @NonNull
  public final LinearLayout browseListColumnOne;

  @NonNull
  public final LinearLayout browseListColumnThree;

  @NonNull
  public final LinearLayout browseListColumnTwo;

  @NonNull
  public final TextView browseListTitle;

  /**
   * Same object as the root, assigned in bind without a lookup.
   */
  @NonNull
  public final LinearLayout browseSection;

  private ViewDashboardBrowseSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout browseListColumnOne,
      @NonNull LinearLayout browseListColumnThree,
      @NonNull LinearLayout browseListColumnTwo, @NonNull TextView browseListTitle,
      @NonNull LinearLayout browseSection) {
    this.rootView = rootView;
    this.browseListColumnOne = browseListColumnOne;
    this.browseListColumnThree = browseListColumnThree;
    this.browseListColumnTwo = browseListColumnTwo;
    this.browseListTitle = browseListTitle;
    this.browseSection = browseSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardBrowseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardBrowseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so LayoutInflater returns this layout's root rather than
    // the parent. parent must be non-null when attachToParent is true, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_dashboard_browse_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardBrowseSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.browseListColumnOne;
      LinearLayout browseListColumnOne = ViewBindings.findChildViewById(rootView, id);
      if (browseListColumnOne == null) {
        break missingId;
      }

      id = R.id.browseListColumnThree;
      LinearLayout browseListColumnThree = ViewBindings.findChildViewById(rootView, id);
      if (browseListColumnThree == null) {
        break missingId;
      }

      id = R.id.browseListColumnTwo;
      LinearLayout browseListColumnTwo = ViewBindings.findChildViewById(rootView, id);
      if (browseListColumnTwo == null) {
        break missingId;
      }

      id = R.id.browseListTitle;
      TextView browseListTitle = ViewBindings.findChildViewById(rootView, id);
      if (browseListTitle == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException if the root is not a LinearLayout, but
      // only after all four ids were found.
      LinearLayout browseSection = (LinearLayout) rootView;

      return new ViewDashboardBrowseSectionBinding((LinearLayout) rootView, browseListColumnOne,
          browseListColumnThree, browseListColumnTwo, browseListTitle, browseSection);
    }
    // This turns the numeric id back into its resource name for the message. For example, a
    // missing title gives com.dalladex:id/browseListTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

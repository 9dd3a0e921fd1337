/*
 * Wraps the works section layout in an object that holds typed references to its list, its title
 * label, its total-length text and its root. Both inflate overloads pass the inflated root to
 * bind. bind resolves the three children by id in a fixed order and casts each one. It then calls
 * the private constructor, which stores them in final fields. If a child is missing, bind throws a
 * NullPointerException naming the first absent id, and no binding is created.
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
import com.dalladex.shared.VideoItemsListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for `view_items_works_section.xml`. The root LinearLayout doubles as
 * `worksSection`; bound children are the title label, the total-length line and the works list.
 */
public final class ViewItemsWorksSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoItemsListView detailsWorksList;

  @NonNull
  public final TextView detailsWorksTitleLabel;

  @NonNull
  public final TextView detailsWorksTotalLength;

  @NonNull
  public final LinearLayout worksSection;

  /**
   * Private; instances exist only through bind. rootView and worksSection are assigned the same
   * LinearLayout.
   */
  private ViewItemsWorksSectionBinding(@NonNull LinearLayout rootView,
      @NonNull VideoItemsListView detailsWorksList, @NonNull TextView detailsWorksTitleLabel,
      @NonNull TextView detailsWorksTotalLength, @NonNull LinearLayout worksSection) {
    this.rootView = rootView;
    this.detailsWorksList = detailsWorksList;
    this.detailsWorksTitleLabel = detailsWorksTitleLabel;
    this.detailsWorksTotalLength = detailsWorksTotalLength;
    this.worksSection = worksSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemsWorksSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a root without layout params from its layout attributes, and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemsWorksSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the section root rather than the parent, which
    // bind requires. When attachToParent is true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_items_works_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemsWorksSectionBinding bind(@NonNull View rootView) {
    // Resolves every required view; on the first missing one its id is reported.
    int id;
    missingId: {
      // Order matters for the message. If both the list and the total-length text are missing, the
      // list is reported because it is looked up first.
      id = R.id.detailsWorksList;
      VideoItemsListView detailsWorksList =
          (VideoItemsListView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorksList == null) {
        break missingId;
      }

      id = R.id.detailsWorksTitleLabel;
      TextView detailsWorksTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorksTitleLabel == null) {
        break missingId;
      }

      // The total-length text must be found like the other children. Its absence fails the whole
      // bind, even when the list and the title exist.
      id = R.id.detailsWorksTotalLength;
      TextView detailsWorksTotalLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorksTotalLength == null) {
        break missingId;
      }

      // Cast only after all three children were found. A root of another type then fails with a
      // ClassCastException, not a missing-view error.
      LinearLayout worksSection = (LinearLayout) rootView;

      return new ViewItemsWorksSectionBinding((LinearLayout) rootView, detailsWorksList,
          detailsWorksTitleLabel, detailsWorksTotalLength, worksSection);
    }
    // The last id assigned before the break is turned into a package:id/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

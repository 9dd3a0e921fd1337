/*
 * Wraps the interviews section layout in an object that holds typed references to its list, its
 * title label and its root. Both inflate overloads end in bind. bind looks up each child by id,
 * casts it to the expected widget type and passes every reference to the private constructor. A
 * missing child ends in a NullPointerException, so a binding is never built with an absent child
 * field.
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
 * View binding for `view_items_interviews_section.xml`. The root LinearLayout doubles as
 * `interviewsSection`; the title label and the interviews list are required children.
 */
public final class ViewItemsInterviewsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoItemsListView detailsInterviewsList;

  @NonNull
  public final TextView detailsInterviewsTitleLabel;

  @NonNull
  public final LinearLayout interviewsSection;

  /**
   * Private, so instances come only from bind, either called directly or through inflate. rootView
   * and interviewsSection receive the same object.
   */
  private ViewItemsInterviewsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull VideoItemsListView detailsInterviewsList,
      @NonNull TextView detailsInterviewsTitleLabel, @NonNull LinearLayout interviewsSection) {
    this.rootView = rootView;
    this.detailsInterviewsList = detailsInterviewsList;
    this.detailsInterviewsTitleLabel = detailsInterviewsTitleLabel;
    this.interviewsSection = interviewsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemsInterviewsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built from the root element's layout attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemsInterviewsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, which bind
    // needs. The parent still supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_items_interviews_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemsInterviewsSectionBinding bind(@NonNull View rootView) {
    // Resolves every required view; on the first missing one its id is reported.
    int id;
    missingId: {
      // Example: if the list is absent, id still holds R.id.detailsInterviewsList when the block
      // is left. The message then ends with that view's resource name, in the form
      // package:id/detailsInterviewsList.
      id = R.id.detailsInterviewsList;
      VideoItemsListView detailsInterviewsList =
          (VideoItemsListView) ViewBindings.findChildViewById(rootView, id);
      if (detailsInterviewsList == null) {
        break missingId;
      }

      id = R.id.detailsInterviewsTitleLabel;
      TextView detailsInterviewsTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsInterviewsTitleLabel == null) {
        break missingId;
      }

      // The root is cast only after both children were found. A root that is not a LinearLayout
      // therefore fails here with a ClassCastException, not with the missing-view exception.
      LinearLayout interviewsSection = (LinearLayout) rootView;

      return new ViewItemsInterviewsSectionBinding((LinearLayout) rootView, detailsInterviewsList,
          detailsInterviewsTitleLabel, interviewsSection);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

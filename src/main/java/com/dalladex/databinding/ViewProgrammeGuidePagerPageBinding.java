/*
 * Binds one programme guide pager page: inflate builds the layout and bind fetches a description
 * TextView and an inner LinearLayout from below the ScrollView root. Both are required, so bind
 * either returns a full binding or throws.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewProgrammeGuidePagerPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView programmeGuideDescription;

  @NonNull
  public final LinearLayout programmeGuidePageRoot;

  private ViewProgrammeGuidePagerPageBinding(@NonNull ScrollView rootView,
      @NonNull TextView programmeGuideDescription, @NonNull LinearLayout programmeGuidePageRoot) {
    this.rootView = rootView;
    this.programmeGuideDescription = programmeGuideDescription;
    this.programmeGuidePageRoot = programmeGuidePageRoot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgrammeGuidePagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgrammeGuidePagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params; attaching is done by addView below, and
    // passing attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_programme_guide_pager_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgrammeGuidePagerPageBinding bind(@NonNull View rootView) {
    int id;
    // Breaks leave id holding the id that failed, which the lines after the block turn into the
    // error message.
    missingId: {
      id = R.id.programmeGuideDescription;
      TextView programmeGuideDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programmeGuideDescription == null) {
        break missingId;
      }

      id = R.id.programmeGuidePageRoot;
      LinearLayout programmeGuidePageRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (programmeGuidePageRoot == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView, otherwise it throws
      // ClassCastException.
      return new ViewProgrammeGuidePagerPageBinding((ScrollView) rootView, programmeGuideDescription,
          programmeGuidePageRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the cue points section layout in an object that holds typed references to its table, its
 * title and its root. The inflate overloads build the view tree and hand its root to bind. bind
 * fetches the table and the title by id, casts them and fills the private constructor. If either
 * is absent, the resource name of that id is thrown in a NullPointerException.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for `view_items_work_cue_points_section.xml`. The root LinearLayout doubles as
 * `workDetailsCuePointsSection`; it holds the cue points table and its title.
 */
public final class ViewItemsWorkCuePointsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout workDetailCuePointsTable;

  @NonNull
  public final LinearLayout workDetailsCuePointsSection;

  @NonNull
  public final TextView workDetailsCuePointsTitle;

  /**
   * Private, so bind is the only source of instances. rootView and workDetailsCuePointsSection are
   * the same LinearLayout.
   */
  private ViewItemsWorkCuePointsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout workDetailCuePointsTable,
      @NonNull LinearLayout workDetailsCuePointsSection,
      @NonNull TextView workDetailsCuePointsTitle) {
    this.rootView = rootView;
    this.workDetailCuePointsTable = workDetailCuePointsTable;
    this.workDetailsCuePointsSection = workDetailsCuePointsSection;
    this.workDetailsCuePointsTitle = workDetailsCuePointsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemsWorkCuePointsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from the root's layout attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemsWorkCuePointsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the inflated root instead of the parent, so bind gets
    // the section itself. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_items_work_cue_points_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemsWorkCuePointsSectionBinding bind(@NonNull View rootView) {
    // Resolves every required view; on the first missing one its id is reported.
    int id;
    missingId: {
      // The table is checked first. If both the table and the title are absent, the exception
      // names the table.
      id = R.id.workDetailCuePointsTable;
      TableLayout workDetailCuePointsTable =
          (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (workDetailCuePointsTable == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. With the table present but a root that is not
      // a LinearLayout, a ClassCastException is thrown before the title is even checked.
      LinearLayout workDetailsCuePointsSection = (LinearLayout) rootView;

      id = R.id.workDetailsCuePointsTitle;
      TextView workDetailsCuePointsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workDetailsCuePointsTitle == null) {
        break missingId;
      }

      return new ViewItemsWorkCuePointsSectionBinding((LinearLayout) rootView,
          workDetailCuePointsTable, workDetailsCuePointsSection, workDetailsCuePointsTitle);
    }
    // id holds whichever lookup failed last; getResourceName renders it as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

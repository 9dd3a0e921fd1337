/*
 * Binds a ConstraintLayout-rooted artist list entry with three TextViews (a count, plain text and
 * an emphasized text) and a vertical separator View. inflate builds the view from its layout and
 * hands it to bind. bind resolves the four children by ID in declaration order and returns a
 * binding only when all are present.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBrowseListArtistBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView browseListItemCount;

  public final TextView browseListItemText;

  public final TextView browseListItemTextEmphasized;

  public final View browseListItemVerticalSeparator;

  private ViewBrowseListArtistBinding(ConstraintLayout rootView,
      TextView browseListItemCount, TextView browseListItemText,
      TextView browseListItemTextEmphasized,
      View browseListItemVerticalSeparator) {
    this.rootView = rootView;
    this.browseListItemCount = browseListItemCount;
    this.browseListItemText = browseListItemText;
    this.browseListItemTextEmphasized = browseListItemTextEmphasized;
    this.browseListItemVerticalSeparator = browseListItemVerticalSeparator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewBrowseListArtistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBrowseListArtistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root, which it casts to
    // ConstraintLayout; parent is used only for addView and must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_browse_list_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run count, text, emphasized text, separator, and the first null breaks out with id
   * still set to that view's ID. For example, a missing separator after three found TextViews
   * yields a message naming browseListItemVerticalSeparator. The three TextViews are cast, so a
   * view of another type under one of those IDs throws ClassCastException, while the separator
   * accepts any View.
   */
  public static ViewBrowseListArtistBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.browseListItemCount;
      TextView browseListItemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (browseListItemCount == null) {
        break missingId;
      }

      id = R.id.browseListItemText;
      TextView browseListItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (browseListItemText == null) {
        break missingId;
      }

      id = R.id.browseListItemTextEmphasized;
      TextView browseListItemTextEmphasized = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (browseListItemTextEmphasized == null) {
        break missingId;
      }

      id = R.id.browseListItemVerticalSeparator;
      View browseListItemVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (browseListItemVerticalSeparator == null) {
        break missingId;
      }

      return new ViewBrowseListArtistBinding((ConstraintLayout) rootView, browseListItemCount,
          browseListItemText, browseListItemTextEmphasized, browseListItemVerticalSeparator);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds a section header whose LinearLayout root holds a single title TextView; inflate creates it
 * and bind resolves the title by ID.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBrowseListSectionHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView browseListSectionTitle;

  private ViewBrowseListSectionHeaderBinding(LinearLayout rootView,
      TextView browseListSectionTitle) {
    this.rootView = rootView;
    this.browseListSectionTitle = browseListSectionTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBrowseListSectionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBrowseListSectionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's LinearLayout root, which
    // bind casts; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_browse_list_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required child the labelled block has a single exit: a null title breaks out with id
   * equal to R.id.browseListSectionTitle, which getResourceName turns into the name used in the
   * message.
   */
  public static ViewBrowseListSectionHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.browseListSectionTitle;
      TextView browseListSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (browseListSectionTitle == null) {
        break missingId;
      }

      return new ViewBrowseListSectionHeaderBinding((LinearLayout) rootView,
          browseListSectionTitle);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

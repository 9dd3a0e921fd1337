/*
 * Holds direct references to the views of the content-group list-item layout: the image, the
 * title, a label, and the root. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up the three child views by id and throws on the first one absent,
 * so a returned binding has every field set.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalladex.R;
import com.dalladex.util.SafeDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSectionListItemContentGroupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SafeDraweeView sectionListItemContentGroupImage;

  /**
   * Same object as rootView, exposed under its layout id.
   */
  public final LinearLayout sectionListItemContentGroupRoot;

  public final TextView sectionListItemContentGroupTitle;

  public final TextView sectionListItemLabel;

  private ViewSectionListItemContentGroupBinding(LinearLayout rootView,
      SafeDraweeView sectionListItemContentGroupImage,
      LinearLayout sectionListItemContentGroupRoot,
      TextView sectionListItemContentGroupTitle, TextView sectionListItemLabel) {
    this.rootView = rootView;
    this.sectionListItemContentGroupImage = sectionListItemContentGroupImage;
    this.sectionListItemContentGroupRoot = sectionListItemContentGroupRoot;
    this.sectionListItemContentGroupTitle = sectionListItemContentGroupTitle;
    this.sectionListItemLabel = sectionListItemLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSectionListItemContentGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation never attaches, so bind
   * receives the item root rather than the parent.
   */
  public static ViewSectionListItemContentGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_section_list_item_content_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSectionListItemContentGroupBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks to the throw below; only full success reaches the return.
    missingId: {
      id = R.id.sectionListItemContentGroupImage;
      SafeDraweeView sectionListItemContentGroupImage = (SafeDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemContentGroupImage == null) {
        break missingId;
      }

      // Taken by casting the root, not by id lookup. A root that is not a LinearLayout throws a
      // ClassCastException here.
      LinearLayout sectionListItemContentGroupRoot = (LinearLayout) rootView;

      id = R.id.sectionListItemContentGroupTitle;
      TextView sectionListItemContentGroupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemContentGroupTitle == null) {
        break missingId;
      }

      id = R.id.sectionListItemLabel;
      TextView sectionListItemLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemLabel == null) {
        break missingId;
      }

      return new ViewSectionListItemContentGroupBinding((LinearLayout) rootView,
          sectionListItemContentGroupImage, sectionListItemContentGroupRoot,
          sectionListItemContentGroupTitle, sectionListItemLabel);
    }
    // Example: if both the title and the label are absent, the title lookup runs first and breaks,
    // so the message names sectionListItemContentGroupTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

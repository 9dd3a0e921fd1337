/*
 * Holds direct references to the views of the artist list-item layout. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind finds the image and
 * two text views by id and stores them with the root in final fields, or throws if any is absent,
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

public final class ViewSectionListItemArtistBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SafeDraweeView sectionListItemArtistImage;

  public final TextView sectionListItemArtistName;

  public final TextView sectionListItemArtistRoles;

  /**
   * Same object as rootView; bind takes it from the root itself instead of looking it up by id.
   */
  public final LinearLayout sectionListItemArtistRoot;

  private ViewSectionListItemArtistBinding(LinearLayout rootView,
      SafeDraweeView sectionListItemArtistImage,
      TextView sectionListItemArtistName, TextView sectionListItemArtistRoles,
      LinearLayout sectionListItemArtistRoot) {
    this.rootView = rootView;
    this.sectionListItemArtistImage = sectionListItemArtistImage;
    this.sectionListItemArtistName = sectionListItemArtistName;
    this.sectionListItemArtistRoles = sectionListItemArtistRoles;
    this.sectionListItemArtistRoot = sectionListItemArtistRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSectionListItemArtistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent, when given, supplies layout parameters for the inflated root and must be non-null
   * whenever attachToParent is true.
   */
  public static ViewSectionListItemArtistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below because inflating with attach set returns the parent, while
    // bind needs the item's own root.
    View root = inflater.inflate(R.layout.view_section_list_item_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSectionListItemArtistBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.sectionListItemArtistImage;
      SafeDraweeView sectionListItemArtistImage = (SafeDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemArtistImage == null) {
        break missingId;
      }

      id = R.id.sectionListItemArtistName;
      TextView sectionListItemArtistName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemArtistName == null) {
        break missingId;
      }

      id = R.id.sectionListItemArtistRoles;
      TextView sectionListItemArtistRoles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemArtistRoles == null) {
        break missingId;
      }

      // The root is cast rather than found, so a root that is not a LinearLayout fails here with a
      // ClassCastException, not the missing-view error.
      LinearLayout sectionListItemArtistRoot = (LinearLayout) rootView;

      return new ViewSectionListItemArtistBinding((LinearLayout) rootView,
          sectionListItemArtistImage, sectionListItemArtistName, sectionListItemArtistRoles,
          sectionListItemArtistRoot);
    }
    // Example: if the name view is absent, id still holds R.id.sectionListItemArtistName when the
    // break happens, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

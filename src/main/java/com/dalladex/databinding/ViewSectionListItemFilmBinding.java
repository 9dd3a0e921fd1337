/*
 * Holds direct references to the views of the film list-item layout: the image with its padding
 * and gradient views, title, director, two labels, the main container, and the root. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind resolves eight
 * child views by id in order and takes the root from the view it was given. A missing child stops
 * binding with an exception naming its id, so a binding that exists has all nine fields set.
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

public final class ViewSectionListItemFilmBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Plain View with no cast, so only the presence of this id is checked; the gradient field works
   * the same way.
   */
  public final View imagePadding;

  public final View sectionListImageGradient;

  public final TextView sectionListItemFilmDirector;

  public final SafeDraweeView sectionListItemFilmImage;

  /**
   * Same object as rootView.
   */
  public final LinearLayout sectionListItemFilmRoot;

  public final TextView sectionListItemFilmTitle;

  public final TextView sectionListItemFreeLabel;

  public final TextView sectionListItemLabel;

  public final LinearLayout sectionListItemMain;

  private ViewSectionListItemFilmBinding(LinearLayout rootView,
      View imagePadding, View sectionListImageGradient,
      TextView sectionListItemFilmDirector,
      SafeDraweeView sectionListItemFilmImage,
      LinearLayout sectionListItemFilmRoot, TextView sectionListItemFilmTitle,
      TextView sectionListItemFreeLabel, TextView sectionListItemLabel,
      LinearLayout sectionListItemMain) {
    this.rootView = rootView;
    this.imagePadding = imagePadding;
    this.sectionListImageGradient = sectionListImageGradient;
    this.sectionListItemFilmDirector = sectionListItemFilmDirector;
    this.sectionListItemFilmImage = sectionListItemFilmImage;
    this.sectionListItemFilmRoot = sectionListItemFilmRoot;
    this.sectionListItemFilmTitle = sectionListItemFilmTitle;
    this.sectionListItemFreeLabel = sectionListItemFreeLabel;
    this.sectionListItemLabel = sectionListItemLabel;
    this.sectionListItemMain = sectionListItemMain;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout parameters from a container and no attachment.
   */
  public static ViewSectionListItemFilmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSectionListItemFilmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set would return the parent, not the item, so attachment is always
    // false here and done by hand below, keeping bind's argument the item root.
    View root = inflater.inflate(R.layout.view_section_list_item_film, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSectionListItemFilmBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks to the throw below the block.
    missingId: {
      id = R.id.imagePadding;
      View imagePadding = ViewBindings.findChildViewById(rootView, id);
      if (imagePadding == null) {
        break missingId;
      }

      id = R.id.sectionListImageGradient;
      View sectionListImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (sectionListImageGradient == null) {
        break missingId;
      }

      id = R.id.sectionListItemFilmDirector;
      TextView sectionListItemFilmDirector = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemFilmDirector == null) {
        break missingId;
      }

      id = R.id.sectionListItemFilmImage;
      SafeDraweeView sectionListItemFilmImage = (SafeDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemFilmImage == null) {
        break missingId;
      }

      // Cast of the root, not a lookup; it leaves id unchanged, and a non-LinearLayout root throws
      // a ClassCastException rather than the missing-view error.
      LinearLayout sectionListItemFilmRoot = (LinearLayout) rootView;

      id = R.id.sectionListItemFilmTitle;
      TextView sectionListItemFilmTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemFilmTitle == null) {
        break missingId;
      }

      id = R.id.sectionListItemFreeLabel;
      TextView sectionListItemFreeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemFreeLabel == null) {
        break missingId;
      }

      id = R.id.sectionListItemLabel;
      TextView sectionListItemLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemLabel == null) {
        break missingId;
      }

      id = R.id.sectionListItemMain;
      LinearLayout sectionListItemMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemMain == null) {
        break missingId;
      }

      // rootView fills both the root parameter and sectionListItemFilmRoot, so the two refer to
      // one view.
      return new ViewSectionListItemFilmBinding((LinearLayout) rootView, imagePadding,
          sectionListImageGradient, sectionListItemFilmDirector, sectionListItemFilmImage,
          sectionListItemFilmRoot, sectionListItemFilmTitle, sectionListItemFreeLabel,
          sectionListItemLabel, sectionListItemMain);
    }
    // Example: if only the director text is missing, bind breaks with id set to
    // R.id.sectionListItemFilmDirector, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

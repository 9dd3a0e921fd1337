/*
 * Holds direct references to the views of the playlist list-item layout: the image area with its
 * padding and gradient, title, two labels, the main container, and the works section with its
 * container and title. inflate builds the view tree from the layout resource and passes its root
 * to bind. bind looks up eleven views by id in a fixed order, then adds the root as a twelfth
 * field. The first failed lookup raises an exception naming that id, so a binding is only ever
 * returned with every field set.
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

public final class ViewSectionListItemPlaylistBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind checks only that this id is present, not the kind of view; the
   * gradient field is handled alike.
   */
  public final View imagePadding;

  public final View sectionListImageGradient;

  public final TextView sectionListItemFreeLabel;

  public final LinearLayout sectionListItemImageContainer;

  public final TextView sectionListItemLabel;

  public final LinearLayout sectionListItemMain;

  public final SafeDraweeView sectionListItemPlaylistImage;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  public final LinearLayout sectionListItemPlaylistRoot;

  public final TextView sectionListItemPlaylistTitle;

  public final LinearLayout sectionListItemPlaylistWorksContainer;

  public final TextView sectionListItemPlaylistWorksContainerTitle;

  public final LinearLayout sectionListItemPlaylistWorksSection;

  /**
   * Arguments are matched by position and several share a type, so two TextView or LinearLayout
   * arguments swapped in the call would still compile but bind the wrong views.
   */
  private ViewSectionListItemPlaylistBinding(LinearLayout rootView,
      View imagePadding, View sectionListImageGradient,
      TextView sectionListItemFreeLabel,
      LinearLayout sectionListItemImageContainer, TextView sectionListItemLabel,
      LinearLayout sectionListItemMain,
      SafeDraweeView sectionListItemPlaylistImage,
      LinearLayout sectionListItemPlaylistRoot,
      TextView sectionListItemPlaylistTitle,
      LinearLayout sectionListItemPlaylistWorksContainer,
      TextView sectionListItemPlaylistWorksContainerTitle,
      LinearLayout sectionListItemPlaylistWorksSection) {
    this.rootView = rootView;
    this.imagePadding = imagePadding;
    this.sectionListImageGradient = sectionListImageGradient;
    this.sectionListItemFreeLabel = sectionListItemFreeLabel;
    this.sectionListItemImageContainer = sectionListItemImageContainer;
    this.sectionListItemLabel = sectionListItemLabel;
    this.sectionListItemMain = sectionListItemMain;
    this.sectionListItemPlaylistImage = sectionListItemPlaylistImage;
    this.sectionListItemPlaylistRoot = sectionListItemPlaylistRoot;
    this.sectionListItemPlaylistTitle = sectionListItemPlaylistTitle;
    this.sectionListItemPlaylistWorksContainer = sectionListItemPlaylistWorksContainer;
    this.sectionListItemPlaylistWorksContainerTitle = sectionListItemPlaylistWorksContainerTitle;
    this.sectionListItemPlaylistWorksSection = sectionListItemPlaylistWorksSection;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout parameters from a container and is not attached.
   */
  public static ViewSectionListItemPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSectionListItemPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false because inflating with it set returns the parent; bind must receive
    // the item's own root, so attaching happens by hand below.
    View root = inflater.inflate(R.layout.view_section_list_item_playlist, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSectionListItemPlaylistBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup breaks to the throw after this block, and id still names the view that
    // failed.
    missingId: {
      id = R.id.imagePadding;
      // No cast is applied, so any view type with this id passes.
      View imagePadding = ViewBindings.findChildViewById(rootView, id);
      if (imagePadding == null) {
        break missingId;
      }

      id = R.id.sectionListImageGradient;
      View sectionListImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (sectionListImageGradient == null) {
        break missingId;
      }

      id = R.id.sectionListItemFreeLabel;
      TextView sectionListItemFreeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemFreeLabel == null) {
        break missingId;
      }

      id = R.id.sectionListItemImageContainer;
      LinearLayout sectionListItemImageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemImageContainer == null) {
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

      id = R.id.sectionListItemPlaylistImage;
      // The cast assumes a SafeDraweeView; another view type with this id throws a
      // ClassCastException instead of reaching the null check.
      SafeDraweeView sectionListItemPlaylistImage = (SafeDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemPlaylistImage == null) {
        break missingId;
      }

      // Cast of the root itself. It does not change id, so a non-LinearLayout root throws a
      // ClassCastException rather than the missing-view error.
      LinearLayout sectionListItemPlaylistRoot = (LinearLayout) rootView;

      id = R.id.sectionListItemPlaylistTitle;
      TextView sectionListItemPlaylistTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.sectionListItemPlaylistWorksContainer;
      LinearLayout sectionListItemPlaylistWorksContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemPlaylistWorksContainer == null) {
        break missingId;
      }

      id = R.id.sectionListItemPlaylistWorksContainerTitle;
      TextView sectionListItemPlaylistWorksContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemPlaylistWorksContainerTitle == null) {
        break missingId;
      }

      id = R.id.sectionListItemPlaylistWorksSection;
      LinearLayout sectionListItemPlaylistWorksSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemPlaylistWorksSection == null) {
        break missingId;
      }

      // rootView is passed both as the root and as sectionListItemPlaylistRoot, so getRoot and
      // that field return the same view.
      return new ViewSectionListItemPlaylistBinding((LinearLayout) rootView, imagePadding,
          sectionListImageGradient, sectionListItemFreeLabel, sectionListItemImageContainer,
          sectionListItemLabel, sectionListItemMain, sectionListItemPlaylistImage,
          sectionListItemPlaylistRoot, sectionListItemPlaylistTitle,
          sectionListItemPlaylistWorksContainer, sectionListItemPlaylistWorksContainerTitle,
          sectionListItemPlaylistWorksSection);
    }
    // Only the first missing view in lookup order is reported. Example: with both the image
    // container and the works title absent, the image container lookup comes earlier and breaks,
    // so the message names sectionListItemImageContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

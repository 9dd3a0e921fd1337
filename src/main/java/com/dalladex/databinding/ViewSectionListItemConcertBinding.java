/*
 * Holds direct references to the views of the concert list-item layout: the image with its padding
 * and gradient views, title, subtitle, date, three labels, and the works section with its
 * container and title. inflate builds the view tree from the layout resource and passes its root
 * to bind. bind looks up fifteen views by id in a fixed order and adds the root itself as a
 * sixteenth field. The first failed lookup ends binding with an exception naming that id, so
 * callers get either a binding with every field set or no binding at all.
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

public final class ViewSectionListItemConcertBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind only checks that a view with this id exists, not what kind it is;
   * the gradient field is handled the same way.
   */
  public final View imagePadding;

  public final View sectionListImageGradient;

  public final TextView sectionListItemConcertDate;

  public final SafeDraweeView sectionListItemConcertImage;

  /**
   * Same object as rootView; it is taken from the root, not found by id.
   */
  public final LinearLayout sectionListItemConcertRoot;

  public final TextView sectionListItemConcertSubTitle;

  public final TextView sectionListItemConcertTitle;

  public final LinearLayout sectionListItemConcertWorksContainer;

  public final TextView sectionListItemConcertWorksContainerTitle;

  public final LinearLayout sectionListItemConcertWorksSection;

  public final TextView sectionListItemFreeLabel;

  public final LinearLayout sectionListItemImageContainer;

  public final TextView sectionListItemLabel;

  public final LinearLayout sectionListItemMain;

  public final TextView sectionListItemPrerecordedLabel;

  public final LinearLayout titleContainer;

  /**
   * Arguments are positional and several share a type, so swapping two TextView or LinearLayout
   * arguments would still compile but would bind the wrong views.
   */
  private ViewSectionListItemConcertBinding(LinearLayout rootView,
      View imagePadding, View sectionListImageGradient,
      TextView sectionListItemConcertDate,
      SafeDraweeView sectionListItemConcertImage,
      LinearLayout sectionListItemConcertRoot,
      TextView sectionListItemConcertSubTitle, TextView sectionListItemConcertTitle,
      LinearLayout sectionListItemConcertWorksContainer,
      TextView sectionListItemConcertWorksContainerTitle,
      LinearLayout sectionListItemConcertWorksSection,
      TextView sectionListItemFreeLabel,
      LinearLayout sectionListItemImageContainer, TextView sectionListItemLabel,
      LinearLayout sectionListItemMain, TextView sectionListItemPrerecordedLabel,
      LinearLayout titleContainer) {
    this.rootView = rootView;
    this.imagePadding = imagePadding;
    this.sectionListImageGradient = sectionListImageGradient;
    this.sectionListItemConcertDate = sectionListItemConcertDate;
    this.sectionListItemConcertImage = sectionListItemConcertImage;
    this.sectionListItemConcertRoot = sectionListItemConcertRoot;
    this.sectionListItemConcertSubTitle = sectionListItemConcertSubTitle;
    this.sectionListItemConcertTitle = sectionListItemConcertTitle;
    this.sectionListItemConcertWorksContainer = sectionListItemConcertWorksContainer;
    this.sectionListItemConcertWorksContainerTitle = sectionListItemConcertWorksContainerTitle;
    this.sectionListItemConcertWorksSection = sectionListItemConcertWorksSection;
    this.sectionListItemFreeLabel = sectionListItemFreeLabel;
    this.sectionListItemImageContainer = sectionListItemImageContainer;
    this.sectionListItemLabel = sectionListItemLabel;
    this.sectionListItemMain = sectionListItemMain;
    this.sectionListItemPrerecordedLabel = sectionListItemPrerecordedLabel;
    this.titleContainer = titleContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is not
   * attached to one.
   */
  public static ViewSectionListItemConcertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSectionListItemConcertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach set returns the parent; adding the
    // root by hand keeps bind working on the item's own root.
    View root = inflater.inflate(R.layout.view_section_list_item_concert, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSectionListItemConcertBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out of this labelled block to the throw after it. Only a run in
    // which every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.imagePadding;
      // No cast is applied, so any view type carrying this id is accepted.
      View imagePadding = ViewBindings.findChildViewById(rootView, id);
      if (imagePadding == null) {
        break missingId;
      }

      id = R.id.sectionListImageGradient;
      View sectionListImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (sectionListImageGradient == null) {
        break missingId;
      }

      id = R.id.sectionListItemConcertDate;
      TextView sectionListItemConcertDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemConcertDate == null) {
        break missingId;
      }

      id = R.id.sectionListItemConcertImage;
      SafeDraweeView sectionListItemConcertImage = (SafeDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemConcertImage == null) {
        break missingId;
      }

      // This step does not change id, so a root that is not a LinearLayout fails with a
      // ClassCastException rather than the named missing-view error.
      LinearLayout sectionListItemConcertRoot = (LinearLayout) rootView;

      id = R.id.sectionListItemConcertSubTitle;
      TextView sectionListItemConcertSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemConcertSubTitle == null) {
        break missingId;
      }

      id = R.id.sectionListItemConcertTitle;
      TextView sectionListItemConcertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemConcertTitle == null) {
        break missingId;
      }

      id = R.id.sectionListItemConcertWorksContainer;
      // The cast assumes the view with this id is a LinearLayout; a view of another type with the
      // same id throws a ClassCastException instead of taking the null branch.
      LinearLayout sectionListItemConcertWorksContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemConcertWorksContainer == null) {
        break missingId;
      }

      id = R.id.sectionListItemConcertWorksContainerTitle;
      TextView sectionListItemConcertWorksContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemConcertWorksContainerTitle == null) {
        break missingId;
      }

      id = R.id.sectionListItemConcertWorksSection;
      LinearLayout sectionListItemConcertWorksSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemConcertWorksSection == null) {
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

      id = R.id.sectionListItemPrerecordedLabel;
      TextView sectionListItemPrerecordedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemPrerecordedLabel == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as sectionListItemConcertRoot, so getRoot and
      // that field return the same view.
      return new ViewSectionListItemConcertBinding((LinearLayout) rootView, imagePadding,
          sectionListImageGradient, sectionListItemConcertDate, sectionListItemConcertImage,
          sectionListItemConcertRoot, sectionListItemConcertSubTitle, sectionListItemConcertTitle,
          sectionListItemConcertWorksContainer, sectionListItemConcertWorksContainerTitle,
          sectionListItemConcertWorksSection, sectionListItemFreeLabel, sectionListItemImageContainer,
          sectionListItemLabel, sectionListItemMain, sectionListItemPrerecordedLabel, titleContainer);
    }
    // Only the first absent view in lookup order is reported. For example, if both the title and
    // the free label are missing, the title lookup comes first and breaks, so the message names
    // sectionListItemConcertTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

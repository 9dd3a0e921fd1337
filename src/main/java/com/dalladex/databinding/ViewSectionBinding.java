/*
 * Binds a list section made of a label, a show-all header and button, a RecyclerView, a
 * placeholder and a footer separator under a ConstraintLayout root. bind fetches each required
 * child in declaration order and gives up at the first missing one, so a returned binding always
 * has every field set.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listSectionContainer;

  /**
   * Plain View, so any view type with this id is accepted; the same holds for
   * listSectionPlaceHolder.
   */
  @NonNull
  public final View listSectionFooterSeparator;

  @NonNull
  public final TextView listSectionLabel;

  @NonNull
  public final View listSectionPlaceHolder;

  /**
   * The root itself, assigned by cast in bind.
   */
  @NonNull
  public final ConstraintLayout listSectionRoot;

  @NonNull
  public final TextView listSectionShowAllButton;

  @NonNull
  public final TextView listSectionShowAllHeader;

  private ViewSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listSectionContainer, @NonNull View listSectionFooterSeparator,
      @NonNull TextView listSectionLabel, @NonNull View listSectionPlaceHolder,
      @NonNull ConstraintLayout listSectionRoot, @NonNull TextView listSectionShowAllButton,
      @NonNull TextView listSectionShowAllHeader) {
    this.rootView = rootView;
    this.listSectionContainer = listSectionContainer;
    this.listSectionFooterSeparator = listSectionFooterSeparator;
    this.listSectionLabel = listSectionLabel;
    this.listSectionPlaceHolder = listSectionPlaceHolder;
    this.listSectionRoot = listSectionRoot;
    this.listSectionShowAllButton = listSectionShowAllButton;
    this.listSectionShowAllHeader = listSectionShowAllHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent gives only layout params; addView attaches the root on request
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the id that was searched last, which the error path uses as the name
    // of the missing view.
    missingId: {
      id = R.id.listSectionContainer;
      RecyclerView listSectionContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionContainer == null) {
        break missingId;
      }

      id = R.id.listSectionFooterSeparator;
      View listSectionFooterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (listSectionFooterSeparator == null) {
        break missingId;
      }

      id = R.id.listSectionLabel;
      TextView listSectionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionLabel == null) {
        break missingId;
      }

      id = R.id.listSectionPlaceHolder;
      View listSectionPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (listSectionPlaceHolder == null) {
        break missingId;
      }

      // Cast, not lookup: a root that is not a ConstraintLayout throws ClassCastException here,
      // after the first four children were found but before the show-all views are checked.
      ConstraintLayout listSectionRoot = (ConstraintLayout) rootView;

      id = R.id.listSectionShowAllButton;
      TextView listSectionShowAllButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionShowAllButton == null) {
        break missingId;
      }

      id = R.id.listSectionShowAllHeader;
      TextView listSectionShowAllHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionShowAllHeader == null) {
        break missingId;
      }

      return new ViewSectionBinding((ConstraintLayout) rootView, listSectionContainer,
          listSectionFooterSeparator, listSectionLabel, listSectionPlaceHolder, listSectionRoot,
          listSectionShowAllButton, listSectionShowAllHeader);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only listSectionShowAllHeader is missing, every earlier lookup succeeds, id
    // ends at R.id.listSectionShowAllHeader and the message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

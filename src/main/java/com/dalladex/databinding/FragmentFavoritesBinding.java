/*
 * Binds the favorites screen layout, whose root is a ViewFlipper. inflate builds the tree and
 * passes it to bind, which finds five required children by ID and stores them, together with the
 * root, in public final fields. The root doubles as favoritesViewFlipper, so that field and
 * getRoot hold the same object. A missing child stops bind with a NullPointerException naming its
 * resource.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dalladex.R;
import com.dalladex.shared.VideoItemsListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * Typed as ViewFlipper because bind casts the incoming root to that type; any other root type
   * throws ClassCastException inside bind.
   */
  private final ViewFlipper rootView;

  public final LinearLayout favoritesContainer;

  public final FrameLayout favoritesContentLoading;

  public final TextView favoritesEmptyAddText;

  public final TextView favoritesEmptyText;

  public final VideoItemsListView favoritesVideoItemsList;

  public final ViewFlipper favoritesViewFlipper;

  private FragmentFavoritesBinding(ViewFlipper rootView,
      LinearLayout favoritesContainer, FrameLayout favoritesContentLoading,
      TextView favoritesEmptyAddText, TextView favoritesEmptyText,
      VideoItemsListView favoritesVideoItemsList,
      ViewFlipper favoritesViewFlipper) {
    this.rootView = rootView;
    this.favoritesContainer = favoritesContainer;
    this.favoritesContentLoading = favoritesContentLoading;
    this.favoritesEmptyAddText = favoritesEmptyAddText;
    this.favoritesEmptyText = favoritesEmptyText;
    this.favoritesVideoItemsList = favoritesVideoItemsList;
    this.favoritesViewFlipper = favoritesViewFlipper;
  }

  @Override
  public ViewFlipper getRoot() {
    return rootView;
  }

  public static FragmentFavoritesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFavoritesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, when attachToParent is set, added to parent afterwards;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFavoritesBinding bind(View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it on the first absent
    // child in this order: favoritesContainer, favoritesContentLoading, favoritesEmptyAddText,
    // favoritesEmptyText, favoritesVideoItemsList.
    missingId: {
      id = R.id.favoritesContainer;
      LinearLayout favoritesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoritesContainer == null) {
        break missingId;
      }

      id = R.id.favoritesContentLoading;
      FrameLayout favoritesContentLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoritesContentLoading == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyAddText;
      TextView favoritesEmptyAddText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyAddText == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyText;
      TextView favoritesEmptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyText == null) {
        break missingId;
      }

      id = R.id.favoritesVideoItemsList;
      // The cast assumes the layout declares this child as VideoItemsListView or a subclass of it;
      // any other non-null view fails here.
      VideoItemsListView favoritesVideoItemsList = (VideoItemsListView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesVideoItemsList == null) {
        break missingId;
      }

      // No lookup: the flipper is the root itself, so it cannot be missing and needs no ID check.
      ViewFlipper favoritesViewFlipper = (ViewFlipper) rootView;

      return new FragmentFavoritesBinding((ViewFlipper) rootView, favoritesContainer,
          favoritesContentLoading, favoritesEmptyAddText, favoritesEmptyText,
          favoritesVideoItemsList, favoritesViewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

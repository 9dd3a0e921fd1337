/*
 * Wraps the dashboard movie list item layout and exposes its label, image and root container as
 * typed fields. Both inflate overloads create the view tree and pass its root to bind. bind finds
 * each required child by id and casts it to its expected type. If any child is absent, it throws
 * with that id's resource name. The constructor runs only after every lookup succeeds, so every
 * field is non-null once an instance exists.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalladex.R;
import com.dalladex.util.SafeDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDashboardListItemMovieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentFreeLabel;

  @NonNull
  public final SafeDraweeView movieItemImage;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child; getRoot() and this field return one view.
   */
  @NonNull
  public final ConstraintLayout movieListItem;

  private ViewDashboardListItemMovieBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentFreeLabel, @NonNull SafeDraweeView movieItemImage,
      @NonNull ConstraintLayout movieListItem) {
    this.rootView = rootView;
    this.contentFreeLabel = contentFreeLabel;
    this.movieItemImage = movieItemImage;
    this.movieListItem = movieListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardListItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardListItemMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. With true, inflate would return the parent rather than the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.view_dashboard_list_item_movie, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument overload passes null
    // together with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardListItemMovieBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error report below.
    int id;
    missingId: {
      id = R.id.contentFreeLabel;
      TextView contentFreeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentFreeLabel == null) {
        break missingId;
      }

      id = R.id.movieItemImage;
      SafeDraweeView movieItemImage = (SafeDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (movieItemImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the inflated root is not a ConstraintLayout,
      // this throws ClassCastException even though both children were found.
      ConstraintLayout movieListItem = (ConstraintLayout) rootView;

      return new ViewDashboardListItemMovieBinding((ConstraintLayout) rootView, contentFreeLabel,
          movieItemImage, movieListItem);
    }
    // After a break, id still holds the lookup that failed. For example, if the label is found but
    // the image is not, id is R.id.movieItemImage, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

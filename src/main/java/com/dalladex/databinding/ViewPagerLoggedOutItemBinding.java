/*
 * Wraps one slide layout of the logged-out pager in an object that holds its headline text, its
 * body text and its ConstraintLayout root. Both inflate overloads route the inflated root into
 * bind. bind looks up the headline and then the text by id and casts each to TextView. It then
 * builds the binding through the private constructor, or throws a NullPointerException naming the
 * first id that is missing.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One slide of the logged-out pager: headline and text. Root is a ConstraintLayout.
 */
public final class ViewPagerLoggedOutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeLoggedOutPagerHeadline;

  @NonNull
  public final TextView homeLoggedOutPagerText;

  /**
   * Private; bind is the only path to an instance.
   */
  private ViewPagerLoggedOutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeLoggedOutPagerHeadline, @NonNull TextView homeLoggedOutPagerText) {
    this.rootView = rootView;
    this.homeLoggedOutPagerHeadline = homeLoggedOutPagerHeadline;
    this.homeLoggedOutPagerText = homeLoggedOutPagerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLoggedOutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the slide root without layout params from its layout attributes and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerLoggedOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The slide root, not the parent, is returned because attachToRoot is false. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pager_logged_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerLoggedOutItemBinding bind(@NonNull View rootView) {
    // Resolves every required view; on the first missing one its id is reported.
    int id;
    missingId: {
      // The headline is resolved first. If both views are absent, the exception names the
      // headline.
      id = R.id.homeLoggedOutPagerHeadline;
      TextView homeLoggedOutPagerHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeLoggedOutPagerHeadline == null) {
        break missingId;
      }

      id = R.id.homeLoggedOutPagerText;
      TextView homeLoggedOutPagerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeLoggedOutPagerText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both texts are found. A different root type
      // then yields a ClassCastException.
      return new ViewPagerLoggedOutItemBinding((ConstraintLayout) rootView,
          homeLoggedOutPagerHeadline, homeLoggedOutPagerText);
    }
    // The last assigned id becomes a package:id/name string for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

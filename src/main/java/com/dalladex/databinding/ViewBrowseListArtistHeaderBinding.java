/*
 * Binds an alphabet header for the artist list: a LinearLayout holding a letter TextView and an
 * extra spacing View. inflate and bind both end either in a binding whose two children were found
 * by ID or in an exception naming the first one absent.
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

public final class ViewBrowseListArtistHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View browseListAlphabetHeaderSpaceExtra;

  public final TextView browseListAlphabetLetter;

  private ViewBrowseListArtistHeaderBinding(LinearLayout rootView,
      View browseListAlphabetHeaderSpaceExtra,
      TextView browseListAlphabetLetter) {
    this.rootView = rootView;
    this.browseListAlphabetHeaderSpaceExtra = browseListAlphabetHeaderSpaceExtra;
    this.browseListAlphabetLetter = browseListAlphabetLetter;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBrowseListArtistHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBrowseListArtistHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // root is the inflated layout itself rather than parent, because attachToRoot is false; that
    // is the view bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.view_browse_list_artist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the spacing view before the letter, so if both are missing the message names
   * browseListAlphabetHeaderSpaceExtra. Only the letter is cast, to TextView, so the spacing view
   * may be of any View type.
   */
  public static ViewBrowseListArtistHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.browseListAlphabetHeaderSpaceExtra;
      View browseListAlphabetHeaderSpaceExtra = ViewBindings.findChildViewById(rootView, id);
      if (browseListAlphabetHeaderSpaceExtra == null) {
        break missingId;
      }

      id = R.id.browseListAlphabetLetter;
      TextView browseListAlphabetLetter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (browseListAlphabetLetter == null) {
        break missingId;
      }

      return new ViewBrowseListArtistHeaderBinding((LinearLayout) rootView,
          browseListAlphabetHeaderSpaceExtra, browseListAlphabetLetter);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

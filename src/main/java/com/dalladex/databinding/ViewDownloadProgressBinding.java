/*
 * Holds direct references to the progress bar and progress text of a download progress layout
 * whose root is a LinearLayout. inflate creates the layout and passes its root to bind; bind can
 * also wrap a view inflated elsewhere. bind requires both children and throws, naming the first
 * one absent, if either cannot be found.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDownloadProgressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar downloadProgressBar;

  public final TextView downloadProgressText;

  private ViewDownloadProgressBinding(LinearLayout rootView, ProgressBar downloadProgressBar,
      TextView downloadProgressText) {
    this.rootView = rootView;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressText = downloadProgressText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDownloadProgressBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDownloadProgressBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout parameters here; the manual addView below does the attaching, so
    // a true attachToParent with a null parent fails.
    final View root = inflater.inflate(R.layout.view_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDownloadProgressBinding bind(final View rootView) {
    int id;
    // The bar is looked up before the text, so if both are absent the message names
    // downloadProgressBar.
    missingId: {
      id = R.id.downloadProgressBar;
      final ProgressBar downloadProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.downloadProgressText;
      final TextView downloadProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ViewDownloadProgressBinding((LinearLayout) rootView, downloadProgressBar, downloadProgressText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

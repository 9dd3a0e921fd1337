/*
 * Holds direct references to the action and cancel icons and the progress container of a download
 * widget layout used in a player. inflate builds the layout and passes its root to bind, and bind
 * can wrap a view inflated elsewhere. bind looks up three children and throws on the first one
 * absent. downloadWidgetRoot is not a child; it is the root view itself.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDownloadWidgetPlayerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView downloadActionButton;

  public final ImageView downloadCancelButton;

  public final LinearLayout downloadProgressWidget;

  /**
   * The same object that getRoot returns, kept under its own name.
   */
  public final LinearLayout downloadWidgetRoot;

  private ViewDownloadWidgetPlayerBinding(LinearLayout rootView, ImageView downloadActionButton,
      ImageView downloadCancelButton, LinearLayout downloadProgressWidget,
      LinearLayout downloadWidgetRoot) {
    this.rootView = rootView;
    this.downloadActionButton = downloadActionButton;
    this.downloadCancelButton = downloadCancelButton;
    this.downloadProgressWidget = downloadProgressWidget;
    this.downloadWidgetRoot = downloadWidgetRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDownloadWidgetPlayerBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDownloadWidgetPlayerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent is used only for layout parameters; addView below attaches the root, so a true
    // attachToParent requires a non-null parent.
    final View root = inflater.inflate(R.layout.view_download_widget_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDownloadWidgetPlayerBinding bind(final View rootView) {
    int id;
    // The lookup order is action, cancel, progress widget, and the labelled break leaves id at the
    // first one missing for the error below.
    missingId: {
      id = R.id.downloadActionButton;
      final ImageView downloadActionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadActionButton == null) {
        break missingId;
      }

      id = R.id.downloadCancelButton;
      final ImageView downloadCancelButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadCancelButton == null) {
        break missingId;
      }

      id = R.id.downloadProgressWidget;
      final LinearLayout downloadProgressWidget = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressWidget == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, because the child lookup only looks
      // below rootView and would never return the root.
      final LinearLayout downloadWidgetRoot = (LinearLayout) rootView;

      return new ViewDownloadWidgetPlayerBinding((LinearLayout) rootView, downloadActionButton, downloadCancelButton, downloadProgressWidget, downloadWidgetRoot);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

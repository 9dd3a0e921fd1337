/*
 * Holds direct references to the views of a download widget shown in a video list row: action and
 * cancel icons, the progress container, two HD icons and a downloaded-size text. inflate builds
 * the layout and hands its root to bind; bind can also wrap an existing view, such as a row's item
 * view. bind looks up all six children in a fixed order and throws on the first one missing, so
 * every field of a returned binding is non-null. The fields are final and point at the same views
 * for the binding's lifetime.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDownloadWidgetVideoItemListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView downloadActionButton;

  public final ImageView downloadCancelButton;

  public final ImageView downloadProgressHdIcon;

  public final LinearLayout downloadProgressWidget;

  public final ImageView downloadedHdIcon;

  public final TextView downloadedSizeText;

  private ViewDownloadWidgetVideoItemListBinding(LinearLayout rootView,
      ImageView downloadActionButton, ImageView downloadCancelButton,
      ImageView downloadProgressHdIcon, LinearLayout downloadProgressWidget,
      ImageView downloadedHdIcon, TextView downloadedSizeText) {
    this.rootView = rootView;
    this.downloadActionButton = downloadActionButton;
    this.downloadCancelButton = downloadCancelButton;
    this.downloadProgressHdIcon = downloadProgressHdIcon;
    this.downloadProgressWidget = downloadProgressWidget;
    this.downloadedHdIcon = downloadedHdIcon;
    this.downloadedSizeText = downloadedSizeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDownloadWidgetVideoItemListBinding inflate(final LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from its layout_ attributes until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  public static ViewDownloadWidgetVideoItemListBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false gives the root the right layout parameters without attaching it;
    // addView below attaches it only when asked, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.view_download_widget_video_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDownloadWidgetVideoItemListBinding bind(final View rootView) {
    int id;
    // Each of the six steps sets id first, so a null result breaks out with id naming that view;
    // if, say, both HD icons are absent, downloadProgressHdIcon is reported because it is checked
    // first.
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

      id = R.id.downloadProgressHdIcon;
      final ImageView downloadProgressHdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressHdIcon == null) {
        break missingId;
      }

      id = R.id.downloadProgressWidget;
      final LinearLayout downloadProgressWidget = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressWidget == null) {
        break missingId;
      }

      id = R.id.downloadedHdIcon;
      final ImageView downloadedHdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadedHdIcon == null) {
        break missingId;
      }

      id = R.id.downloadedSizeText;
      final TextView downloadedSizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadedSizeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewDownloadWidgetVideoItemListBinding((LinearLayout) rootView, downloadActionButton, downloadCancelButton, downloadProgressHdIcon, downloadProgressWidget, downloadedHdIcon, downloadedSizeText);
    }
    // getResourceName converts the int ID to its package:type/name form so the exception names the
    // missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

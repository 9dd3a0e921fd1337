/*
 * Holds direct references to the action view, cancel icon and progress container of a single-item
 * download widget layout. inflate builds the layout and hands its root to bind, and bind can also
 * be used alone on a view that already exists. bind looks up the three children in order and
 * throws on the first one missing, so every field of a returned binding refers to a real view.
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

public final class ViewDownloadWidgetDetailsSingleItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as a TextView in this layout, unlike the ImageView used under the same name in the
   * player and list bindings.
   */
  public final TextView downloadActionButton;

  public final ImageView downloadCancelButton;

  public final LinearLayout downloadProgressWidget;

  private ViewDownloadWidgetDetailsSingleItemBinding(LinearLayout rootView,
      TextView downloadActionButton, ImageView downloadCancelButton,
      LinearLayout downloadProgressWidget) {
    this.rootView = rootView;
    this.downloadActionButton = downloadActionButton;
    this.downloadCancelButton = downloadCancelButton;
    this.downloadProgressWidget = downloadProgressWidget;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDownloadWidgetDetailsSingleItemBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDownloadWidgetDetailsSingleItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent provides layout parameters only; attaching is done below, so attachToParent true
    // requires a non-null parent.
    final View root = inflater.inflate(R.layout.view_download_widget_details_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDownloadWidgetDetailsSingleItemBinding bind(final View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it at the ID not found; the order is
    // action, cancel, progress widget.
    missingId: {
      id = R.id.downloadActionButton;
      final TextView downloadActionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new ViewDownloadWidgetDetailsSingleItemBinding((LinearLayout) rootView, downloadActionButton, downloadCancelButton, downloadProgressWidget);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException carrying the resource name, for example the name for
    // downloadCancelButton when only that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

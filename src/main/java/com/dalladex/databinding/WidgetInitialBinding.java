/*
 * Binds the initial widget layout, whose root LinearLayout wraps a single required image; inflate
 * builds the tree from R.layout.widget_initial and bind checks for that image before wrapping the
 * root and image together.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetInitialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView widgetMainItemImage;

  private WidgetInitialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView widgetMainItemImage) {
    this.rootView = rootView;
    this.widgetMainItemImage = widgetMainItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.widget_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInitialBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a failure can only ever report the widgetMainItemImage id.
    missingId: {
      id = R.id.widgetMainItemImage;
      ImageView widgetMainItemImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainItemImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the inflated or supplied tree is not a
      // LinearLayout.
      return new WidgetInitialBinding((LinearLayout) rootView, widgetMainItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

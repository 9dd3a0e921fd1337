/*
 * Wraps a line layout with no child lookups. inflate creates the view, and bind only checks that
 * the root is non-null, accepting any View type without a cast. The binding therefore exposes
 * nothing beyond getRoot().
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;

public final class ViewHorizontalLineFullBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewHorizontalLineFullBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This returns a detached line view, and the caller places getRoot() in a hierarchy.
   */
  @NonNull
  public static ViewHorizontalLineFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static ViewHorizontalLineFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is held back here so that the view is added at most once, by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.view_horizontal_line_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalLineFullBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewHorizontalLineFullBinding(rootView);
  }
}

/*
 * Wraps a divider layout that is inflated straight into a required parent. The binding's root is
 * that parent rather than a new child view, so getRoot() returns the container that was passed in.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;

public final class ViewHorizontalDividerEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewHorizontalDividerEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists here, because this two-argument inflate attaches the
   * inflated layout to parent at once.
   */
  @NonNull
  public static ViewHorizontalDividerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is checked here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call adds the layout's views to parent again, so calling twice on the same parent
    // yields two copies.
    inflater.inflate(R.layout.view_horizontal_divider_empty, parent);
    // This binds the parent rather than the inflated view, so no cast or child lookup is needed.
    ViewHorizontalDividerEmptyBinding __binding = bind(parent);
    return __binding;
  }

  @NonNull
  public static ViewHorizontalDividerEmptyBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewHorizontalDividerEmptyBinding(rootView);
  }
}

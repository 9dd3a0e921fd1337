/*
 * Wraps the root of the cast mini controller layout without holding any child references. bind
 * only checks that it received a view and stores it as it is.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentCastMiniControllerBinding implements ViewBinding {
  /**
   * Typed as plain View, so no cast is made and a root of any view type is accepted.
   */
  private final View rootView;

  private FragmentCastMiniControllerBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCastMiniControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastMiniControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams, and a true attachToParent needs it to be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_cast_mini_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastMiniControllerBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming "rootView".
    if (rootView != null) {
      return new FragmentCastMiniControllerBinding(rootView);
    }
    throw new NullPointerException("rootView");
  }
}

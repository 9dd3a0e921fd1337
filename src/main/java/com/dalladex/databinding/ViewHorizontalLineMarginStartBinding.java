/*
 * Binds a line layout that has no looked-up children, so the binding only holds its root view.
 * Either inflate overload inflates detached and passes the view to bind. bind rejects only a null
 * root and accepts any View subclass.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;

public final class ViewHorizontalLineMarginStartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewHorizontalLineMarginStartBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalLineMarginStartBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ViewHorizontalLineMarginStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, which leaves the single
    // add to the code below.
    View root = inflater.inflate(R.layout.view_horizontal_line_margin_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalLineMarginStartBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewHorizontalLineMarginStartBinding(rootView);
  }
}

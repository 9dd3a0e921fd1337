/*
 * Wraps the fragment_account_raw_webview layout, whose root is itself the RawWebView, in a binding
 * object. inflate builds the tree and passes the root to bind, which does no id lookup: it casts
 * the root and stores it both as the private root and as the public rawWebView field.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;
import com.dalladex.util.RawWebView;

import androidx.viewbinding.ViewBinding;

public final class FragmentAccountRawWebviewBinding implements ViewBinding {
  @NonNull
  private final RawWebView rootView;

  @NonNull
  public final RawWebView rawWebView;

  private FragmentAccountRawWebviewBinding(@NonNull RawWebView rootView,
      @NonNull RawWebView rawWebView) {
    this.rootView = rootView;
    this.rawWebView = rawWebView;
  }

  @Override
  @NonNull
  public RawWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRawWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRawWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching happens separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_raw_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static FragmentAccountRawWebviewBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException at this cast.
    RawWebView rawWebView = (RawWebView) rootView;

    return new FragmentAccountRawWebviewBinding((RawWebView) rootView, rawWebView);
  }
}

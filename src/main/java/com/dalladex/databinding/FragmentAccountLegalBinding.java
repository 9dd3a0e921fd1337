/*
 * Binds the account legal layout, whose root is a ScrollView holding one required LinearLayout.
 * inflate builds the tree and passes the root to bind, which checks the list by ID and wraps the
 * list and the root in an immutable holder.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountLegalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountLegalNavigationList;

  /**
   * Same object as rootView, taken by cast rather than by ID lookup.
   */
  @NonNull
  public final ScrollView accountScrollView;

  private FragmentAccountLegalBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout accountLegalNavigationList, @NonNull ScrollView accountScrollView) {
    this.rootView = rootView;
    this.accountLegalNavigationList = accountLegalNavigationList;
    this.accountScrollView = accountScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is attached with addView below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_account_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLegalBinding bind(@NonNull View rootView) {
    int id;
    // Only one ID is looked up, so the exception thrown here can only name
    // accountLegalNavigationList.
    missingId: {
      id = R.id.accountLegalNavigationList;
      LinearLayout accountLegalNavigationList = ViewBindings.findChildViewById(rootView, id);
      if (accountLegalNavigationList == null) {
        break missingId;
      }

      // findChildViewById searches descendants only, so the root scroll view is taken by cast; a
      // root of another type throws ClassCastException.
      ScrollView accountScrollView = (ScrollView) rootView;

      return new FragmentAccountLegalBinding((ScrollView) rootView, accountLegalNavigationList,
          accountScrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

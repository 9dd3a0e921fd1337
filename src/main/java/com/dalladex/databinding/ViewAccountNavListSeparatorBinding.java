/*
 * Binds the navigation list separator layout: a LinearLayout root with one spacer view. bind
 * checks for that child and throws with its resource name if it is absent, while both inflate
 * overloads create the tree and delegate to bind.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAccountNavListSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View accountNavListSpace;

  private ViewAccountNavListSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull View accountNavListSpace) {
    this.rootView = rootView;
    this.accountNavListSpace = accountNavListSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountNavListSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountNavListSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the view is added afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_account_nav_list_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountNavListSeparatorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.accountNavListSpace;
      // No cast is applied, so the child may be any View subclass; only its presence is required.
      View accountNavListSpace = ViewBindings.findChildViewById(rootView, id);
      if (accountNavListSpace == null) {
        break missingId;
      }

      return new ViewAccountNavListSeparatorBinding((LinearLayout) rootView, accountNavListSpace);
    }
    // getResourceName yields the full resource name, of the form package:id/accountNavListSpace,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

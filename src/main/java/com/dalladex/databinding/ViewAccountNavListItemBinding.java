/*
 * Binds one item row of the account navigation list: a LinearLayout root holding a TextView and a
 * separator view. Callers inflate a fresh row with inflate or wrap an existing row with bind, and
 * both paths check that the two children exist, in text-then-separator order, before building the
 * instance.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAccountNavListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountNavItem;

  @NonNull
  public final View accountNavItemSeparator;

  private ViewAccountNavListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView accountNavItem,
      @NonNull View accountNavItemSeparator) {
    this.rootView = rootView;
    this.accountNavItem = accountNavItem;
    this.accountNavItemSeparator = accountNavItemSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountNavListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountNavListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attachToParent decides separately
    // whether addView runs, and a true value with a null parent throws.
    View root = inflater.inflate(R.layout.view_account_nav_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountNavListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.accountNavItem;
      TextView accountNavItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNavItem == null) {
        break missingId;
      }

      id = R.id.accountNavItemSeparator;
      // The separator is kept as a plain View with no cast, so any view type carrying this id
      // satisfies the binding.
      View accountNavItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (accountNavItemSeparator == null) {
        break missingId;
      }

      return new ViewAccountNavListItemBinding((LinearLayout) rootView, accountNavItem,
          accountNavItemSeparator);
    }
    // Reached only through a break, with id naming the first child that was not found, for example
    // accountNavItemSeparator when the text view exists but the separator does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a product row layout with a price text and a title text under a LinearLayout root. inflate
 * creates the row and hands it to bind. bind finds the price and then the title by ID, throwing a
 * NullPointerException that names the first absent one. Only then does it cast the root and call
 * the private constructor, so a returned instance has both text views non-null.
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

public final class ViewIapProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iapProductPrice;

  @NonNull
  public final TextView iapProductTitle;

  private ViewIapProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iapProductPrice, @NonNull TextView iapProductTitle) {
    this.rootView = rootView;
    this.iapProductPrice = iapProductPrice;
    this.iapProductTitle = iapProductTitle;
  }

  /**
   * The return type is narrowed to LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIapProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call throws at addView.
   */
  @NonNull
  public static ViewIapProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_iap_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIapProductItemBinding bind(@NonNull View rootView) {
    // This is set before each search, so after a failed lookup it names that view; for example, if
    // iapProductPrice is absent, the message names it and the title is never looked up.
    int id;
    missingId: {
      id = R.id.iapProductPrice;
      TextView iapProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (iapProductPrice == null) {
        break missingId;
      }

      id = R.id.iapProductTitle;
      TextView iapProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (iapProductTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, and only after both
      // lookups have succeeded.
      return new ViewIapProductItemBinding((LinearLayout) rootView, iapProductPrice,
          iapProductTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

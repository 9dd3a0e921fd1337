/*
 * Binds a table-row item layout with one image and two text views to typed fields. inflate
 * produces the row and hands it to bind. bind looks up the description, the image and the title by
 * ID, in that order, and throws a NullPointerException naming the first one missing. A returned
 * binding therefore holds three non-null children and a TableRow root.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFeaturePromoItemBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView featureItemDescription;

  @NonNull
  public final ImageView featureItemImage;

  @NonNull
  public final TextView featureItemTitle;

  private ViewFeaturePromoItemBinding(@NonNull TableRow rootView,
      @NonNull TextView featureItemDescription, @NonNull ImageView featureItemImage,
      @NonNull TextView featureItemTitle) {
    this.rootView = rootView;
    this.featureItemDescription = featureItemDescription;
    this.featureItemImage = featureItemImage;
    this.featureItemTitle = featureItemTitle;
  }

  /**
   * The return type is TableRow because bind casts the root to that class.
   */
  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeaturePromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ViewFeaturePromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here, and attachment happens once, through the addView
    // call below.
    View root = inflater.inflate(R.layout.view_feature_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The TableRow cast is applied only after all three lookups succeed, so a root of the wrong type
   * that also lacks a child reports the missing ID first.
   */
  @NonNull
  public static ViewFeaturePromoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.featureItemDescription;
      TextView featureItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (featureItemDescription == null) {
        break missingId;
      }

      id = R.id.featureItemImage;
      ImageView featureItemImage = ViewBindings.findChildViewById(rootView, id);
      if (featureItemImage == null) {
        break missingId;
      }

      id = R.id.featureItemTitle;
      TextView featureItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureItemTitle == null) {
        break missingId;
      }

      return new ViewFeaturePromoItemBinding((TableRow) rootView, featureItemDescription,
          featureItemImage, featureItemTitle);
    }
    // For example, if featureItemImage is absent, id holds R.id.featureItemImage and the title
    // lookup is never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

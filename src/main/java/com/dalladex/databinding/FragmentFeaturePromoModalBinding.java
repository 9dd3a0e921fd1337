/*
 * Binds the feature promo modal layout, which is rooted at a FrameLayout. inflate creates the view
 * tree and passes its root to bind. bind fetches seven required children by ID in a fixed order
 * and builds the binding through the private constructor only if all of them exist. The root is
 * also exposed as featurePromoModalBackground, so that field and getRoot refer to the same
 * FrameLayout. Any absent child aborts binding with a NullPointerException whose message carries
 * the resource name.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeaturePromoModalBinding implements ViewBinding {
  /**
   * Held as FrameLayout because bind casts the incoming root to this type, so the layout's root
   * must be a FrameLayout or a subclass.
   */
  private final FrameLayout rootView;

  public final Button featurePromoDialogCloseButton;

  /**
   * The container and the close button inside it are both checked in bind, so callers can use
   * either field without a null check.
   */
  public final LinearLayout featurePromoDialogCloseButtonContainer;

  public final ImageView featurePromoDialogCloseX;

  public final ConstraintLayout featurePromoDialogContent;

  public final TableLayout featurePromoDialogItems;

  public final NestedScrollView featurePromoDialogScrollView;

  public final TextView featurePromoDialogTitle;

  public final FrameLayout featurePromoModalBackground;

  private FragmentFeaturePromoModalBinding(FrameLayout rootView,
      Button featurePromoDialogCloseButton,
      LinearLayout featurePromoDialogCloseButtonContainer,
      ImageView featurePromoDialogCloseX,
      ConstraintLayout featurePromoDialogContent,
      TableLayout featurePromoDialogItems,
      NestedScrollView featurePromoDialogScrollView,
      TextView featurePromoDialogTitle, FrameLayout featurePromoModalBackground) {
    this.rootView = rootView;
    this.featurePromoDialogCloseButton = featurePromoDialogCloseButton;
    this.featurePromoDialogCloseButtonContainer = featurePromoDialogCloseButtonContainer;
    this.featurePromoDialogCloseX = featurePromoDialogCloseX;
    this.featurePromoDialogContent = featurePromoDialogContent;
    this.featurePromoDialogItems = featurePromoDialogItems;
    this.featurePromoDialogScrollView = featurePromoDialogScrollView;
    this.featurePromoDialogTitle = featurePromoDialogTitle;
    this.featurePromoModalBackground = featurePromoModalBackground;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentFeaturePromoModalBinding inflate(LayoutInflater inflater) {
    // Convenience overload with no parent, so the root comes back unattached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentFeaturePromoModalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a given parent still supplies layout
    // params; attaching, if requested, happens through addView.
    View root = inflater.inflate(R.layout.fragment_feature_promo_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeaturePromoModalBinding bind(View rootView) {
    int id;
    // Every lookup writes its ID into id first, so whichever check breaks leaves id set to that
    // view's ID. If featurePromoDialogItems and featurePromoDialogTitle are both absent, the
    // reported name is featurePromoDialogItems, because it is checked earlier.
    missingId: {
      id = R.id.featurePromoDialogCloseButton;
      Button featurePromoDialogCloseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (featurePromoDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.featurePromoDialogCloseButtonContainer;
      LinearLayout featurePromoDialogCloseButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (featurePromoDialogCloseButtonContainer == null) {
        break missingId;
      }

      id = R.id.featurePromoDialogCloseX;
      ImageView featurePromoDialogCloseX = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (featurePromoDialogCloseX == null) {
        break missingId;
      }

      id = R.id.featurePromoDialogContent;
      ConstraintLayout featurePromoDialogContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (featurePromoDialogContent == null) {
        break missingId;
      }

      id = R.id.featurePromoDialogItems;
      TableLayout featurePromoDialogItems = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (featurePromoDialogItems == null) {
        break missingId;
      }

      id = R.id.featurePromoDialogScrollView;
      // Any non-null view with this ID that is not a NestedScrollView, such as a plain ScrollView,
      // fails this cast.
      NestedScrollView featurePromoDialogScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (featurePromoDialogScrollView == null) {
        break missingId;
      }

      id = R.id.featurePromoDialogTitle;
      TextView featurePromoDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featurePromoDialogTitle == null) {
        break missingId;
      }

      // Not looked up: the background is the root view, cast once more to FrameLayout.
      FrameLayout featurePromoModalBackground = (FrameLayout) rootView;

      return new FragmentFeaturePromoModalBinding((FrameLayout) rootView,
          featurePromoDialogCloseButton, featurePromoDialogCloseButtonContainer,
          featurePromoDialogCloseX, featurePromoDialogContent, featurePromoDialogItems,
          featurePromoDialogScrollView, featurePromoDialogTitle, featurePromoModalBackground);
    }
    // Reached only after a break out of the block; getResourceName turns the numeric id into its
    // readable package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

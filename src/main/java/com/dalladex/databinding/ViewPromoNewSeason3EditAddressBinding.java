/*
 * Binds the edit address step of the new season promo: inflate builds the layout and bind fetches
 * the cancel and save buttons, the form container and a separator from under a ConstraintLayout
 * root. buttonsContainer is optional and may be null, while every other field is required and
 * checked in order, so a missing required view aborts bind with a NullPointerException.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPromoNewSeason3EditAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout lacks this container, so callers must check it before use; every
   * other field is non-null once bind returns.
   */
  @Nullable
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button dchNewSeasonEditAddressCancelButton;

  /**
   * Same object as the root, taken by cast in bind.
   */
  @NonNull
  public final ConstraintLayout dchNewSeasonEditAddressContent;

  @NonNull
  public final FrameLayout dchNewSeasonEditAddressFormContainer;

  @NonNull
  public final Button dchNewSeasonEditAddressSaveButton;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View dchNewSeasonPromoSeparator2;

  private ViewPromoNewSeason3EditAddressBinding(@NonNull ConstraintLayout rootView,
      @Nullable LinearLayout buttonsContainer, @NonNull Button dchNewSeasonEditAddressCancelButton,
      @NonNull ConstraintLayout dchNewSeasonEditAddressContent,
      @NonNull FrameLayout dchNewSeasonEditAddressFormContainer,
      @NonNull Button dchNewSeasonEditAddressSaveButton, @NonNull View dchNewSeasonPromoSeparator2) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.dchNewSeasonEditAddressCancelButton = dchNewSeasonEditAddressCancelButton;
    this.dchNewSeasonEditAddressContent = dchNewSeasonEditAddressContent;
    this.dchNewSeasonEditAddressFormContainer = dchNewSeasonEditAddressFormContainer;
    this.dchNewSeasonEditAddressSaveButton = dchNewSeasonEditAddressSaveButton;
    this.dchNewSeasonPromoSeparator2 = dchNewSeasonPromoSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromoNewSeason3EditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromoNewSeason3EditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only if asked; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_promo_new_season_3_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromoNewSeason3EditAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view: may be absent in some layout variants
      LinearLayout buttonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.buttonsContainer);
      id = R.id.dchNewSeasonEditAddressCancelButton;
      Button dchNewSeasonEditAddressCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dchNewSeasonEditAddressCancelButton == null) {
        break missingId;
      }

      // Cast, not lookup: a root that is not a ConstraintLayout throws ClassCastException here,
      // after the cancel button was found.
      ConstraintLayout dchNewSeasonEditAddressContent = (ConstraintLayout) rootView;

      id = R.id.dchNewSeasonEditAddressFormContainer;
      FrameLayout dchNewSeasonEditAddressFormContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dchNewSeasonEditAddressFormContainer == null) {
        break missingId;
      }

      id = R.id.dchNewSeasonEditAddressSaveButton;
      Button dchNewSeasonEditAddressSaveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dchNewSeasonEditAddressSaveButton == null) {
        break missingId;
      }

      id = R.id.dchNewSeasonPromoSeparator2;
      View dchNewSeasonPromoSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (dchNewSeasonPromoSeparator2 == null) {
        break missingId;
      }

      return new ViewPromoNewSeason3EditAddressBinding((ConstraintLayout) rootView, buttonsContainer,
          dchNewSeasonEditAddressCancelButton, dchNewSeasonEditAddressContent,
          dchNewSeasonEditAddressFormContainer, dchNewSeasonEditAddressSaveButton,
          dchNewSeasonPromoSeparator2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

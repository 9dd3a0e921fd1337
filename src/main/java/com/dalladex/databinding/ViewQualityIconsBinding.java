/*
 * Binds a FlexboxLayout holding a row of icons: bind looks up five ImageViews under the root and
 * stores the root twice, as rootView and qualityIcons. All five icons are required, so a binding
 * is only built when the layout holds every one of them.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewQualityIconsBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final ImageView detailsQualityIconAudioAtmos;

  @NonNull
  public final ImageView detailsQualityIconAudioHires;

  @NonNull
  public final ImageView detailsQualityIconVideo4k;

  @NonNull
  public final ImageView detailsQualityIconVideoHd;

  @NonNull
  public final ImageView detailsQualityIconVideoHdr;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final FlexboxLayout qualityIcons;

  private ViewQualityIconsBinding(@NonNull FlexboxLayout rootView,
      @NonNull ImageView detailsQualityIconAudioAtmos,
      @NonNull ImageView detailsQualityIconAudioHires,
      @NonNull ImageView detailsQualityIconVideo4k, @NonNull ImageView detailsQualityIconVideoHd,
      @NonNull ImageView detailsQualityIconVideoHdr, @NonNull FlexboxLayout qualityIcons) {
    this.rootView = rootView;
    this.detailsQualityIconAudioAtmos = detailsQualityIconAudioAtmos;
    this.detailsQualityIconAudioHires = detailsQualityIconAudioHires;
    this.detailsQualityIconVideo4k = detailsQualityIconVideo4k;
    this.detailsQualityIconVideoHd = detailsQualityIconVideoHd;
    this.detailsQualityIconVideoHdr = detailsQualityIconVideoHdr;
    this.qualityIcons = qualityIcons;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQualityIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQualityIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.view_quality_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQualityIconsBinding bind(@NonNull View rootView) {
    int id;
    // Icons are checked in declaration order and each break keeps the failed id in id, so only the
    // first missing icon is reported even if several are absent.
    missingId: {
      id = R.id.detailsQualityIconAudioAtmos;
      ImageView detailsQualityIconAudioAtmos = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsQualityIconAudioAtmos == null) {
        break missingId;
      }

      id = R.id.detailsQualityIconAudioHires;
      ImageView detailsQualityIconAudioHires = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsQualityIconAudioHires == null) {
        break missingId;
      }

      id = R.id.detailsQualityIconVideo4k;
      ImageView detailsQualityIconVideo4k = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsQualityIconVideo4k == null) {
        break missingId;
      }

      id = R.id.detailsQualityIconVideoHd;
      ImageView detailsQualityIconVideoHd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsQualityIconVideoHd == null) {
        break missingId;
      }

      id = R.id.detailsQualityIconVideoHdr;
      ImageView detailsQualityIconVideoHdr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsQualityIconVideoHdr == null) {
        break missingId;
      }

      // The cast happens after all five lookups, so a missing icon is reported by the
      // NullPointerException below before a root of the wrong type could raise ClassCastException.
      FlexboxLayout qualityIcons = (FlexboxLayout) rootView;

      return new ViewQualityIconsBinding((FlexboxLayout) rootView, detailsQualityIconAudioAtmos,
          detailsQualityIconAudioHires, detailsQualityIconVideo4k, detailsQualityIconVideoHd,
          detailsQualityIconVideoHdr, qualityIcons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the layout lacks detailsQualityIconVideoHd and detailsQualityIconVideoHdr,
    // id stops at R.id.detailsQualityIconVideoHd and only that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

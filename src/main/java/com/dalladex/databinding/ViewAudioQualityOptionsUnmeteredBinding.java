/*
 * Binds a settings view made of a header TextView and a RadioGroup with three RadioButtons,
 * exposing each as a public final field under a LinearLayout root. Both inflate overloads funnel
 * into bind, which looks the children up by resource ID one after another. It either builds the
 * binding or stops at the first child that is absent. The binding only holds references taken once
 * at bind time, so it reflects the views as they were found then.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAudioQualityOptionsUnmeteredBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to LinearLayout, so the layout must keep
   * that root type.
   */
  private final LinearLayout rootView;

  public final RadioButton audioQualityButtonUnmeteredAtmos;

  public final RadioButton audioQualityButtonUnmeteredHiRes;

  public final RadioButton audioQualityButtonUnmeteredStandard;

  public final RadioGroup audioQualityOptionsUnmetered;

  public final TextView audioQualitySettingsHeaderUnmetered;

  private ViewAudioQualityOptionsUnmeteredBinding(LinearLayout rootView,
      RadioButton audioQualityButtonUnmeteredAtmos,
      RadioButton audioQualityButtonUnmeteredHiRes,
      RadioButton audioQualityButtonUnmeteredStandard,
      RadioGroup audioQualityOptionsUnmetered,
      TextView audioQualitySettingsHeaderUnmetered) {
    this.rootView = rootView;
    this.audioQualityButtonUnmeteredAtmos = audioQualityButtonUnmeteredAtmos;
    this.audioQualityButtonUnmeteredHiRes = audioQualityButtonUnmeteredHiRes;
    this.audioQualityButtonUnmeteredStandard = audioQualityButtonUnmeteredStandard;
    this.audioQualityOptionsUnmetered = audioQualityOptionsUnmetered;
    this.audioQualitySettingsHeaderUnmetered = audioQualitySettingsHeaderUnmetered;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewAudioQualityOptionsUnmeteredBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view by hand, so root is the layout's own top
   * view and not the parent that LayoutInflater would return when attaching; bind needs that top
   * view. When attachToParent is true, parent must be non-null.
   */
  public static ViewAudioQualityOptionsUnmeteredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_audio_quality_options_unmetered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its ID into id before searching, so a break leaves id naming the view that
   * failed. For example, if the Atmos and HiRes buttons are found but Standard is not, the message
   * names audioQualityButtonUnmeteredStandard. A view found with another type fails its cast with
   * ClassCastException instead.
   */
  public static ViewAudioQualityOptionsUnmeteredBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.audioQualityButtonUnmeteredAtmos;
      RadioButton audioQualityButtonUnmeteredAtmos = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (audioQualityButtonUnmeteredAtmos == null) {
        break missingId;
      }

      id = R.id.audioQualityButtonUnmeteredHiRes;
      RadioButton audioQualityButtonUnmeteredHiRes = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (audioQualityButtonUnmeteredHiRes == null) {
        break missingId;
      }

      id = R.id.audioQualityButtonUnmeteredStandard;
      RadioButton audioQualityButtonUnmeteredStandard = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (audioQualityButtonUnmeteredStandard == null) {
        break missingId;
      }

      id = R.id.audioQualityOptionsUnmetered;
      RadioGroup audioQualityOptionsUnmetered = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (audioQualityOptionsUnmetered == null) {
        break missingId;
      }

      id = R.id.audioQualitySettingsHeaderUnmetered;
      TextView audioQualitySettingsHeaderUnmetered = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioQualitySettingsHeaderUnmetered == null) {
        break missingId;
      }

      return new ViewAudioQualityOptionsUnmeteredBinding((LinearLayout) rootView,
          audioQualityButtonUnmeteredAtmos, audioQualityButtonUnmeteredHiRes,
          audioQualityButtonUnmeteredStandard, audioQualityOptionsUnmetered,
          audioQualitySettingsHeaderUnmetered);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

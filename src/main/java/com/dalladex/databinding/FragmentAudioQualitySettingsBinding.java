/*
 * Binds the fragment_audio_quality_settings layout, whose ScrollView root holds two included
 * layouts. bind finds each include by id and passes it to the bind method of that include's own
 * binding class, so the result nests those bindings as fields instead of raw views. The root is
 * cast and kept both as the private root and as changeEmailScrollView.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAudioQualitySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The binding of the included view found under id audioQualitySettingsMetered; that layout's
   * children are reached through its fields.
   */
  @NonNull
  public final ViewAudioQualityOptionsMeteredBinding audioQualitySettingsMetered;

  @NonNull
  public final ViewAudioQualityOptionsUnmeteredBinding audioQualitySettingsUnmetered;

  @NonNull
  public final ScrollView changeEmailScrollView;

  private FragmentAudioQualitySettingsBinding(@NonNull ScrollView rootView,
      @NonNull ViewAudioQualityOptionsMeteredBinding audioQualitySettingsMetered,
      @NonNull ViewAudioQualityOptionsUnmeteredBinding audioQualitySettingsUnmetered,
      @NonNull ScrollView changeEmailScrollView) {
    this.rootView = rootView;
    this.audioQualitySettingsMetered = audioQualitySettingsMetered;
    this.audioQualitySettingsUnmetered = audioQualitySettingsUnmetered;
    this.changeEmailScrollView = changeEmailScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioQualitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioQualitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params without attaching; the explicit attach that follows needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audio_quality_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static FragmentAudioQualitySettingsBinding bind(@NonNull View rootView) {
    // A missing required child view jumps to the error report below.
    int id;
    missingId: {
      id = R.id.audioQualitySettingsMetered;
      View meteredView = ViewBindings.findChildViewById(rootView, id);
      if (meteredView == null) {
        break missingId;
      }
      // A missing view inside the included layout makes the nested bind throw.
      ViewAudioQualityOptionsMeteredBinding audioQualitySettingsMetered = ViewAudioQualityOptionsMeteredBinding.bind(meteredView);

      // The metered include is bound completely before the unmetered one is looked up, so a
      // failure inside it stops bind before this id is checked.
      id = R.id.audioQualitySettingsUnmetered;
      View unmeteredView = ViewBindings.findChildViewById(rootView, id);
      if (unmeteredView == null) {
        break missingId;
      }
      // Same nested bind for the unmetered include; any exception it raises comes from that
      // binding class, not from the missing-view report below.
      ViewAudioQualityOptionsUnmeteredBinding audioQualitySettingsUnmetered = ViewAudioQualityOptionsUnmeteredBinding.bind(unmeteredView);

      ScrollView changeEmailScrollView = (ScrollView) rootView;

      return new FragmentAudioQualitySettingsBinding((ScrollView) rootView,
          audioQualitySettingsMetered, audioQualitySettingsUnmetered, changeEmailScrollView);
    }
    // Reached only when one of the two include ids is absent, with id still holding the one that
    // failed.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}

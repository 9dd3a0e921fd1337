/*
 * Binds the audio quality options layout for the metered case: three radio buttons, their
 * RadioGroup and two header text views under a LinearLayout root. inflate builds the tree and bind
 * resolves the six children by id, returning a binding only when all are present. The fields are
 * final and public, so callers reach the views directly without further lookups.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAudioQualityOptionsMeteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton audioQualityButtonMeteredAtmos;

  @NonNull
  public final RadioButton audioQualityButtonMeteredHiRes;

  @NonNull
  public final RadioButton audioQualityButtonMeteredStandard;

  @NonNull
  public final RadioGroup audioQualityOptionsMetered;

  @NonNull
  public final TextView audioQualitySettingsHeaderMetered;

  @NonNull
  public final TextView audioQualitySettingsHeaderMeteredHint;

  private ViewAudioQualityOptionsMeteredBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton audioQualityButtonMeteredAtmos,
      @NonNull RadioButton audioQualityButtonMeteredHiRes,
      @NonNull RadioButton audioQualityButtonMeteredStandard,
      @NonNull RadioGroup audioQualityOptionsMetered,
      @NonNull TextView audioQualitySettingsHeaderMetered,
      @NonNull TextView audioQualitySettingsHeaderMeteredHint) {
    this.rootView = rootView;
    this.audioQualityButtonMeteredAtmos = audioQualityButtonMeteredAtmos;
    this.audioQualityButtonMeteredHiRes = audioQualityButtonMeteredHiRes;
    this.audioQualityButtonMeteredStandard = audioQualityButtonMeteredStandard;
    this.audioQualityOptionsMetered = audioQualityOptionsMetered;
    this.audioQualitySettingsHeaderMetered = audioQualitySettingsHeaderMetered;
    this.audioQualitySettingsHeaderMeteredHint = audioQualitySettingsHeaderMeteredHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioQualityOptionsMeteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioQualityOptionsMeteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; the next step attaches the
    // view, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.view_audio_quality_options_metered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioQualityOptionsMeteredBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order: the Atmos, HiRes and Standard buttons, then the group, then the
    // header and its hint. Each is found by id under the root rather than through the group, so
    // the buttons are located without reference to the RadioGroup lookup that follows.
    missingId: {
      id = R.id.audioQualityButtonMeteredAtmos;
      // Each radio button is cast to RadioButton, so a different view type under one of these ids
      // throws ClassCastException before the null check.
      RadioButton audioQualityButtonMeteredAtmos =
          (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (audioQualityButtonMeteredAtmos == null) {
        break missingId;
      }

      id = R.id.audioQualityButtonMeteredHiRes;
      RadioButton audioQualityButtonMeteredHiRes =
          (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (audioQualityButtonMeteredHiRes == null) {
        break missingId;
      }

      id = R.id.audioQualityButtonMeteredStandard;
      RadioButton audioQualityButtonMeteredStandard =
          (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (audioQualityButtonMeteredStandard == null) {
        break missingId;
      }

      id = R.id.audioQualityOptionsMetered;
      // A missing group is only detected after all three buttons have been found; if a button is
      // also absent, that button's id is reported instead.
      RadioGroup audioQualityOptionsMetered = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (audioQualityOptionsMetered == null) {
        break missingId;
      }

      id = R.id.audioQualitySettingsHeaderMetered;
      TextView audioQualitySettingsHeaderMetered =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioQualitySettingsHeaderMetered == null) {
        break missingId;
      }

      id = R.id.audioQualitySettingsHeaderMeteredHint;
      TextView audioQualitySettingsHeaderMeteredHint =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioQualitySettingsHeaderMeteredHint == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after all six children are found.
      return new ViewAudioQualityOptionsMeteredBinding((LinearLayout) rootView,
          audioQualityButtonMeteredAtmos, audioQualityButtonMeteredHiRes,
          audioQualityButtonMeteredStandard, audioQualityOptionsMetered,
          audioQualitySettingsHeaderMetered, audioQualitySettingsHeaderMeteredHint);
    }
    // Example: with both header text views absent, the block exits at
    // audioQualitySettingsHeaderMetered, so only that name appears in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the audio quality settings modal. Either inflate overload
 * turns R.layout.fragment_audio_quality_settings_modal_player into a view tree and hands its root
 * to bind. bind looks up each required child by id, wraps the two option groups in their own
 * binding classes, and stops at the first view it cannot find. Every reference is final and set
 * once in the private constructor, so a binding reflects the tree as it was when bind ran.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, and getRoot and playerAudioSettingsModalBackground return the
 * same FrameLayout.
 */
public final class FragmentAudioQualitySettingsModalPlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Nested binding built from the view with id audioQualitySettingsMetered, so that group's own
   * views are reached through this object.
   */
  public final ViewAudioQualityOptionsMeteredBinding audioQualitySettingsMetered;

  public final ViewAudioQualityOptionsUnmeteredBinding audioQualitySettingsUnmetered;

  public final TextView playerAudioSettingsCurrentQuality;

  public final TextView playerAudioSettingsCurrentlyUsing;

  public final ImageView playerAudioSettingsDialogCloseX;

  public final ConstraintLayout playerAudioSettingsDialogContent;

  public final View playerAudioSettingsMainSeparator;

  /**
   * Same object as rootView, because bind assigns the cast root here rather than searching for a
   * child.
   */
  public final FrameLayout playerAudioSettingsModalBackground;

  public final NestedScrollView playerAudioSettingsScrollView;

  public final TextView playerAudioSettingsTitle;

  public final View playerAudioSettingsTitleSeparator;

  /**
   * Only stores its arguments and checks none of them, so the non-null guarantee comes entirely
   * from bind.
   */
  private FragmentAudioQualitySettingsModalPlayerBinding(FrameLayout rootView,
      ViewAudioQualityOptionsMeteredBinding audioQualitySettingsMetered,
      ViewAudioQualityOptionsUnmeteredBinding audioQualitySettingsUnmetered,
      TextView playerAudioSettingsCurrentQuality, TextView playerAudioSettingsCurrentlyUsing,
      ImageView playerAudioSettingsDialogCloseX, ConstraintLayout playerAudioSettingsDialogContent,
      View playerAudioSettingsMainSeparator, FrameLayout playerAudioSettingsModalBackground,
      NestedScrollView playerAudioSettingsScrollView, TextView playerAudioSettingsTitle,
      View playerAudioSettingsTitleSeparator) {
    this.rootView = rootView;
    this.audioQualitySettingsMetered = audioQualitySettingsMetered;
    this.audioQualitySettingsUnmetered = audioQualitySettingsUnmetered;
    this.playerAudioSettingsCurrentQuality = playerAudioSettingsCurrentQuality;
    this.playerAudioSettingsCurrentlyUsing = playerAudioSettingsCurrentlyUsing;
    this.playerAudioSettingsDialogCloseX = playerAudioSettingsDialogCloseX;
    this.playerAudioSettingsDialogContent = playerAudioSettingsDialogContent;
    this.playerAudioSettingsMainSeparator = playerAudioSettingsMainSeparator;
    this.playerAudioSettingsModalBackground = playerAudioSettingsModalBackground;
    this.playerAudioSettingsScrollView = playerAudioSettingsScrollView;
    this.playerAudioSettingsTitle = playerAudioSettingsTitle;
    this.playerAudioSettingsTitleSeparator = playerAudioSettingsTitleSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioQualitySettingsModalPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root's layout_ attributes
    // against, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioQualitySettingsModalPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams. attachToRoot
    // stays false, so attaching is governed by the caller's flag below.
    View root = inflater.inflate(R.layout.fragment_audio_quality_settings_modal_player, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null. The root is
    // added before bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioQualitySettingsModalPlayerBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of that view.
    int id;
    // The labelled block lets every failed lookup leave the nesting through one break to the
    // shared throw below, while a complete match returns from inside.
    missingId: {
      // Each id is set before its lookup, so at the break it names the view that came back null.
      // Lookups run in a fixed order. If both option groups exist but
      // playerAudioSettingsCurrentQuality does not, the message names
      // playerAudioSettingsCurrentQuality even when later views are also missing.
      id = R.id.audioQualitySettingsMetered;
      View audioQualitySettingsMetered = ViewBindings.findChildViewById(rootView, id);
      if (audioQualitySettingsMetered != null) {
        // Wraps the found view through ViewAudioQualityOptionsMeteredBinding.bind before the next
        // lookup, and any exception from that call propagates out of this method unchanged.
        ViewAudioQualityOptionsMeteredBinding binding_audioQualitySettingsMetered = ViewAudioQualityOptionsMeteredBinding.bind(audioQualitySettingsMetered);
        id = R.id.audioQualitySettingsUnmetered;
        View audioQualitySettingsUnmetered = ViewBindings.findChildViewById(rootView, id);
        if (audioQualitySettingsUnmetered != null) {
          ViewAudioQualityOptionsUnmeteredBinding binding_audioQualitySettingsUnmetered = ViewAudioQualityOptionsUnmeteredBinding.bind(audioQualitySettingsUnmetered);
          id = R.id.playerAudioSettingsCurrentQuality;
          TextView playerAudioSettingsCurrentQuality = ViewBindings.findChildViewById(rootView, id);
          if (playerAudioSettingsCurrentQuality != null) {
            id = R.id.playerAudioSettingsCurrentlyUsing;
            TextView playerAudioSettingsCurrentlyUsing = ViewBindings.findChildViewById(rootView, id);
            if (playerAudioSettingsCurrentlyUsing != null) {
              id = R.id.playerAudioSettingsDialogCloseX;
              ImageView playerAudioSettingsDialogCloseX = ViewBindings.findChildViewById(rootView, id);
              if (playerAudioSettingsDialogCloseX != null) {
                id = R.id.playerAudioSettingsDialogContent;
                ConstraintLayout playerAudioSettingsDialogContent = ViewBindings.findChildViewById(rootView, id);
                if (playerAudioSettingsDialogContent != null) {
                  id = R.id.playerAudioSettingsMainSeparator;
                  View playerAudioSettingsMainSeparator = ViewBindings.findChildViewById(rootView, id);
                  if (playerAudioSettingsMainSeparator != null) {
                    // The background field is the root itself, so no id or lookup is involved. The
                    // cast throws ClassCastException if the layout's root is not a FrameLayout.
                    FrameLayout playerAudioSettingsModalBackground = (FrameLayout) rootView;
                    id = R.id.playerAudioSettingsScrollView;
                    NestedScrollView playerAudioSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
                    if (playerAudioSettingsScrollView != null) {
                      id = R.id.playerAudioSettingsTitle;
                      TextView playerAudioSettingsTitle = ViewBindings.findChildViewById(rootView, id);
                      if (playerAudioSettingsTitle != null) {
                        id = R.id.playerAudioSettingsTitleSeparator;
                        View playerAudioSettingsTitleSeparator = ViewBindings.findChildViewById(rootView, id);
                        if (playerAudioSettingsTitleSeparator != null) {
                          // rootView is cast again for the root field, which gives the same object
                          // as playerAudioSettingsModalBackground.
                          return new FragmentAudioQualitySettingsModalPlayerBinding((FrameLayout) rootView, binding_audioQualitySettingsMetered, binding_audioQualitySettingsUnmetered, playerAudioSettingsCurrentQuality, playerAudioSettingsCurrentlyUsing, playerAudioSettingsDialogCloseX, playerAudioSettingsDialogContent, playerAudioSettingsMainSeparator, playerAudioSettingsModalBackground, playerAudioSettingsScrollView, playerAudioSettingsTitle, playerAudioSettingsTitleSeparator);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only after some lookup returned null, and id still holds that view's id.
      break missingId;
    }
    // getResourceName throws if id is not a resource in this package.
    throw new NullPointerException("Missing required view with ID: "+rootView.getResources().getResourceName(id));
  }
}

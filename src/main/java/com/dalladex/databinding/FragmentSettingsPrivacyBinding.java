/*
 * Wraps the inflated privacy settings layout so callers reach its scroll container, intro text and
 * two linear layouts through typed final fields instead of repeated id lookups. Both inflate
 * overloads funnel into bind, which checks that every required view exists before the private
 * constructor runs, so a returned instance never holds a null field. The root view also fills
 * accountPrivacyScrollView, so that field and getRoot return the same object.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsPrivacyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView accountPrivacyScrollView;

  @NonNull
  public final TextView privacySettingsIntro;

  @NonNull
  public final LinearLayout privacySettingsList;

  @NonNull
  public final LinearLayout settingsMain;

  private FragmentSettingsPrivacyBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView accountPrivacyScrollView, @NonNull TextView privacySettingsIntro,
      @NonNull LinearLayout privacySettingsList, @NonNull LinearLayout settingsMain) {
    this.rootView = rootView;
    this.accountPrivacyScrollView = accountPrivacyScrollView;
    this.privacySettingsIntro = privacySettingsIntro;
    this.privacySettingsList = privacySettingsList;
    this.settingsMain = settingsMain;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and attaching is left to the next step. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPrivacyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast here before any lookup, so a root that is not a NestedScrollView fails
      // with a ClassCastException rather than the missing-id message.
      NestedScrollView accountPrivacyScrollView = (NestedScrollView) rootView;

      id = R.id.privacySettingsIntro;
      TextView privacySettingsIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsIntro == null) {
        break missingId;
      }

      id = R.id.privacySettingsList;
      LinearLayout privacySettingsList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsList == null) {
        break missingId;
      }

      id = R.id.settingsMain;
      LinearLayout settingsMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsMain == null) {
        break missingId;
      }

      return new FragmentSettingsPrivacyBinding((NestedScrollView) rootView,
          accountPrivacyScrollView, privacySettingsIntro, privacySettingsList, settingsMain);
    }
    // id still holds the lookup that failed, because each break leaves right after its assignment;
    // if both privacySettingsList and settingsMain were absent, only privacySettingsList would be
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

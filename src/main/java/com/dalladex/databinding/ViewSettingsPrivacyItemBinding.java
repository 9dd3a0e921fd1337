/*
 * Gives the privacy settings row a typed holder for its description text, title text and on/off
 * switch. Inflating from R.layout.view_settings_privacy_item feeds the root into bind, which can
 * also be called directly on a tree that is already inflated. Bind resolves the three children in
 * order and throws on the first one that is absent, so a holder exists only when all three were
 * found.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSettingsPrivacyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacySettingsDescription;

  @NonNull
  public final SwitchCompat privacySettingsEnable;

  @NonNull
  public final TextView privacySettingsTitle;

  private ViewSettingsPrivacyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacySettingsDescription, @NonNull SwitchCompat privacySettingsEnable,
      @NonNull TextView privacySettingsTitle) {
    this.rootView = rootView;
    this.privacySettingsDescription = privacySettingsDescription;
    this.privacySettingsEnable = privacySettingsEnable;
    this.privacySettingsTitle = privacySettingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsPrivacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent, so the row is neither given container layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsPrivacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is done separately below, so
    // attachToParent true needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_settings_privacy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsPrivacyItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the code after this labeled block can name the view
    // that broke out of it.
    missingId: {
      id = R.id.privacySettingsDescription;
      TextView privacySettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsDescription == null) {
        break missingId;
      }

      id = R.id.privacySettingsEnable;
      // Assigning the result to a SwitchCompat casts it, so a view with this id but another class
      // throws ClassCastException instead of taking the missing-view path.
      SwitchCompat privacySettingsEnable = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsEnable == null) {
        break missingId;
      }

      id = R.id.privacySettingsTitle;
      TextView privacySettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsTitle == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all three children exist.
      return new ViewSettingsPrivacyItemBinding((LinearLayout) rootView,
          privacySettingsDescription, privacySettingsEnable, privacySettingsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a privacy settings screen with one row per PrivacySettingsItem. Each row has a title, a
 * description and a switch. The switch starts at the value stored in UserPreferences. Turning it
 * on or off stores the opt-out flag, sets the AdjustTracker's enabled state and shows a
 * confirmation toast. Tapping the row itself flips the switch too, so both inputs share the same
 * change handler.
 */
package com.dalladex.account.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;
import com.dalladex.base.AdjustTracker;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.UserPreferences;
import com.dalladex.session.SessionManager;
import com.dalladex.util.Log;
import com.dalladex.util.ToastHelper;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Iterator;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class PrivacySettingsFragment extends Hilt_PrivacySettingsFragment {
   /**
    * The injected fields are public for the injector; each getter throws if its field is read
    * before injection.
    */
   @Inject
   public AdjustTracker adjustTracker;
   @Inject
   public UserPreferences userPreferences;
   @Inject
   public SessionManager sessionManager;
   public static final int $stable = 8;

   /**
    * Throws the uninitialized-property exception rather than return null when adjustTracker has
    * not been injected.
    */
   public final AdjustTracker getAdjustTracker() {
      AdjustTracker adjustTracker = this.adjustTracker;
      if (adjustTracker != null) {
         return adjustTracker;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("adjustTracker");
         return null;
      }
   }

   public final void setAdjustTracker(AdjustTracker adjustTracker) {
      this.adjustTracker = adjustTracker;
   }

   public final UserPreferences getUserPreferences() {
      UserPreferences userPreferences = this.userPreferences;
      if (userPreferences != null) {
         return userPreferences;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("userPreferences");
         return null;
      }
   }

   public final void setUserPreferences(UserPreferences userPreferences) {
      this.userPreferences = userPreferences;
   }

   public final SessionManager getSessionManager() {
      SessionManager sessionManager = this.sessionManager;
      if (sessionManager != null) {
         return sessionManager;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
         return null;
      }
   }

   public final void setSessionManager(SessionManager sessionManager) {
      this.sessionManager = sessionManager;
   }

   @Override
   public View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The layout root must be a NestedScrollView, or the cast fails.
      View view = inflater.inflate(R.layout.fragment_settings_privacy, container, false);
      NestedScrollView v = (NestedScrollView)view;
      // The rows are added before the view is returned, so the screen shows complete on first
      // layout.
      this.addPrivacySettingsItems(inflater, (View)v);
      return (View)v;
   }

   private final void addPrivacySettingsItems(LayoutInflater inflater, View v) {
      // The vertical list that receives one inflated row per item.
      LinearLayout contentView = (LinearLayout)v.findViewById(R.id.privacySettingsList);
      // Rows follow the enum's declaration order; with the current enum that is a single Adjust
      // row.
      Iterator iterator = PrivacySettingsItem.getEntries().iterator();

      while(iterator.hasNext()) {
         final PrivacySettingsItem item = (PrivacySettingsItem)iterator.next();
         View inflated = inflater.inflate(R.layout.view_settings_privacy_item, (ViewGroup)contentView, false);
         LinearLayout itemView = (LinearLayout)inflated;
         TextView titleView = (TextView)itemView.findViewById(R.id.privacySettingsTitle);
         TextView descriptionView = (TextView)itemView.findViewById(R.id.privacySettingsDescription);
         final SwitchCompat enabled = (SwitchCompat)itemView.findViewById(R.id.privacySettingsEnable);
         titleView.setText((CharSequence)this.getRailsString(item.titleTextRes()));
         descriptionView.setText((CharSequence)this.getRailsString(item.descriptionTextRes()));
         // The stored preference decides the starting switch state.
         boolean isEnabled = this.getUserPreferences().isPrivacyFeatureEnabled(item);
         Log.i("Initializing " + item + " privacy setting to: " + isEnabled);
         // The switch is set before its listener is attached, so this first setChecked does not
         // call onPrivacySettingToggled.
         enabled.setChecked(isEnabled);
         // Skips the thumb animation so the switch shows its stored state at once.
         enabled.jumpDrawablesToCurrentState();
         enabled.setOnCheckedChangeListener((button, isChecked) -> PrivacySettingsFragment.onPrivacySettingToggled(item, this, button, isChecked));
         // tapping anywhere on the row flips the switch
         itemView.setOnClickListener(view -> PrivacySettingsFragment.toggleSwitch(enabled, view));
         ((ViewGroup)contentView).addView((View)itemView);
      }
   }

   /**
    * Acts only when the new switch state differs from the stored one, so a repeated event with the
    * same value writes nothing. Example: the user turns Adjust off, so isChecked is false while
    * the stored value is enabled. Opted-out is then stored as true, the tracker is disabled and
    * the toast appears.
    */
   public static void onPrivacySettingToggled(PrivacySettingsItem item, PrivacySettingsFragment fragment, CompoundButton onCheckedChanged, boolean isChecked) {
      Log.i("Settings " + item + " enabled to: " + isChecked);
      if (isChecked != fragment.getUserPreferences().isPrivacyFeatureEnabled(item)) {
         // The preference stores opt-out, the inverse of the switch state.
         fragment.getUserPreferences().setPrivacyOptedOut(item, !isChecked);
         fragment.getAdjustTracker().setEnabled(isChecked);
         fragment.doWithContext((BaseActivity context) -> {
            ToastHelper.INSTANCE.showToastLong(context, R.string.DCH_account_settings_confirmation_message);
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * Flipping the switch fires its change listener, so a row tap goes through
    * onPrivacySettingToggled like a direct switch tap.
    */
   public static void toggleSwitch(SwitchCompat enabled, View it) {
      enabled.toggle();
   }

   @Override
   public String appbarTitle() {
      // Fixed title resource for this screen.
      return super.getRailsString(R.string.DCH_account_navigation_privacy_settings);
   }
}

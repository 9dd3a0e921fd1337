/*
 * Lists the privacy features a user can switch off. Each has a config key and the string resources
 * for its settings row title and description.
 */
package com.dalladex.account.privacy;

import com.dalladex.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

public enum PrivacySettingsItem {
   /**
    * The only constant. The settings screen builds one row per constant, so it shows exactly one
    * row.
    */
   Adjust("adjust");

   private final String configKey;
   /**
    * Built once when the class loads, from values(); getEntries always returns this same list.
    */
   private static final EnumEntries<PrivacySettingsItem> $ENTRIES = EnumEntriesKt.enumEntries(values());

   private PrivacySettingsItem(String configKey) {
      this.configKey = configKey;
   }

   public final String getConfigKey() {
      return this.configKey;
   }

   public static EnumEntries<PrivacySettingsItem> getEntries() {
      return $ENTRIES;
   }

   public final int descriptionTextRes() {
      switch (this) {
         case Adjust:
            return R.string.DCH_account_privacy_settings_adjust_description;
         default:
            // Never reached while every constant has a case; a new constant added without a case
            // would throw here.
            throw new NoWhenBranchMatchedException();
      }
   }

   public final int titleTextRes() {
      switch (this) {
         case Adjust:
            return R.string.DCH_account_privacy_settings_adjust;
         default:
            // The same rule as descriptionTextRes: each new constant needs a case in both
            // switches.
            throw new NoWhenBranchMatchedException();
      }
   }
}

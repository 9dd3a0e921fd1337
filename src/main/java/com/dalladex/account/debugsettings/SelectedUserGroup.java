/*
 * Lists the user groups that can be chosen, with NONE as the last value.
 */
package com.dalladex.account.debugsettings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SelectedUserGroup {
   TIME_TICKETS,
   GOOGLE_SUBSCRIPTION,
   AMAZON_SUBSCRIPTION,
   APPLE_SUBSCRIPTION,
   PAY_ONE_SUBSCRIPTION,
   NONE;

   /**
    * Built once from values(). getEntries returns the same list on every call.
    */
   private static final EnumEntries<SelectedUserGroup> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<SelectedUserGroup> getEntries() {
      return $ENTRIES;
   }
}

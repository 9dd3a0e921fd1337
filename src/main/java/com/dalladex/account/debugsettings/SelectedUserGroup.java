package com.dalladex.account.debugsettings;

import unnamed.ax2;
import unnamed.zw2;

/**
 * User groups to pick on the debug screen; NONE stands for no group.
 */
enum SelectedUserGroup {
   TIME_TICKETS,
   GOOGLE_SUBSCRIPTION,
   AMAZON_SUBSCRIPTION,
   APPLE_SUBSCRIPTION,
   PAY_ONE_SUBSCRIPTION,
   NONE;

   /**
    * Built once from values(), so getEntries does not copy the array on each call.
    */
   private static final zw2 $ENTRIES = ax2.a(values());

   public static zw2 getEntries() {
      return $ENTRIES;
   }
}

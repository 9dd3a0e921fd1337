/*
 * Logs the user out on the device by optionally stopping casting, cancelling queued favorite and
 * download work, and removing session, profile, ticket and status entries from SharedPreferences.
 * invoke is the entry point and calls the private steps in a fixed order. After the preferences
 * are cleared, it clears persisted offers, resets UserPreferences and reports the logout to
 * ErrorTracker. clearUser and clearAccess are also public, so callers can wipe only the profile or
 * only the ticket entries without a full logout.
 */
package com.dalladex.session.usecase;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalladex.base.ErrorTracker;
import com.dalladex.base.UserPreferences;
import com.dalladex.cast.ChromeCastManager;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.promo.GetOffersJsonUseCase;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LogoutUseCase {
   /**
    * Held as a Provider, so the offline content manager is obtained only inside cancelQueues, and
    * only when that method runs.
    */
   private final Provider<OfflineContentManager> offlineContentManager;
   private final GetOffersJsonUseCase getOffersJsonUseCase;
   private final ApiCallRetryHandler apiCallRetryHandler;
   private final UserPreferences userPreferences;
   private final SharedPreferences preferences;
   private final String deviceUUID;
   public static final int $stable = 8;

   /**
    * Failures are caught and logged, so a failed stop command never interrupts the logout.
    */
   private final void stopPlayback(Context context) {
      try {
         ChromeCastManager.INSTANCE.stopCasting(context);
      } catch (Exception e) {
         Log.d(e, new Object[]{"Can't send stop command to service when in background"});
      }

   }

   /**
    * Both calls share one try block, so if sending the favorites clear fails, the pending-download
    * cancellation is skipped for this logout. The exception is logged and not rethrown.
    */
   private final void cancelQueues(Context context) {
      try {
         this.apiCallRetryHandler.sendClearFavoriteQueue(context);
         this.offlineContentManager.get().cancelAllPendingDownloads();
      } catch (Exception e) {
         Log.d(e, new Object[]{"Can't send command to service queue services when in background"});
      }

   }

   /**
    * Runs only when invoke is called with withToken true, so a logout can keep the access and
    * refresh tokens while wiping everything else.
    */
   private final void clearToken() {
      Log.d("Clear token");
      SharedPreferences prefs = this.preferences;
      prefs.edit().remove("ses.ACCESS_TOKEN").remove("ses.REFRESH_TOKEN").apply();
   }

   /**
    * Removes every key in one editor, and apply() makes the removals visible in memory at once
    * while the disk write happens asynchronously. Keys that are absent are ignored, so calling
    * this twice is harmless.
    */
   public final void clearUser() {
      SharedPreferences prefs = this.preferences;
      prefs.edit().remove("ses.LOGGED_IN").remove("ses.USER_ID").remove("ses.USER_EMAIL").remove("ses.PROFILE_TITLE").remove("ses.PROFILE_SALUTATION").remove("ses.PROFILE_FIRST_NAME").remove("ses.PROFILE_LAST_NAME").remove("ses.PROFILE_STREET").remove("ses.PROFILE_ADDITIONAL_ADDRESS").remove("ses.PROFILE_ZIP").remove("ses.PROFILE_CITY").remove("ses.PROFILE_STATE").remove("ses.PROFILE_COUNTRY").remove("ses.PROFILE_NEWSLETTER_SUBSCRIBER").remove("ses.PROFILE_SEASON_BROCHURE").remove("ses.REFERRAL_URL").remove("ses.USER_REGIS_PIN").remove("ses.VERIFIED").remove("ses.EMAIL_VERIFIED").remove("ses.DEBUG_SETTINGS").remove("ses.REVENUE_CAT").remove("ses.IAP_LEGACY_SUBSCR").remove("ses.IAP_AV_OFFERS").remove("ses.FREE_TRIAL_USER").remove("ses.TOP_BANNER_DISMISSED").remove("user.favorites.list").remove("offers.campaign").remove("subscription.campaign").remove("offers.campaign.badge").remove("usage-log.offer.displayed").remove("ses.TICKET_SUBSCRIPTION_STORE").apply();
   }

   private final void clearStatus() {
      Log.d("Clear status");
      SharedPreferences prefs = this.preferences;
      prefs.edit().remove("ses.CHINA_NOTE_DISPLAYED").remove("ses.LOCKED_SUBSCRIPTION_LAST_DISPLAYED").remove("ses.KEY_EMAIL_VERIFICATION_REMINDER_LAST_DISPLAYED").apply();
   }

   public final void clearAccess() {
      Log.d("Clear ticket status");
      SharedPreferences prefs = this.preferences;
      prefs.edit().remove("ses.TICKET_TYPE").remove("ses.TICKET_VALID").remove("ses.TICKET_ACTIVATED").remove("ses.TICKET_VALID_UNTIL_MS").remove("ses.TICKET_SUBSCRIPTION_STATUS").remove("ses.TICKET_INSTITUTIONAL_STATUS").remove("ses.TICKET_INSTITUTIONAL_INSTITUTION").remove("ses.TICKET_INSTITUTION_ID").remove("ses.TICKET_SUBSEQUENT_SUBSCRIPTION").remove("ses.IAP_LEGACY_SUBSCR").apply();
   }

   /**
    * Example: invoke(ctx, false, false, true) stops casting, cancels queues, keeps both tokens,
    * clears user, ticket and status entries, then clears persisted offers, resets preferences and
    * logs the device out of error tracking.
    */
   public final void invoke(Context activity, boolean withToken, boolean isOffersUpdateRequired, boolean stopPlayback) {
      if (stopPlayback) {
         this.stopPlayback(activity);
      }

      this.cancelQueues(activity);
      if (withToken) {
         this.clearToken();
      }

      this.clearUser();
      this.clearAccess();
      this.clearStatus();
      if (isOffersUpdateRequired) {
         SharedPreferences.Editor editor = this.preferences.edit();
         editor.remove("offers.campaign");
         editor.remove("offers.campaign.badge");
         editor.apply();
      }

      this.getOffersJsonUseCase.clearPersisted();
      this.userPreferences.reset();
      // Passes the device UUID, not a user ID, since the user entries have already been removed at
      // this point.
      ErrorTracker.INSTANCE.logoutUser(this.deviceUUID);
   }

   @Inject
   public LogoutUseCase(SharedPreferences preferences, UserPreferences userPreferences, String deviceUUID, ApiCallRetryHandler apiCallRetryHandler, Provider<OfflineContentManager> offlineContentManager, GetOffersJsonUseCase getOffersJsonUseCase) {
      this.preferences = preferences;
      this.userPreferences = userPreferences;
      this.deviceUUID = deviceUUID;
      this.apiCallRetryHandler = apiCallRetryHandler;
      this.offlineContentManager = offlineContentManager;
      this.getOffersJsonUseCase = getOffersJsonUseCase;
   }

}

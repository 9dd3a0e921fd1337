/*
 * Keeps the signed-in user's account, profile, access and purchase flags, plus client info, in one
 * SharedPreferences file, and reads them back for the SessionManager interface. Data comes in
 * through storeUserResponse, which writes user fields, profile, access state and purchasable flags
 * in that order, then hands revCatUserId to the purchase repo on a background coroutine;
 * storeClientInfo writes client info on its own. Getters read stored values with fixed defaults,
 * so they reflect the last stored response until the next store. One in-memory timestamp tracks
 * the last ticket check and is never persisted. logout runs LogoutUseCase, then updates the access
 * status source with null user data.
 */
package com.dalladex.session

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.session.responses.ProfileResponse
import com.dalladex.api.session.responses.UserResponse
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.session.usecase.LogoutUseCase
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Log
import com.dalladex.util.Time
import com.google.gson.Gson
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * preferences backs every key in the companion object, userPreferences only supplies a client
 * country override, and deviceUUID may be null and is only passed to ErrorTracker.setUser.
 */
class DefaultSessionManager(private val preferences: SharedPreferences,
                                 private val userPreferences: UserPreferences,
                                 private val gson: Gson,
                                 private val dateTimeFormat: DCHDateTimeFormat,
                                 private val deviceUUID: String?,
                                 private val purchases: NewPurchaseRepo,
                                 private val logoutUseCase: LogoutUseCase,
                                 private val accessStatus: AccessStatusDataSource) : SessionManager {

    /**
     * Each constant is a preference name in the same file. Reads look up these exact strings, so
     * changing a value makes data already stored under the old name unreadable. The private keys
     * are only touched in this class. KEY_LOGGED_IN is only read here and never written by this
     * class.
     */
    companion object {
        const val KEY_LOGGED_IN = "ses.LOGGED_IN"
        const val KEY_EMAIL_VERIFIED = "ses.EMAIL_VERIFIED"
        const val KEY_CHINA_NOTE_DISPLAYED = "ses.CHINA_NOTE_DISPLAYED"
        const val KEY_PROFILE_TITLE = "ses.PROFILE_TITLE"
        const val KEY_PROFILE_FIRST_NAME = "ses.PROFILE_FIRST_NAME"
        const val KEY_PROFILE_LAST_NAME = "ses.PROFILE_LAST_NAME"
        const val KEY_PROFILE_SALUTATION = "ses.PROFILE_SALUTATION"
        const val KEY_PROFILE_STREET = "ses.PROFILE_STREET"
        const val KEY_PROFILE_ADDITIONAL_ADDRESS = "ses.PROFILE_ADDITIONAL_ADDRESS"
        const val KEY_PROFILE_ZIP = "ses.PROFILE_ZIP"
        const val KEY_PROFILE_CITY = "ses.PROFILE_CITY"
        const val KEY_PROFILE_STATE = "ses.PROFILE_STATE"
        const val KEY_PROFILE_COUNTRY = "ses.PROFILE_COUNTRY"
        const val KEY_PROFILE_NEWSLETTER_SUBSCRIBER = "ses.PROFILE_NEWSLETTER_SUBSCRIBER"
        const val KEY_PROFILE_SEASON_BROCHURE = "ses.PROFILE_SEASON_BROCHURE"
        const val KEY_USER_EMAIL = "ses.USER_EMAIL"
        const val KEY_USER_CUSTOMER_GROUP = "ses.USER_CUST_GROUP"
        const val KEY_USER_ID = "ses.USER_ID"
        const val KEY_VERIFIED = "ses.VERIFIED"
        const val KEY_IAP_AVAILABLE_OFFERS = "ses.IAP_AV_OFFERS"
        private const val KEY_CAN_USER_BUY_TICKET = "ses.IAP_TICKET_PURCHASEABLE"
        private const val KEY_CAN_USER_BUY_SUBSCRIPTION = "ses.IAP_SUB_PURCHASEABLE"
        internal const val KEY_TICKET_ACTIVE = "ses.TICKET_ACTIVATED"
        const val KEY_TICKET_SUBSCRIPTION_STATUS = "ses.TICKET_SUBSCRIPTION_STATUS"
        const val KEY_SUBSCRIPTION_STORE = "ses.TICKET_SUBSCRIPTION_STORE"
        const val KEY_LEGACY_SUBSCRIPTION = "ses.IAP_LEGACY_SUBSCR"
        const val KEY_SUBSEQUENT_SUBSCRIPTION = "ses.TICKET_SUBSEQUENT_SUBSCRIPTION"
        const val KEY_ACCESS_VALID_UNTIL_MS = "ses.TICKET_VALID_UNTIL_MS"
        const val KEY_ACCESS_VALID = "ses.TICKET_VALID"
        const val KEY_ACCESS_TYPE = "ses.TICKET_TYPE"
        const val KEY_TICKET_INSTITUTIONAL_STATUS = "ses.TICKET_INSTITUTIONAL_STATUS"
        const val KEY_TICKET_INSTITUTIONAL_INSTITUTION = "ses.TICKET_INSTITUTIONAL_INSTITUTION"
        const val KEY_TICKET_INSTITUTION_ID = "ses.TICKET_INSTITUTION_ID"
        const val KEY_USER_REGISTRATION_PIN = "ses.USER_REGIS_PIN"
        const val KEY_ACCESS_TOKEN = "ses.ACCESS_TOKEN"
        const val KEY_REFRESH_TOKEN = "ses.REFRESH_TOKEN"
        const val KEY_TOP_PROMO_BANNER_DISMISSED = "ses.TOP_BANNER_DISMISSED"
        const val KEY_U2_TOP_BANNER_DISMISSED = "ses.U2_TOP_BANNER_DISMISSED"
        const val KEY_FREE_TRIAL_USER = "ses.FREE_TRIAL_USER"
        private const val KEY_CLIENT_INFO_PAYLOAD = "ses.CLIENT_INFO_PAYLOAD"
        private const val KEY_CLIENT_INFO_UPDATED = "ses.CLIENT_INFO_UPDATED"
        private const val KEY_CLIENT_LEGAL_REGION = "ses.CLIENT_LEGAL_REGION"
        private const val KEY_CLIENT_COUNTRY = "ses.CLIENT_COUNTRY"
        const val KEY_REVCAT_USER_ID = "ses.REVENUE_CAT"
        const val KEY_LOCKED_SUBSCRIPTION_LAST_DISPLAYED = "ses.LOCKED_SUBSCRIPTION_LAST_DISPLAYED"
        const val KEY_EMAIL_VERIFICATION_REMINDER_LAST_DISPLAYED = "ses.KEY_EMAIL_VERIFICATION_REMINDER_LAST_DISPLAYED"
        private const val KEY_EMAIL_VERIFICATION_PENDING = "ses.REGISTER_MAIL_PENDING"
        const val KEY_REFERRAL_URL = "ses.REFERRAL_URL"
        const val KEY_PERMISSION_DEBUG_SETTINGS = "ses.DEBUG_SETTINGS"
        const val KEY_CAMPAIGN_OFFER_KEY = "ses.camp.offer.key"
        const val KEY_CAMPAIGN_IAP_OFFER_ID = "ses.camp.iap.offer"

    }

    /**
     * Starts at construction time, so until setTicketChecked is first called,
     * getSecondsSinceLastTicketCheck counts from when this instance was created. A new instance
     * starts the count again.
     */
    private var lastTicketCheckTs = System.currentTimeMillis()

    /**
     * Returns null when the key was never written, so "unset" can be told apart from false. The
     * false default passed to getBoolean is never used because contains is checked first. This
     * pairs with putBooleanOrDelete, which removes the key for a null value.
     */
    private fun getBooleanOpt(key: String): Boolean? = if(preferences.contains(key)) preferences.getBoolean(key, false) else null

    /**
     * A missing key counts as logged out.
     */
    private fun isLoggedIn(): Boolean = preferences.getBoolean(KEY_LOGGED_IN, false)

    /**
     * Unlike isVerified, a missing email flag defaults to true, so a logged-in user with no stored
     * flag counts as email-verified. A logged-out user is always false.
     */
    override fun isEmailVerified(): Boolean = isLoggedIn() && preferences.getBoolean(KEY_EMAIL_VERIFIED, true)

    /**
     * False both when logged out and when no flag was stored.
     */
    override fun isVerified(): Boolean = isLoggedIn() && preferences.getBoolean(KEY_VERIFIED, false)

    /**
     * Note: Can show stale data
     */
    override fun isPersistedUserResponseSubscription(): Boolean = preferences.getString(KEY_ACCESS_TYPE, "") == "subscription"

    /**
     * 0 when no access was stored, which formattedTicketExpirationDate renders as the epoch date.
     */
    override fun getTicketValidUntilMs(): Long = preferences.getLong(KEY_ACCESS_VALID_UNTIL_MS, 0)

    override fun isFreeTrialUser(): Boolean = preferences.getBoolean(KEY_FREE_TRIAL_USER, false)

    /**
     * Note: Can show stale data
     */
    override fun formattedTicketExpirationDate(): String = dateTimeFormat.formatDateTime(Date(ticketValidUntilMs))

    /**
     * Builds the profile from stored fields. Missing strings come back null and salutation comes
     * back 0. Newsletter and brochure come back null when unset, through getBooleanOpt. The debug
     * permission defaults to false. Because storeProfile stores blank strings as null, a blank
     * field returns null here, never an empty string.
     */
    override fun getProfile(): ProfileResponse = ProfileResponse(
            preferences.getString(KEY_PROFILE_TITLE, null),
            preferences.getInt(KEY_PROFILE_SALUTATION, 0),
            preferences.getString(KEY_PROFILE_FIRST_NAME, null),
            preferences.getString(KEY_PROFILE_LAST_NAME, null),
            preferences.getString(KEY_PROFILE_STREET, null),
            preferences.getString(KEY_PROFILE_ADDITIONAL_ADDRESS, null),
            preferences.getString(KEY_PROFILE_ZIP, null),
            preferences.getString(KEY_PROFILE_CITY, null),
            preferences.getString(KEY_PROFILE_COUNTRY, null),
            preferences.getString(KEY_PROFILE_STATE, null),
            getBooleanOpt(KEY_PROFILE_NEWSLETTER_SUBSCRIBER),
            getBooleanOpt(KEY_PROFILE_SEASON_BROCHURE),
            ProfileResponse.Permissions(canAccessDebugSettings = preferences.getBoolean(KEY_PERMISSION_DEBUG_SETTINGS, false)))

    /**
     * Note: Can show stale data
     */
    override fun getSubscriptionStore(): SessionManager.Store = when (preferences.getString(KEY_SUBSCRIPTION_STORE, null)) {
        "apple" -> SessionManager.Store.APPLE
        "google" -> SessionManager.Store.GOOGLE
        "amazon" -> SessionManager.Store.AMAZON
        "payone" -> SessionManager.Store.PAY_ONE
        else -> SessionManager.Store.NONE
    }

    /**
     * Note: Can show stale data
     */
    override fun isSubscriptionLegacy(): Boolean = preferences.getBoolean(KEY_LEGACY_SUBSCRIPTION, false)

    /**
     * Note: Can show stale data
     */
    override fun isTicketPurchaseable(): Boolean = preferences.getBoolean(KEY_CAN_USER_BUY_TICKET, false)

    /**
     * Note: Can show stale data
     */
    override fun isSubscripionPurchaseable(): Boolean = preferences.getBoolean(KEY_CAN_USER_BUY_SUBSCRIPTION, false)

    /**
     * Note: Can show stale data
     */
    override fun getInstitutionalStatus(): List<UserResponse.InstitutionalStatus> = UserResponse.Access.institutionalAccessState(preferences.getInt(KEY_TICKET_INSTITUTIONAL_STATUS, 0))

    /**
     * Note: Can show stale data
     */
    override fun getInstitutionalAccessInstitution(): String = preferences.getString(KEY_TICKET_INSTITUTIONAL_INSTITUTION, "") ?: ""

    /**
     * Note: Can show stale data
     */
    override fun getInstitutionId(): Long? {
        // -1 is the default for a missing key, and storeAccess also writes -1 when the response
        // has no institution id.
        val insId = preferences.getLong(KEY_TICKET_INSTITUTION_ID, -1)

        // Both conditions are needed. For example, a stored id of 42 with access type
        // "subscription" returns null, as does an institutional access whose stored id is -1.
        if (insId > 0 && isAccessTypeInstitutional()) {
            return insId
        }

        return null
    }

    /**
     * Note: Can show stale data
     * @see getInstitutionId
     */
    fun isAccessTypeInstitutional() = preferences.getString(KEY_ACCESS_TYPE, null) == "institutional"

    /**
     * Null until storeRevCatId or storeUserResponse has run.
     */
    override fun getRevCatUserId() = preferences.getString(KEY_REVCAT_USER_ID, null)

    fun getReferralUrl(): String? {
        val url = preferences.getString(KEY_REFERRAL_URL, "")

        // Only values that start with "http" are returned, which also covers "https". Anything
        // else, including empty, yields null.
        return if(url?.startsWith("http") == true) url else null
    }


    /**
     * 0 means the locked-subscription notice was never recorded as shown.
     */
    override fun getLockedSubscriptionLastDisplayed(): Long = preferences.getLong(KEY_LOCKED_SUBSCRIPTION_LAST_DISPLAYED, 0)

    /**
     * Records wall-clock time. apply writes to disk asynchronously, but the in-memory value is
     * visible to the getter at once.
     */
    override fun setLockedSubscriptionDisplayed() {
        preferences.edit().putLong(KEY_LOCKED_SUBSCRIPTION_LAST_DISPLAYED, System.currentTimeMillis()).apply()
    }

    /**
     * 0 means the reminder was never recorded as shown. setEmailVerificationReminderDisplayed
     * stores the current wall-clock time the same way.
     */
    override fun getEmailVerificationReminderLastDisplayed(): Long = preferences.getLong(KEY_EMAIL_VERIFICATION_REMINDER_LAST_DISPLAYED, 0)

    override fun setEmailVerificationReminderDisplayed() {
        preferences.edit().putLong(KEY_EMAIL_VERIFICATION_REMINDER_LAST_DISPLAYED, System.currentTimeMillis()).apply()
    }

    /**
     * The getter turns an unset key into false, losing the null that getProfile keeps through
     * getBooleanOpt. The setter writes the same key that storeProfile later overwrites or removes.
     */
    override var isNewsletterSubscriber: Boolean
        get() = preferences.getBoolean(KEY_PROFILE_NEWSLETTER_SUBSCRIBER, false)
        set(subscribed) {
            preferences.edit().putBoolean(KEY_PROFILE_NEWSLETTER_SUBSCRIBER, subscribed).apply()
        }

    /**
     * False both when the brochure was declined and when no choice was stored. Use
     * hasSetSeasonBrochurePreference to tell these apart.
     */
    override fun hasOrderedSeasonBrochure(): Boolean = preferences.getBoolean(KEY_PROFILE_SEASON_BROCHURE, false)

    /**
     * True once the key exists, even if its value is false. storeProfile removes the key when the
     * response's seasonBrochure is null, which makes this false again.
     */
    override fun hasSetSeasonBrochurePreference(): Boolean = preferences.contains(KEY_PROFILE_SEASON_BROCHURE)

    override fun setSeasonBrochurePreference(wanted: Boolean) {
        preferences.edit().putBoolean(KEY_PROFILE_SEASON_BROCHURE, wanted).apply()
    }

    /**
     * Empty string when no user was stored.
     */
    override fun getUserEmail(): String = preferences.getString(KEY_USER_EMAIL, "") ?: ""

    /**
     * Elapsed wall-clock milliseconds since lastTicketCheckTs, converted by Time.toSeconds.
     */
    override fun getSecondsSinceLastTicketCheck(): Int = Time.toSeconds(System.currentTimeMillis() - lastTicketCheckTs)

    /**
     * Only updates memory, so the timestamp does not survive a new instance.
     */
    override fun setTicketChecked() { lastTicketCheckTs = System.currentTimeMillis() }

    /**
     * -1 when no user was stored.
     */
    override fun getUserId(): Long = preferences.getLong(KEY_USER_ID, -1)

    override fun getProfileCountry(): String? = preferences.getString(KEY_PROFILE_COUNTRY, null)

    override fun wasChinaNoteDisplayed(): Boolean = preferences.getBoolean(KEY_CHINA_NOTE_DISPLAYED, false)

    /**
     * Reads the key that setU1TopPromoBannerDismissed writes. It is false until that setter stores
     * true.
     */
    override fun wasU1TopPromoBannerDismissed(): Boolean = preferences.getBoolean(KEY_TOP_PROMO_BANNER_DISMISSED, false)

    /**
     * Stores the given value as is, so passing false marks the banner as not dismissed again.
     */
    override fun setU1TopPromoBannerDismissed(banner: Boolean) {
        preferences.edit().apply {
            putBoolean(KEY_TOP_PROMO_BANNER_DISMISSED, banner)
            apply()
        }
    }

    /**
     * Null for null, empty or whitespace-only input. For example, "  " becomes null, and
     * SharedPreferences treats putString with null as removing the key.
     */
    private fun stringOrNull(string: String?) = string.takeIf { it?.isNotBlank() == true }

    /**
     * Pending is stored as an expiry timestamp. A value of 0, or any time already passed, means
     * not pending.
     */
    override fun isEmailVerificationPending() =
            preferences.getLong(KEY_EMAIL_VERIFICATION_PENDING, 0) > System.currentTimeMillis()

    override fun setEmailVerificationPending(pending: Boolean) {
        // pending state expires after seven days
        val expires = if (pending) System.currentTimeMillis() + 604_800_000L else 0L
        // 604,800,000 ms equals 7 × 24 × 3,600 × 1,000. So setting pending at time t keeps it true
        // until t + 604,800,000, and clearing it stores 0. The edit extension applies
        // asynchronously by default.
        preferences.edit { putLong(KEY_EMAIL_VERIFICATION_PENDING, expires) }
    }

    override fun setChinaNoteDisplayed() {
        preferences.edit().putBoolean(KEY_CHINA_NOTE_DISPLAYED, true).apply()
    }

    /**
     * Null until client info is stored. Storing a response whose legal region is null removes the
     * key again, because putStringSet with null acts as remove.
     */
    override fun getClientLegalRegion(): Set<String>? =
            preferences.getStringSet(KEY_CLIENT_LEGAL_REGION, null)

    /**
     * A non-null override in userPreferences always wins over the country stored by
     * storeClientInfo.
     */
    override fun getClientCountry(): String? =
            userPreferences.clientCountryOverride ?: preferences.getString(KEY_CLIENT_COUNTRY, null)

    /**
     * Returns null both when nothing is stored and when the stored JSON cannot be parsed. Parse
     * failures, caught as any Throwable, are reported as non-fatal instead of being thrown.
     */
    override fun getClientInfo(): ClientInfoResponse? {
        val jsonInfo = preferences.getString(KEY_CLIENT_INFO_PAYLOAD, null) ?: return null
        return try {
            // Logs the full raw payload before parsing.
            Log.d("Parsing client info from props: $jsonInfo")
            gson.fromJson(jsonInfo, ClientInfoResponse::class.java)
        } catch (t: Throwable) {
            ErrorTracker.reportNonFatalException(Exception("Failed to read local client info", t))
            null
        }
    }

    /**
     * All four values go through one editor, so they are applied together. KEY_CLIENT_INFO_UPDATED
     * is written here but not read in this class.
     */
    override fun storeClientInfo(response: ClientInfoResponse) {
        val jsonPayload = gson.toJson(response)
        Log.d("Storing client info to props: $jsonPayload")
        preferences.edit()
                .putLong(KEY_CLIENT_INFO_UPDATED, response.updated)
                .putString(KEY_CLIENT_INFO_PAYLOAD, jsonPayload)
                .putString(KEY_CLIENT_COUNTRY, response.clientCountry)
                .putStringSet(KEY_CLIENT_LEGAL_REGION, response.clientLegalRegion?.toSet())
                .apply()
    }

    /**
     * Also called at the end of storeUserResponse with the id from the user response.
     */
    override fun storeRevCatId(revCatId: String) {
        preferences.edit().putString(KEY_REVCAT_USER_ID, revCatId).apply()
    }

    /**
     * Blank strings are stored as null, which removes their keys. A null salutation becomes 0.
     * Null booleans remove their keys, so getProfile and hasSetSeasonBrochurePreference see them
     * as unset.
     */
    override fun storeProfile(response: ProfileResponse) {
        preferences.edit()
                .putInt(KEY_PROFILE_SALUTATION, response.salutation ?: 0)
                .putString(KEY_PROFILE_TITLE, stringOrNull(response.title))
                .putString(KEY_PROFILE_FIRST_NAME, stringOrNull(response.firstName))
                .putString(KEY_PROFILE_LAST_NAME, stringOrNull(response.lastName))
                .putString(KEY_PROFILE_STREET, stringOrNull(response.street))
                .putString(KEY_PROFILE_ADDITIONAL_ADDRESS, stringOrNull(response.additionalAddress))
                .putString(KEY_PROFILE_ZIP, stringOrNull(response.zip))
                .putString(KEY_PROFILE_CITY, stringOrNull(response.city))
                .putString(KEY_PROFILE_STATE, stringOrNull(response.state))
                .putString(KEY_PROFILE_COUNTRY, stringOrNull(response.country))
                .putBooleanOrDelete(KEY_PROFILE_NEWSLETTER_SUBSCRIBER, response.newsletterSubscriber)
                .putBooleanOrDelete(KEY_PROFILE_SEASON_BROCHURE, response.seasonBrochure)
                .apply()
    }

    /**
     * Returns the editor in both branches, so it can sit inside the storeProfile call chain.
     */
    private fun SharedPreferences.Editor.putBooleanOrDelete(key: String, value: Boolean?) =
            if (value != null) putBoolean(key, value) else remove(key)

    /**
     * Each of the four stores uses its own editor. storeUser and storeProfile apply
     * asynchronously, while storeAccess and storePurchaseables commit synchronously. apply updates
     * memory immediately, so reads right after this call see all four.
     */
    override fun storeUserResponse(response: UserResponse, context: Context) {
        storeUser(response)
        storeProfile(response.profile)
        storeAccess(response)
        storePurchaseables(response.access.purchasable)

        // Tags error reports with the device id and the numeric user id as a string.
        ErrorTracker.setUser(deviceUUID, response.userId.toString())

        // Runs in a new scope that is neither awaited nor cancelled here, so this method returns,
        // and storeRevCatId runs, before loginOrConfigure finishes.
        CoroutineScope(Dispatchers.IO).launch {
            purchases.loginOrConfigure(response.revCatUserId, context)
        }

        storeRevCatId(response.revCatUserId)
    }

    /**
     * The debug permission falls back to false when the profile carries no permissions. The
     * customer group is stored but not read in this class.
     */
    private fun storeUser(response: UserResponse) {
        preferences.edit()
                .putString(KEY_USER_EMAIL, response.email)
                .putString(KEY_USER_CUSTOMER_GROUP, response.customerGroup)
                .putBoolean(KEY_VERIFIED, response.isVerified)
                .putBoolean(KEY_EMAIL_VERIFIED, response.isEmailVerified)
                .putBoolean(KEY_PERMISSION_DEBUG_SETTINGS, response.profile.permissions?.canAccessDebugSettings ?: false)
                .putLong(KEY_USER_ID, response.userId)

                .apply()
    }

    override fun canAccessDebugSettings(): Boolean = preferences.getBoolean(KEY_PERMISSION_DEBUG_SETTINGS, false)

    /**
     * Reuses the debug settings permission, so both checks always agree.
     */
    override fun canTestLiveStream(): Boolean = canAccessDebugSettings()

    /**
     * Reads the in-app purchase flag for ticket and subscription from the purchasable block.
     */
    private fun storePurchaseables(purchasable: UserResponse.Access.Purchasables) {
        val ticketPurchaseable = purchasable.ticket.iap
        val subscriptionPurchaseable = purchasable.subscription.iap

        // Passing true to the edit extension makes it commit synchronously instead of applying.
        preferences.edit(true) {
            putBoolean(KEY_CAN_USER_BUY_TICKET, ticketPurchaseable)
            putBoolean(KEY_CAN_USER_BUY_SUBSCRIPTION, subscriptionPurchaseable)
        }
    }

    /**
     * The type, validity, expiry, legacy flag and free-trial flag are written for every response.
     * Then exactly one branch of the when below stores type-specific details and removes keys left
     * over from other access kinds.
     */
    private fun storeAccess(response: UserResponse) {
        val editor = preferences.edit()
                .putString(KEY_ACCESS_TYPE, response.access.type)
                .putBoolean(KEY_ACCESS_VALID, response.access.valid)
                .putLong(KEY_ACCESS_VALID_UNTIL_MS, ApiTimeHelper.timeToMillis(response.access.until))
                .putBoolean(KEY_LEGACY_SUBSCRIPTION, response.access.additionalDetail?.isLegacySubscription ?: false)
                .putBoolean(KEY_FREE_TRIAL_USER, response.access.isFreeTrialUser())
        // Branches are tested in order, so a response that is both a subscription and
        // institutional is stored as a subscription.
        when {
            response.access.isSubscription() -> {
                // The subscription status is stored as a raw string, while the institutional
                // branch stores its status as an int under a different key.
                editor.putString(KEY_TICKET_SUBSCRIPTION_STATUS, response.access.additionalDetail?.status)
                editor.putString(KEY_SUBSCRIPTION_STORE, response.access.additionalDetail?.store)
                editor.remove(KEY_TICKET_INSTITUTIONAL_STATUS)
                editor.remove(KEY_TICKET_INSTITUTIONAL_INSTITUTION)
                editor.remove(KEY_TICKET_INSTITUTION_ID)
            }

            // Only this branch writes KEY_SUBSEQUENT_SUBSCRIPTION. No branch removes it.
            response.access.hasSubsequentSubscription() -> {
                editor.putBoolean(KEY_SUBSEQUENT_SUBSCRIPTION, true)
                // reset institution stuff
                editor.remove(KEY_TICKET_INSTITUTIONAL_STATUS)
                editor.remove(KEY_TICKET_INSTITUTIONAL_INSTITUTION)
                editor.remove(KEY_TICKET_INSTITUTION_ID)
            }

            response.access.isInstitutionalAccess() -> {
                // A missing or non-numeric status becomes 0. For example, "3" is stored as 3 and
                // "active" as 0. getInstitutionalStatus later decodes this int.
                editor.putInt(KEY_TICKET_INSTITUTIONAL_STATUS, response.access.additionalDetail?.status?.toIntOrNull() ?: 0)
                editor.putString(KEY_TICKET_INSTITUTIONAL_INSTITUTION, response.access.additionalDetail?.institution?.name)
                // -1 marks a missing institution, which getInstitutionId treats as no id.
                editor.putLong(KEY_TICKET_INSTITUTION_ID, response.access.additionalDetail?.institution?.id ?: -1)
                editor.remove(KEY_TICKET_SUBSCRIPTION_STATUS)
            }
            else -> {
                // For any other access kind, every subscription and institutional detail key is
                // removed.
                editor.remove(KEY_TICKET_SUBSCRIPTION_STATUS)
                editor.remove(KEY_TICKET_INSTITUTIONAL_STATUS)
                editor.remove(KEY_TICKET_INSTITUTIONAL_INSTITUTION)
                editor.remove(KEY_TICKET_INSTITUTION_ID)
            }
        }
        // commit writes synchronously, so the access state is on disk before storeUserResponse
        // continues. Its boolean result is ignored.
        editor.commit()
    }

    override fun logout(context: Context, isRuntimeSwitch: Boolean, doApiLogout: Boolean, wipePersistedSession: Boolean) {
        // Passes all flags through unchanged and runs synchronously before the access status
        // update below.
        logoutUseCase.invoke(context, isRuntimeSwitch, doApiLogout, wipePersistedSession)

        // Not awaited, so logout returns before the access status source has received the null
        // user data.
        CoroutineScope(Dispatchers.IO).launch {
            accessStatus.updateAccessStatusFromUserResponse(null, null, context)
        }
    }
}

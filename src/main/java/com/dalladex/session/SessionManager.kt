/*
 * Declares the contract for the app's session: storing and reading the profile, user and client
 * info responses, subscription and ticket state, and small persisted UI flags such as reminders
 * and dismissed banners. GeoBlockingHelper reads getClientCountry from it and passes a null result
 * straight into its blocked-code matching. Store values classify where a subscription came from,
 * and getSubscriptionStore returns one of them.
 */
package com.dalladex.session

import android.content.Context
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.session.responses.ProfileResponse
import com.dalladex.api.session.responses.UserResponse

/**
 * An interface to describe the special sort of session that the DCH app expects.
 *
 * This should possibly be broken into modules or individual interfaces
 *
 */
interface SessionManager {

	// not sure these should be here...
	enum class Store {
		/**
		 * getSubscriptionStore returns a non-null Store, so NONE is the value used when there is
		 * no store rather than null.
		 */
		NONE,
		PAY_ONE,
		GOOGLE,
		APPLE,
		AMAZON
	}

	// Session
	fun logout(context: Context, clearStoredUser: Boolean, clearLocalData: Boolean = true, notifyServer: Boolean = true)
	fun storeProfile(profile: ProfileResponse)
	/**
	 * Unlike the other store methods, this one also takes a Context, so callers must have one at
	 * hand.
	 */
	fun storeUserResponse(userResponse: UserResponse, context: Context)
	fun storeClientInfo(clientInfo: ClientInfoResponse)

	fun storeRevCatId(revCatId: String)

	// Profile
	fun getProfile(): ProfileResponse
	fun getUserId(): Long
	fun getUserEmail(): String

	// User
	fun isVerified(): Boolean
	fun isEmailVerified(): Boolean
	fun isPersistedUserResponseSubscription(): Boolean
	fun isSubscriptionLegacy(): Boolean
	fun isSubscripionPurchaseable(): Boolean
	fun isFreeTrialUser(): Boolean
	fun getInstitutionalStatus(): List<UserResponse.InstitutionalStatus>
	fun getInstitutionalAccessInstitution(): String

	//clientInfo
	fun getClientCountry(): String?
	fun getSubscriptionStore(): Store
	fun getTicketValidUntilMs(): Long
	/**
	 * Client info may be absent, so callers must handle null here, as with getClientCountry.
	 */
	fun getClientInfo(): ClientInfoResponse?


	// SessionData (move these!)
	fun setTicketChecked()
	fun getLockedSubscriptionLastDisplayed(): Long
	fun setLockedSubscriptionDisplayed()
	fun getEmailVerificationReminderLastDisplayed(): Long
	fun setEmailVerificationReminderDisplayed()
	fun isEmailVerificationPending(): Boolean
	fun setEmailVerificationPending(state: Boolean)
	fun setChinaNoteDisplayed()
	fun wasChinaNoteDisplayed(): Boolean
	fun wasU1TopPromoBannerDismissed(): Boolean
	/**
	 * The default is true, so a call with no argument marks the banner as dismissed; passing false
	 * clears it.
	 */
	fun setU1TopPromoBannerDismissed(dismissed: Boolean = true)
	fun hasOrderedSeasonBrochure(): Boolean
	fun hasSetSeasonBrochurePreference(): Boolean
	fun setSeasonBrochurePreference(preference: Boolean)
	/**
	 * Declared as a mutable property rather than a getter and setter pair, so implementations must
	 * supply both accessors.
	 */
	var isNewsletterSubscriber: Boolean
	/**
	 * Returned as an Int count of seconds, while the ticket validity getter returns a Long.
	 */
	fun getSecondsSinceLastTicketCheck(): Int

	// country stuff (move this)
	fun getClientLegalRegion(): Set<String>?
	fun getProfileCountry(): String?
	fun canAccessDebugSettings(): Boolean
	fun canTestLiveStream(): Boolean
	fun formattedTicketExpirationDate(): String
	fun getRevCatUserId(): String?
	fun getInstitutionId(): Long?
	fun isTicketPurchaseable(): Boolean
}

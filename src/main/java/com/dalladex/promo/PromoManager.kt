/*
 * Decides whether promotional campaigns are shown to the current user, using offer data from the
 * session API, a per-language JSON copy of it cached in SharedPreferences, and a bundled fallback
 * resource. fetchOffers has to complete before the display checks mean anything: until then
 * `offers` is null, so promoActiveForUser returns false unless the debug override for that key is
 * active. promoActiveForUser combines an offer's banner date window (or the debug override) with
 * deny and allow constraints drawn from the session's ticket and user state. showPromoModal,
 * showPromoAccount and showPromoAccountNavBadge add per-campaign user rules, and the modal also
 * checks a persisted closed flag.
 */
package com.dalladex.promo

import android.content.Context
import android.content.SharedPreferences
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.api.session.responses.OffersResponse
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class PromoManager(
    private val sessionManager: SessionManager,
    private val session: DCHSessionV2,
    private val preferences: SharedPreferences,
    private val userPreferences: UserPreferences,
    private val language: Language,
    private val gson: Gson
) {

    companion object {
        /**
         * Clears the closed flag of every key in allPromoKeys, so each modal can show again. When
         * resetOffersJson is set, it also drops the cached offers JSON for every Language, not
         * only the current one. The edits are written asynchronously by apply().
         */
        fun reset(preferences: SharedPreferences, resetOffersJson: Boolean = false) {
            with(preferences.edit()) {
                for (it in allPromoKeys) {
                    remove(keyPromoClosed(it))
                }
                if (resetOffersJson) {
                    for (it in Language.values()) {
                        keyOffersJson(it).let {
                            Log.d("deleting promo offers fallback: $it")
                            remove(it)
                        }
                    }
                }
                apply()
            }
        }

        const val TRACKING_NEW_SEASON_PROMO = "newseasonp1"
        const val TRACKING_EARLYBIRD_PROMO = "newseasonp2"
        const val TRACKING_XMAS_PROMO = "xmas"

        /**
         * These keys must match Offer.key values in the offers response and the branches of
         * showForUser, which throws for any other key.
         */
        const val NEW_SEASON_P1_PROMO = "newseason1p2024"
        const val EARLYBIRD_P2_PROMO = "newseason2p2023"
        const val XMAS_PROMO = "xmas2023"
        /**
         * reset only clears keys listed here, so a new campaign key must be added to keep its
         * closed flag resettable.
         */
        val allPromoKeys = listOf(
            NEW_SEASON_P1_PROMO,
            EARLYBIRD_P2_PROMO,
            XMAS_PROMO
        )
        /**
         * The offers cache is keyed by language abbreviation, so a stored response for one
         * language is never read while another is active.
         */
        private fun keyPromoClosed(promoKey: String): String = "pm.$promoKey.closed"
        private fun keyOffersJson(language: Language): String = "pm.offers.json.${language.abbreviation}"
    }

    /**
     * Set only by fetchOffers, from the API or from the cached JSON; a failed fetch leaves the
     * previous value untouched.
     */
    private var offers: OffersResponse? = null
    /**
     * Parsed from the raw resource; consulted only while a key's debug override is active, or by
     * hasDebugPromoOffer.
     */
    private var debugFallbackOffers: OffersResponse? = null

    fun fetchOffers(context: Context): Single<Unit> {
        Log.d("Initializing offers")
        return session
            .getOffers()
            .doOnSuccess { offersResponse ->
                Log.d(
                    "Got promo response from API with offers ${offersResponse.links?.offers}, storing to disk"
                )
                // The successful response is persisted so a later failed fetch can fall back to
                // it.
                preferences
                    .edit()
                    .putString(keyOffersJson(language), gson.toJson(offersResponse))
                    .apply()
            }
            .onErrorResumeNext { error ->
                if (!ErrorTracker.isLostConnection(error)) {
                    // Lost-connection errors are expected offline and are only logged; every other
                    // failure is reported as non-fatal.
                    ErrorTracker.reportNonFatalException(
                        Exception("Failed to load promo offers", error)
                    )
                } else {
                    Log.w(error, "Failed to load promo offers")
                }
                // With a cached copy, parsing is deferred into a Single; without one, the original
                // error continues downstream.
                preferences.getString(keyOffersJson(language), null)?.let { json ->
                    Single.fromCallable {
                        Log.d(
                            "Reading fallback promo from stored offers_${language.abbreviation}.json: $json"
                        )
                        gson.fromJson(json, OffersResponse::class.java)
                    }
                } ?: Log.d(
                    "No promo offers (offline?) and no fallback stored for offers_${language.abbreviation}.json"
                ).let {
                    Single.error(error)
                }
            }
            .doOnSuccess { this.offers = it }
            .map { }
            .onErrorReturnItem(Unit)
            .flatMap {
                fetchFallbackOffers(context)
            }
    }

    fun promoActiveForUser(promoKey: String): Boolean {
        Log.d("Checking if campaign $promoKey is active for this user.")
        val somePromo = getOfferOrDebugOffer(promoKey)
        val periodActive = isCampaignRunning(somePromo)
        val checkDebugPromoOverrideActive = userPreferences.isDebugPromoOverrideActive(promoKey)
        // The debug override makes the campaign count as running even outside its banner dates, or
        // when no offer exists.
        val campaignActive = periodActive || checkDebugPromoOverrideActive
        if (!periodActive && checkDebugPromoOverrideActive) {
            Log.d("Campaign $promoKey is not running but the date override is active.")
        }
        Log.d("Regarding campaign as running: $campaignActive")
        if (!campaignActive) return false
        // A null constraint is passed through, and isPromoDeniedByConstraint treats null as not
        // denied.
        val denied = somePromo?.constraints?.deny.let { constraint ->
            isPromoDeniedByConstraint(denyConstraint = constraint)
        }
        // Allow is consulted only after a deny match; when nothing denies, the result is true
        // whatever allow says. Example: the ticket type is in both deny.types and allow.types, and
        // allow lists no statuses, so the method returns true.
        if (denied) { // check allow - wins over deny if to be explicitely allowed
            val allow = somePromo?.constraints?.allow.let { constraint ->
                isPromoAllowedByConstraint(allowConstraint = constraint)
            }
            if (allow) {
                Log.d("Ticket specifically allowed by constraint")
                return true
            }
        }
        return !denied
    }

    private fun isCampaignRunning(offer: OffersResponse.Offer?): Boolean {
        return offer?.let {
            val bannerStart = parseIsoTimestamp(offer.dates.bannerBegin)
            val bannerEnd = parseIsoTimestamp(offer.dates.bannerEnd)
            val now = System.currentTimeMillis()
            Log.d("Parsed banner start date: ${bannerStart?.time}, end: ${bannerEnd?.time}, now: $now")
            // A missing or unparseable start is treated as Long.MAX_VALUE, so the campaign never
            // counts as started. A missing or unparseable end means it never ends.
            val campaignHasNotStarted = now < (bannerStart?.time ?: Long.MAX_VALUE)
            val campaignHasEnded = bannerEnd?.time?.let { now > bannerEnd.time } ?: false
            if (campaignHasNotStarted) Log.d("Campaign has not started yet.")
            if (campaignHasEnded) Log.d("Campaign has ended.")
            (!campaignHasNotStarted && !campaignHasEnded)
        } ?: false
    }

    private fun isPromoDeniedByConstraint(denyConstraint: OffersResponse.Offer.Deny?): Boolean {
        denyConstraint ?: return false
        // The iapDeviceConstraint user wins over the plain user. With neither present, nothing is
        // denied.
        val user = denyConstraint.iapDeviceConstraint?.user ?: denyConstraint.user ?: return false
        val denyTypes = user.access?.types ?: emptyList()
        Log.d("Checking if ticket type ${session.ticketType}  is denied for this promo")
        if (denyTypes.contains(session.ticketType)) {
            Log.d("Ticket type ${session.ticketType} is denied.")
            return true
        } else {
            Log.d("Ticket type ${session.ticketType} is not denied.")
        }
        // ticketValidUntilMs is converted to seconds and compared with `gt`. Example: 5_000_000 ms
        // becomes 5000 s, and with gt = 4000 the promo is denied. A missing `gt` becomes
        // Long.MAX_VALUE, which no value exceeds.
        val ticketDuration = TimeUnit.MILLISECONDS.toSeconds(session.ticketValidUntilMs)
        val denyDurations = user.access?.ticketUntil?.gt ?: Long.MAX_VALUE
        Log.d("Checking if ticket duration $ticketDuration is denied for this promo")
        if (ticketDuration > denyDurations) {
            Log.d("Ticket duration is beyond $denyDurations, denied.")
            return true
        } else {
            Log.d("Ticket duration is not denied.")
        }
        val denyStates = user.states ?: emptyList()
        val userAccessState = sessionManager.getUserState()
        Log.d("Checking if user access state $userAccessState is denied")
        // The state is matched as-is, all-lowercase and all-uppercase, so a mixed-case list entry
        // only matches the exact same spelling.
        if (denyStates.contains(userAccessState) ||
            denyStates.contains(userAccessState.lowercase()) ||
            denyStates.contains(userAccessState.uppercase())
        ) {
            Log.d("User state $userAccessState is denied for this promo")
            return true
        } else {
            Log.d("User state $userAccessState is not denied for this promo")
        }
        return false
    }

    /**
     * A null constraint never allows. Otherwise the ticket type must be listed, and a non-empty
     * status list further restricts the match to those subscription statuses.
     */
    private fun isPromoAllowedByConstraint(allowConstraint: OffersResponse.Offer.Constraint?): Boolean {
        allowConstraint ?: return false

        val ticketType = session.ticketType
        val allowedTicketTypes = allowConstraint.user?.access?.types ?: emptyList()
        Log.d("Checking if $ticketType is contained in allow constraint")
        if (!allowedTicketTypes.contains(ticketType)) {
            Log.d("$ticketType is not contained in allow constraint.")
            return false
        }
        Log.d("$ticketType is contained in allow constraint, check if further specified")
        val allowedSubscriptionStatuses = allowConstraint.user?.access?.additionalDetail?.status ?: emptyList()
        if(allowedSubscriptionStatuses.isEmpty()) {
            Log.d("No additional detail defined, ticket type is allowed")
            return true
        }
        // A null subscription status is compared as an empty string, so it matches only a listed
        // empty entry.
        val subscriptionStatus = sessionManager.getSubscriptionStatus() ?: ""
        Log.d("Subscription status is allowed: ${allowedSubscriptionStatuses.contains(subscriptionStatus)}")
        return allowedSubscriptionStatuses.contains(subscriptionStatus)
    }

    private fun logAndReturn(promoKey: String, active: Boolean, reason: String): Boolean {
        Log.d("Display $promoKey promo: $active because $reason")
        return active
    }

    /**
     * The conditions short-circuit in order. Once setPromoModalClosed has stored the key, the
     * modal stays hidden until reset removes it, whatever value is stored.
     */
    fun showPromoModal(promoKey: String): Boolean = showForUser(promoKey) &&
            !preferences.contains(keyPromoClosed(promoKey)) &&
            promoActiveForUser(promoKey)

    /**
     * Unlike the modal, the account entry ignores the closed flag.
     */
    fun showPromoAccount(promoKey: String): Boolean = showForUser(promoKey, accountButton = true) &&
            promoActiveForUser(promoKey)

    private fun showForUser(
        promoKey: String,
        accountButton: Boolean = false,
        accountBadge: Boolean = false
    ): Boolean = when (promoKey) {
        // accountButton and accountBadge do not affect this branch or the XMAS branch.
        EARLYBIRD_P2_PROMO -> {
            session.isLoggedIn
        }
        NEW_SEASON_P1_PROMO -> {
            // For the account button this is always true. For the badge it is true while no
            // brochure is ordered. Otherwise it holds only until a brochure preference has been
            // set.
            accountButton ||
                    (accountBadge && !sessionManager.hasOrderedSeasonBrochure()) ||
                    !sessionManager.hasSetSeasonBrochurePreference()
        }
        XMAS_PROMO -> {
            session.isLoggedIn &&
                    !sessionManager.isAccessTypeSubscription() &&
                    !sessionManager.isAccessTypeInstitutional() &&
                    !sessionManager.hasSubsequentSubscription()
        }
        else -> throw Exception(promoKey)
    }

    /**
     * True if any one of the three campaigns passes both its user rule and its activity check.
     * Only the new-season check passes accountBadge.
     */
    fun showPromoAccountNavBadge(): Boolean =
        (
                (showForUser(EARLYBIRD_P2_PROMO) && promoActiveForUser(EARLYBIRD_P2_PROMO)) ||
                        (showForUser(NEW_SEASON_P1_PROMO, accountBadge = true) && promoActiveForUser(NEW_SEASON_P1_PROMO)) ||
                        (showForUser(XMAS_PROMO) && promoActiveForUser(XMAS_PROMO))
                )

    fun setPromoModalClosed(promoKey: String) {
        preferences
            .edit()
            .putBoolean(keyPromoClosed(promoKey), true)
            .apply()
    }

    /**
     * Looks in both the API offers and the bundled fallback, so a key present in either one
     * counts.
     */
    fun hasDebugPromoOffer(promoKey: String): Boolean =
        offers?.links?.offers?.any { it.key == promoKey } == true ||
                debugFallbackOffers?.links?.offers?.any { it.key == promoKey } == true

    private fun debugFallbackOffer(promoKey: String): OffersResponse.Offer? {
        Log.d("Reading $promoKey from fallback offers")
        return debugFallbackOffers?.links?.offers?.firstOrNull { it.key == promoKey }
    }

    private fun fetchFallbackOffers(context: Context): Single<Unit> =
        Single.fromCallable {
            Log.d("Reading fallback offers from resources")
            debugFallbackOffers = gson.fromJson(
                InputStreamReader(context.resources.openRawResource(R.raw.offers_debug_fallback)),
                OffersResponse::class.java
            )
        }.doOnError { error ->
            ErrorTracker.reportNonFatalException(
                Exception("Failed to load fallback offers", error)
            )
        }.onErrorReturnItem(Unit)

    /**
     * A new SimpleDateFormat is built per call. The pattern has no zone field, so values are read
     * in the device's default time zone. A parse failure is reported and returns null, which
     * isCampaignRunning handles as described above.
     */
    private fun parseIsoTimestamp(value: String): Date? =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .let { sdf ->
                try {
                    sdf.parse(value)
                } catch (e: Exception) {
                    ErrorTracker.reportNonFatalException(
                        Exception("Failed to parse $value", e)
                    )
                    null
                }
            }

    private fun getOfferOrDebugOffer(promoKey: String): OffersResponse.Offer? {
        val checkDebugPromoOverrideActive = userPreferences.isDebugPromoOverrideActive(promoKey)
        val offer = offers?.links?.offers?.firstOrNull { it.key == promoKey }
        // When the override is active, the source switches entirely to the fallback. If the
        // fallback has no entry for the key, the result is null even when the API provided one.
        return if (checkDebugPromoOverrideActive) {
            debugFallbackOffer(promoKey)
        } else {
            offer
        }
    }
}

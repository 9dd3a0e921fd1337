/*
 * Implements DCHSessionV2 by wrapping the account, ping and error-log services with token handling
 * and local storage. Most account calls go through doWithToken, which takes the persisted token or
 * fetches one, runs the request, and on TokenExpired fetches again with the third flag set and
 * runs the request once more. Calls that load the user end in getAndStoreUser, which stores the
 * user in sessionManager on the main thread and then refreshes access on the IO dispatcher. Error
 * reports are sent only when DCHApplication.TRACKING_ENABLED is set, get their token through
 * withLogServiceToken, and pass failures to logException. RxJava Singles and coroutine Results are
 * mixed and bridged with await and rxSingle.
 */
package com.dalladex.session

import android.content.Context

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.AccessTokenDataSource
import com.dalladex.access.UserAccess
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.api.log.ErrorLogService
import com.dalladex.api.ping.PingService
import com.dalladex.api.ping.PingServiceEndpoints
import com.dalladex.api.session.Api2SessionService
import com.dalladex.api.session.ApiV1Token
import com.dalladex.api.session.TokenExpired
import com.dalladex.api.session.UnknownApiError
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.session.responses.DeviceInfoResponse
import com.dalladex.api.session.responses.FavoritesResponse
import com.dalladex.api.session.responses.ProfileResponse
import com.dalladex.api.session.responses.RequestNewPasswordResponse
import com.dalladex.api.session.responses.ResendActivationMailResponse
import com.dalladex.api.session.responses.UpdateResponse
import com.dalladex.api.session.responses.UserResponse
import com.dalladex.api.util.ApiHelper
import com.dalladex.base.AdjustTracker
import com.dalladex.base.DCHApplication
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.util.DeveloperError
import com.dalladex.util.Log
import com.dalladex.util.Obfuscator
import com.dalladex.util.Option

import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.functions.Predicate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

import com.google.gson.JsonObject

/**
 * The class has no mutable fields of its own. User, client and ticket data live in sessionManager,
 * tokens in accessTokenDataSource, and access status in access, so every method reads or writes
 * through those.
 */
class DefaultDCHSessionV2(
    internal val applicationContext: Context,
    internal val api2SessionService: Api2SessionService,
    private val pingService: PingService,
    internal val errorLogService: ErrorLogService,
    internal val sessionManager: SessionManager,
    private val userPreferences: UserPreferences,
    private val endpoint: Endpoint,
    internal val language: Language,
    internal val deviceInfo: DeviceInfo,
    internal val adjustTracker: AdjustTracker,
    internal val access: AccessStatusDataSource,
    internal val accessTokenDataSource: AccessTokenDataSource,
) : DCHSessionV2 {
    companion object {
        /**
         * Polling waits 4 seconds between user requests. When five verified responses are
         * required, the poll lasts at least 16 seconds after the first verified one (four more
         * 4-second waits).
         */
        private const val USER_POLLING_INTERVAL_TIME = 4L
        internal val USER_POLLING_INTERVAL_TIME_UNIT = TimeUnit.SECONDS

        private const val USER_POLLING_VERIFIED_MAX_TICKET_ATTEMPTS = 5

        /**
         * These are minimum gaps for background ticket checks, chosen in
         * isTicketCheckIntervalReached: 60 s for a subscription, 3600 s for other UserAccess, 60 s
         * for a verified user and 15 s otherwise.
         */
        private const val BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VERIFIED = 60
        private const val BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VALID_TICKET =
            60 * 60
        private const val BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_SUBSCRIPTION = 1 * 60
        private const val BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_UNVERIFIED =
            15

        private const val ALL_ONES_MASK = 0xFF
        private const val SIXTEEN = 16

        /**
         * Produces two uppercase hex digits per byte. For example, bytes 0x0A and 0xFF become
         * "0AFF", so the output length is always twice the input length.
         */
        private fun byteArrayToHexString(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking turns a negative byte such as -1 into 255, so toHexString gives "ff" and
                // not an eight-digit negative value.
                val v = b.toInt() and ALL_ONES_MASK
                // toHexString drops leading zeros, so values 0 to 15 would give one digit. The '0'
                // keeps each byte at two characters, for example 10 becomes "0a" and then "0A".
                if (v < SIXTEEN) {
                    sb.append('0')
                }
                sb.append(Integer.toHexString(v))
            }
            return sb.toString().uppercase(Locale.US)
        }

        private fun md5(arr: ByteArray): ByteArray {
            // Returns the 16-byte MD5 digest of the whole array.
            try {
                val md5 = MessageDigest.getInstance("MD5")
                md5.update(arr)
                return md5.digest()
            } catch (e: NoSuchAlgorithmException) {
                throw DeveloperError("This should never happen", e)
            }

        }
    }

    init {
        Log.d("initialized device info: $deviceInfo")
    }

    /**
     * Decoded once, when the object is built, from endpoint.apiKey. It is used only as the prefix
     * of the stream-log hash.
     */
    private val apiKeyDecoded = Obfuscator.deObfuscate(endpoint.apiKey)

    private fun generateHash(sessionId: Long, connectionNb: Long): String {
        // The three values are joined as a decimal string. For example, a key "K", session 12 and
        // connection 3 give "K123", which is then hashed.
        val durationPart = apiKeyDecoded + sessionId + connectionNb
        // The hash becomes a 32-character uppercase hex string. sendStreamLog and streamLogUrl
        // both build it from the same inputs, so the sent request and the built URL carry the same
        // hash.
        return byteArrayToHexString(md5(durationPart.toByteArray(Charset.defaultCharset())))
    }

    override fun getDeviceInfo(): DeviceInfo = deviceInfo

    /**
     * Read fresh on every access from access(), so it reflects the latest refresh and is never
     * cached here.
     */
    override val isLoggedIn: Boolean
        get() = access().isLoggedIn

    override fun getInstitutionId(): Long? {
        return sessionManager.getInstitutionId()
    }

    /**
     * Builds the full stream-log URL only to print it. Nothing is sent.
     */
    private fun logSkipped(
        bytesSent: Int,
        segmentsSent: Int,
        contentId: String,
        isOffline: Boolean,
        sessionId: Long,
        connectionNb: Long,
        debugSessionId: Long?
    )
    {
        val url = streamLogUrl(sessionId, connectionNb, bytesSent, segmentsSent, contentId, isOffline, debugSessionId)
        Log.d("Debug mode. Skipping ${if (isOffline) "offline" else ""} heartbeat at $url")
    }

    /**
     * Returns the ping request when tracking is on. Otherwise it logs the URL and returns an
     * already successful Single, so callers see success either way.
     */
    override fun sendStreamLog(
        sessionId: Long,
        connectionNb: Long,
        bytesSent: Int,
        segmentsSent: Int,
        contentId: String,
        isOffline: Boolean,
        debugSessionId: Long?
    ):
        Single<Unit> {
        val hash = generateHash(sessionId, connectionNb)
        // The same call passes the device's appId and vendor from deviceInfo along with the hash,
        // matching the query string that streamLogUrl builds.
        return if (DCHApplication.TRACKING_ENABLED) {
            pingService.sendStreamLog(
                sessionId, connectionNb, bytesSent, segmentsSent,
                contentId, deviceInfo.appId, deviceInfo.deviceVendor, hash, isOffline, debugSessionId
            )
        } else {
            logSkipped(
                bytesSent,
                segmentsSent,
                contentId,
                isOffline,
                sessionId,
                connectionNb,
                debugSessionId
            )
            Single.just(Unit)
        }

    }

    /**
     * Builds the stream-log address by appending "streamlog.php" and the query string from
     * PingServiceEndpoints to the ping endpoint. It uses the same parameters and hash as
     * sendStreamLog.
     */
    override fun streamLogUrl(
        sessionId: Long,
        connectionNb: Long,
        bytesSent: Int,
        segmentsSent: Int,
        contentId: String,
        isOffline: Boolean,
        debugSessionId: Long?
    ): URL {
        val hash = generateHash(sessionId, connectionNb)
        val queryString = PingServiceEndpoints.streamLogQueryString(
            sessionId, connectionNb, bytesSent, segmentsSent,
            contentId, deviceInfo.appId, deviceInfo.deviceVendor, hash, isOffline, debugSessionId
        )
        return Endpoint.createUrl(endpoint.pingApiEndpoint + "streamlog.php" + queryString)
    }

    /**
     * Runs inside doWithV1Token, so a TokenExpired from the ping triggers one forced token fetch
     * and a second ping. The token is fetched even when tracking is off, so a token failure still
     * fails this Single.
     */
    override fun checkContinuePlayback(): Single<Boolean> =
        doWithV1Token { token ->
            // the token is part of the request, but is kept out of the logged address
            val url = endpoint.pingApiEndpoint + "miniscripts/ping.php"
            if (DCHApplication.TRACKING_ENABLED) {
                Log.d("Check playback allowed at $url")
                pingService.checkPlaybackAllowed(token)
            } else {
                Log.d("Tracking disabled, skip playback allowed check at $url")
                // With tracking off, playback is always allowed.
                Single.just(true)
            }
        }

    /**
     * Returns at once. The report runs in a new coroutine on the IO dispatcher, so the caller does
     * not wait for it and cannot cancel it.
     */
    override fun sendPlaybackError(
        recoverable: Boolean,
        productId: String?,
        streamUrl: String?,
        streamChannel: String?,
        currentTime: String?,
        playerData: JsonObject
    ) {
        if (DCHApplication.TRACKING_ENABLED) {
            CoroutineScope(Dispatchers.IO).launch {
                withLogServiceToken {
                    logPlaybackError(it,
                        recoverable,
                        productId,
                        streamUrl,
                        streamChannel,
                        currentTime,
                        playerData,
                    )
                }
            }
        } else {
            Log.d("Playback error log not sent (tracking disabled)")
        }
    }

    /**
     * Ignores every argument and only writes a debug line. No request is made, whatever the
     * tracking flag.
     */
    override fun sendBadTranslationError(
        type: ErrorLogService.BadTranslationType,
        languageCode: String,
        errorDetail: String,
        translation: List<String>
    ) {
        Log.d("Bad translation error log not sent (release build)")
    }

    /**
     * Like sendBadTranslationError, this only logs and never contacts the log service.
     */
    override fun sendTranslationSubstringMismatchError(
        languageCode: String,
        translationEN: String,
        translationMatch: String,
        currentScreen: String
    ) {
        Log.d("Translation substring mismatch error log not sent (release build)")
    }

    /**
     * Fire-and-forget like sendPlaybackError. The report runs on a new IO coroutine, and the token
     * comes from withLogServiceToken.
     */
    override fun sendNoImageVariantFoundError(
        imageVariants: List<ImageVariants.ImageVariant>, calculatedAspectRatio: Double,
        displayResolution: String, windowResolution: String
    ) {
        if (DCHApplication.TRACKING_ENABLED) {
            CoroutineScope(Dispatchers.IO).launch {
                withLogServiceToken {
                    logNoImageVariantFoundError(it,
                        imageVariants,
                        calculatedAspectRatio,
                        displayResolution,
                        windowResolution,
                    )
                }
            }
        } else {
            Log.d("Image variant error log not sent (tracking disabled)")
        }
    }

    /**
     * Fire-and-forget. Failures of the token fetch or of the request both end in logException
     * under this method's name, and success is only logged.
     */
    override fun sendProductNotDiscountedError(
        store: String, storeFrontCountryCode: String, regularProductId: String,
        regularProductPrice: String, discountedProductId: String, discountedProductPrice: String
    ) {
        if (DCHApplication.TRACKING_ENABLED) {
            CoroutineScope(Dispatchers.IO).launch {
                withLogServiceToken {
                    // This resolves to a different overload that takes the token first, so it is
                    // not a recursive call to this method.
                    sendProductNotDiscountedError(it,
                        store, storeFrontCountryCode, regularProductId,
                        regularProductPrice, discountedProductId, discountedProductPrice
                    )
                }.onFailure { logException(it, "sendProductNotDiscountedError") }
                    .onSuccess { Log.d("Product not discounted error log sent") }
            }
        } else {
            Log.d("Send product not discounted error log not send (tracking disabled)")
        }
    }

    /**
     * Same pattern as the other purchase reports: a new IO coroutine, the log-service token, then
     * logException on failure and a debug line on success.
     */
    override fun sendLoadOfferingsFailedError(errorName: String) {
        if (DCHApplication.TRACKING_ENABLED) {
            CoroutineScope(Dispatchers.IO).launch {
                withLogServiceToken { logLoadOfferingsFailed(it, errorName) }
                    .onFailure { logException(it, "sendLoadOfferingsFailedError") }
                    .onSuccess { Log.d("Load Offerings error log sent") }
            }
        } else {
            Log.d("Load offerings error log not sent (tracking disabled)")
        }
    }

    override fun sendPurchaseFailedError(packageId: String, errorName: String) {
        if (DCHApplication.TRACKING_ENABLED) {
            CoroutineScope(Dispatchers.IO).launch {
                // This calls the overload whose first parameter is the token, not this method
                // itself.
                withLogServiceToken { sendPurchaseFailedError(it, packageId, errorName) }
                    .onFailure { logException(it, "sendPurchaseFailedError") }
                    .onSuccess { Log.d("Purchase failed error log sent") }
            }
        } else {
            Log.d("Purchase failed error log not sent (tracking disabled)")
        }
    }

    /**
     * Like sendPurchaseFailedError, this calls the token-first overload from inside
     * withLogServiceToken.
     */
    override fun sendTransactionCheckFailedError(transactionId: String) {
        if (DCHApplication.TRACKING_ENABLED) {
            CoroutineScope(Dispatchers.IO).launch {
                withLogServiceToken { sendTransactionCheckFailedError(it, transactionId) }
                    .onFailure { logException(it, "sendTransactionCheckFailedError") }
                    .onSuccess { Log.d("Transaction check failed error log sent") }
            }
        } else {
            Log.d("Transaction check failed error log not sent (tracking disabled)")
        }
    }

    /**
     * Unlike the send methods above, this one suspends in the caller's coroutine until the report
     * is done. Failures are logged through logException and not returned.
     */
    override suspend fun sendInvalidPlaybackPositionLog(
        productId: String,
        playbackPosition: String,
        streamDuration: String
    ) {
        if (DCHApplication.TRACKING_ENABLED) {
            withLogServiceToken {
                // The client country is read from sessionManager at send time, together with
                // deviceInfo and the token.
                errorLogService.sendInvalidPlaybackPositionLog(
                    productId,
                    playbackPosition,
                    streamDuration,
                    deviceInfo,
                    sessionManager.getClientCountry(),
                    it
                )
            }.onFailure { logException(it, "sendInvalidPlaybackPositionLog") }
                .onSuccess { Log.d("Invalid playback position error log sent") }
        } else {
            Log.d("Invalid playback position log not sent (tracking disabled). Product ID $productId, current time: $playbackPosition, stream duration: $streamDuration")
        }
    }

    /**
     * Suspends until sent. It follows the same token, failure and success handling as
     * sendInvalidPlaybackPositionLog.
     */
    override suspend fun sendPositionLogRejected() {
        if (DCHApplication.TRACKING_ENABLED) {
            withLogServiceToken {
                errorLogService.sendPositionLogRejectedLog(getDeviceInfo(), sessionManager.getClientCountry(), it)
            }.onFailure { logException(it, "sendPositionLogRejectedLog") }
                .onSuccess { Log.d("Position log rejected log sent") }
        } else {
            Log.d("Position log rejected log not sent (tracking disabled).")
        }
    }

    /**
     * Same flow as sendPositionLogRejected but with the duration-log report.
     */
    override suspend fun sendDurationLogRejected() {
        if (DCHApplication.TRACKING_ENABLED) {
            withLogServiceToken {
                errorLogService.sendDurationLogRejectedLog(getDeviceInfo(), sessionManager.getClientCountry(), it)
            }.onFailure { logException(it, "sendDurationLogRejectedLog") }
                .onSuccess { Log.d("Duration log rejected log sent") }
        } else {
            Log.d("Duration log rejected log not sent (tracking disabled).")
        }

    }

    override fun getTicketValidUntilMs(): Long {
        return sessionManager.getTicketValidUntilMs()
    }

    override fun canTestLiveStream(): Boolean = sessionManager.canTestLiveStream()

    /**
     * First fetches and persists a new token, then signs in with it. The token in the sign-in
     * response is persisted with the flags false and true, and that new token is used to load and
     * store the user. Only sign-in errors are logged here, while errors from getAndStoreUser are
     * logged there.
     */
    override fun signIn(userName: String, password: String): Single<UserResponse> =
        accessTokenDataSource.fetchNewTokenAndPersist()
            .flatMap { it.accessToken() }.flatMap { accessToken ->
                api2SessionService
                    .signIn(accessToken, userName, password)
                    .doOnError { logException(it, "signIn") }
                    .flatMap { response ->
                        accessTokenDataSource.persistAccessToken(response, false, true).accessToken()
                            .flatMap { getAndStoreUser(it) }
                    }
            }

    /**
     * Uses the stored client country, or fetches client info if none is stored. If the response
     * has no country, fallbackCountryCode is used. After registering, the user is loaded with the
     * same newly fetched token, and the register response itself is dropped.
     */
    override fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        newsletter: Boolean?,
        fallbackCountryCode: String
    ): Single<UserResponse> {
        // Campaign and network are read once, when register is called, and not when the Single is
        // subscribed.
        val campaign = adjustTracker.getCampaignOrNull()
        val network = adjustTracker.getNetworkOrNull()
        return accessTokenDataSource.fetchNewTokenAndPersist()
            .flatMap { it.accessToken() }.flatMap { accessToken ->
                getOrUpdateClientInfo(accessToken).flatMap { clientInfo ->
                    api2SessionService.register(
                        accessToken,
                        email,
                        password,
                        firstName,
                        lastName,
                        newsletter,
                        clientInfo.clientCountry ?: fallbackCountryCode,
                        campaign,
                        network
                    ).doOnError { logException(it, "register") }
                        .flatMap { getAndStoreUser(accessToken) }
                }
            }
    }

    /**
     * Returns the client info cached in sessionManager when present. Only when it is null does
     * this call the API, which also stores the result for later calls.
     */
    private fun getOrUpdateClientInfo(accessToken: String): Single<ClientInfoResponse> {
        val clientInfo = sessionManager.getClientInfo()
        return if (clientInfo != null) {
            Single.just(clientInfo)
        } else {
            updateClientInfo(accessToken)
        }
    }

    /**
     * The local logout runs first and does not depend on the network. The server disconnect runs
     * only if a token was persisted. Disconnect errors are logged and still fail the returned
     * Single.
     */
    override fun signOut(context: Context): Single<Unit> = Single.fromCallable {
        // The token is read before logout, which happens on the next line.
        val token = accessTokenDataSource.getTokenFromPersistence()?.token
        sessionManager.logout(context, true)
        Option.fromNullable(token)
    }
        .flatMap { option ->
            option.map { token ->
                api2SessionService.disconnect(token).doOnError { logException(it, "disconnect") }
                    .map { Unit }
            }.getOrElse(Single.just(Unit))
        }

    /**
     * Unlike doWithV1Token, this has no retry on TokenExpired.
     */
    private fun <T : Any> doWithLogServiceToken(
        requestWithToken: (ApiV1Token) -> Single<T>
    ): Single<T> {
        return accessTokenDataSource.getTokenFromPersistenceOrFetch(applicationContext)
            .flatMap { it.apiV1Token() }
            .flatMap(requestWithToken)
    }

    /**
     * A TokenExpired from either the token fetch or the request triggers one more fetch with the
     * third flag set and one more attempt. A second TokenExpired, or any other error, is passed on
     * unchanged.
     */
    private fun <T : Any> doWithV1Token(
        forStreamRequest: Boolean = false,
        requestWithToken: (ApiV1Token) -> Single<T>
    ): Single<T> {
        return accessTokenDataSource.getTokenFromPersistenceOrFetch(applicationContext, forStreamRequest)
            .flatMap { it.apiV1Token() }
            .flatMap(requestWithToken)
            .onErrorResumeNext { error ->
                if (error is TokenExpired) {
                    accessTokenDataSource.getTokenFromPersistenceOrFetch(applicationContext, forStreamRequest, true)
                        .flatMap { it.apiV1Token() }
                        .flatMap(requestWithToken)
                } else {
                    Single.error(error)
                }
            }
    }

    /**
     * Same retry rule as doWithV1Token but with the plain access token string. Exactly one retry
     * follows a TokenExpired, and every other error is passed through. Most account calls in this
     * class are built on it.
     */
    private fun <T : Any> doWithToken(
        forStreamRequest: Boolean = false,
        requestWithToken: (String) -> Single<T>
    ): Single<T> {
        return accessTokenDataSource.getTokenFromPersistenceOrFetch(applicationContext, forStreamRequest)
            .flatMap { it.accessToken() }
            .flatMap(requestWithToken)
            .onErrorResumeNext { error ->
                if (error is TokenExpired) {
                    Log.d("API response: access token expired => Refresh token, run request again")
                    accessTokenDataSource.getTokenFromPersistenceOrFetch(applicationContext, forStreamRequest, true)
                        .flatMap { it.accessToken() }
                        .doOnSuccess { Log.d("Access token refreshed") }
                        .flatMap(requestWithToken)
                } else {
                    Log.d("Other error, abort and return error single")
                    Single.error(error)
                }
            }
    }

    /**
     * The user is stored on the main thread, then access.refresh runs on the IO dispatcher, and
     * only then is the user emitted. So subscribers see a user only after both the store and the
     * access refresh are done. Errors always propagate.
     */
    internal fun getAndStoreUser(accessToken: String, allowRefreshAccessToken: Boolean = true): Single<UserResponse> {
        return api2SessionService.getUser(accessToken)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { user ->
                sessionManager.storeUserResponse(user, applicationContext)
            }.flatMap { user ->
                rxSingle(Dispatchers.IO) {
                    access.refresh(applicationContext)
                    user
                }
            }.doOnError { error ->
                if (allowRefreshAccessToken) {
                    // Errors are reported only when allowRefreshAccessToken is true, which is the
                    // default. Either way they still fail the Single.
                    logException(error, "getUser")
                }
            }
    }

    override fun getUserId(): Long = sessionManager.getUserId()

    override fun formattedTicketExpirationDate(): String = sessionManager.formattedTicketExpirationDate()

    override fun getUserEmail() = sessionManager.getUserEmail()

    /**
     * Each repeat resubscribes the whole doWithToken chain after 4 seconds. Errors are retried
     * after the same delay, so the Single ends only when the predicate holds or the subscriber
     * disposes. takeUntil passes the matching user, and lastOrError emits it.
     */
    override fun pollUserStatusUntilVerified(refreshAccessTokenIfInChina: Boolean): Single<UserResponse> {
        // The counter is a local of this call and is shared by all repeats of the returned Single.
        var verifiedTicketAttempts = 0
        // poll the user status every few seconds until the user is verified
        return doWithToken { token ->
            getAndStoreUser(token)
        }
            .repeatWhen { completions -> completions.delay(USER_POLLING_INTERVAL_TIME, USER_POLLING_INTERVAL_TIME_UNIT) }
            .retryWhen { errors -> errors.delay(USER_POLLING_INTERVAL_TIME, USER_POLLING_INTERVAL_TIME_UNIT) }
            .takeUntil(Predicate<UserResponse> { user ->
                if (user.isVerified) {
                    verifiedTicketAttempts++
                }
                // If refreshAccessTokenIfInChina is false, the first verified user stops the poll.
                // If it is true, the poll stops on the fifth verified response, and unverified
                // responses do not add to the count.
                user.isVerified && (!refreshAccessTokenIfInChina || verifiedTicketAttempts >= USER_POLLING_VERIFIED_MAX_TICKET_ATTEMPTS)
            })
            .lastOrError()
    }

    /**
     * Waits for client info, then finishes registration with the wrapped token. On success it
     * persists the returned token, then loads the user and favorites with it. The API's Result is
     * mapped to Unit. Exceptions thrown by the awaits inside onSuccess are not turned into that
     * Result but leave the block.
     */
    override suspend fun finishRegistration(
        firstName: String,
        lastName: String,
        password: String,
        hasAcceptedNewsletter: Boolean,
        registrationHash: String,
        fallbackCountryCode: String
    ) = accessTokenDataSource.withTokenOrLogout(applicationContext) { token ->
        val clientCountry = getOrUpdateClientInfo(token).await().clientCountry ?: fallbackCountryCode
        api2SessionService.finishRegistration(
            ApiHelper.wrapToken(token),
            firstName,
            lastName,
            password,
            hasAcceptedNewsletter,
            registrationHash,
            clientCountry
        ).onSuccess { accessTokenResponse ->
            val accessToken = accessTokenDataSource.persistAccessToken(accessTokenResponse, false, true)
                .accessToken().await()
            // Favorites load only after the user is stored. A failure in either step throws,
            // because await rethrows errors.
            getAndStoreUser(accessToken)
                .flatMap { getAndPersistFavorites(accessToken) }
                .await()
        }.onFailure { logException(it, "finishRegistration") }
            .map { }
    }


    /**
     * Runs through doWithToken, so an expired token is refreshed once before the update is
     * retried.
     */
    override fun updateFavorite(productId: String, isFavorite: Boolean): Single<FavoritesResponse> =
        doWithToken { token ->
            api2SessionService.updateFavorite(token, productId, isFavorite)
                .doOnError { logException(it, "updateFavorite") }
        }

    /**
     * Uses the given token with no retry. On success the favorite ids replace those stored in
     * userPreferences.
     */
    override fun getAndPersistFavorites(token: String): Single<FavoritesResponse> =
        api2SessionService.getFavorites(token)
            .doOnSuccess { preferences ->
                updateUserPrefs(preferences)
            }.doOnError { logException(it, "getFavorites") }

    /**
     * The local subscriber flag changes only after the server confirms. It stays as it was on
     * error.
     */
    override fun updateNewsletterSubscription(isNewsletterSubscribed: Boolean): Single<UpdateResponse> =
        doWithToken { token ->
            api2SessionService.updateNewsletterSubscription(token, isNewsletterSubscribed)
                .doOnSuccess { sessionManager.isNewsletterSubscriber = isNewsletterSubscribed }
                .doOnError { logException(it, "updateNewsletterSubscription") }
        }

    /**
     * Returns early for logged-out users and when the minimum interval for the current access kind
     * has not passed. Otherwise it marks the check before refreshing access.
     */
    override suspend fun updateTicketStatusInBackground(context: Context) {
        // only check in the background for logged-in users
        if (!access.invoke().isLoggedIn) {
            return
        }
        if (!isTicketCheckIntervalReached()) {
            Log.v("Background ticket check skipped, interval not reached")
            return
        }
        // The check is marked before the refresh runs, so a refresh that throws still waits a full
        // interval before the next try.
        sessionManager.setTicketChecked()
        access.refresh(context)
    }

    /**
     * The order of the branches matters. A subscription is tested first, so it gets the 60 s gap
     * even if it is also a UserAccess. For example, 100 seconds since the last check passes for a
     * subscription but not for a non-subscription UserAccess, which needs 3600.
     */
    private fun isTicketCheckIntervalReached(): Boolean {
        val secondsSinceLastTicketCheck = sessionManager.getSecondsSinceLastTicketCheck()
        return when {
            access().isSubscription -> {
                secondsSinceLastTicketCheck >= BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_SUBSCRIPTION
            }
            access() is UserAccess -> {
                secondsSinceLastTicketCheck >= BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VALID_TICKET
            }
            sessionManager.isVerified() -> {
                secondsSinceLastTicketCheck >= BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VERIFIED
            }
            else -> {
                secondsSinceLastTicketCheck >= BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_UNVERIFIED
            }
        }
    }

    override fun requestNewPassword(email: String): Single<RequestNewPasswordResponse> =
        doWithToken { token ->
            api2SessionService.requestNewPassword(token, email)
                .doOnError { logException(it, "requestNewPassword") }
        }


    override fun updatePassword(oldPass: String, newPass: String): Single<UpdateResponse> =
        doWithToken { token ->
            api2SessionService.updatePassword(token, oldPass, newPass)
                .doOnError { logException(it, "updatePassword") }
        }

    /**
     * After the email change succeeds, the user is reloaded with the same token so the stored
     * profile shows the new address. Then the original response is emitted. A failed reload fails
     * the whole call.
     */
    override fun updateEmail(newEmail: String, password: String): Single<UpdateResponse> =
        doWithToken { token ->
            api2SessionService.updateEmail(token, password, newEmail)
                .flatMap { response -> getAndStoreUser(token).map { response } }
                .doOnError { logException(it, "updateEmail") }
        }

    /**
     * Uses the given token directly, without doWithToken, so an expired token is not retried here.
     */
    override fun updateDeviceInfo(token: String): Single<DeviceInfoResponse> =
        api2SessionService.updateDeviceInfo(token, getDeviceInfo())
            .doOnError { logException(it, "updateDeviceInfo") }

    /**
     * Null text fields are sent as empty strings, and the salutation is sent as its apiValue. On
     * success the returned profile is stored in sessionManager.
     */
    override fun updateProfile(
        title: String?,
        salutation: UserSalutation,
        firstName: String?,
        lastName: String?,
        street: String?,
        additionalAddress: String?,
        city: String?,
        zip: String?,
        country: String?,
        state: String?
    ): Single<ProfileResponse> =
        doWithToken { token ->
            api2SessionService.updateUserProfile(
                token,
                title ?: "",
                salutation.apiValue,
                firstName ?: "",
                lastName ?: "",
                street ?: "",
                additionalAddress ?: "",
                city ?: "",
                zip ?: "",
                country ?: "",
                state ?: ""
            ).doOnSuccess { sessionManager.storeProfile(it) }
                .doOnError { logException(it, "updateProfile") }
        }


    /**
     * The response is passed through SeasonBrochurePreferenceMapper with this session, the chosen
     * value and the token before the success log.
     */
    override fun updateSeasonBrochurePreference(isSent: Boolean): Single<UpdateResponse> =
        doWithToken { token ->
            api2SessionService.sendSeasonBrochureOrder(token, isSent)
                .flatMap(SeasonBrochurePreferenceMapper(this, isSent, token))
                .doOnSuccess { Log.d("Season brochure preference updated: $isSent") }
                .doOnError { logException(it, "updateSeasonBrochurePreference") }
        }


    override fun resendActivationMail(): Single<ResendActivationMailResponse> =
        doWithToken { token ->
            api2SessionService.resendActivationMail(token)
                .doOnError { logException(it, "resendActivationMail") }
        }


    /**
     * The verification request itself takes no token. The token is used only to reload and store
     * the user afterwards, and the result is the verified flag from the first response.
     */
    override fun verifyEmail(email: String, pinCode: String): Single<Boolean> {
        return doWithToken { token ->
            api2SessionService.verifyEmail(email, pinCode)
                .flatMap { verified -> getAndStoreUser(token).map { verified.verified } }
                .doOnError { logException(it, "verifyEmail") }
        }
    }

    /**
     * Returns the API's Result, with failures reported under "validatePurchase". Token handling is
     * left to withTokenOrLogout.
     */
    override suspend fun checkTransaction(purchaseToken: String) = accessTokenDataSource.withTokenOrLogout(applicationContext) { token ->
            api2SessionService.checkTransaction(token, purchaseToken)
                .onFailure { err ->
                    logException(err, "validatePurchase")
                }
        }

    /**
     * Returns the API's Result and reports failures.
     */
    override suspend fun deleteAccount(password: String)= accessTokenDataSource.withTokenOrLogout(applicationContext) { token ->
        api2SessionService.deleteAccount(token, password)
            .onFailure { err ->
                logException(err, "deleteAccount")
            }
    }


    /**
     * Reloads and stores the user with doWithToken's one-time retry on TokenExpired.
     */
    override fun refreshUserOnIapAction(): Single<UserResponse> =
        doWithToken { token ->
            getAndStoreUser(token)
        }

    /**
     * Exchanges the persisted token for an authenticated one, persists it, then loads the user. A
     * favorites failure is swallowed so the user load still counts as success.
     */
    override suspend fun pollForMailVerification(): Result<Unit> {
        val accessToken = try {
            // A missing persisted token throws NullPointerException, a RuntimeException, so it
            // becomes a failed Result. Other RuntimeExceptions from the await are handled the same
            // way.
            accessTokenDataSource.getTokenFromPersistence()!!.accessToken().await()
        } catch (e: RuntimeException) {
            logException(e, "pollForMailVerification - access token not found")
            return Result.failure(e)
        }
        // Result.map does not catch, so an exception from the awaits inside the lambda leaves this
        // method instead of becoming a failed Result.
        return api2SessionService.getTokenByPinGrant(accessToken)
            .map { resp ->
                val authenticatedAccessToken = accessTokenDataSource.persistAccessToken(resp, false, true)
                    .accessToken()
                    .await()
                // The favorites Single falls back to the already loaded user, so only a failure of
                // getAndStoreUser can fail this step.
                getAndStoreUser(authenticatedAccessToken)
                    .flatMap { loadUserResponse ->
                        getAndPersistFavorites(authenticatedAccessToken)
                            .map { loadUserResponse }
                            .onErrorReturn { loadUserResponse }
                    }
                    .await()
            }
    }

    /**
     * Always calls the API and overwrites the stored client info. getOrUpdateClientInfo calls it
     * only when nothing is cached.
     */
    private fun updateClientInfo(token: String): Single<ClientInfoResponse> {
        return api2SessionService.getClientInfo(token).doOnSuccess {
            sessionManager.storeClientInfo(it)
        }.doOnError { logException(it, "updateClientInfo") }
    }

    /**
     * The stream list and client info are fetched under the stream-flagged token and combined with
     * zip. If either fails, the whole request fails, and a TokenExpired from either triggers
     * doWithToken's one retry. The pair is then passed with this session to
     * StreamSelector.selectStream.
     */
    override fun getStream(
        context: Context,
        assetId: String,
        isLiveStream: Boolean,
        isDownload: Boolean,
        useHighQuality: Boolean
    ): Single<StreamSelector.NamedStream> =
        doWithToken(forStreamRequest = true) { token ->
            Log.d("FETCHING STREAM FOR ASSET :: $assetId")
            api2SessionService.fetchStreams(assetId, token)
                .doOnError { logException(it, "fetchStreams") }
                .zipWith(getOrUpdateClientInfo(token)) { streams, clientInfo -> streams to clientInfo }
        }.flatMap { (streams, clientInfo) ->
            StreamSelector.selectStream(
                context,
                assetId,
                streams,
                clientInfo,
                isLiveStream,
                isDownload,
                useHighQuality,
                this
            )
        }

    override suspend fun startRegistration(email: String, language: Language) = try {
        // Always fetches and persists a new token. The pin from that response is passed to
        // registrationStart.
        val accessToken = accessTokenDataSource.fetchNewTokenAndPersist().await()
        val pin = accessToken.pin ?: ""
        val token = accessToken.accessToken().await()
        val wrappedToken = ApiHelper.wrapToken(token)
        // A failed client info fetch is only logged, and registration still starts.
        try {
            val clientInfo = getOrUpdateClientInfo(token).await()
            Log.d("Updated client info, legal region is ${clientInfo.clientLegalRegion}")
        } catch (e: Throwable) {
            Log.e("Refreshing client info failed")
        }

        // Uses the wrapped form of the token. API failures are reported and returned as the
        // Result.
        api2SessionService.registrationStart(wrappedToken, language, email, pin)
            .onFailure { e -> logException(e, "registrationStart") }
    } catch (e: Throwable) {
        Result.failure(e)
    }


    /**
     * Any error is reported and mapped to false, so callers treat an unknown state as not ended.
     */
    override fun hasLiveBroadcastEnded(productId: String, contentId: String?): Single<Boolean> =
        pingService.hasLiveBroadcastEnded(productId, contentId).onErrorReturn { error ->
            logException(error, "hasLiveBroadcastEnded")
            false
        }

    /**
     * If the response has no links or no favorites, an empty list is stored in place of the
     * previous favorites.
     */
    private fun updateUserPrefs(favoritesResponse: FavoritesResponse) {
        val favorites =
            favoritesResponse.links?.favorites?.map { it.id }?.toMutableList() ?: mutableListOf()
        userPreferences.storeFavorites(favorites)
    }

    // fetches the log service token; only failures of the token fetch are turned into a failed result
    internal suspend fun <T> withLogServiceToken(block: suspend (ApiV1Token) -> Result<T>): Result<T> {
        val serviceToken = try {
            accessTokenDataSource.getTokenFromPersistenceOrFetch(applicationContext)
                .flatMap { it.apiV1Token() }
                .await()
        } catch (e: Throwable) {
            // Coroutine cancellation is rethrown so it cancels the caller instead of being turned
            // into a failed Result.
            if (e is CancellationException) {
                throw e
            }
            return Result.failure(e)
        }
        // Exceptions thrown by the block itself are not caught here.
        return block(serviceToken)
    }

    /**
     * Picks one outcome per error. UnknownApiError is always reported. Other errors are reported
     * unless they are lost connections or expected API errors, though expected errors are still
     * reported when expecting404 is true. Expected errors that are not reported are logged as
     * warnings, and lost connections are logged as errors.
     */
    internal fun logException(error: Throwable, tag: String, expecting404: Boolean = false) {
        val isExpectedApiError = ErrorTracker.isExpectedApiError(error)
        // Lost connection is tested only when the error is not an expected API error, so an error
        // is never both.
        val isLostConnection = !isExpectedApiError && ErrorTracker.isLostConnection(error)
        if (error is UnknownApiError) {
            ErrorTracker.reportNonFatalException(Exception("Unknown error from API in [$tag]", error))
        } else if (!isLostConnection && (!isExpectedApiError || expecting404)) {
            ErrorTracker.reportNonFatalException(Exception("Call failed [$tag]", error))
        } else if (isExpectedApiError) {
            // For example, an expected API error with expecting404 left false ends here as a
            // warning with its class name and message.
            Log.w("Call failed [$tag]: ${error::class.java.simpleName}, ${error.message}")
        } else {
            Log.e(error, "Call failed [$tag]")
        }
    }

}

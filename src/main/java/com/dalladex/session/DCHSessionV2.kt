/*
 * The interface extends DCHLogging and offers its operations in three calling styles. Most
 * account, favourite and stream calls return RxJava Singles, which report failure through onError.
 * Registration steps, account deletion, transaction checks and some playback logs are suspend
 * functions that either return Result, so failure comes back as a value, or return nothing.
 * Getters and several error reports are plain calls, and those reports return Unit, so the caller
 * learns nothing of the send. The extension property after the interface calls getDeviceInfo on
 * every read.
 */
package com.dalladex.session

import android.content.Context
import androidx.annotation.WorkerThread
import com.dalladex.api.Language
import com.dalladex.api.session.responses.DebugTransactionCheckResponse
import com.dalladex.api.session.responses.DeleteUserResponse
import com.dalladex.api.session.responses.DeviceInfoResponse
import com.dalladex.api.session.responses.FavoritesResponse
import com.dalladex.api.session.responses.ProfileResponse
import com.dalladex.api.session.responses.RequestNewPasswordResponse
import com.dalladex.api.session.responses.ResendActivationMailResponse
import com.dalladex.api.session.responses.UpdateResponse
import com.dalladex.api.session.responses.UserResponse
import com.google.gson.JsonObject
import io.reactivex.Single
import java.net.URL

/**
 * The session API v2 as the app uses it: sign-in and account calls, streams, the ping and stream
 * logs and the error logs. Calls that need a token fetch or refresh it themselves.
 */
interface DCHSessionV2 : DCHLogging {
    /** Whether a user is signed in, as the access status says. */
    val isLoggedIn: Boolean
    fun canTestLiveStream(): Boolean
    fun refreshUserOnIapAction(): Single<UserResponse>
    fun signIn(userName: String, password: String): Single<UserResponse>
    /**
     * Takes the token as an argument, unlike updateFavorite, which gets no token from its caller.
     */
    fun getAndPersistFavorites(token: String): Single<FavoritesResponse>
    fun updateFavorite(productId: String, isFavorite: Boolean): Single<FavoritesResponse>
    fun updateNewsletterSubscription(isNewsletterSubscribed: Boolean): Single<UpdateResponse>
    fun updateSeasonBrochurePreference(isSent: Boolean): Single<UpdateResponse>
    fun updateProfile(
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
    ): Single<ProfileResponse>
    fun updateEmail(newEmail: String, password: String): Single<UpdateResponse>
    fun updatePassword(oldPass: String, newPass: String): Single<UpdateResponse>
    fun requestNewPassword(email: String): Single<RequestNewPasswordResponse>
    /**
     * newsletter is nullable here, unlike hasAcceptedNewsletter in finishRegistration. Both
     * registration paths take a fallback country code.
     */
    fun register(email: String, password: String, firstName: String, lastName: String, newsletter: Boolean?, fallbackCountryCode: String): Single<UserResponse>
    fun updateDeviceInfo(token: String): Single<DeviceInfoResponse>
    fun pollUserStatusUntilVerified(refreshAccessTokenIfInChina: Boolean): Single<UserResponse>
    fun resendActivationMail(): Single<ResendActivationMailResponse>
    fun signOut(context: Context): Single<Unit>
    fun getDeviceInfo(): DeviceInfo
    fun formattedTicketExpirationDate(): String
    fun checkContinuePlayback(): Single<Boolean>
    fun getInstitutionId(): Long?
    fun getTicketValidUntilMs(): Long
    fun getUserEmail(): String?
    fun getUserId(): Long
    /**
     * Returns one StreamSelector.NamedStream for the asset, given the live, download and quality
     * flags.
     */
    fun getStream(context: Context, assetId: String, isLiveStream: Boolean, isDownload: Boolean, useHighQuality: Boolean): Single<StreamSelector.NamedStream>
    fun hasLiveBroadcastEnded(productId: String, contentId: String?): Single<Boolean>
    suspend fun updateTicketStatusInBackground(context: Context)

    /**
     * The annotation lets Android lint flag calls from the main thread, and the outcome still
     * arrives as a Single.
     */
    @WorkerThread
    fun sendStreamLog(sessionId: Long, connectionNb: Long, bytesSent: Int, segmentsSent: Int, contentId: String, isOffline: Boolean, debugSessionId: Long?): Single<Unit>
    /**
     * Takes exactly the arguments of sendStreamLog but returns a URL directly, with no Single and
     * no thread annotation.
     */
    fun streamLogUrl(sessionId: Long, connectionNb: Long, bytesSent: Int, segmentsSent: Int, contentId: String, isOffline: Boolean, debugSessionId: Long?): URL
    suspend fun sendDurationLogRejected()
    suspend fun sendPositionLogRejected()
    suspend fun sendInvalidPlaybackPositionLog(productId: String, playbackPosition: String, streamDuration: String)
    /**
     * This and the other error reports down to sendTransactionCheckFailedError return nothing, so
     * a caller cannot see whether the report was sent.
     */
    fun sendProductNotDiscountedError(store: String, storeFrontCountryCode: String, regularProductId: String, regularProductPrice: String, discountedProductId: String, discountedProductPrice: String)
    fun sendPlaybackError(recoverable: Boolean, productId: String?, streamUrl: String?, streamChannel: String?, currentTime: String?, playerData: JsonObject)
    fun sendTranslationSubstringMismatchError(languageCode: String, translationEN: String, translationMatch: String, currentScreen: String)
    fun sendPurchaseFailedError(packageId: String, errorName: String)
    fun sendLoadOfferingsFailedError(errorName: String)
    fun sendTransactionCheckFailedError(transactionId: String)
    /**
     * This and the next four suspend functions return Result, so a caller checks the Result for
     * failure.
     */
    suspend fun deleteAccount(password: String): Result<DeleteUserResponse>
    suspend fun startRegistration(email: String, language: Language): Result<Unit>
    suspend fun finishRegistration(firstName: String, lastName: String, password: String, hasAcceptedNewsletter: Boolean, registrationHash: String, fallbackCountryCode: String): Result<Unit>
    suspend fun pollForMailVerification(): Result<Unit>
    suspend fun checkTransaction(purchaseToken: String): Result<DebugTransactionCheckResponse>
    /**
     * Unlike the suspend registration steps, email verification answers with a Single of Boolean.
     */
    fun verifyEmail(email: String, pinCode: String): Single<Boolean>
}

/** The device info as a property, as Kotlin callers read it. */
val DCHSessionV2.deviceInfo: DeviceInfo
    get() = getDeviceInfo()

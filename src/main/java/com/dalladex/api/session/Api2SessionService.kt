/*
 * Wraps a Retrofit endpoint interface for session, account, favorites, stream and offers calls
 * against the v2 base URL, and most calls add the configured language abbreviation and a token
 * passed through wrapToken. At construction an OkHttp client is built, then a Retrofit client over
 * it with the shared Gson, and the endpoint proxy is created from that; the three properties must
 * be set up in that order. Methods returning Single pass through convertFailure, which turns
 * Retrofit HttpExceptions into typed ApiException subclasses by parsing the JSON error body and
 * lets other errors through unchanged. Suspend methods return Result instead, and only
 * deleteAccount converts HTTP errors the same way.
 */
package com.dalladex.api.session

import com.dalladex.api.Api2Error
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.session.responses.AccessTokenResponse
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.session.responses.DebugTransactionCheckResponse
import com.dalladex.api.session.responses.DeleteUserResponse
import com.dalladex.api.session.responses.DeviceInfoResponse
import com.dalladex.api.session.responses.DisconnectResponse
import com.dalladex.api.session.responses.FavoritesResponse
import com.dalladex.api.session.responses.OffersResponse
import com.dalladex.api.session.responses.ProfileResponse
import com.dalladex.api.session.responses.RefreshTokenResponse
import com.dalladex.api.session.responses.RequestNewPasswordResponse
import com.dalladex.api.session.responses.ResendActivationMailResponse
import com.dalladex.api.session.responses.StreamsResponse
import com.dalladex.api.session.responses.UpdateResponse
import com.dalladex.api.session.responses.UserResponse
import com.dalladex.api.session.responses.VerifyEmailResponse
import com.dalladex.api.util.ApiHelper.attachDebugInterceptors
import com.dalladex.api.util.ApiHelper.buildRetrofitClient
import com.dalladex.api.util.ApiHelper.wrapToken
import com.dalladex.api.util.Interceptors
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.session.DeviceInfo
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * The language property is read on every call, so each request carries language.abbreviation;
 * endpoint supplies both baseUrlV2 for Retrofit and baseOffersUrl for getOffers.
 */
class Api2SessionService(
    val language: Language,
    val endpoint: Endpoint,
    val gson: Gson,
    okHttpFactory: OkHttpClientFactory
) {
    /**
     * Interceptors are added to the builder in call order: first whatever attachDebugInterceptors
     * adds for the DEBUG flag, then Interceptors.DEFAULT.
     */
    private val okHttpClient: OkHttpClient =
        okHttpFactory.builder().apply {
            attachDebugInterceptors(DEBUG, this)
            addInterceptor(Interceptors.DEFAULT)
        }.build()

    private val retrofitClient: Retrofit = buildRetrofitClient(
        endpoint.baseUrlV2,
        okHttpClient,
        gson
    )

    /**
     * Kotlin runs property initializers top to bottom, so this must stay below retrofitClient and
     * okHttpClient, which it depends on.
     */
    private val apiEndpoint: SessionServiceEndpoints =
        retrofitClient.create(SessionServiceEndpoints::class.java)

    companion object {
        // This is a compile-time constant set to false, and it is what attachDebugInterceptors
        // receives when the client is built.
        const val DEBUG = false

        // These lists are matched against the error field of the parsed body together with the
        // HTTP status. A code may sit in more than one list: "forbidden" is in both
        // INVALID_CREDENTIALS and EMAIL_ALREADY_EXISTS, so its meaning depends on the status and
        // on branch order in convertHttpException.
        private val TOKEN_EXPIRED = listOf("access_token_expired")
        private val TOKEN_INVALID = listOf("access_token_invalid", "access_token_revoked", "access_token_invalid_signature")
        private val TOKEN_UNAUTHORIZED = listOf("access_token_anonymous", "access_token_not_authorized", "not_logged_in")
        private val INVALID_CREDENTIALS = listOf("invalid_credentials", "forbidden", "user_is_unauthorized")
        private val INVALID_PARAMETER = listOf("parameter_invalid")
        private val INVALID_REQUEST = listOf("invalid_request")
        private val EMAIL_NOT_FOUND = listOf("email_not_found")
        private val EMAIL_ALREADY_EXISTS = listOf("email_already_exists", "email_already_in_use", "forbidden")
        private val STREAM_ACCESS_DENIED = listOf("no_purchase")
    }

    /**
     * onErrorResumeNext only swaps the error signal. Success values pass through as they are, and
     * non-HTTP failures are re-emitted unchanged.
     */
    private fun <T : Any> convertFailure(vx: Single<T>): Single<T> {
        return vx.onErrorResumeNext(object : Function<Throwable, SingleSource<out T>> {
            override fun apply(e: Throwable): SingleSource<out T> {
                if (e is HttpException) {
                    return Single.error(convertHttpException(e))
                } else {
                    return Single.error(e)
                }
            }
        })
    }

    /**
     * let is inline, so the return statements inside the lambda leave convertHttpException itself
     * and skip the when below. A failed body read gives UnknownApiError and a failed parse gives
     * JsonApiError.
     */
    private fun convertHttpException(exception: HttpException): ApiException {
        val response = exception.response()

        // apiError is null only when there is no response or no error body, and then the fallback
        // at the end of the method is used.
        val apiError = response?.errorBody()?.let { okhttp3ResponseBody ->
            val body = try {
                // The error body is consumed by this read, so convertHttpException is the only
                // code that gets to see its text.
                okhttp3ResponseBody.string()
            } catch (ex: Exception) {
                return UnknownApiError(
                    response.code(),
                    "unknown",
                    "Body as string failed",
                    "This probably is an API error",
                    ex
                )
            }

            val parsedError = try {
                parseErrorBody(body)
            } catch (ex: Exception) {
                // The raw body text is kept in JsonApiError so the unparseable payload can still
                // be inspected.
                return JsonApiError(body, ex)
            }

            when {
                // Branches are tried top to bottom and the first match wins. For example, status
                // 403 with error "forbidden" reaches the EMAIL_ALREADY_EXISTS test before
                // INVALID_CREDENTIALS and becomes ConflictingData. Status 401 with "forbidden"
                // becomes InvalidCredentials, and status 400 with "forbidden" becomes
                // ConflictingData. Any other status or code ends in UnknownApiError carrying the
                // server's error, message and hint.
                response.code() == 401 && parsedError.error in TOKEN_EXPIRED -> TokenExpired(
                    parsedError.message,
                    parsedError.hint,
                    exception
                )
                response.code() == 401 && parsedError.error in TOKEN_INVALID -> TokenInvalid(
                    parsedError.message,
                    parsedError.hint,
                    exception
                )
                response.code() == 401 && parsedError.error in TOKEN_UNAUTHORIZED -> TokenUnauthorized(
                    parsedError.message,
                    parsedError.hint,
                    exception
                )
                response.code() == 401 && parsedError.error in INVALID_CREDENTIALS -> InvalidCredentials(
                    parsedError.message,
                    exception
                )
                response.code() == 401 && parsedError.error in INVALID_REQUEST -> InvalidRequest(
                    parsedError.message,
                    exception
                )
                response.code() == 401 && parsedError.error in STREAM_ACCESS_DENIED -> StreamAccessDenied(
                    parsedError.message,
                    exception
                )
                response.code() == 400 && parsedError.error in INVALID_PARAMETER -> InvalidParameter(
                    parsedError.message,
                    exception
                )
                // A 400 with "email_not_found" is reported as InvalidCredentials, so callers
                // cannot tell an unknown email from a wrong password.
                response.code() == 400 && parsedError.error in EMAIL_NOT_FOUND -> InvalidCredentials(
                    parsedError.message,
                    exception
                )
                response.code() == 400 && parsedError.error in EMAIL_ALREADY_EXISTS -> ConflictingData(
                    parsedError.message,
                    exception
                )
                response.code() == 403 && parsedError.error in EMAIL_ALREADY_EXISTS -> ConflictingData(
                    parsedError.message,
                    exception
                )
                response.code() == 403 && parsedError.error in INVALID_CREDENTIALS -> InvalidCredentials(
                    parsedError.message,
                    exception
                )
                else -> UnknownApiError(
                    response.code(),
                    parsedError.error,
                    parsedError.message,
                    parsedError.hint,
                    exception
                )
            }
        }

        // This is reached when there is no response or no error body. The message is built from
        // exception.code() and exception.message, and response?.code() may be null.
        return apiError ?: UnknownApiError(
            response?.code(),
            "unknown",
            "Unknown api error: " + exception.code() + "} " + exception.message + "}",
            "This probably is an API error",
            exception
        )
    }

    /**
     * Gson maps the JSON fields onto Api2Error. Exceptions thrown here are caught by the caller
     * and turned into JsonApiError.
     */
    private fun parseErrorBody(errorBodyJson: String): Api2Error {
        return gson.fromJson(errorBodyJson, Api2Error::class.java)
    }

    /**
     * The endpoint result is paired with the same token in a DebugTransactionCheckResponse. Any
     * Throwable, including HttpException, is returned in the Result without conversion.
     */
    suspend fun checkTransaction(token: String, transactionId: String): Result<DebugTransactionCheckResponse> {
        return try {
            Result.success(
                DebugTransactionCheckResponse(
                    apiEndpoint.checkTransaction(
                        language.abbreviation,
                        wrapToken(token),
                        transactionId
                    ),
                    token
                )
            )
        } catch (expected: Throwable) {
            Result.failure(expected)
        }
    }

    /**
     * This is the only suspend method that runs HttpException through convertHttpException, so its
     * failures have the same ApiException types as the Single methods.
     */
    suspend fun deleteAccount(token: String, password: String): Result<DeleteUserResponse> {
        return try {
            Result.success(
                apiEndpoint.deleteAccount(
                    language.abbreviation,
                    wrapToken(token),
                    password
                )
            )
        } catch (expected: Throwable) {
            if (expected is HttpException) {
                Result.failure(convertHttpException(expected))
            } else {
                Result.failure(expected)
            }
        }
    }

    fun disconnect(token: String): Single<DisconnectResponse> {
        return convertFailure(
            apiEndpoint.disconnect(language.abbreviation, wrapToken(token))
        )
    }

    fun fetchStreams(streamId: String, token: String): Single<StreamsResponse> {
        return convertFailure(
            apiEndpoint.fetchStreams(language.abbreviation, streamId, wrapToken(token))
        )
    }

    suspend fun finishRegistration(
        token: String,
        firstName: String,
        lastName: String,
        password: String,
        subscribeToNewsletter: Boolean,
        registrationHash: String,
        country: String
    ): Result<AccessTokenResponse> {
        // The token is passed without wrapToken and no language is sent. The arguments follow the
        // endpoint's parameter order, not this method's: password and registrationHash come before
        // the names, and country comes before subscribeToNewsletter.
        return try {
            Result.success(
                apiEndpoint.finishRegistration(
                    token,
                    password,
                    registrationHash,
                    firstName,
                    lastName,
                    country,
                    subscribeToNewsletter
                )
            )
        } catch (expected: Throwable) {
            Result.failure(expected)
        }
    }

    fun getClientInfo(token: String): Single<ClientInfoResponse> {
        return convertFailure(
            apiEndpoint.getClientInfo(language.abbreviation, wrapToken(token))
        )
    }

    fun getFavorites(token: String): Single<FavoritesResponse> {
        return convertFailure(
            apiEndpoint.getFavorites(language.abbreviation, wrapToken(token))
        )
    }

    /**
     * The URL is absolute, so it is used as given instead of baseUrlV2. For abbreviation "de" it
     * is baseOffersUrl followed by "offers/de.json". No token is sent.
     */
    fun getOffers(): Single<OffersResponse> {
        val offersUrl = endpoint.baseOffersUrl + "offers/" + language.abbreviation + ".json"
        return convertFailure(
            apiEndpoint.getOffers(offersUrl)
        )
    }

    /**
     * An existing access token, wrapped as usual, is traded for a refresh token, and only the app
     * id is taken from deviceInfo.
     */
    fun getRefreshTokenForAccessToken(
        accessToken: String,
        clientSecret: String,
        deviceInfo: DeviceInfo
    ): Single<RefreshTokenResponse> {
        return convertFailure(
            apiEndpoint.getRefreshToken(
                language.abbreviation,
                wrapToken(accessToken),
                clientSecret,
                deviceInfo.appId
            )
        )
    }

    /**
     * authorizationToken goes out without wrapToken. Six DeviceInfo fields follow, in the same
     * order as in updateDeviceInfo.
     */
    fun getToken(authorizationToken: String, deviceInfo: DeviceInfo): Single<AccessTokenResponse> {
        return convertFailure(
            apiEndpoint.getToken(
                language.abbreviation,
                authorizationToken,
                deviceInfo.appId,
                deviceInfo.deviceVendor,
                deviceInfo.affiliate,
                deviceInfo.appVersion,
                deviceInfo.apiDeviceModel,
                deviceInfo.appDistributor
            )
        )
    }

    /**
     * Only Exception is caught here, so any other Throwable propagates to the caller. No language
     * is sent.
     */
    suspend fun getTokenByPinGrant(accessToken: String): Result<AccessTokenResponse> {
        return try {

            Result.success(apiEndpoint.getTokenByPinGrant(wrapToken(accessToken)))
        } catch (expected: Exception) {
            Result.failure(expected)
        }
    }

    fun getUser(token: String): Single<UserResponse> {
        return convertFailure(
            apiEndpoint.getUser(language.abbreviation, wrapToken(token))
        )
    }

    fun refreshToken(
        clientSecret: String, deviceInfo: DeviceInfo,
        refreshToken: String
    ): Single<AccessTokenResponse> {
        // No bearer token goes with this call, and only the app id is sent from deviceInfo.
        return convertFailure(apiEndpoint.refreshToken(language.abbreviation, clientSecret, deviceInfo.appId, refreshToken))
    }

    fun register(
        token: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        subscribeToNewsletter: Boolean? = null,
        country: String,
        campaignLabel: String?,
        campaignNetwork: String?
    ): Single<AccessTokenResponse> {
        // The language abbreviation and the country are each passed twice, and the three address
        // positions are always null (left out of the form).
        val languageAbbr = language.abbreviation
        // subscribeToNewsletter defaults to null, and campaignLabel and campaignNetwork may be
        // null; all three are passed on as given.
        return convertFailure(
            apiEndpoint.register(
                wrapToken(token),
                email,
                password,
                firstName,
                lastName,
                country,
                languageAbbr,
                null,
                null,
                null,
                subscribeToNewsletter,
                campaignLabel,
                campaignNetwork,
                languageAbbr,
                country
            )
        )
    }

    /**
     * The language parameter shadows the class property, so this call uses the caller's language.
     * The token is passed without wrapToken, and there is no try, so network failures are thrown
     * out of the coroutine instead of being put in the Result.
     */
    suspend fun registrationStart(
        token: String,
        language: Language,
        email: String,
        pin: String
    ): Result<Unit> {
        val response = apiEndpoint.startRegistration(
            token,
            language.abbreviation,
            email,
            pin
        )

        // isSuccessful holds for 2xx statuses only.
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            // The failure message is the error field of the JSON body. If there is no body it is
            // the status code as text, such as "500". A body without an error field makes
            // JSONObject.getString throw here.
            Result.failure(
                Throwable(
                    response.errorBody()?.string()
                        ?.let { JSONObject(it).getString("error") }
                        ?: response.code().toString()
                )
            )
        }
    }

    fun requestNewPassword(
        token: String,
        email: String
    ): Single<RequestNewPasswordResponse> {
        return convertFailure(
            apiEndpoint.requestNewPassword(language.abbreviation, wrapToken(token), email)
        )
    }

    fun resendActivationMail(token: String): Single<ResendActivationMailResponse> {
        return convertFailure(
            apiEndpoint.resendActivationMail(language.abbreviation, wrapToken(token))
        )
    }

    /**
     * receiveSeasonBrochure is passed as a Boolean, unlike updateNewsletterSubscription, which
     * sends its flag as a string.
     */
    fun sendSeasonBrochureOrder(token: String, receiveSeasonBrochure: Boolean): Single<UpdateResponse> {
        return convertFailure(
            apiEndpoint.sendSeasonBrochureOrder(
                language.abbreviation,
                wrapToken(token),
                receiveSeasonBrochure
            )
        )
    }

    fun signIn(token: String, email: String, password: String): Single<AccessTokenResponse> {
        return convertFailure(
            apiEndpoint.signIn(language.abbreviation, wrapToken(token), email, password)
        )
    }

    fun updateDeviceInfo(token: String, deviceInfo: DeviceInfo): Single<DeviceInfoResponse> {
        return convertFailure(
            apiEndpoint.updateDeviceInfo(
                language.abbreviation,
                wrapToken(token),
                deviceInfo.appId,
                deviceInfo.deviceVendor,
                deviceInfo.affiliate,
                deviceInfo.appVersion,
                deviceInfo.apiDeviceModel,
                deviceInfo.appDistributor
            )
        )
    }

    /**
     * The endpoint takes email before password, the reverse of this method's parameters.
     */
    fun updateEmail(token: String, password: String, email: String): Single<UpdateResponse> {
        return convertFailure(
            apiEndpoint.updateEmail(language.abbreviation, wrapToken(token), email, password)
        )
    }

    fun updateFavorite(
        token: String,
        streamId: String,
        isFavorite: Boolean
    ): Single<FavoritesResponse> {
        // The boolean becomes the change verb: true sends "add" and false sends "remove".
        val change = if (isFavorite) "add" else "remove"
        return convertFailure(
            apiEndpoint.updateFavorite(language.abbreviation, wrapToken(token), streamId, change)
        )
    }

    /**
     * java.lang.Boolean.toString sends the flag as the text "true" or "false".
     */
    fun updateNewsletterSubscription(token: String, enable: Boolean): Single<UpdateResponse> {
        return convertFailure(
            apiEndpoint.updateNewsletterSubscription(
                language.abbreviation,
                wrapToken(token),
                java.lang.Boolean.toString(enable)
            )
        )
    }

    fun updatePassword(
        token: String,
        oldPassword: String,
        newPassword: String
    ): Single<UpdateResponse> {
        return convertFailure(
            apiEndpoint.updatePassword(
                language.abbreviation,
                wrapToken(token),
                oldPassword,
                newPassword
            )
        )
    }

    /**
     * All address and name fields are forwarded in declaration order, and salutation stays an Int.
     */
    fun updateUserProfile(
        token: String,
        title: String,
        salutation: Int,
        firstName: String,
        lastName: String,
        street: String,
        additionalAddress: String,
        city: String,
        zip: String,
        country: String,
        state: String
    ): Single<ProfileResponse> {
        return convertFailure(
            apiEndpoint.updateUserProfile(
                language.abbreviation,
                wrapToken(token),
                title,
                salutation,
                firstName,
                lastName,
                street,
                additionalAddress,
                city,
                zip,
                country,
                state
            )
        )
    }

    fun verifyEmail(userId: String, activationToken: String): Single<VerifyEmailResponse> {
        // No bearer token goes with this call: the user id and activation token are the proof.
        return convertFailure(
            apiEndpoint.verifyEmail(language.abbreviation, userId, activationToken)
        )
    }
}

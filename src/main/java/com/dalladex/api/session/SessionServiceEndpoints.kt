/*
 * Declares the HTTP API for device sessions, sign-in, registration, user account, favourites and
 * purchase checks, as a Retrofit interface whose implementation Retrofit generates at runtime.
 * Each method maps its parameters onto headers, path segments or form fields and returns the body
 * parsed into a response type. Methods marked suspend are called from coroutines and throw on a
 * non-2xx status unless they return Response. The others return an RxJava Single that sends the
 * request only when subscribed, and a non-2xx status arrives as an error. Four methods post to the
 * same token path and differ only in grant_type and fields.
 */
package com.dalladex.api.session

import com.dalladex.api.session.responses.AccessTokenResponse
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.session.responses.DeleteUserResponse
import com.dalladex.api.session.responses.DeviceInfoResponse
import com.dalladex.api.session.responses.DisconnectResponse
import com.dalladex.api.session.responses.FavoritesResponse
import com.dalladex.api.session.responses.OffersResponse
import com.dalladex.api.session.responses.ProfileResponse
import com.dalladex.api.session.responses.RefreshTokenResponse
import com.dalladex.api.session.responses.RegistrationStartResponse
import com.dalladex.api.session.responses.RequestNewPasswordResponse
import com.dalladex.api.session.responses.ResendActivationMailResponse
import com.dalladex.api.session.responses.StreamsResponse
import com.dalladex.api.session.responses.TransactionCheckResponse
import com.dalladex.api.session.responses.UpdateResponse
import com.dalladex.api.session.responses.UserResponse
import com.dalladex.api.session.responses.VerifyEmailResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface SessionServiceEndpoints {

    /**
     * The transaction id becomes a URL path segment, so Retrofit percent-encodes any reserved
     * characters in it. No form body is sent.
     */
    @GET("iap/check_transaction/{transaction_id}")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    suspend fun checkTransaction(
            @Header("Accept-Language") language: String,
            @Header("Authorization") token: String,
            @Path("transaction_id") transactionId: String): TransactionCheckResponse

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user", hasBody = true)
    suspend fun deleteAccount(@Header("Accept-Language") language: String,
                              @Header("Authorization") token: String,
                              @Field("password") password: String): DeleteUserResponse

    /**
     * A GET with no body, where only the two headers identify the device session being ended.
     */
    @GET("device/disconnect")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun disconnect(@Header("Accept-Language") language: String,
                   @Header("Authorization") token: String): Single<DisconnectResponse>

    @GET
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun fetchStreams(@Header("Accept-Language") language: String,
                     @Url url: String,
                     @Header("Authorization") token: String): Single<StreamsResponse>

    /**
     * This second registration step sends no Accept-Language header. The Boolean newsletter flag
     * goes out as the text true or false.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @POST("registration/finish")
    suspend fun finishRegistration(@Header("Authorization") token: String,
                                   @Field("password") password: String,
                                   @Field("registration_hash") registrationHash: String,
                                   @Field("firstname") firstName: String,
                                   @Field("lastname") lastName: String,
                                   @Field("country") country: String,
                                   @Field("newsletter") subscribeToNewsletter: Boolean): AccessTokenResponse

    /**
     * A plain authorised GET whose result depends only on the token and the language header.
     */
    @GET("client_info")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun getClientInfo(@Header("Accept-Language") language: String,
                      @Header("Authorization") token: String): Single<ClientInfoResponse>

    /**
     * Reads the list at the same path that updateFavorite posts to.
     */
    @GET("user/favourites")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun getFavorites(@Header("Accept-Language") language: String,
                     @Header("Authorization") token: String): Single<FavoritesResponse>

    /**
     * The only call here with neither an Authorization nor an Accept-Language header, so the url
     * argument alone decides what is fetched.
     */
    @GET
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun getOffers(@Url url: String): Single<OffersResponse>

    /**
     * Posts to a refresh_token path, which is not the oauth2/token endpoint that refreshToken
     * uses. The caller's token is sent as the Authorization header.
     */
    @FormUrlEncoded
    @POST("refresh_token")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun getRefreshToken(@Header("Accept-Language") language: String,
                        @Header("Authorization") token: String,
                        @Field("client_secret") clientSecret: String,
                        @Field("app_id") appID: String): Single<RefreshTokenResponse>

    /**
     * Obtains a token for the device without any Authorization header, identifying the device only
     * through form fields. Kotlin callers may omit grantType, which then defaults to device.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun getToken(@Header("Accept-Language") language: String,
                 @Field("client_secret") clientSecret: String,
                 @Field("app_id") appID: String,
                 @Field("device_vendor") deviceVendorName: String,
                 @Field("affiliate") affiliateName: String,
                 @Field("app_version") appVersion: String,
                 @Field("device_model") deviceModel: String,
                 @Field("app_distributor") channelName: String,
                 @Field("grant_type") grantType: String = "device"): Single<AccessTokenResponse>

    /**
     * The token exchange with grant_type pin, authorised by an existing token. As a suspend call,
     * it throws on a non-2xx status instead of returning an error value.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    suspend fun getTokenByPinGrant(@Header("Authorization") token: String,
                                   @Field("grant_type") grantType: String = "pin"): AccessTokenResponse

    /**
     * An authorised GET for the current user, shaped by the language header.
     */
    @GET("user")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun getUser(@Header("Accept-Language") language: String,
                @Header("Authorization") token: String): Single<UserResponse>

    /**
     * Exchanges a refresh token at oauth2/token with grant_type refresh_token by default. Like
     * getToken, it sends no Authorization header.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun refreshToken(@Header("Accept-Language") language: String,
                     @Field("client_secret") clientSecret: String,
                     @Field("app_id") appID: String,
                     @Field("refresh_token") refreshToken: String,
                     @Field("grant_type") grantType: String = "refresh_token"): Single<AccessTokenResponse>

    /**
     * The nullable fields (street, zip, city, newsletter, campaign and campaign_network) are left
     * out of the form body when null, because Retrofit skips null field values. The language field
     * and the Accept-Language header are separate arguments. The caller supplies the
     * Cloudfront-Viewer-Country header.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @POST("user/register")
    fun register(@Header("Authorization") token: String,
                 @Field("email") email: String,
                 @Field("password") password: String,
                 @Field("firstname") firstName: String,
                 @Field("lastname") lastName: String,
                 @Field("country") country: String,
                 @Field("language") language: String,
                 @Field("street") address: String?,
                 @Field("zip") postalCode: String?,
                 @Field("city") city: String?,
                 @Field("newsletter") subscribeToNewsletter: Boolean?,
                 @Field("campaign") campaignLabel: String?,
                 @Field("campaign_network") campaignNetwork: String?,
                 @Header("Accept-Language") languageHeader: String,
                 @Header("Cloudfront-Viewer-Country") clientLocation: String): Single<AccessTokenResponse>

    /**
     * Sends the e-mail address as a form field under the session token.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @POST("user/request_new_password")
    fun requestNewPassword(@Header("Accept-Language") language: String,
                           @Header("Authorization") token: String,
                           @Field("email") userMail: String): Single<RequestNewPasswordResponse>

    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @POST("user/resend_activation_email")
    fun resendActivationMail(@Header("Accept-Language") language: String,
                             @Header("Authorization") token: String): Single<ResendActivationMailResponse>

    /**
     * The Boolean is sent as the text true or false in the season_brochure field via PUT.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @PUT("user/season_brochure")
    fun sendSeasonBrochureOrder(@Header("Accept-Language") language: String,
                                @Header("Authorization") token: String,
                                @Field("season_brochure") sendBrochure: Boolean): Single<UpdateResponse>

    /**
     * The password grant posts username and password to oauth2/token under an existing
     * Authorization token. grantType defaults to password for Kotlin callers.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun signIn(@Header("Accept-Language") language: String,
               @Header("Authorization") token: String,
               @Field("username") userMail: String,
               @Field("password") password: String,
               @Field("grant_type") grantType: String = "password"): Single<AccessTokenResponse>

    /**
     * Returns Response instead of the bare body, so a non-2xx reply comes back as a value with its
     * status code and error body instead of being thrown. The campaign fields default to null and
     * are then omitted from the form.
     */
    @FormUrlEncoded
    @POST("registration/start")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    suspend fun startRegistration(@Header("Authorization") token: String,
                                  @Header("Accept-Language") language: String,
                                  @Field("email") email: String,
                                  @Field("pin") pinCode: String,
                                  @Field("campaign") campaignLabel: String? = null,
                                  @Field("campaign_network") campaignNetwork: String? = null): Response<RegistrationStartResponse>

    /**
     * Sends the same device description fields as getToken, minus client_secret, to an already
     * authorised session at the device path.
     */
    @FormUrlEncoded
    @POST("device")
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    fun updateDeviceInfo(@Header("Accept-Language") language: String,
                         @Header("Authorization") token: String,
                         @Field("app_id") appID: String,
                         @Field("device_vendor") deviceVendorName: String,
                         @Field("affiliate") affiliateName: String,
                         @Field("app_version") appVersion: String,
                         @Field("device_model") deviceModel: String,
                         @Field("app_distributor") channelName: String): Single<DeviceInfoResponse>

    /**
     * Changing the e-mail requires the current password alongside the new address.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @PUT("user/email")
    fun updateEmail(@Header("Accept-Language") language: String,
                    @Header("Authorization") token: String,
                    @Field("email") userMail: String,
                    @Field("password") password: String): Single<UpdateResponse>

    /**
     * The action string is passed through as given, and the reply carries the favourites in the
     * same response type as getFavorites.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @POST("user/favourites")
    fun updateFavorite(@Header("Accept-Language") language: String,
                       @Header("Authorization") token: String,
                       @Field("id") favoriteID: String,
                       @Field("action") action: String): Single<FavoritesResponse>

    /**
     * The subscription choice is sent as a String here, unlike the Boolean newsletter field used
     * during registration.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @PUT("user/newsletter")
    fun updateNewsletterSubscription(@Header("Accept-Language") language: String,
                                     @Header("Authorization") token: String,
                                     @Field("newsletter") action: String): Single<UpdateResponse>

    /**
     * The current password travels in the password field and the new one in new_password, both in
     * the same form body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @PUT("user/password")
    fun updatePassword(@Header("Accept-Language") language: String,
                       @Header("Authorization") token: String,
                       @Field("password") currentPass: String,
                       @Field("new_password") newPass: String): Single<UpdateResponse>

    /**
     * Every field is non-null, so all ten are always sent. salutation is an Int and is encoded as
     * its decimal text, for example 2 becomes 2.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @PUT("user/profile")
    fun updateUserProfile(@Header("Accept-Language") language: String,
                          @Header("Authorization") token: String,
                          @Field("title") title: String,
                          @Field("salutation") salutation: Int,
                          @Field("firstname") firstName: String,
                          @Field("lastname") lastName: String,
                          @Field("street") address: String,
                          @Field("additional_address") additionalAddress: String,
                          @Field("city") city: String,
                          @Field("zip") postalCode: String,
                          @Field("country") country: String,
                          @Field("state") state: String): Single<ProfileResponse>

    /**
     * Confirms an address with a user id and activation token alone, with no Authorization header,
     * so it can be called without a session token.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json", "Cache-Control: no-cache")
    @POST("user/email_verification")
    fun verifyEmail(@Header("Accept-Language") language: String,
                    @Field("user_id") userID: String,
                    @Field("activation_token") verificationToken: String): Single<VerifyEmailResponse>
}

/*
 * Wraps the session backend for sign-in, registration, session refresh, ticket checks, streams,
 * favorites, heartbeats and sign-out, while all persistent session state lives in SessionManager
 * and UserPreferences. Most public methods start an async backend call, passing the stored token
 * and the instance's DeviceInfo, with an anonymous SingleSubscriber. That subscriber's
 * onSuccess/onError first update SessionManager and then report to a caller-supplied callback
 * interface. Sign-in success, logout and registration are also reported to tracker and Firebase
 * Analytics. Background ticket checks are throttled by an interval that depends on ticket and
 * verification state, and only the latest such check stays subscribed.
 */
package com.dalladex.session

import android.content.Context
import android.os.Build
import android.os.Bundle

import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.DCHApplication
import com.dalladex.base.UserPreferences
import com.dalladex.util.DeveloperError
import com.dalladex.util.Log
import com.dalladex.util.Obfuscator
import com.dalladex.util.Time
import com.google.a.l
import com.google.android.gms.analytics.d_2
import com.google.android.gms.analytics.g
import com.google.firebase.analytics.FirebaseAnalytics
import com.novoda.dch.api.Backend
import com.novoda.dch.api.PingApi
import com.novoda.dch.api.SessionBackendService
import com.novoda.dch.json.responses.session.DeviceInfo
import com.novoda.dch.json.responses.session.GenericApiResponse
import com.novoda.dch.json.responses.session.ProfileResponse
import com.novoda.dch.json.responses.session.SessionResponse
import com.novoda.dch.json.responses.session.StreamUrlsResponse
import com.novoda.dch.json.responses.session.TokenResponse
import com.novoda.dch.json.responses.session.ValidateIAPResponse
import com.novoda.dch.model.api.TicketStatus
import com.novoda.dch.model.api.VideoStreamList

import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Locale

import rx.Single
import rx.SingleSubscriber
import rx.Subscription

/**
 * Holds no session data of its own beyond the decoded key and the pending background check;
 * everything else is read from or written to sessionManager.
 */
class DCHSession(
  private val sessionManager: SessionManager,
  private val backendService: SessionBackendService,
  private val userPreferences: UserPreferences,
  private val tracker: g,
  private val firebaseAnalytics: FirebaseAnalytics
) {
  companion object {

    const val SIGN_UP_FALLBACK_COUNTRY = "GB"

    /**
     * Assigned once in the companion init below, before any instance reads it for deviceInfo.
     */
    private val DEVICE_MODEL: String
    private val SIXTEEN = 16
    /**
     * Masking turns a signed byte into 0..255, e.g. byte -1 becomes 255 instead of -1.
     */
    private val ALL_ONES_MASK = 0xFF

    /**
     * Minimum seconds between background ticket checks, picked in isTicketCheckIntervalReached: an
     * hour with a valid ticket, a minute for a verified user without one, 15 seconds for an
     * unverified user.
     */
    private const val BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VERIFIED = 60
    private const val BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_UNVERIFIED = 15
    private const val BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VALID_TICKET = 3600

    init {
      // Falls back to Build.MODEL alone when PRODUCT is null, empty, "?" or equal to MODEL;
      // otherwise model "X1" with product "x1eu" gives "X1 (x1eu)".
      DEVICE_MODEL = if (Build.PRODUCT == null || Build.PRODUCT.isEmpty() || "?" == Build.PRODUCT || Build.PRODUCT == Build.MODEL) {
        Build.MODEL
      } else {
        Build.MODEL + " (" + Build.PRODUCT + ")"
      }
    }

    /**
     * Emits two hex digits per byte, padding values below SIXTEEN with '0', then upper-cases, so
     * bytes {0x0A, 0xFF} give "0AFF"; an empty array gives an empty string.
     */
    private fun byteArrayToHexString(bytes: ByteArray): String {
      val builder = StringBuilder(bytes.size * 2)
      for (aByte in bytes) {
        // Traces: byte 10 masks to 10, is below 16, so "0" + "a"; byte -1 masks to 255 and gives
        // "ff" with no padding.
        val value = aByte.toInt() and ALL_ONES_MASK
        if (value < SIXTEEN) {
          builder.append('0')
        }
        builder.append(Integer.toHexString(value))
      }
      return builder.toString().toUpperCase(Locale.ENGLISH)
    }

    /**
     * Builds exactly the query string a real heartbeat would send and only logs it, so nothing
     * reaches the network when DCHApplication.TRACKING_ENABLED is false.
     */
    private fun logSkipped(position: Int, duration: Int, productId: String, offline: Boolean, concertId: Long, pieceId: Long, deviceInfo: DeviceInfo, hash: String) {
      val queryString = PingApi.createHeartbeatQueryString(concertId, pieceId, position, duration, productId, deviceInfo, hash, offline)
      Log.d("Debug mode. Skipping ${if (offline) "offline" else ""} heartbeat at streamlog.php with $queryString")
    }

    /**
     * Creates a new MessageDigest per call, so calls share no digest state; the result is always
     * 16 bytes. Java platforms must provide MD5, so the checked exception is rethrown as
     * DeveloperError rather than handled.
     */
    private fun md5(bytes: ByteArray): ByteArray {
      try {
        val md5 = MessageDigest.getInstance("MD5")
        md5.update(bytes)
        return md5.digest()
      } catch (exception: NoSuchAlgorithmException) {
        throw DeveloperError("This should never happen", exception)
      }
    }
  }

  /**
   * Decoded once from a fixed string in init and read only by generateHash, where it prefixes the
   * hashed text.
   */
  private val apiKeyDecoded: String
  /**
   * Pending background ticket check; each new check unsubscribes the previous one before replacing
   * it, and the field is not cleared when a check completes.
   */
  private var backgroundTicketCheck: Subscription? = null
  /**
   * Built once per instance from Build fields, DEVICE_MODEL and fixed version and channel strings,
   * then sent with sign-in, registration, refresh, ticket checks and heartbeats.
   */
  val deviceInfo: DeviceInfo = DeviceInfo(
    Build.MANUFACTURER, DEVICE_MODEL, Build.DISPLAY + "-" + Build.VERSION.RELEASE, "dch.android", formattedVersionNumber(), "huawei-appstore", "huawei-mobile", buildTimeShort()
  )

  /**
   * Must stay below deviceInfo: Kotlin runs property initializers and init blocks in declaration
   * order, so this block would otherwise read deviceInfo before it is assigned.
   */
  init {
    Log.d("initialized device info: $deviceInfo")
    CrashlyticsTracker.addCustomValueToCrashlytics("DEVICE_VENDOR", deviceInfo.deviceVendor)
    CrashlyticsTracker.addCustomValueToCrashlytics("DEVICE_MODEL", deviceInfo.deviceModel)
    apiKeyDecoded = Obfuscator.deObfuscate("MafhLn6dnhEy3CGidUq7+wQEfB7Kh2hkt9qElARaLCU=")
  }

  private fun formattedVersionNumber() = "v2.1.0-0-huawei"

  private fun formattedBuildTimestamp(): String = "Fri 17.08.2018 09:25:35 CEST"

  private fun buildTimeShort(): String = "180817-0925+0200"

  /**
   * These accessors read through to sessionManager on every call, so they reflect any login or
   * logout made by the methods below.
   */
  val ticketStatus: TicketStatus
    get() = sessionManager.ticketStatus

  val userEmail: String?
    get() = sessionManager.userEmail

  val userId: Long
    get() = sessionManager.userId

  fun isLoggedIn(): Boolean {
    return sessionManager.isLoggedIn
  }

  fun isTicketValid(): Boolean {
    return sessionManager.isTicketValid
  }

  fun isUserVerified(): Boolean {
    return sessionManager.isVerified
  }

  fun token(): String? {
    return sessionManager.token
  }

  /**
   * Credentials are stored and the login tracked before isUnsubscribed is checked, so a successful
   * sign-in is persisted even if the caller cancelled; only the callback is suppressed. An error
   * clears the local session via logout, whether or not the caller is still subscribed.
   */
  fun signIn(context: Context, email: String, password: String, sessionCallback: SessionCallback): Subscription {
    return backendService.asyncSignIn(email, password, deviceInfo, object : SingleSubscriber<SessionResponse>() {
      override fun onSuccess(sessionResponse: SessionResponse) {

        val userId = sessionManager.storeLoginCredentials(sessionResponse, email)

        trackLogin(true, sessionManager.isTicketValid, userId)

        if (isUnsubscribed) {
          return
        }
        // isNewUser is false for a plain sign-in into an existing account.
        sessionCallback.onLoginSuccess(false)
      }

      override fun onError(error: Throwable) {
        sessionManager.logout(context)

        if (isUnsubscribed) {
          return
        }
        sessionCallback.onLoginError(error)
      }
    })
  }

  /**
   * Same flow as signIn, but authenticates with the token from a registration and reports
   * isNewUser true; trackLogin gets false here, so the event is recorded as auto_login.
   */
  fun signInFromRegistration(context: Context, token: String, email: String, password: String, callback: SessionCallback): Subscription {
    return backendService.asyncSignInWithToken(token, email, password, deviceInfo, object : SingleSubscriber<SessionResponse>() {
      override fun onSuccess(sessionResponse: SessionResponse) {

        val userId = sessionManager.storeLoginCredentials(sessionResponse, email)

        trackLogin(false, sessionManager.isTicketValid, userId)

        if (isUnsubscribed) {
          return
        }
        callback.onLoginSuccess(true)
      }

      override fun onError(error: Throwable) {
        sessionManager.logout(context)

        if (isUnsubscribed) {
          return
        }
        callback.onLoginError(error)
      }
    })
  }

  /**
   * Unlike sign-in, the success path checks isUnsubscribed first, so a cancelled call tracks
   * nothing. A response with isSuccess false reports the server's message through onRegisterError.
   * A transport error also logs out locally and passes error.message, which may be null.
   */
  fun shortRegister(
    context: Context,
    firstName: String,
    lastName: String,
    email: String,
    pw: String,
    country: String,
    callback: SessionCallback
  ): Subscription {
    return backendService.asyncShortRegister(firstName, lastName, email, pw, country, deviceInfo, object : SingleSubscriber<TokenResponse>() {
      override fun onError(error: Throwable) {
        sessionManager.logout(context)

        if (isUnsubscribed) {
          return
        }
        callback.onRegisterError(error.message)
      }

      override fun onSuccess(registerResult: TokenResponse) {

        if (isUnsubscribed) {
          return
        }
        if (registerResult.isSuccess) {
          trackRegistered()
          callback.onRegisterSuccess(registerResult.token)
        } else {
          callback.onRegisterError(registerResult.message)
        }
      }
    })
  }


  /**
   * A valid ticket takes precedence over verification. For example, 100 seconds since the last
   * check gives false with a valid ticket (needs 3600). Without a ticket it gives true for a
   * verified user (needs 60) and true for an unverified one (needs 15).
   */
  private val isTicketCheckIntervalReached: Boolean
    get() {
      val secondsSinceLastTicketCheck = sessionManager.secondsSinceLastTicketCheck
      if (isTicketValid()) {
        return secondsSinceLastTicketCheck >= BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VALID_TICKET
      }
      return if (isUserVerified()) {
        secondsSinceLastTicketCheck >= BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VERIFIED
      } else {
        secondsSinceLastTicketCheck >= BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_UNVERIFIED
      }

    }


  fun canTestLiveStream(): Boolean {
    return sessionManager.canTestLiveStream()
  }

  fun getStream(context: Context, pieceId: String, callback: StreamCallback) {
    getStream(context, pieceId, false, callback)
  }

  /**
   * Returns no Subscription, so the request cannot be cancelled and the callback always fires. On
   * success the response token replaces the stored one before streams are handed over. A
   * login-required response logs out and reports onTokenExpired. Any other failure goes to
   * Crashlytics as non-fatal and ends in onStreamNotAvailable.
   */
  fun getStream(context: Context, pieceId: String, force: Boolean, callback: StreamCallback) {
    backendService.asyncGetStreamUrl(sessionManager.token, pieceId, force, object : SingleSubscriber<StreamUrlsResponse>() {
      override fun onError(error: Throwable) {
        callback.onError()
        Log.e(error, "while reading stream urls")
      }

      override fun onSuccess(response: StreamUrlsResponse) {
        if (response.isSuccess) {
          sessionManager.overwriteSessionToken(response.token)

          // Records when streams were last fetched as Crashlytics custom keys, in seconds and as a
          // Date.
          CrashlyticsTracker.addCustomValueToCrashlytics("stream_get_ts", Time.toSeconds(System.currentTimeMillis()))
          CrashlyticsTracker.addCustomValueToCrashlytics("stream_get_date", Date())

          callback.onStreamsReceived(VideoStreamList.from(response))
        } else if (response.isLoginRequired) {
          sessionManager.logout(context)
          callback.onTokenExpired()
        } else {
          CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Reading stream urls failed with message: ${response.message}"))
          callback.onStreamNotAvailable()
        }
      }
    })
  }

  /**
   * A failed request answers false, so on a network error callers see the concert as still
   * running.
   */
  fun hasLiveConcertEnded(concertId: String, callback: (liveConcertEnded: Boolean) -> Unit) {
    backendService.asyncHasLiveConcertEnded(concertId, object : SingleSubscriber<Boolean>() {
      override fun onError(error: Throwable) {
        Log.e(error, "while checking hasLiveConcertEnded")
        callback(false)
      }

      override fun onSuccess(response: Boolean) {
        callback(response)
      }
    })
  }

  /**
   * A response without a user means the server no longer knows the session: local logout, then
   * onLoggedOut. With a user, status and token are stored before tracking, so trackLogin sees the
   * fresh ticket state. Network errors leave the local session untouched.
   */
  fun checkSessionStatus(context: Context, callback: SessionStatusCallback): Subscription {
    return backendService.asyncRefreshTicket(sessionManager.token, deviceInfo, object : SingleSubscriber<SessionResponse>() {
      override fun onSuccess(sessionResponse: SessionResponse) {
        Log.v("check session status success: has user: ${sessionResponse.user != null}")

        if (sessionResponse.user == null) {
          sessionManager.logout(context)
          callback.onLoggedOut()
        } else {
          sessionManager.storeSessionStatus(sessionResponse)
          sessionManager.overwriteSessionToken(sessionResponse.token)

          trackLogin(false, sessionManager.isTicketValid, sessionManager.userId)

          callback.onValidSession()
        }
      }

      override fun onError(error: Throwable) {
        Log.d(error, "Refreshing ticket failed, no connection?")
        callback.onError()
      }
    })
  }

  /**
   * Defaults to continuing: disabled tracking and transport errors both answer
   * continuePlaying(true), and only an explicit false from the server stops playback.
   */
  fun checkContinuePlayback(callback: PlaybackCallback) {
    val token = sessionManager.token
    if (DCHApplication.TRACKING_ENABLED) {
      backendService.asyncContinueVideoReplay(token, object : SingleSubscriber<Boolean>() {
        override fun onSuccess(continuePlayback: Boolean) {
          if (!continuePlayback) {
            tracker.a(d_2.a_2("playback", "stopped_concurrent_session").b())
          }
          callback.continuePlaying(continuePlayback)
        }

        override fun onError(error: Throwable) {
          Log.e(error, "while pinging video replay")
          callback.continuePlaying(true)
        }
      })
    } else {
      Log.d("Debug mode. Skipping playback check at ping.php")
      callback.continuePlaying(true)
    }
  }

  /**
   * Null favorites are stored as an empty list, clearing earlier ones; otherwise the keys of the
   * favorites map are stored. The profile is stored in both cases before onFavoritesLoaded fires.
   */
  fun updateFavorites(callback: FavoritesCallback): Subscription {
    return backendService.asyncGetProfile(sessionManager.token, object : SingleSubscriber<ProfileResponse>() {
      override fun onError(error: Throwable) {
        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Get profile failed, no connection?", error))
        callback.onError()
      }

      override fun onSuccess(profileResponse: ProfileResponse) {
        if (profileResponse.favorites == null) {
          Log.e("Favorites null in profile response")
          userPreferences.storeFavorites(emptyList())
        } else {
          val keySet = profileResponse.favorites.keys
          Log.v("Got profile response with favorites: $keySet")
          userPreferences.storeFavorites(keySet.toList())
        }

        sessionManager.storeProfile(profileResponse.profile)
        callback.onFavoritesLoaded()
      }
    })
  }

  /**
   * Callback-free variant that differs from updateFavorites on null favorites: it reports them to
   * Crashlytics and leaves previously stored favorites unchanged instead of emptying them.
   */
  fun updateFavoritesInBackground(): Subscription {
    return backendService.asyncGetProfile(sessionManager.token, object : SingleSubscriber<ProfileResponse>() {
      override fun onError(error: Throwable) {
        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Get profile failed, no connection?", error))
      }

      override fun onSuccess(profileResponse: ProfileResponse) {
        if (profileResponse.favorites == null) {
          CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Favorites null in profile response"))
        } else {
          val keySet = profileResponse.favorites.keys
          Log.v("Got profile response with favorites: $keySet")
          userPreferences.storeFavorites(keySet.toList())
        }

        sessionManager.storeProfile(profileResponse.profile)
      }
    })
  }

  fun updateTicketStatus(ticketStatus: SessionResponse.TicketStatus) {
    sessionManager.storeTicketStatus(ticketStatus)
  }

  /**
   * Local favorites in userPreferences are not updated here; callers get the backend Single as is.
   */
  fun observeSetFavorite(pieceId: String, setToFavorite: Boolean): Single<GenericApiResponse> {
    return backendService.observeSetFavorite(sessionManager.token, pieceId, setToFavorite)
  }

  /**
   * The hash is computed even with tracking off, so the skipped log shows the exact query; in that
   * case a successful HeartbeatResult is emitted without any request.
   */
  fun observeHeartBeat(
    concertId: Long,
    pieceId: Long,
    position: Int,
    duration: Int,
    productId: String,
    offline: Boolean
  ): Single<PingApi.HeartbeatResult> {
    val hash = generateHash(concertId, pieceId)

    return if (DCHApplication.TRACKING_ENABLED) {
      backendService.observeHeartbeat(concertId, pieceId, position, duration, productId, deviceInfo, hash, offline)
    } else {
      logSkipped(position, duration, productId, offline, concertId, pieceId, deviceInfo, hash)
      Single.just(PingApi.HeartbeatResult.success())
    }
  }

  /**
   * Builds the same query as observeHeartBeat, hash included, appended to the configured heartbeat
   * endpoint; unlike observeHeartBeat it ignores TRACKING_ENABLED.
   */
  fun heartBeatUrl(
    concertId: Long,
    pieceId: Long,
    position: Int,
    duration: Int,
    productId: String,
    offline: Boolean
  ): URL {
    val hash = generateHash(concertId, pieceId)
    val queryString = PingApi.createHeartbeatQueryString(
      concertId, pieceId, position, duration, productId, deviceInfo, hash, offline
    )
    return Backend.createUrl(DCHApplication.END_POINT.heartbeatUrl.toString() + queryString)
  }

  /**
   * Any successful response counts as success; the GenericApiResponse content is not inspected.
   */
  fun sendPassword(email: String, callback: ApiActionCallback): Subscription {
    return backendService.asyncSendPassword(email, object : SingleSubscriber<GenericApiResponse>() {
      override fun onError(error: Throwable) {
        callback.onError(error)
      }

      override fun onSuccess(sessionResponse: GenericApiResponse) {
        callback.onSuccess()
      }
    })
  }

  /**
   * Sends the stored token, so it only identifies a user while one is logged in; response content
   * is ignored as in sendPassword.
   */
  fun resendActivationMail(callback: ApiActionCallback): Subscription {
    return backendService.asyncResendActivationMail(sessionManager.token, object : SingleSubscriber<GenericApiResponse>() {
      override fun onError(error: Throwable) {
        callback.onError(error)
      }

      override fun onSuccess(sessionResponse: GenericApiResponse) {
        callback.onSuccess()
      }
    })
  }

  // Upper-case hex MD5 of the decoded API key followed by both ids
  private fun generateHash(concertId: Long, pieceId: Long): String {
    // Ids are appended in decimal with no separator, e.g. concertId 12 and pieceId 3 make the text
    // end in "123"; bytes use the platform default charset.
    val toBeHashed = apiKeyDecoded + concertId + pieceId
    return byteArrayToHexString(md5(toBeHashed.toByteArray(Charset.defaultCharset())))
  }

  /**
   * Passes the stored token with the store name and receipt; no session state is updated here, so
   * callers must apply the result themselves.
   */
  fun validateIAP(store: String, receiptData: l) : Single<ValidateIAPResponse> {
    return backendService.observeValidateIAP(sessionManager.token, store, receiptData)
  }

  /**
   * Does nothing when logged out or inside the interval. The check time is stamped before the
   * request, so a failed or slow request still delays the next attempt by a full interval. An
   * earlier pending check is unsubscribed, and its isUnsubscribed guard then drops its result.
   */
  fun updateTicketStatusInBackground() {
    if (!isLoggedIn()) return

    if (!isTicketCheckIntervalReached) {
      Log.v("Background ticket check skipped, interval not reached")
      return
    }

    sessionManager.setTicketChecked()

    if (backgroundTicketCheck != null) backgroundTicketCheck!!.unsubscribe()
    backgroundTicketCheck = backendService.asyncCheckTicket(sessionManager.token, deviceInfo, object : SingleSubscriber<SessionResponse>() {
      override fun onSuccess(sessionResponse: SessionResponse) {
        if (isUnsubscribed) {
          return
        }
        // No user means the token expired: the response's new token is kept and
        // setTicketNeedsCheck is called, instead of logging out.
        if (sessionResponse.user == null) {
          Log.d("Background ticket check - token expired, storing new token in local session (next check will use valid token)")

          sessionManager.overwriteSessionToken(sessionResponse.token)
          sessionManager.setTicketNeedsCheck()
          return
        }

        // Status and token are written only when validity flipped; if the stored and returned
        // states are both valid, nothing is stored, not even the new token.
        val ticketValid = sessionResponse.user?.ticketStatus != null && sessionResponse.user?.ticketStatus!!.isTimeticketValid
        val ticketChanged = ticketValid != sessionManager.isTicketValid
        Log.v("Background ticket check - ticket valid: [$ticketValid], updating ticket status: [$ticketChanged]")

        if (ticketChanged) {
          sessionManager.storeSessionStatus(sessionResponse)
          sessionManager.overwriteSessionToken(sessionResponse.token)
        }
      }

      override fun onError(error: Throwable) {
        Log.d("Background ticket check - error (ignoring)")
      }
    })
  }

  /**
   * Derives login versus auto_login from loginAction and Paying versus NonPaying from ticketValid,
   * and logs the same pair to Firebase as event name and user_type; userId is passed to tracker
   * before the event.
   */
  private fun trackLogin(loginAction: Boolean, ticketValid: Boolean, userId: Long) {
    val ticketActionTracking = if (loginAction) "login" else "auto_login"
    val userType = if (ticketValid) "Paying" else "NonPaying"
    tracker.a("&uid", userId.toString())
    tracker.a(d_2.a_2("user", ticketActionTracking)
        .a(1, userType)
        .b())

    val bundle = Bundle()
    bundle.putString("user_type", userType)
    firebaseAnalytics.logEvent(if (loginAction) "login" else "auto_login", bundle)
  }

  private fun trackLogout() {
    tracker.a(d_2.a_2("user", "logout")
        .a()
        .b())
    firebaseAnalytics.logEvent("logout", Bundle())
  }

  private fun trackRegistered() {
    tracker.a(d_2.a_2("user", "register").b())
    val bundle = Bundle()
    bundle.putString("method", "short_register")
    firebaseAnalytics.logEvent("sign_up", bundle)
  }

  /**
   * Logout is tracked before the request, and the local session is cleared whether sign-out
   * succeeds or fails; any failure is reported as onTokenExpired.
   */
  fun disconnect(context: Context, callback: DisconnectCallback) {
    trackLogout()

    backendService.asyncSignOut(sessionManager.token, object : SingleSubscriber<Boolean>() {
      override fun onSuccess(disconnected: Boolean?) {
        sessionManager.logout(context)
        callback.onDisconnect(disconnected!!)
      }

      override fun onError(error: Throwable) {
        sessionManager.logout(context)
        callback.onTokenExpired()
        Log.e(error, "while disconnecting user")
      }
    })
  }

  /**
   * Outcome of checkSessionStatus: one of these is called per completed request.
   */
  interface SessionStatusCallback {
    fun onValidSession()

    fun onLoggedOut()

    fun onError()
  }

  /**
   * onLoginSuccess gets true only from signInFromRegistration; the register methods are called
   * only by shortRegister.
   */
  interface SessionCallback {
    fun onLoginSuccess(isNewUser: Boolean)

    fun onLoginError(error: Throwable)

    fun onRegisterSuccess(token: String)

    fun onRegisterError(message: String?)
  }

  interface PlaybackCallback {
    fun continuePlaying(doContinue: Boolean)
  }

  /**
   * Outcome of getStream: onError for transport failures, onTokenExpired after a forced logout,
   * onStreamNotAvailable for other server refusals.
   */
  interface StreamCallback {
    fun onStreamsReceived(streams: VideoStreamList)

    fun onError()

    fun onStreamNotAvailable()

    fun onTokenExpired()
  }

  interface FavoritesCallback {
    fun onFavoritesLoaded()

    fun onError()
  }

  interface ApiActionCallback {
    fun onSuccess()

    fun onError(error: Throwable)
  }

  /**
   * onTokenExpired also covers any sign-out failure, and it arrives after the local session has
   * already been cleared.
   */
  interface DisconnectCallback {
    fun onDisconnect(disconnected: Boolean)

    fun onTokenExpired()
  }
}

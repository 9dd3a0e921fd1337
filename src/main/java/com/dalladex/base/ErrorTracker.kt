/*
 * Wraps Sentry for the app: init either sets Sentry up with a disabled configuration and closes it
 * during instrumented test runs, or builds a release name and sample rate and enables it. The
 * enableErrorTracking flag set there is checked by the breadcrumb, extra, tag and report calls
 * before they reach Sentry; it starts as true, so those calls go to Sentry until init clears it.
 * The classification helpers walk an exception's cause chain a few levels to spot expected API
 * errors, cancellations and lost connections. reportNonFatalIfUnexpected combines them so that
 * only the remaining errors are captured.
 */
package com.dalladex.base

import android.content.Context
import android.util.Log

import com.dalladex.api.session.ConflictingData
import com.dalladex.api.session.InvalidCredentials
import com.dalladex.api.session.InvalidParameter
import com.dalladex.api.session.TokenExpired
import com.dalladex.api.session.TokenInvalid
import com.dalladex.api.session.TokenUnauthorized

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateNotYetValidException
import java.util.Date
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

import androidx.media3.datasource.HttpDataSource
import io.reactivex.rxjava3.exceptions.CompositeException

/**
 * Static class collecting some utility method to manage exceptions created from user interaction, which
 * require tracking in sentry.
 */
object ErrorTracker {

    private const val TAG = "ErrorTracker"

    // Error tracking is switched off during instrumented test runs
    private var enableErrorTracking = true

    // Breadcrumbs allow to follow the stepts taken by the user for collection error information
    @JvmStatic
    fun addBreadcrumb(breadcrumb: String) {
        // When tracking is off, the breadcrumb is only logged at verbose level and dropped.
        if (enableErrorTracking) {
            Sentry.addBreadcrumb(breadcrumb)
        } else {
            Log.v(TAG, "Discarding breadcrumb: $breadcrumb")
        }
    }

    // Extra values allow to collect additional information as part of exceptions captured
    @JvmStatic
    fun addExtraValue(key: String, value: Any?) {
        if (enableErrorTracking) {
            Log.d(TAG, "Setting extra value: $key -> $value")
            // The value is turned into a string first, so a null value is stored as the text
            // "null".
            Sentry.setExtra(key, "$value")
        } else {
            Log.v(TAG, "Discarding extra value: $key -> $value")
        }
    }

    // Tags allow to collect additional information as part of exceptions captured
    @JvmStatic
    fun addTag(key: String, value: Any?) {
        if (enableErrorTracking) {
            Log.d(TAG, "Setting extra value: $key -> $value")
            // Like addExtraValue, but it stores the value as a Sentry tag, again as a string.
            Sentry.setTag(key, "$value")
        } else {
            Log.v(TAG, "Discarding extra value: $key -> $value")
        }
    }

    /**
     * A beforeSend callback that returns null drops every event, and a traces sampler that returns
     * 0.0 drops every transaction, so nothing is sent even though the SDK is initialized.
     */
    fun applyDisabledOptions(options: SentryAndroidOptions) {
        options.apply {
            dsn = ""
            isAnrEnabled = false
            setBeforeSend { _, _ -> null } // No error reporting
            setTracesSampler { 0.0 } // No transaction sending
        }
    }

    /**
     * Copies endpoint, environment, release and sample rate into the options, turns ANR detection
     * and automatic activity lifecycle tracing on, and turns native crash handling off.
     */
    fun applyEnabledOptions(
        mSentryEndpoint: String,
        mEnvironment: String,
        release: String,
        tracesSampleRate: Double,
        options: SentryAndroidOptions,
    ) {
        options.apply {
            dsn = mSentryEndpoint
            environment = mEnvironment
            this.release = release
            isAnrEnabled = true
            isEnableAutoActivityLifecycleTracing = true

            setEnableNdk(false)
            this.tracesSampleRate = tracesSampleRate
        }
    }

    private fun disableSentry(context: Context) {
        // To quickly disable we override the DSN config
        SentryAndroid.init(context) { options: SentryAndroidOptions ->
            applyDisabledOptions(options)
        }
        // The SDK is closed right after being initialized with the disabled options.
        Sentry.close()
    }

    /**
     * The suppression covers the deprecated javax.security.cert type, which is accepted alongside
     * the java.security.cert one.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    tailrec fun ignoreCertificateNotYetValid(e: Throwable, ignoreUntil: Long, retries: Int = 0): Boolean {
        // The clock is checked again at each level, so once ignoreUntil has passed nothing is
        // ignored. The recursion goes deeper while retries is at most 3, so it checks the
        // exception itself plus up to four causes.
        if (System.currentTimeMillis() > ignoreUntil) return false
        if (e is CertificateNotYetValidException || e is javax.security.cert.CertificateNotYetValidException) return true
        if (retries <= 3) {
            val cause = e.cause
            if (cause != null) {
                return ignoreCertificateNotYetValid(cause, ignoreUntil, retries + 1)
            }
        }
        return false
    }

    @JvmStatic
    fun init(
        context: Context,
        isDebugBuild: Boolean,
        isAmazonFireRuntime: Boolean,
        userId: String?,
        mSentryEndpoint: String,
        mEnvironment: String,
        packageId: String,
        versionName: String,
        versionTypeName: String,
        releaseVersionCode: Int,
        username: String? = null,
    ) {
        // In an instrumented test run, Sentry is disabled and the flag is cleared, which makes
        // every flag-guarded call only log locally.
        if (TestRun.isAndroidTestRun()) {
            Log.d(TAG, "TEST RUN - DISABLE sentry event collection")
            disableSentry(context)
            enableErrorTracking = false
        } else {
            enableErrorTracking = true
            Log.d(TAG, "Startup with Sentry ENABLED")
            initSentry(
                context, isDebugBuild, isAmazonFireRuntime, mSentryEndpoint, mEnvironment, packageId, versionName,
                versionTypeName, releaseVersionCode, userId, username
            )
        }
    }

    private fun initSentry(
        context: Context,
        isDebugBuild: Boolean,
        isAmazonFireRuntime: Boolean,
        mSentryEndpoint: String,
        mEnvironment: String,
        packageId: String,
        versionName: String,
        versionTypeName: String,
        releaseVersionCode: Int,
        userId: String?,
        username: String?
    ) {
        val release = if (isAmazonFireRuntime) {
            "$packageId@tv-$versionName$versionTypeName ($releaseVersionCode)"
        } else {
            "$packageId@$versionName$versionTypeName ($releaseVersionCode)"
        }
        // Debug builds send every transaction, while other builds send a quarter of them.
        val tracesSampleRate = if (isDebugBuild) 1.0 else 0.25
        Log.d(
            TAG,
            "Initializing sentry with config for release: $release, tv: $isAmazonFireRuntime, debug: $isDebugBuild, rate: $tracesSampleRate, dsn: $mSentryEndpoint"
        )
        SentryAndroid.init(context) { options: SentryAndroidOptions ->
            applyEnabledOptions(mSentryEndpoint, mEnvironment, release, tracesSampleRate, options)
        }
        // The user is set only after init, so that it applies to the newly initialized SDK.
        setUser(userId, username)
    }

    @JvmStatic
    fun isCancellation(e: Throwable, retries: Int = 0): Boolean {
        if (e is CancellationException) {
            return true
        }
        // Recursion stops at retries 3, so the exception and up to three nested causes are
        // checked.
        if (retries < 3) {
            val cause = e.cause
            if (cause != null) {
                return isCancellation(cause, retries + 1)
            }
        }
        return false
    }

    @JvmStatic
    fun isExpectedApiError(e: Throwable): Boolean {
        // These API session errors count as expected and are logged rather than sent to Sentry.
        return e is TokenInvalid || e is TokenExpired || e is TokenUnauthorized
            || e is InvalidCredentials || e is InvalidParameter || e is ConflictingData
    }

    /**
     * Returns TRUE if the error stems from a lost or unavailable network connection,
     * checking the causes up to a few levels deep.
     */
    @JvmStatic
    fun isLostConnection(e: Throwable, retries: Int = 0): Boolean {
        if (isNetworkException(e)) {
            return true
        }
        if (e is CompositeException) {
            val list = e.exceptions
            // A CompositeException carrying no exceptions is treated as a lost connection rather
            // than a reportable error.
            if (list.isEmpty()) {
                return true
            }
            // A composite counts only if every inner exception is a network exception. A single
            // non-network one means it is not treated as a lost connection here.
            if (list.all { isNetworkException(it) }) {
                return true
            }
        }
        if (e is SSLHandshakeException || e is SSLException) {
            // Dropped connections can surface as SSL errors. The message texts match
            // case-insensitively, except "connection closed", which must match exactly.
            if (e.message?.contains("Software caused connection abort", ignoreCase = true) == true) return true
            if (e.message?.contains("Connection closed by peer", ignoreCase = true) == true || e.message == "connection closed") return true
            if (e.message?.contains("Connection reset by peer", ignoreCase = true) == true) return true
            if (e.message?.contains("Connection timed out", ignoreCase = true) == true) return true
        }
        // At most three levels of causes are searched, and each level repeats the full set of
        // checks.
        if (retries < 3) {
            val cause = e.cause
            if (cause != null && isLostConnection(cause, retries + 1)) {
                return true
            }
        }
        // The message fallback runs only after the cause search fails. It is case-sensitive and
        // applies to the exception at the current level.
        e.message?.let { message ->
            if (message.contains("Unable to connect to")) {
                return true
            }
            if (message.contains("Unable to resolve host")) {
                return true
            }
        }

        return false
    }

    private fun isNetworkException(e: Throwable): Boolean {
        return e is SocketTimeoutException
            || e is SocketException
            || e is UnknownHostException
            || e is ConnectException
            || e is NoRouteToHostException
            || e is HttpDataSource.HttpDataSourceException
    }

    // Returns FALSE for cancellations and lost connections
    @JvmStatic
    fun isNotLostConnectionOrCancellation(e: Throwable): Boolean {
        // Returns true only when the error is neither a cancellation nor a lost connection.
        return !isCancellation(e) && !isLostConnection(e)
    }

    @JvmStatic
    fun reportNonFatalErrorMessage(errorMessage: String) {
        // If creating or logging the exception throws NoSuchMethodError, the message goes to
        // standard output and nothing is sent to Sentry.
        try {
            val ex = Exception(errorMessage)
            Log.w(TAG, errorMessage, ex)
        } catch (e: NoSuchMethodError) {
            System.out.println(errorMessage)
            return
        }
        if (enableErrorTracking) {
            // The timestamp is in seconds since the epoch, narrowed to an Int.
            addExtraValue("error_ts", (System.currentTimeMillis() / 1000L).toInt())
            addExtraValue("error_date", Date())
            Sentry.captureMessage(errorMessage)
        }
    }

    @JvmStatic
    fun reportNonFatalException(e: Throwable) {
        // The class name stands in for the log text when the exception has no message.
        Log.e(TAG, e.message ?: e::class.java.simpleName, e)
        if (enableErrorTracking) {
            addExtraValue("error_ts", (System.currentTimeMillis() / 1000L).toInt())
            addExtraValue("error_date", Date())
            Sentry.captureException(e)
        }
    }

    @JvmStatic
    fun reportNonFatalIfUnexpected(e: Throwable) {
        val isExpected = isExpectedApiError(e)
        // Each check runs only if the earlier ones failed, so at most one of the three flags shown
        // in the log is true.
        val isCancellation = !isExpected && isCancellation(e)
        val isConnectionLost = !isExpected && !isCancellation && isLostConnection(e)
        if (isExpected || isCancellation || isConnectionLost) {
            Log.e(TAG, "Not reporting expected error (api=$isExpected, cancel=$isCancellation, connection=$isConnectionLost): [${e.message}]", e)
        } else {
            reportNonFatalException(e)
        }
    }

    fun logoutUser(userId: String?) {
        // Replaces the Sentry user with one that carries only the id, which clears any username
        // set earlier.
        val user = User()
        user.id = userId
        Sentry.setUser(user)
    }

    /**
     * Replaces the current Sentry user with both the id and the username. Either may be null.
     */
    fun setUser(userId: String?, username: String?) {
        val user = User()
        user.id = userId
        user.username = username
        Sentry.setUser(user)
    }
}

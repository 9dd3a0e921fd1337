/*
 * Routes breadcrumb logs, custom keys and non-fatal exceptions to Firebase Crashlytics, or only to
 * Logcat while the enableCrashlytics flag is false. init sets that flag; until init runs the flag
 * stays true. isApiError, isCancellation, isLostConnection and isCertificateNotYetValid classify
 * an exception, and all of them except isApiError walk a few levels of its cause chain.
 * reportNonFatalIfUnexpected uses those checks to drop API, cancellation and connectivity errors.
 * Everything else goes to reportNonFatalProblemToCrashlytics, which sets error_ts and error_date
 * keys before recording the exception.
 */
package com.dalladex.base

import android.util.Log

import com.dalladex.api.session.InvalidCredentials
import com.dalladex.api.session.InvalidParameter
import com.dalladex.api.session.TokenExpired
import com.dalladex.api.session.TokenInvalid
import com.dalladex.api.session.TokenUnauthorized
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.rxjava3.exceptions.CompositeException

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateNotYetValidException
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

object CrashlyticsTracker {

    private val TAG = "CrashlyticsTracker"

    /**
     * DateFormat instances are not thread-safe, so each thread lazily gets its own, with a short
     * date, a medium time and German formatting.
     */
    private val dateTimeFormat = object: ThreadLocal<DateFormat?>() {
        override fun initialValue(): DateFormat? {
            return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, Locale.GERMANY)
        }
    }
    
    /**
     * Read by every logging method to choose between Crashlytics and Logcat; init overwrites it.
     */
    private var enableCrashlytics: Boolean = true

    @JvmStatic
    fun addCustomLogToCrashlytics(message: String) {
        if (enableCrashlytics) {
            FirebaseCrashlytics.getInstance().log(message)
        } else {
            Log.v(TAG, "Discarding crashlytics log: $message")
        }
    }

    @JvmStatic
    fun addCustomValueToCrashlytics(key: String, value: Any?) {
        if (enableCrashlytics) {
            // values of other types are stored as strings
            Log.d(TAG, "Setting crashlytics custom value: $key -> $value")
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Crashlytics has a setCustomKey overload per value type, and the smart cast in each
            // branch picks the typed one so numbers and booleans keep their type. A null value
            // falls to the else branch, where Kotlin's toString on null yields "null".
            when (value) {
                is Int -> {
                    crashlytics.setCustomKey(key, value)
                }
                is Long -> {
                    crashlytics.setCustomKey(key, value)
                }
                is Float -> {
                    crashlytics.setCustomKey(key, value)
                }
                is Double -> {
                    crashlytics.setCustomKey(key, value)
                }
                is Boolean -> {
                    crashlytics.setCustomKey(key, value)
                }
                is String -> {
                    crashlytics.setCustomKey(key, value)
                }
                is Date -> {
                    // convert dates to string
                    crashlytics.setCustomKey(key, dateTimeFormat.get()?.format(value) ?: value.toString())
                }
                else -> {
                    val valueStr = value.toString()
                    crashlytics.setCustomKey(key, valueStr)
                }
            }
        } else {
            Log.v(TAG, "Discarding crashlytics custom value: $key -> $value")
        }
    }

    @JvmStatic
    fun init(enableCrashlytics: Boolean, userId: String?) {
        // In instrumentation test runs the argument is ignored, the flag is forced to false and
        // the Crashlytics client is not touched.
        if (!TestRun.isAndroidTestRun()) {
            this.enableCrashlytics = enableCrashlytics
            val crashlytics = FirebaseCrashlytics.getInstance()
            if (enableCrashlytics) {
                Log.i(TAG, "Startup with Crashlytics ENABLED")
                crashlytics.setCrashlyticsCollectionEnabled(true)
                // The user id is only attached when collection is enabled and an id is given.
                if (userId != null) {
                    crashlytics.setUserId(userId)
                }
            } else {
                crashlytics.setCrashlyticsCollectionEnabled(false)
                Log.i(TAG, "Startup with Crashlytics DISABLED")
            }
        } else {
            Log.d(TAG, "TEST RUN - skip Crashlytics client initialization")
            this.enableCrashlytics = false
        }
    }

    @JvmStatic
    fun isApiError(throwable: Throwable): Boolean {
        // Only the throwable itself is checked, not its causes.
        return throwable is TokenInvalid ||
                throwable is TokenExpired ||
                throwable is TokenUnauthorized ||
                throwable is InvalidCredentials ||
                throwable is InvalidParameter
    }

    @JvmStatic
    private fun isCancellation(throwable: Throwable, level: Int = 0): Boolean {
        if (throwable is CancellationException) {
            return true
        }
        val cause = throwable.cause
        // Level runs from 0 to 3, so the throwable and at most three causes are checked. For
        // example, a CancellationException wrapped twice is found at level 2.
        return level < 3 && cause != null && isCancellation(cause, level + 1)
    }

    @JvmStatic
    fun isCertificateNotYetValid(throwable: Throwable, level: Int = 0): Boolean {
        if (throwable is CertificateNotYetValidException ||
                throwable is javax.security.cert.CertificateNotYetValidException) {
            return true
        }
        val cause = throwable.cause
        // Because the test is level <= 3, recursion reaches level 4, so the throwable and up to
        // four causes are checked, one more than in isCancellation.
        return level <= 3 && cause != null && isCertificateNotYetValid(cause, level + 1)
    }

    @JvmStatic
    fun isLostConnection(throwable: Throwable, level: Int = 0): Boolean {
        if (isNetworkException(throwable)) {
            return true
        }
        if (throwable is CompositeException) {
            // A CompositeException counts only when every wrapped exception is a network
            // exception; all returns true for an empty list.
            if (throwable.exceptions.all { isNetworkException(it) }) {
                return true
            }
        }
        if (throwable is SSLHandshakeException || throwable is SSLException) {
            // SSL errors count as lost connections only when their message contains one of these
            // phrases, compared case-insensitively.
            if (throwable.message?.contains("Software caused connection abort", true) == true) {
                return true
            }
            if (throwable.message?.contains("Connection closed by peer", true) == true) {
                return true
            }
            if (throwable.message?.contains("Connection reset by peer", true) == true) {
                return true
            }
            if (throwable.message?.contains("Connection timed out", true) == true) {
                return true
            }
        }
        val cause = throwable.cause
        // Looks at the throwable and up to three causes. If no cause in range matches, the last
        // check is a case-sensitive message test on this throwable alone, such as "Unable to
        // resolve host".
        if (level >= 3 || cause == null || !isLostConnection(cause, level + 1)) {
            val message = throwable.message
            return message != null && (
                    message.contains("Unable to connect to") || message.contains("Unable to resolve host"))
        }
        return true
    }

    /**
     * ExoPlayer's HttpDataSourceException is treated like the socket-level errors.
     */
    private fun isNetworkException(throwable: Throwable): Boolean {
        return throwable is SocketTimeoutException || throwable is SocketException ||
                throwable is UnknownHostException || throwable is ConnectException ||
                throwable is NoRouteToHostException || throwable is HttpDataSource.HttpDataSourceException
    }

    @JvmStatic
    fun isNotLostConnectionOrCancellation(throwable: Throwable): Boolean {
        // True means the error is neither a cancellation nor a lost connection; API errors are not
        // excluded here.
        return !(isCancellation(throwable) || isLostConnection(throwable))
    }

    @JvmStatic
    fun reportNonFatalIfUnexpected(throwable: Throwable) {
        val apiError = isApiError(throwable)
        // The checks short-circuit in order, so at most one of the three flags is true and the
        // costlier cause walks are skipped once one matches.
        val cancellation = !apiError && isCancellation(throwable)
        val lostConnection = !apiError && !cancellation && isLostConnection(throwable)
        if (apiError || cancellation || lostConnection) {
            Log.e(TAG, "Not reporting expected error (api=$apiError, cancel=$cancellation, " +
                    "connection=$lostConnection): [${throwable.message}]", throwable)
        } else {
            reportNonFatalProblemToCrashlytics(throwable)
        }
    }
    
    @JvmStatic
    fun reportNonFatalProblemToCrashlytics(throwable: Throwable) {
        // Falls back to the class's simple name when the exception has no message.
        val message = throwable.message ?: throwable.javaClass.simpleName
        Log.w(TAG, message, throwable)
        if (enableCrashlytics) {
            // Whole seconds since the epoch; for example, 1700000000123 ms becomes 1700000000.
            val ts = (System.currentTimeMillis() / 1000).toInt()
            // The keys are set before recordException so that this report carries the timestamp of
            // the error.
            addCustomValueToCrashlytics("error_ts", ts)
            addCustomValueToCrashlytics("error_date", Date())
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

}

/*
 * Sends app usage events to Firebase Analytics: generic category and action events, login and
 * sign-up, screen views and sign-out. Each public method builds a Bundle of string parameters and
 * passes it to the injected FirebaseAnalytics instance. trackLogin sets the user id before
 * logging, so the id is in place for that login event and the ones after it.
 */
package com.dalladex.base

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

public class AnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) {

    private fun bundleWithStringValue(key: String, value: String): Bundle {
        return Bundle().apply {
            putString(key, value)
        }
    }
    
    /**
     * The category becomes the Firebase event name. "action" is always set, while "label" is only
     * added when non-null, so events without a label lack the key rather than carrying an empty
     * value.
     */
    private fun trackFirebaseEventInternal(category: String, action: String, label: String? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            if (label != null) {
                putString("label", label)
            }
        }
        firebaseAnalytics.logEvent(category, bundle)
    }

    fun trackEvent(category: String, action: String) {
        trackFirebaseEventInternal(category, action)
    }

    fun trackEvent(category: String, action: String, label: String) {
        trackFirebaseEventInternal(category, action, label)
    }

    fun trackLogin(isLogin: Boolean, isPaying: Boolean, userId: Long) {
        // An explicit login uses the standard LOGIN event and anything else is logged as
        // "auto_login". In both cases the paying state goes under "user_type" as "Paying" or
        // "NonPaying".
        val loginEvent = if (isLogin) FirebaseAnalytics.Event.LOGIN else "auto_login"
        val action = if (isPaying) "Paying" else "NonPaying"
        firebaseAnalytics.setUserId(userId.toString())
        firebaseAnalytics.logEvent(loginEvent, bundleWithStringValue("user_type", action))
    }

    fun trackRegistered() {
        // Registration produces two events: the generic "user"/"register" one and the standard
        // SIGN_UP event with method "register".
        trackEvent("user", "register")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundleWithStringValue(FirebaseAnalytics.Param.METHOD, "register"))
    }

    fun <T> trackScreenView(screenName: String, screenClass: Class<T>) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // Only the simple class name is sent, so MainActivity is sent without its package; T
            // is used only for typing.
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass.simpleName)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun trackSignOut() {
        firebaseAnalytics.logEvent("logout", Bundle())
    }

}

/*
 * Keeps debug overrides in SharedPreferences: a forced purchase error stored as text and a flag
 * for a failing purchase check. Writes use commit, so they are done synchronously.
 */
package com.dalladex.iap

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class MobileIapDebugRepo @Inject constructor(private val preferences: SharedPreferences) :
    IAPDebugRepo {

    companion object {
        private const val KEY_PURCHASE_ERROR = "iap-error"
        private const val KEY_PURCHASE_CHECK = "iap-check"
        private const val TEST_ERROR = "Test Error"
    }

    override fun setIapUiErrorOverride(e: IapUiError) {
        // Stored as e.toString(), which the getter parses back with IapUiError.valueOf.
        preferences.edit(commit = true) {
            putString(KEY_PURCHASE_ERROR, e.toString())
        }
    }

    override fun getIapUiErrorOverride(): IAPError? {
    // If nothing is stored, code is "", valueOf throws, and the getter returns null, meaning no
    // override.
    val code = preferences.getString(KEY_PURCHASE_ERROR, "") ?: ""
    return try {
        IAPError(IapUiError.valueOf(code), TEST_ERROR)

    } catch (e: java.lang.IllegalArgumentException) {
        null
    }

    }

    override fun setIAPPurchaseCheckFailing(setFailing: Boolean) {
        preferences.edit(commit = true) {
            putBoolean(KEY_PURCHASE_CHECK, setFailing)
        }
    }

    override fun getIAPPurchaseCheckFailing(): Boolean {
        // Defaults to false when the flag was never set.
        return preferences.getBoolean(KEY_PURCHASE_CHECK, false)
    }
}

/*
 * Runs DefaultAccessStatusDataSource on Robolectric's SharedPreferences. Each case clears the
 * file, writes session keys, refreshes and reads the resulting AccessStatus. Purchases and access
 * tokens come from proxies that answer null, so the stored keys alone decide the state.
 */
package com.dalladex.access

import android.content.Context
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.session.Api2SessionService
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.iap.NewPurchaseRepo
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DefaultAccessStatusDataSourceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("DCH", 0)

    /** A purchase repo without a store subscription: every call answers null. */
    private val noStoreSubscription = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NewPurchaseRepo::class.java)) { _, _, _ -> null } as NewPurchaseRepo
    /**
     * Like noStoreSubscription, this answers null to every call. A method with a primitive return
     * type would throw NullPointerException when the proxy returns null.
     */
    private val noTokens = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccessTokenDataSource::class.java)) { _, _, _ -> null } as AccessTokenDataSource

    private fun accessFor(vararg stored: Pair<String, Any>): AccessStatus = runBlocking {
        // The editor applies clear before the puts, and commit writes synchronously, so the data
        // source reads only this case's keys.
        preferences.edit().clear().apply {
            // Only Boolean and Long keep their type. Anything else, an Int included, is stored as
            // its string, so timestamps must be Long values.
            stored.forEach { (key, value) ->
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is Long -> putLong(key, value)
                    else -> putString(key, value.toString())
                }
            }
        }.commit()
        val dataSource = DefaultAccessStatusDataSource(preferences, noTokens,
            Api2SessionService(Language.English, Endpoint.TEST, Gson(), OkHttpClientFactory()), noStoreSubscription, Dispatchers.Unconfined)
        dataSource.refresh(context)
        dataSource()
    }

    /**
     * Thirty days ahead is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is beyond Int range.
     * The 30L keeps the product a Long, so accessFor stores it with putLong.
     */
    private val inAMonth = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000

    @Test
    fun theStoredAccessGivesTheStateThatDecidesOnPlayback() {
        // No stored keys at all means logged out.
        assertEquals(U1, accessFor())
        val subscriber = accessFor("ses.LOGGED_IN" to true, "ses.TICKET_TYPE" to "subscription", "ses.TICKET_VALID" to true,
            "ses.TICKET_SUBSCRIPTION_STATUS" to "active", "ses.TICKET_VALID_UNTIL_MS" to inAMonth)
        assertEquals(U3.ActiveSubscription(inAMonth, null), subscriber)
        val paused = accessFor("ses.LOGGED_IN" to true, "ses.TICKET_TYPE" to "subscription", "ses.TICKET_VALID" to false,
            "ses.TICKET_SUBSCRIPTION_STATUS" to "paused", "ses.TICKET_VALID_UNTIL_MS" to inAMonth)
        assertTrue(paused is U2.PausedSubscription && paused !is U3)
        // Logged in with a future end time but no ticket type still gives the empty access state.
        assertEquals(U2.EmptyAccessType, accessFor("ses.LOGGED_IN" to true, "ses.TICKET_VALID_UNTIL_MS" to inAMonth))
    }
}

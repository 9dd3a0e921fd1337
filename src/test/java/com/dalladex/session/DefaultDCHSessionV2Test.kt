/*
 * Builds the real session stack over one shared preferences file and the stub back end, and
 * replaces the collaborators the sign-in does not use with proxies. It then signs in through
 * DefaultDCHSessionV2 and checks that the token, the user and the access status that each data
 * source keeps were written.
 */
package com.dalladex.session

import com.dalladex.access.AccessTokenDataSource
import com.dalladex.access.DefaultAccessStatusDataSource
import com.dalladex.access.DefaultAccessTokenDataSource
import com.dalladex.access.U2
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.log.ErrorLogService
import com.dalladex.api.ping.PingService
import com.dalladex.api.session.Api2SessionService
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.base.AdjustTracker
import com.dalladex.base.UserPreferences
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.promo.GetOffersJsonUseCase
import com.dalladex.session.usecase.LogoutUseCase
import com.dalladex.testing.StubServer
import com.dalladex.util.DCHDateTimeFormat
import com.google.gson.Gson
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DefaultDCHSessionV2Test {
    /**
     * A public static field, as JUnit's class rule needs; the stub server runs once for the whole
     * class.
     */
    companion object {
        @JvmField
        @ClassRule
        val server = StubServer()
    }

    /** A collaborator that plays no part here: every call answers null. */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Undoes the main-thread scheduler override after each test so that it does not reach other
     * tests in the same JVM.
     */
    @After
    fun resetMainThreadScheduler() = RxAndroidPlugins.reset()

    @Test
    fun signingInThroughTheSessionKeepsTheTokenAndTheUserAndLogsIn() {
        // Main-thread work then runs at once on the calling thread; under Robolectric the test
        // itself runs on the main thread, so blockingGet would otherwise wait for a step that only
        // its own blocked thread could run.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.admin("""{"create_account": {"email": "session@example.org", "password": "right-pass"}}""")
        val context = RuntimeEnvironment.getApplication()
        // Every data source below shares this one preferences file, so what the session writes,
        // the token source and the session manager read back.
        val preferences = context.getSharedPreferences("DCH", 0)
        val gson = Gson()
        val api = Api2SessionService(Language.English, Endpoint.TEST, gson, OkHttpClientFactory())
        val deviceInfo = DeviceInfo("Vendor", "Model", "uuid-1", "15", "Android 15", "app", "1.0", "google", "", "2026-01-01")
        val userPreferences = UserPreferences(preferences, gson)
        val retry = ApiCallRetryHandler(ApiCallRetryServiceQueue.FavoriteQueue(preferences, gson))
        val logout = LogoutUseCase(preferences, userPreferences, "uuid-1", retry, { null }, none<GetOffersJsonUseCase>())
        val tokens: AccessTokenDataSource = DefaultAccessTokenDataSource(preferences, api, deviceInfo, logout)
        // Unconfined starts the access source's coroutines right away on the calling thread
        // instead of on a pool.
        val access = DefaultAccessStatusDataSource(preferences, tokens, api, none<NewPurchaseRepo>(), Dispatchers.Unconfined)
        val sessionManager = DefaultSessionManager(preferences, userPreferences, gson, DCHDateTimeFormat(Language.English, TimeZone.getTimeZone("UTC")),
            "uuid-1", none<NewPurchaseRepo>(), logout, access)
        // The session gets the same token and access sources as the session manager, so the checks
        // below read exactly what the sign-in stored.
        val session = DefaultDCHSessionV2(context, api, PingService(Language.English, Endpoint.TEST, gson, OkHttpClientFactory()),
            ErrorLogService(Language.English, Endpoint.TEST, gson, OkHttpClientFactory()), sessionManager, userPreferences,
            Endpoint.TEST, Language.English, deviceInfo, none<AdjustTracker>(), access, tokens)

        val user = session.signIn("session@example.org", "right-pass").blockingGet()

        assertEquals("session@example.org", user.email)
        assertEquals("session@example.org", session.getUserEmail())
        // Read through getTokenFromPersistence rather than from memory; a refresh token there
        // shows the sign-in's token was kept.
        assertTrue(tokens.getTokenFromPersistence()?.refreshToken != null)
        assertTrue(session.isLoggedIn)
        // The access source is called as a function to read its status, which must be a U2 once
        // signed in.
        assertTrue(access() is U2)
    }
}

/*
 * Calls Api2SessionService directly against the stub server. anonymousToken fetches a client token
 * with the client secret and the device info, and signIn needs that token along with the
 * credentials. The signed-in access token then reads the user. Failures come back through the
 * RxJava single; test().await() checks them by their exception types, InvalidCredentials and
 * TokenExpired.
 */
package com.dalladex.api.session

import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.util.OkHttpClientFactory
import com.dalladex.session.DeviceInfo
import com.dalladex.testing.StubServer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test

class Api2SessionServiceTest {
    companion object {
        @JvmField
        @ClassRule
        val server = StubServer()

        val deviceInfo = DeviceInfo("Vendor", "Model", "uuid-1", "15", "Android 15", "app", "1.0", "google", "", "2026-01-01")
    }

    private val service = Api2SessionService(Language.English, Endpoint.TEST, Gson(), OkHttpClientFactory())

    private fun anonymousToken() = service.getToken("client-secret", deviceInfo).blockingGet().accessToken

    @Test
    fun signInWithGoodCredentialsGivesAUserWithoutAccess() {
        server.admin("""{"create_account": {"email": "good@example.org", "password": "right-pass"}}""")

        val token = service.signIn(anonymousToken(), "good@example.org", "right-pass").blockingGet()
        val user = service.getUser(token.accessToken).blockingGet()

        assertEquals("good@example.org", user.email)
        // An account created without a grant_access call has access.valid false.
        assertFalse(user.access.valid)
    }

    @Test
    fun signInWithAWrongPasswordIsInvalidCredentials() {
        server.admin("""{"create_account": {"email": "wrong@example.org", "password": "right-pass"}}""")

        service.signIn(anonymousToken(), "wrong@example.org", "not-it").test().await()
            .assertError { it is InvalidCredentials }
    }

    @Test
    fun anExpiredTokenIsRefreshedWithTheRefreshToken() {
        val anonymous = anonymousToken() // before the 1 s lifetime: issued in whole seconds, it could end before the sign-in
        // token_ttl of 1 makes tokens issued from this point live for one second, so the sign-in
        // token below expires quickly.
        server.admin("""{"create_account": {"email": "refresh@example.org", "password": "pw"}, "token_ttl": 1}""")
        val signedIn = service.signIn(anonymous, "refresh@example.org", "pw").blockingGet()
        // The lifetime goes back to 43200 straight after the sign-in, so the refreshed token does
        // not expire too. The 1100 ms sleep then passes the one-second token's end.
        server.admin("""{"token_ttl": 43200}""")
        Thread.sleep(1100)

        service.getUser(signedIn.accessToken).test().await().assertError { it is TokenExpired }
        // The refresh takes the client secret, the device info and the refresh token, not the
        // expired access token.
        val refreshed = service.refreshToken("client-secret", deviceInfo, signedIn.refreshToken).blockingGet()

        assertEquals("refresh@example.org", service.getUser(refreshed.accessToken).blockingGet().email)
    }
}

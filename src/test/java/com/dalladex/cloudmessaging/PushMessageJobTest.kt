/*
 * Drives the messaging service by hand with built RemoteMessages whose data carries the keys url,
 * body and channel_id. It then reads what was posted from Robolectric's shadow
 * NotificationManager, including the Intent saved inside each notification's content
 * PendingIntent. The StubServer class rule serves the back end to every test, and AppRun starts
 * activities and polls with waitFor. Each test grants POST_NOTIFICATIONS before the service
 * receives anything. The last test changes the server's concert times through admin, then moves
 * the process lifecycle to the background and back so the app withdraws the live notification.
 */
package com.dalladex.cloudmessaging

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.dalladex.intro.StartupActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message about a concert shows its notification; the tap opens the app on the concert. */
@RunWith(RobolectricTestRunner::class)
class PushMessageJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun notificationCarriesTheDeepLinkAndItsTapOpensTheItem() {
        // The app runs one start and its activity is finished before the message arrives, so the
        // push reaches an app that is not on screen.
        AppRun.start().finish()
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val link = "https://www.dalladex.com/en/concert/5002"
        // create() runs the service's onCreate; onMessageReceived is then called directly, with no
        // Firebase delivery in between.
        val service = Robolectric.buildService(DCHFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("url", link).addData("body", "Tonight: Mozart: Violin Concerto No. 5")
            .addData("channel_id", PushNotificationChannel.MARKETING.channelId).build())

        val notifications = shadowOf(AppRun.app.getSystemService(NotificationManager::class.java))
        // The notification can be posted after onMessageReceived returns, so the check polls
        // rather than reading at once.
        AppRun.waitFor { notifications.allNotifications.isNotEmpty() }
        // single() also fails the test if more than one notification was posted.
        val notification = notifications.allNotifications.single()
        assertEquals("Tonight: Mozart: Violin Concerto No. 5", shadowOf(notification).contentText.toString())
        // savedIntent is the Intent the PendingIntent wraps: the tap is expected to open
        // StartupActivity with ACTION_VIEW and the message's url as data, so deep links go through
        // the start screen.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartupActivity::class.java.name, tap.component?.className)
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals(Uri.parse(link), tap.data)

        // Starting with the tapped intent must end on the concert's detail, checked by a text that
        // screen shows.
        val main = AppRun.start(tap)
        AppRun.waitFor { AppRun.texts(main.window.decorView).contains("Mira Sato plays Mozart.") }
    }

    @Test
    fun messagesWithoutAnItemLinkOpenTheAppOrTheirPageAndConfirmLinksShowNothing() {
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(DCHFirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(AppRun.app.getSystemService(NotificationManager::class.java))
        // Posts one message and returns the Intent behind the notification with that body, or null
        // if none appears within about two seconds (100 tries, 20 ms apart). The count taken
        // before lets the loop stop as soon as one more notification exists, and matching on the
        // body finds this message's notification even when earlier ones still show.
        fun receive(body: String, url: String?): Intent? {
            val before = notifications.allNotifications.size
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("body", body)
                .addData("channel_id", PushNotificationChannel.MARKETING.channelId).apply { url?.let { addData("url", it) } }.build())
            for (i in 0 until 100) {
                // Work posted to the main looper runs here; the sleep gives other threads time.
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
                if (notifications.allNotifications.size > before) break
                Thread.sleep(20)
            }
            return notifications.allNotifications.firstOrNull { shadowOf(it).contentText == body }
                ?.let { shadowOf(it.contentIntent).savedIntent }
        }

        // A message without a url opens the app's start screen with no data.
        val plain = receive("New in the app", null)!!
        assertEquals(StartupActivity::class.java.name, plain.component?.className)
        assertEquals(null, plain.data)
        // A link outside the app's items gives an intent with no component, which Android resolves
        // to whatever app handles the link.
        val external = receive("Our partner's offer", "https://www.example.org/tickets")!!
        assertEquals(null, external.component)
        assertEquals(Uri.parse("https://www.example.org/tickets"), external.data)
        // A confirmation link posts no notification, so receive waits its full two seconds and
        // returns null.
        assertEquals(null, receive("Confirm your address", "https://www.dalladex.com/en/welcome/4711/token"))
    }

    @Test
    fun liveNotificationGoesAtTheNextStartOnceItsConcertIsOver() {
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(DCHFirebaseMessagingService::class.java).create().get()
        // A live-channel message linked to concert 5003 and a marketing message with no link are
        // both shown first.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("url", "https://www.dalladex.com/en/concert/5003").addData("body", "Live soon: Brahms")
            .addData("channel_id", PushNotificationChannel.LIVE.channelId).build())
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("body", "New in the app")
            .addData("channel_id", PushNotificationChannel.MARKETING.channelId).build())
        val notifications = shadowOf(AppRun.app.getSystemService(NotificationManager::class.java))
        // Sorted, so the check does not depend on the order in which the notifications were
        // posted.
        fun shown() = notifications.allNotifications.map { shadowOf(it).contentText.toString() }.sorted()
        AppRun.waitFor { shown() == listOf("Live soon: Brahms", "New in the app") }

        // Seconds since the epoch, the unit the admin JSON uses: the concert began 7200 s (two
        // hours) ago and ended 60 s ago, was published 9000 s ago and its stream started 8100 s
        // ago, so it is over by now.
        val now = System.currentTimeMillis() / 1000
        server.admin("{\"catalogue\": {\"concerts\": {\"5003\": {\"date\": {\"begin\": ${now - 7200}, \"end\": ${now - 60}, " +
            "\"published\": ${now - 9000}, \"stream_starts\": ${now - 8100}}}}}}") // the broadcast ended
        AppRun.start()
        // The user leaves the app and comes back to it: the process lifecycle the app observes goes to the background and back.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // ProcessLifecycleOwner's lifecycle is a LifecycleRegistry, so events can be fed to it by
        // hand: ON_STOP then ON_RESUME is the return to the foreground the app reacts to by
        // removing the live notification while the marketing one stays.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        AppRun.waitFor { shown() == listOf("New in the app") }
    }
}

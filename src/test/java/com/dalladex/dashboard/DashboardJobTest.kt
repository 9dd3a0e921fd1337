/*
 * Robolectric tests that start the whole app against a stub back end and wait until the
 * dashboard's views show given concert titles. The stub is shared by the class, and the second
 * test first rewrites its catalogue through the admin call so that two concerts are live with
 * chosen begin and end times. Once the live list shows both, the test moves one concert's end into
 * the past and hands a live push message straight to the messaging service. It then waits until
 * that title leaves the list while the other stays.
 */
package com.dalladex.dashboard

import android.Manifest
import android.view.View
import android.widget.TextView
import com.dalladex.R
import com.dalladex.cloudmessaging.DCHFirebaseMessagingService
import com.dalladex.cloudmessaging.PushNotificationChannel
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the launcher to the dashboard: after the start's catalogue update, the concerts section lists the back end's archive and live concerts. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobTest {

    companion object {
        /**
         * As a JUnit class rule, this one StubServer wraps the whole class, so both tests talk to
         * the same stub.
         */
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun dashboardShowsTheCatalogueAfterTheStartUpdate() {
        val main = AppRun.start()
        // waitFor polls the condition; containsAll ignores order and any other texts on screen.
        AppRun.waitFor {
            AppRun.texts(main.window.decorView).containsAll(listOf("Mozart: Violin Concerto No. 5", "Live: Brahms Violin Concerto"))
        }
    }

    @Test
    fun aLiveConcertThatIsNotFeaturedLeavesTheLiveListWhenItsBroadcastEnds() {
        // Epoch seconds, the unit of the dates sent to the stub. 5003 began 3600 s ago and ends in
        // 3600 s; 5004 began 600 s ago and ends in 600 s.
        val now = System.currentTimeMillis() / 1000
        // Two concerts live now: the one that began first is featured, the other ends first.
        server.admin("""{"catalogue": {"concerts": {"5003": {"date": {"begin": ${now - 3600}, "end": ${now + 3600}, "published": ${now - 7200}}},
            "5004": {"status": "live", "date": {"begin": ${now - 600}, "end": ${now + 600}, "published": ${now - 7200}}}}}}""")
        val main = AppRun.start()
        // The live list is found by its header text and not by a fixed id.
        val liveTitle = main.getString(R.string.DCH_content_list_title_live)
        // A lambda and not a value, so each poll searches the current views again across the seven
        // content list slots.
        val liveList = {
            listOf(R.id.contentList1, R.id.contentList2, R.id.contentList3, R.id.contentList4, R.id.contentList5, R.id.contentList6, R.id.contentList7)
                .mapNotNull { main.findViewById<View>(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.itemListTitle)?.text?.toString() == liveTitle }
        }
        // Both live titles must be in the list first; otherwise the later check for the removed
        // one would pass without testing anything.
        AppRun.waitFor { liveList()?.let { AppRun.scrolledTexts(it).containsAll(listOf("Live: Brahms Violin Concerto", "Mozart: Symphony No. 41")) } == true }

        // Its broadcast ends; a live push message about it has the app check the end and tell the screens.
        server.admin("""{"catalogue": {"concerts": {"5004": {"date": {"begin": ${now - 600}, "end": ${now - 60}, "published": ${now - 7200}}}}}}""")
        // On recent Android versions an app needs this runtime permission to post notifications.
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The service is built by Robolectric and given the message directly, as Firebase would
        // deliver it, with the concert's URL, the type "live" and the live channel.
        Robolectric.buildService(DCHFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").addData("url", "https://www.dalladex.com/en/concert/5004")
                .addData("notification_type", "live").addData("body", "Live now: Mozart").addData("channel_id", PushNotificationChannel.LIVE.channelId).build())
        // Both parts must hold together: the title of the concert whose end has passed is gone,
        // and the featured one is still listed.
        AppRun.waitFor { liveList()?.let { !AppRun.scrolledTexts(it).contains("Mozart: Symphony No. 41") && AppRun.scrolledTexts(it).contains("Live: Brahms Violin Concerto") } == true }
    }
}

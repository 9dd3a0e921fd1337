/*
 * Creates the app's notification channels in Robolectric's notification manager, then checks which
 * channels count as enabled and how channel ids map back to PushNotificationChannel entries.
 */
package com.dalladex.cloudmessaging

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.dalladex.session.DCHLogging
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushNotificationChannelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Proxy.newProxyInstance works only while DCHLogging is an interface; every call on this
     * logger does nothing and returns null.
     */
    private val noLogging = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DCHLogging::class.java)) { _, _, _ -> null } as DCHLogging

    @Test
    fun pushMessagesGoOnlyToTheChannelsTheAppCreatedAndTheUserKept() {
        PushNotificationChannel.createOrUpdatePushNotificationChannels(context, noLogging)
        // assertEquals compares with a List, so every entry except TESTING must come back enabled,
        // in declaration order.
        assertEquals(PushNotificationChannel.entries - PushNotificationChannel.TESTING,
            PushNotificationChannel.enabledNotificationChannels(context))

        // A channel deleted from the manager counts as not enabled.
        NotificationManagerCompat.from(context).deleteNotificationChannel(PushNotificationChannel.MARKETING.channelId)
        assertFalse(PushNotificationChannel.isChannelEnabled(context, PushNotificationChannel.MARKETING))
        assertEquals(PushNotificationChannel.LIVE, PushNotificationChannel.forChannelId(PushNotificationChannel.LIVE.channelId))
        // An id that names no entry maps to null.
        assertNull(PushNotificationChannel.forChannelId("unknown"))
    }
}

/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification.
 * onMessageReceived first clears expired live notifications. handleMessage then reads body, url,
 * notification_type and channel_id from the data map and picks a path from the parsed deep link:
 * item details, browse details, browse or app links, or an external link. Detail paths refresh or
 * read the item on the IO scheduler, may drop a live notification whose broadcast is over, load a
 * 128 by 128 teaser bitmap, and end in launchNotification, which posts on the main thread. When
 * loading fails, each detail path falls back to a deep-link notification without an image, and
 * errors leaving the chain are reported through ErrorTracker.
 */
package com.dalladex.cloudmessaging

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.room.EmptyResultSetException
import com.dalladex.R
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.db.ConcertManager
import com.dalladex.db.DCHContentReader
import com.dalladex.db.FilterManager
import com.dalladex.db.update.DatabaseUpdater
import com.dalladex.intro.StartupActivity
import com.dalladex.model.item.Artist
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.util.DeepLinkAppItem
import com.dalladex.util.DeepLinkBrowseDetailItem
import com.dalladex.util.DeepLinkBrowseItem
import com.dalladex.util.DeepLinkConfirmEmailItem
import com.dalladex.util.DeepLinkDetailItem
import com.dalladex.util.DeepLinkItem
import com.dalladex.util.FrescoImageLoader
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.PendingIntentHelper
import com.dalladex.util.Strings
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class DCHFirebaseMessagingService : Hilt_DCHFirebaseMessagingService() {

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var dchSessionV2: DCHSessionV2

    @Inject
    lateinit var dchContentReader: DCHContentReader

    @Inject
    lateinit var filterManager: FilterManager

    @Inject
    lateinit var concertManager: ConcertManager

    @Inject
    lateinit var databaseUpdater: DatabaseUpdater

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var liveEndedChecker: LiveEndedChecker

    @Inject
    lateinit var imageSelector: ImageSelector

    @Inject
    lateinit var userPreferences: UserPreferences
    /**
     * onMessageReceived adds each message's processing subscription here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Called inside onMessageReceived's flatMap, so it runs only after live clean-up has emitted.
     * Each branch returns a Single<Unit> that succeeds once a notification is posted or the
     * message is deliberately skipped, so callers treat skip and success alike.
     */
    private fun handleMessage(remoteMessage: RemoteMessage): Single<Unit> {
        Log.d("Got Firebase message: ")
        Log.d("   Data:")
        remoteMessage.data.keys.forEach { key ->
            Log.d("      $key -> ${remoteMessage.data[key]}")
        }

        log(remoteMessage)

        val url = remoteMessage.data[KEY_URL]
        val body = remoteMessage.data[KEY_BODY]
        // A missing notification_type becomes "default". Only the exact value "live" turns on live
        // handling, so "LIVE" is treated as an ordinary notification.
        val type = remoteMessage.data[KEY_TYPE] ?: NOTIFICATION_TYPE_DEFAULT
        val isLiveNotification = type == "live"

        val channelId = remoteMessage.data[KEY_CHANNEL_ID]
        // An unknown or missing channel_id is not fatal: forChannelId gives null, the message is
        // reported and posted on MARKETING instead.
        val channel = PushNotificationChannel.forChannelId(channelId)
            ?: PushNotificationChannel.MARKETING.also {
                ErrorTracker.reportNonFatalErrorMessage("Invalid channel ID $channelId given in push notification, fallback to: $it (URL=$url, BODY=$body)")
            }

        // A null or blank body means no visible notification, apart from the silent-push debug
        // case in the else branch.
        if (!body.isNullOrBlank()) {
            // Checked before any database or image work, so a message for a channel the user
            // turned off costs nothing and still completes as success.
            if (!PushNotificationChannel.isChannelEnabled(this, channel)) {
                ErrorTracker.reportNonFatalErrorMessage("Notification channel $channel disabled, skip message. URL=$url, body=$body, channel=$channel, type=$type -> Skip notification")
                return Single.just(Unit)
            }

            if (!url.isNullOrBlank()) {
                // The catch only sees exceptions thrown while parsing and building the chain.
                // Errors raised later inside a returned Single travel down it to
                // onMessageReceived's error handler instead.
                try {
                    val uri = Uri.parse(url)
                    val deepLinkItem = DeepLinkItem.parse(uri)
                    // Anything DeepLinkItem.parse returns that matches none of the listed types,
                    // including null, falls to the external-link branch.
                    when {
                        deepLinkItem is DeepLinkDetailItem -> {
                            Log.d("Got deep link for details $deepLinkItem [channel=$channel, type=$type]")
                            return loadItemDetailsAndNotify(type, channel, body, url, uri, deepLinkItem)
                        }
                        deepLinkItem is DeepLinkBrowseDetailItem -> {
                            Log.d("Got deep link for browse $deepLinkItem [channel=$channel, type=$type]")
                            return loadBrowseItemDetailsAndNotify(isLiveNotification, channel, body, url, uri, deepLinkItem)
                        }
                        deepLinkItem is DeepLinkBrowseItem -> {
                            Log.d("Got browse deep link $deepLinkItem [channel=$channel, type=$type]")
                            // Browse and app links need no stored data, so the notification goes
                            // out at once with no image.
                            return sendNotificationWithDeeplink(isLiveNotification, channel, PushNotificationManager.tag(deepLinkItem), body, uri, null)
                        }
                        deepLinkItem is DeepLinkAppItem -> {
                            Log.d("Got app deep link $deepLinkItem [channel=$channel, type=$type]")
                            return sendNotificationWithDeeplink(isLiveNotification, channel, PushNotificationManager.tag(deepLinkItem), body, uri, null)
                        }
                        deepLinkItem is DeepLinkConfirmEmailItem -> {
                            Log.d("Ignoring confirm email deep link $deepLinkItem [channel=$channel, type=$type]")
                            // Confirm-email links are never shown. The error reaches
                            // onMessageReceived, which reports it.
                            return Single.error(Exception("Received unexpected confirm email deep link url. URL=$url, body=$body"))
                        }
                        else -> {
                            Log.d("Send notification with external link $deepLinkItem [channel=$channel, type=$type]")
                            return sendNotificationWithExternalLink(channel, body, uri)
                        }
                    }
                } catch (ex: Exception) {
                    return Single.error(Exception("Could not parse URL: $url) -> Skip notification", ex))
                }
            } else {
                ErrorTracker.reportNonFatalErrorMessage("No URL set in Firebase Message: body=$body, channel=$channel, type=$type -> notifying without link")
                return sendNotificationWithoutLink(channel, body)
            }
        } else {
            // No body
            if (userPreferences.showSilentPushNotifications()) {
                Log.d("Received silent push notification with debug setting enabled, showing a local notification.")
                // Posted on TESTING under the fixed tag silent_push with the channel's id, so a
                // later silent push replaces the previous one rather than stacking.
                val intent = Intent(this@DCHFirebaseMessagingService, StartupActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                return launchNotification(false, PushNotificationChannel.TESTING, "silent_push", "Silent Notification Received", intent)
            }
        }

        // Reached only for a blank body with the debug setting off: the message is consumed
        // without a notification.
        return Single.just(Unit)
    }

    /**
     * subscribeOn the main thread makes the posting callable run there, even though runAsyncIO
     * subscribes the outer chain on IO, because the subscribeOn nearest the source decides where
     * it runs.
     */
    private fun launchNotification(isLive: Boolean, channel: PushNotificationChannel, tag: String, message: String, intent: Intent, bitmap: Bitmap? = null): Single<Unit> {
        return Single.fromCallable {
            postNotification(this, tag, message, intent, channel, bitmap, isLive)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Without the permission it only reports and returns normally, so the message still counts as
     * processed.
     */
    private fun postNotification(service: DCHFirebaseMessagingService, tag: String, message: String, intent: Intent, channel: PushNotificationChannel, bitmap: Bitmap?, isLive: Boolean) {
        if (ContextCompat.checkSelfPermission(service, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            ErrorTracker.reportNonFatalErrorMessage("Got push notification ($tag: $message) but don't have permission to post notifications")
        } else {
            // All notifications share request code 0. PendingIntent matches intents by action,
            // data and component, not extras, so two notifications with the same deep link share
            // one PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
            val pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntentHelper.immutable(PendingIntent.FLAG_UPDATE_CURRENT))
            val builder = NotificationCompat.Builder(service, channel.channelId)
                .setSmallIcon(R.drawable.dch_icon_logo_action_notification)
                .setContentTitle(Strings.getRailsString(service, R.string.DCH_organization_berlin_phil, service.dchSessionV2))
                .setContentText(message)
                .setAutoCancel(true)
                .setLights(Color.YELLOW, 25, 2975)
                .setContentIntent(pendingIntent)
                .setLargeIcon(bitmap)
            // Tag plus ID identify the notification. Each item tag keeps one entry a channel, under
            // the channel's notification id that the live clean-up looks for.
            NotificationManagerCompat.from(service).notify(tag, channel.notificationId, builder.build())
        }
    }

    /**
     * Browse details are refreshed, then read from the local store, then turned into a teaser
     * notification.
     */
    private fun loadBrowseItemDetailsAndNotify(isLiveNotification: Boolean, channel: PushNotificationChannel, body: String, url: String, uri: Uri, deepLinkItem: DeepLinkBrowseDetailItem): Single<Unit> {
        val itemTag = PushNotificationManager.tag(deepLinkItem)

        // A failed refresh does not stop the chain. reportBrowseItemUpdateError returns Unit,
        // which onErrorReturn emits, so the stored browse item is still read.
        return databaseUpdater.updateById(deepLinkItem.type, deepLinkItem.id, "remote_notification")
            .onErrorReturn {
                reportBrowseItemUpdateError(deepLinkItem, url, it)
            }
            .flatMap { filterManager.getMixedBrowseItem(deepLinkItem) }
            .subscribeOn(Schedulers.io())
            .doOnError { ex ->
                val message = "Error loading browse item ($deepLinkItem) from deep link $url - import failed?"
                // Sits before the teaser step, so it reports only failures to refresh-read the
                // browse item, not image or posting failures.
                ErrorTracker.reportNonFatalException(Exception(message, ex))
            }
            .flatMap { mixedBrowseItem ->
                val type = when (mixedBrowseItem) {
                    is Artist -> ImageVariants.Type.ArtistProfile
                    else -> ImageVariants.Type.Standard
                }
                // Artists use the profile image variant and all other items the standard one. A
                // null image leaves imageUrl null, and the notification goes out without a bitmap.
                val imageUrl = mixedBrowseItem.getItemImage(this, imageSelector, 128, 128, type, dchSessionV2)?.url
                loadTeaserAndNotifyInternal(isLiveNotification, channel, itemTag, imageUrl, body, uri)
            }
            .onErrorResumeNext {
                // Any error left in the chain, such as the browse item missing after import, still
                // yields a deep-link notification without a picture. The throwable is not reported
                // here.
                sendBrowseFallbackNotification(this, isLiveNotification, channel, itemTag, body, uri, it)
            }
    }

    /**
     * Returns Unit, so onErrorReturn above can stand in for the update's result.
     */
    private fun reportBrowseItemUpdateError(deepLinkItem: DeepLinkBrowseDetailItem, url: String, ex: Throwable) {
        ErrorTracker.reportNonFatalIfUnexpected(Exception("Error updating item ($deepLinkItem) for push notification link $url", ex))
    }

    private fun sendBrowseFallbackNotification(service: DCHFirebaseMessagingService, isLive: Boolean, channel: PushNotificationChannel, itemTag: String, body: String, uri: Uri, ex: Throwable): Single<Unit> {
        // Uses the item tag, so it replaces any earlier notification for the same item on the same
        // channel.
        return service.sendNotificationWithDeeplink(isLive, channel, itemTag, body, uri, null)
    }

    /**
     * Live notifications only read the stored item and may be dropped if the broadcast is over.
     * Other types first run databaseUpdater.updateById and then read. Both paths emit a pair of
     * the item and a skip flag, which the shared tail below acts on.
     */
    private fun loadItemDetailsAndNotify(type: String, channel: PushNotificationChannel, body: String, url: String, uri: Uri, deepLinkItem: DeepLinkDetailItem): Single<Unit> {
        val itemTag = PushNotificationManager.tag(deepLinkItem)
        val itemLog = "[type=${type.uppercase(Locale.ROOT)} channel=$channel] item [$deepLinkItem] for notification from deep link $url"
        val isLive = type == "live"

        val detailObservable =
            if (isLive) {
                Log.d("Getting $itemLog")
                // No update runs for live items, so the live status comes from what is already
                // stored.
                dchContentReader.getMixedDetailItem(deepLinkItem.itemType, deepLinkItem.id, false).flatMap { detailItem ->
                    when (detailItem) {
                        is ConcertItemLive -> {
                            val liveConcertStatus = detailItem.liveConcertStatus()
                            Log.d("Got detail item: ${detailItem.itemType}:${detailItem.id}, broadcast: $liveConcertStatus")

                            val liveConcertStatusV2 = liveConcertStatus.status
                            val liveBroadcast = liveConcertStatus.broadcast
                            // The value is in seconds, like the 1800-second threshold it is
                            // compared with.
                            val trackMinutesUntilLiveIsOver = liveBroadcast.timeUntilEndInSeconds()

                            // Three cases. A finished broadcast gives skip true. A broadcast that
                            // is live and ends within 1800 seconds lets liveEndedChecker decide.
                            // Anything else, including a broadcast not yet started, means notify.
                            // Example: 600 seconds left gives 600 < 1800, so the checker runs;
                            // with 3600 seconds left the check is skipped and the notification is
                            // sent.
                            if (liveConcertStatusV2.isLiveOver()) {
                                Log.d("Live broadcast $liveBroadcast has already ended (status: $liveConcertStatus)")
                                Single.just(Pair(detailItem, true))
                            } else if (liveConcertStatusV2.isLiveNow() && trackMinutesUntilLiveIsOver < CHECK_STREAM_ENDED_BEFORE_LIVE_CONCERT_END_TIME_SECONDS) {
                                Log.d("Checking if live broadcast $liveBroadcast has ended ($trackMinutesUntilLiveIsOver < ${CHECK_STREAM_ENDED_BEFORE_LIVE_CONCERT_END_TIME_SECONDS})")
                                // Its result pair feeds the same tail as the other branches.
                                liveEndedChecker.checkAsync(detailItem, liveBroadcast)
                            } else {
                                Log.d("Detail item: ${detailItem.itemType} ${detailItem.id} $liveConcertStatus ${liveConcertStatusV2.isLiveNow()} not live or not within live check range ($trackMinutesUntilLiveIsOver >= $CHECK_STREAM_ENDED_BEFORE_LIVE_CONCERT_END_TIME_SECONDS)")
                                Single.just(Pair(detailItem, false))
                            }
                        }
                        else -> {
                            ErrorTracker.reportNonFatalErrorMessage("Got notification type live, but linked item is not a live concert: ${detailItem.itemType} ${detailItem.id} [${detailItem.javaClass.simpleName}]")
                            // A non-live item under a live type is reported but still notified,
                            // with skip false.
                            Single.just(Pair(detailItem as DCHItem, false))
                        }
                    }
                }.doOnError { ex ->
                    if (ex.cause is EmptyResultSetException && ex.cause?.message == "No entity found for query") {
                        ErrorTracker.reportNonFatalErrorMessage("[NO LIVE ITEM UPDATE] Could not find $itemLog")
                    } else {
                        ErrorTracker.reportNonFatalException(Exception("Error loading $itemLog", ex))
                    }
                }
            } else {
                Log.d("Update and get $itemLog")
                databaseUpdater.updateById(deepLinkItem.itemType, deepLinkItem.id, "remote_notification")
                    .map {
                        // The update's own result is dropped. Only whether it succeeded is kept,
                        // so the read below can word its report.
                        ImportStatus.Success
                    }.onErrorReturn {
                        // Update failures become a status, so the read below runs even after a
                        // failed or offline update.
                        importStatusFromError(itemLog, it)
                    }.flatMap { status ->
                        dchContentReader.getMixedDetailItem(deepLinkItem.itemType, deepLinkItem.id, false).map { Pair(it as DCHItem, false) }.doOnError { ex ->
                            if (ex.cause is EmptyResultSetException && ex.cause?.message == "No entity found for query") {
                                // The status explains the missing row: a failed import, an import
                                // that succeeded yet stored nothing, or lost connection, which
                                // stays unreported.
                                if (status == ImportStatus.Failed) {
                                    ErrorTracker.reportNonFatalErrorMessage("[IMPORT FAILED] Could not find $itemLog")
                                } else if (status == ImportStatus.Success) {
                                    ErrorTracker.reportNonFatalErrorMessage("[IMPORT REJECTED?] Could not find $itemLog")
                                } else if (status == ImportStatus.LostConnection) {
                                    // don't report errors in this situation
                                }
                            } else {
                                ErrorTracker.reportNonFatalException(Exception("Error loading $itemLog [IMPORT STATUS: $status]", ex))
                            }
                        }
                    }
            }

        // subscribeOn IO runs the update, reads and live check off the main thread.
        return detailObservable
            .subscribeOn(Schedulers.io())
            .flatMap { (first: DCHItem, skip: Boolean) ->
                if (skip) {
                    Log.d("Live concert ${first.id} has ended, skip notification!")
                    return@flatMap Single.just(Unit)
                } else {
                    Log.d("Notify for ${first.itemType}:${first.id} (live ended: $skip)")
                }

                // Asks for a 128 by 128 teaser. A null image means the notification has no bitmap.
                val imageUrl = first.getItemImage(this, dchSessionV2, imageSelector, 128, 128)?.url

                return@flatMap loadTeaserAndNotifyInternal(isLive, channel, itemTag, imageUrl, body, uri)
            }.onErrorResumeNext {
                // Any error from updating, reading or the live check ends in a deep-link
                // notification without an image, so a live notification is still shown when its
                // status cannot be loaded.
                sendItemFallbackNotification(this, isLive, channel, itemTag, body, uri, it)
            }
    }

    /**
     * Example: a lost-connection error returns LostConnection silently; any other error is
     * reported and returns Failed.
     */
    private fun importStatusFromError(itemLog: String, ex: Throwable): ImportStatus {
        val lostConnection = ErrorTracker.isLostConnection(ex)
        if (!lostConnection) {
            ErrorTracker.reportNonFatalException(Exception("Error updating $itemLog", ex))
        }
        return if (lostConnection) ImportStatus.LostConnection else ImportStatus.Failed
    }

    private fun sendItemFallbackNotification(service: DCHFirebaseMessagingService, isLive: Boolean, channel: PushNotificationChannel, itemTag: String, body: String, uri: Uri, ex: Throwable): Single<Unit> {
        // Posts without a bitmap under the item's tag, like the browse fallback.
        return service.sendNotificationWithDeeplink(isLive, channel, itemTag, body, uri, null)
    }

    /**
     * Single.fromPublisher expects the loader's flowable to emit exactly one bitmap. A load error,
     * or an empty result, falls back to the same notification without a bitmap.
     */
    private fun loadTeaserAndNotifyInternal(isLive: Boolean, channel: PushNotificationChannel, itemTag: String, imageUrl: String?, body: String, uri: Uri): Single<Unit> {
        return if (imageUrl != null) {
            Log.d("Loading icon from $imageUrl")
            Single.fromPublisher(FrescoImageLoader.loadAsync(imageUrl, applicationContext).toFlowable()).flatMap { bitmap ->
                Log.d("Got icon, setup notification")
                sendNotificationWithDeeplink(isLive, channel, itemTag, body, uri, bitmap)
            }.onErrorResumeNext {
                Log.e(it, "Failed to load icon from $imageUrl")
                sendNotificationWithDeeplink(isLive, channel, itemTag, body, uri, null)
            }.subscribeOn(Schedulers.io())
        } else {
            sendNotificationWithDeeplink(isLive, channel, itemTag, body, uri, null)
        }
    }

    private fun log(data: RemoteMessage) {
        val receivedMillis = System.currentTimeMillis()

        // Delivery delay in whole seconds, truncated by integer division: a message sent 12,500 ms
        // before receipt gives 12.
        val d = (receivedMillis - data.sentTime) / 1000

        Log.d("   Priority         : ${data.priority}")
        Log.d("   Original priority: ${data.originalPriority}")
        Log.d("   Message id       : ${data.messageId}")
        Log.d("   Sender id        : ${data.senderId}")
        Log.d("   TTL              : ${data.ttl}")
        Log.d("   Sent time        : ${Date(data.sentTime)}")
        Log.d("   Received time    : ${Date(receivedMillis)}")
        Log.d("   Time to device   : $d seconds")
        // uptimeMillis counts time since boot, excluding deep sleep.
        val uptimeSeconds = SystemClock.uptimeMillis() / 1000L
        Log.d("   System uptime    : $uptimeSeconds seconds")

        val priority = "priority:${data.priority}, orig=${data.originalPriority} (1=high, 2=normal)"
        val timing = "d=$d, ttl=${data.ttl}, ut=$uptimeSeconds, sent:${Date(data.sentTime)}, received=${Date(receivedMillis)}"

        if (data.priority != data.originalPriority) {
            // Message was delivered with a priority other than the original one
            ErrorTracker.reportNonFatalErrorMessage("Unexpected priority: $priority, $timing")
        }
    }

    /**
     * Subscribes at once on IO and delivers the outcome on the main thread. The returned
     * Disposable is what onMessageReceived keeps.
     */
    private fun <T> runAsyncIO(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
        return single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError)
    }

    /**
     * ACTION_VIEW with the deep link as data hands the link to StartupActivity. CLEAR_TOP closes
     * activities above an existing StartupActivity in the task instead of stacking a new one.
     */
    private fun sendNotificationWithDeeplink(isLive: Boolean, channel: PushNotificationChannel, tag: String, body: String, uri: Uri, bitmap: Bitmap?): Single<Unit> {
        val intent = Intent(this, StartupActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = Intent.ACTION_VIEW
        intent.data = uri

        return launchNotification(isLive, channel, tag, body, intent, bitmap)
    }

    /**
     * An implicit ACTION_VIEW intent lets the system pick an app for the URL. The fixed tag
     * external-url means each new external-link notification on a channel replaces the previous
     * one.
     */
    private fun sendNotificationWithExternalLink(channel: PushNotificationChannel, body: String, uri: Uri): Single<Unit> {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri

        return launchNotification(false, channel, "external-url", body, intent)
    }

    /**
     * Fixed tag no-url: a later link-less message on the same channel replaces this one.
     */
    private fun sendNotificationWithoutLink(channel: PushNotificationChannel, body: String): Single<Unit> {
        // No link, just open the app
        val intent = Intent(this, StartupActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return launchNotification(false, channel, "no-url", body, intent)
    }


    /**
     * Hilt injects the fields in super.onCreate(), so dchSessionV2 is usable only after that call.
     * Channels are created here, so they exist before any message is checked with isChannelEnabled
     * or posted.
     */
    override fun onCreate() {
        super.onCreate()
        Log.d("onCreate FirebaseMessagingService: create channels")
        PushNotificationChannel.createOrUpdatePushNotificationChannels(this, dchSessionV2)
    }

    override fun onDestroy() {
        Log.d("Firebase messaging service: being destroyed")
        super.onDestroy()
    }

    /**
     * Expired live notifications are cleared first. A clean-up error is swallowed with
     * onErrorReturnItem, so the new message is still handled.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FirebaseMessagingService: check for expired live notifications")
        val disposable = pushNotificationManager.cleanupLiveNotifications(this)
            .onErrorReturnItem(Unit)
            .flatMap {
                handleMessage(remoteMessage)
            }.let {
                runAsyncIO(it, { result ->
                    Log.d("Successfully processed message")
                }) { ex ->
                    ErrorTracker.reportNonFatalException(ex)
                }
            }
        disposables.add(disposable)
    }

    override fun onNewToken(tok: String) {
        // Only logs the refreshed token after the base class handles it.
        super.onNewToken(tok)
        Log.d("Got FIREBASE TOKEN: $tok")
    }

    /**
     * Outcome of the updateById step for non-live items, used to word the report when the later
     * read finds no row.
     */
    enum class ImportStatus {
        LostConnection,
        Failed,
        Success
    }

    companion object {
        private const val KEY_BODY = "body"
        private const val KEY_URL = "url"
        private const val KEY_TYPE = "notification_type"
        private const val KEY_CHANNEL_ID = "channel_id"

        private const val NOTIFICATION_TYPE_DEFAULT = "default"

        /**
         * 30 minutes expressed in seconds: 1800.
         */
        private const val CHECK_STREAM_ENDED_BEFORE_LIVE_CONCERT_END_TIME_SECONDS = 30 * 60

        private const val FIREBASE_NOTIFICATION_ID_DEFAULT = 177
        const val FIREBASE_NOTIFICATION_ID_LIVE = 178

        /**
         * Maps the live flag to 178 and any other notification to 177.
         */
        fun notificationId(isLive: Boolean): Int {
            return if (isLive) FIREBASE_NOTIFICATION_ID_LIVE else FIREBASE_NOTIFICATION_ID_DEFAULT
        }
    }
}

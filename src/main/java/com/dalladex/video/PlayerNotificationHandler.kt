/*
 * Builds and drives the media notification for the video player service through ExoPlayer's
 * PlayerNotificationManager, and moves the service into and out of the foreground as that
 * notification becomes ongoing or not. The service attaches a player and a media session token,
 * pushes the item being played through updateCurrentPlaybackItem, and calls updateNotification so
 * the manager re-reads the title, text, icon and buttons. Taps on the work and cue-point buttons,
 * and on stop, become commands sent back to VideoPlayerService rather than acting on the player
 * directly. The large icon is cached in a field, fetched asynchronously, and handed to the manager
 * through its bitmap callback.
 */
package com.dalladex.video

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.VirtualPlaylistItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.util.FrescoImageLoader
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.PendingIntentHelper
import com.dalladex.util.Strings
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Built by hand with its owning service rather than injected, so the dependencies it needs come
 * from the Hilt entry point below; all notification, intent and image work uses the service's
 * application context.
 */
class PlayerNotificationHandler(val videoPlayerService: VideoPlayerService) {
    val context: Context = videoPlayerService.applicationContext
    /**
     * Resolves bindings from the application's SingletonComponent through
     * EntryPointAccessors.fromApplication, which works for a class Hilt does not construct.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PlayerNotificationHandlerEntryPoint {
        fun dchSessionV2(): DCHSessionV2
        fun sessionManager(): SessionManager
        fun imageSelector(): ImageSelector

    }

    /**
     * Assigned at the end of setupPlayerNotificationManager, which init runs, so every public
     * method can use it once construction finishes.
     */
    private lateinit var playerNotificationManager: PlayerNotificationManager
    /**
     * These playback fields are read lazily by the description adapter and getActions each time
     * the notification is rebuilt, so changes only appear after updateNotification.
     */
    private var currentItem: DCHItem? = null
    private var currentVideoItem: VideoItem? = null
    private var currentPlaybackType: VideoPlayerService.PlaybackType = VideoPlayerService.PlaybackType.OnlineVideoItem
    /**
     * Cached large icon; cleared whenever the item changes, and a recycled bitmap in it is treated
     * as absent.
     */
    private var currentItemIcon: Bitmap? = null
    private var compatSessionToken: MediaSessionCompat.Token? = null
    /**
     * Set true only on the pre-Q foreground path and reset when the notification stops being
     * ongoing; it stops startForeground from being called twice on older APIs.
     */
    internal var foregroundStarted = false

    /**
     * Every control has an enabled and a disabled variant; the disabled ones are registered
     * without a PendingIntent, so they show their disabled drawable and tapping them does nothing.
     */
    enum class CustomNotificationControls { NextWork, NextWorkDisabled, PreviousWork, PreviousWorkDisabled, NextCuePoint, NextCuePointDisabled, PreviousCuePoint, PreviousCuePointDisabled }

    init {
        setupPlayerNotificationManager()
        currentPlaybackType = VideoPlayerService.PlaybackType.OnlineVideoItem
    }

    fun attachPlayer(player: Player) {
        // The wrapper is what the notification manager sees, so its stop button sends a Stop
        // command to the service instead of stopping the player; all other calls pass through to
        // the real player.
        val forwardingPlayer = object : ForwardingPlayer(player) {
            override fun stop() {
                VideoPlayerService.sendCommandToService(context, VideoPlayerService.Commands.Stop)
            }
        }

        playerNotificationManager.setPlayer(forwardingPlayer)
    }

    fun detachPlayer() {
        // With no player the manager has nothing to show and cancels its notification.
        playerNotificationManager.setPlayer(null)

    }

    fun attachMediaSession(sessionToken: MediaSessionCompat.Token) {
        compatSessionToken = sessionToken
        playerNotificationManager.setMediaSessionToken(sessionToken)
    }

    fun updateCurrentPlaybackItem(item: DCHItem, videoItem: VideoItem?, playbackType: VideoPlayerService.PlaybackType) {
        currentItem = item
        currentVideoItem = videoItem
        currentPlaybackType = playbackType
        // Dropping the cached icon forces getOrFetchCurrentItemIcon to load the new item's image
        // on the next rebuild.
        currentItemIcon = null
    }

    fun resetCurrentPlaybackItem() {
        currentItem = null
        currentVideoItem = null
        // With no item, the title falls back to the organisation string and the controls to their
        // default visibility.
        currentPlaybackType = VideoPlayerService.PlaybackType.OnlineVideoItem
        currentItemIcon = null
    }

    fun updateNotification() {
        // Schedules a rebuild, which calls the description adapter and getActions again.
        playerNotificationManager.invalidate()
    }

    @SuppressLint("RestrictedApi")
    private fun setupPlayerNotificationManager() {
        val appContext = context.applicationContext
        val hiltEntryPoint = EntryPointAccessors.fromApplication(
                appContext,
                PlayerNotificationHandlerEntryPoint::class.java
        )

        // Resolved once at setup and used as the title whenever no item is set.
        val notificationStrings = Strings.getRailsString(context, R.string.DCH_organization_berlin_phil, hiltEntryPoint.dchSessionV2())

        val mediaDescriptionAdapter = object : PlayerNotificationManager.MediaDescriptionAdapter {

            override fun getCurrentContentTitle(player: Player): String {
                return currentItem?.shortTitleOrTitleClean ?: notificationStrings
            }

            override fun getCurrentContentText(player: Player): String? {
                // Kotlin's equals on a nullable receiver is null-safe: with item and video titles
                // both "Symphony", the text is null so the line is not shown twice, and with no
                // video item the text is null anyway.
                val contentText = currentVideoItem?.shortTitleOrTitleClean
                val contentTitle = getCurrentContentTitle(player)

                // Return content text only if it's different from the content title
                return if (contentText.equals(contentTitle)) null else contentText
            }

            override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
                // Returns the cached bitmap at once, or null while a load runs and later calls the
                // callback.
                val bitmap = getOrFetchCurrentItemIcon(callback)
                return bitmap
            }

            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                // Rebuilt on every notification update so tapping it opens the player in live or
                // on-demand mode to match the current playback type.
                return FullscreenPlayerActivity.buildPlayerPendingIntent(context, currentPlaybackType == VideoPlayerService.PlaybackType.Live)
            }
        }

        val customActionReceiver = object : PlayerNotificationManager.CustomActionReceiver {
            // The map keys are the enum names, the same strings getActions returns, which is how
            // the manager matches a listed action to its icon and intent.
            override fun createCustomActions(context: Context, instanceId: Int): MutableMap<String, NotificationCompat.Action> {
                return mutableMapOf(
                        createCustomAction(R.drawable.dch_icon_player_next_work, CustomNotificationControls.NextWork.name, context, instanceId, true),
                        createCustomAction(R.drawable.dch_icon_player_next_work_disabled, CustomNotificationControls.NextWorkDisabled.name, context, instanceId, false),
                        createCustomAction(R.drawable.dch_icon_player_previous_work, CustomNotificationControls.PreviousWork.name, context, instanceId, true),
                        createCustomAction(R.drawable.dch_icon_player_previous_work_disabled, CustomNotificationControls.PreviousWorkDisabled.name, context, instanceId, false),
                        createCustomAction(R.drawable.dch_icon_player_next_cue_point, CustomNotificationControls.NextCuePoint.name, context, instanceId, true),
                        createCustomAction(R.drawable.dch_icon_player_next_cue_point_disabled, CustomNotificationControls.NextCuePointDisabled.name, context, instanceId, false),
                        createCustomAction(R.drawable.dch_icon_player_previous_cue_point, CustomNotificationControls.PreviousCuePoint.name, context, instanceId, true),
                        createCustomAction(R.drawable.dch_icon_player_previous_cue_point_disabled, CustomNotificationControls.PreviousCuePointDisabled.name, context, instanceId, false),
                )
            }

            override fun getCustomActions(player: Player): List<String> {
                // Lists all eight names; the getActions override below decides which five are
                // actually shown.
                return CustomNotificationControls.values().map { it.name }.toMutableList()
            }

            override fun onCustomAction(player: Player, action: String, intent: Intent) {
                Log.d("onCustomAction :: $action")
                // valueOf throws for a name outside the enum, but the action strings come from the
                // map registered above; the disabled variants have no intent, so the else branch
                // only keeps the when complete.
                when (CustomNotificationControls.valueOf(action)) {
                    CustomNotificationControls.PreviousWork -> VideoPlayerService.sendCommandToService(context, VideoPlayerService.Commands.PlayPrevious)
                    CustomNotificationControls.NextWork -> VideoPlayerService.sendCommandToService(context, VideoPlayerService.Commands.PlayNext)
                    CustomNotificationControls.PreviousCuePoint -> VideoPlayerService.sendCommandToService(context, VideoPlayerService.Commands.SkipToPreviousCuePoint)
                    CustomNotificationControls.NextCuePoint -> VideoPlayerService.sendCommandToService(context, VideoPlayerService.Commands.SkipToNextCuePoint)
                    else -> {
                        // Do nothing
                    }
                }
            }

            private fun createCustomAction(icon: Int, actionName: String, context: Context, instanceId: Int, isActive: Boolean): Pair<String, NotificationCompat.Action> {
                // Every action shares instanceId as request code; their differing Intent actions
                // keep the PendingIntents distinct, and FLAG_CANCEL_CURRENT replaces any earlier
                // one with the same action.
                val pendingIntent =
                        if (isActive) PendingIntent.getBroadcast(
                                context,
                                instanceId,
                                Intent(actionName)
                                        // Restrict the broadcast to this app's package.
                                        .setPackage(context.packageName),
                                PendingIntentHelper.immutable(PendingIntent.FLAG_CANCEL_CURRENT)
                        ) else null
                return actionName to NotificationCompat.Action(
                        icon,
                        actionName,
                        pendingIntent
                )
            }
        }

        val notificationListener = object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                super.onNotificationCancelled(notificationId, dismissedByUser)
                Log.d("onNotificationCancelled :: id: $notificationId dismissedByUser: $dismissedByUser")
            }

            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                Log.d("onNotificationPosted :: id: $notificationId ongoing: $ongoing (notificationStarted:$foregroundStarted)")

                try {
                    when {
                        // On Q and above startForeground runs on every ongoing post with the media
                        // playback type, without checking or updating foregroundStarted.
                        ongoing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> checkAndStartForeground(notification, notificationId, ongoing)

                        ongoing -> checkAndStartForegroundLegacy(notification, notificationId, ongoing)

                        else -> {
                            Log.d("Player notification stopped, setting service to background. id:$notificationId ongoing:$ongoing (started:$foregroundStarted) [API: ${Build.VERSION.SDK_INT}]")
                            // DETACH removes foreground status but leaves the notification
                            // visible, so a paused player's notification stays and can be
                            // dismissed.
                            videoPlayerService.stopForeground(Service.STOP_FOREGROUND_DETACH)
                            foregroundStarted = false
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from changing foreground state is reported as non-fatal
                    // instead of crashing the service; the report includes the service's
                    // foreground type, or -1 below Q where it cannot be read.
                    val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) videoPlayerService.getForegroundServiceType() else -1
                    ErrorTracker.reportNonFatalException(java.lang.Exception("Not allowed to update foreground service state: id:$notificationId ongoing:$ongoing (type:$type / started:$foregroundStarted) [API: ${Build.VERSION.SDK_INT}]", e))
                }
            }

            private fun checkAndStartForeground(notification: Notification, notificationId: Int, ongoing: Boolean) {
                Log.d("Player notification posted, setting service to foreground. id:$notificationId ongoing:$ongoing (started:$foregroundStarted) [API: ${Build.VERSION.SDK_INT}]")
                videoPlayerService.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            }

            private fun checkAndStartForegroundLegacy(notification: Notification, notificationId: Int, ongoing: Boolean) {
                if (!foregroundStarted) {
                    Log.d("Player notification posted, setting service to foreground. id:$notificationId ongoing:$ongoing (started:$foregroundStarted) [API: ${Build.VERSION.SDK_INT}]")
                    // Two-argument form for APIs below Q, which take no service type.
                    videoPlayerService.startForeground(notificationId, notification)

                    // Avoid start foreground more than once!
                    foregroundStarted = true
                } else {
                    Log.d("Already in foreground, do nothing. id:$notificationId ongoing:$ongoing (started:$foregroundStarted) [API: ${Build.VERSION.SDK_INT}]")
                }
            }

        }

        compatSessionToken?.let { sessionToken ->
            // apply a previously attached session token
            playerNotificationManager.setMediaSessionToken(sessionToken)
        }


        // Subclassed to replace the default button list and compact view; the drawable arguments
        // follow the order the constructor expects, and the small icon is overridden in apply
        // below.
        playerNotificationManager = object : PlayerNotificationManager(
                context,
                PLAYER_NOTIFICATION_CHANNEL,
                NOTIFICATION_ID,
                mediaDescriptionAdapter,
                notificationListener,
                customActionReceiver,
                com.google.android.exoplayer2.ui.R.drawable.exo_notification_small_icon,
                com.google.android.exoplayer2.ui.R.drawable.exo_notification_play,
                com.google.android.exoplayer2.ui.R.drawable.exo_notification_pause,
                com.google.android.exoplayer2.ui.R.drawable.exo_notification_stop,
                com.google.android.exoplayer2.ui.R.drawable.exo_notification_rewind,
                com.google.android.exoplayer2.ui.R.drawable.exo_notification_fastforward,
                com.google.android.exoplayer2.ui.R.drawable.exo_notification_previous,
                com.google.android.exoplayer2.ui.R.drawable.exo_notification_next,
                null
        ) {
            // Always builds five actions in the order previous work, previous cue point,
            // play/pause/stop, next cue point, next work; each slot holds either the enabled or
            // the disabled variant, so button positions never shift.
            override fun getActions(player: Player): MutableList<String> {
                val controlsVisibility = determineControlsVisibility(player)

                Log.d("getActions:: $controlsVisibility")

                val actions = mutableListOf<String>()

                if (controlsVisibility.prevWorkButtonState == PlayerControlsHelper.PlayerControlState.Enabled) {
                    actions.add(CustomNotificationControls.PreviousWork.name)
                } else {
                    actions.add(CustomNotificationControls.PreviousWorkDisabled.name)
                }

                if (controlsVisibility.prevCuePointButtonState == PlayerControlsHelper.PlayerControlState.Enabled) {
                    actions.add(CustomNotificationControls.PreviousCuePoint.name)
                } else {
                    actions.add(CustomNotificationControls.PreviousCuePointDisabled.name)
                }

                // Stop takes the place of pause when the visibility flags ask for it; play is
                // shown whenever the player is not actively playing.
                if (shouldShowPauseButton(player)) {
                    if (controlsVisibility.stopInsteadPauseButton) {
                        actions.add(ACTION_STOP)
                    } else {
                        actions.add(ACTION_PAUSE)
                    }
                } else {
                    actions.add(ACTION_PLAY)
                }

                if (controlsVisibility.nextCuePointButtonState == PlayerControlsHelper.PlayerControlState.Enabled) {
                    actions.add(CustomNotificationControls.NextCuePoint.name)
                } else {
                    actions.add(CustomNotificationControls.NextCuePointDisabled.name)
                }

                if (controlsVisibility.nextWorkButtonState == PlayerControlsHelper.PlayerControlState.Enabled) {
                    actions.add(CustomNotificationControls.NextWork.name)
                } else {
                    actions.add(CustomNotificationControls.NextWorkDisabled.name)
                }

                return actions

            }

            // Keeps only the play/pause/stop slot in the compact view. Example: for
            // [PreviousWorkDisabled, PreviousCuePoint, pause, NextCuePoint, NextWork] the indices
            // are 2, -1 and -1, giving [2], since exactly one of the three is ever added.
            override fun getActionIndicesForCompactView(actionNames: List<String>, player: Player): IntArray {
                Log.d("getActionIndicesForCompactView :: $actionNames")

                val indexOf_pause = actionNames.indexOf(ACTION_PAUSE)
                val indexOf_play = actionNames.indexOf(ACTION_PLAY)
                val indexOf_stop = actionNames.indexOf(ACTION_STOP)

                return listOf(indexOf_pause, indexOf_play, indexOf_stop).filter { it != -1 }.toIntArray()
            }

            private fun shouldShowPauseButton(player: Player): Boolean {
                // Pause is shown only while playWhenReady is set and the player is buffering or
                // ready; ended and idle states show play.
                return (player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_IDLE && player.playWhenReady)
            }

            private fun determineControlsVisibility(player: Player): PlayerControlsHelper.PlayerControlsVisibility {
                // The entry point is looked up again on every rebuild.
                val appContext = context.applicationContext
                val hiltEntryPoint = EntryPointAccessors.fromApplication(
                        appContext,
                        PlayerNotificationHandlerEntryPoint::class.java
                )
                // Converts milliseconds to whole seconds, e.g. 125400 becomes 125.
                val currentPlayTime = player.currentPosition / 1000
                val dchItem = currentItem
                val controlsVisibility = if (dchItem != null) {
                    PlayerControlsHelper.determinePlayerControlsVisibility(dchItem, currentVideoItem, currentPlaybackType, currentPlayTime, hiltEntryPoint.sessionManager().getClientCountry(), context)
                } else {
                    // Without a current item there is nothing to decide from, so a default
                    // visibility object is used.
                    PlayerControlsHelper.PlayerControlsVisibility()
                }

                return controlsVisibility
            }

        }.apply {
            setUseNextActionInCompactView(false) // we're using custom actions, so no next
            setUsePreviousActionInCompactView(false) // we're using custom actions, so no previous
            // Replaces the ExoPlayer small icon passed to the constructor.
            setSmallIcon(R.drawable.dch_icon_logo_action_notification)
            // Low priority, matching the low importance of the channel it posts to.
            setPriority(NotificationCompat.PRIORITY_LOW)
        }
    }

    internal fun getOrFetchCurrentItemIcon(callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        val appContext = context.applicationContext
        val hiltEntryPoint = EntryPointAccessors.fromApplication(
                appContext,
                PlayerNotificationHandlerEntryPoint::class.java
        )
        // A cached bitmap that has been recycled can no longer be drawn, so it is skipped and
        // reloaded.
        currentItemIcon?.let { icon ->
            if (!icon.isRecycled) return icon
        }

        // For a virtual playlist the image comes from the video item inside it; this local shadows
        // the field and may be null.
        val currentItem = if (currentItem is VirtualPlaylistItem) {
            currentVideoItem
        } else {
            currentItem
        }

        // Requests a square image at NOTIFICATION_ICON_SIZE on each side; a null item or image
        // leaves the URL null, so no load starts and the notification has no large icon.
        val iconUrl = currentItem?.getItemImage(context, hiltEntryPoint.dchSessionV2(), hiltEntryPoint.imageSelector(), NOTIFICATION_ICON_SIZE, NOTIFICATION_ICON_SIZE)?.url
        Log.d("Loading icon from $iconUrl")

        if (iconUrl != null) {
            // On success the bitmap is cached and pushed through the callback; a null bitmap or a
            // failure only logs, leaving the cache empty so the next rebuild tries again.
            FrescoImageLoader.load(iconUrl, context, { bitmap ->
                Log.d("Got icon, setup notification and launching service in foreground")
                bitmap?.let {
                    currentItemIcon = it
                    callback.onBitmap(it)
                }
            }, { t ->
                Log.d("Load icon failed, e: $t")
            })
        }
        // return null and load the image asynchronously
        return null
    }

    companion object {
        /**
         * The same ID is passed to the manager and used to create the channel, so both must match
         * for the notification to post.
         */
        private const val PLAYER_NOTIFICATION_CHANNEL = "9000.DCH.VPS.NOW_PLAYING"
        /**
         * Fixed ID, also handed to startForeground through the listener, so the foreground
         * notification and the player notification are the same one.
         */
        private const val NOTIFICATION_ID = 145
        private const val NOTIFICATION_ICON_SIZE = 128

        /**
         * Must run before the first notification is posted on API 26 and above, where
         * notifications need an existing channel; it takes a BaseActivity for its getRailsString
         * lookup.
         */
        fun createVideoPlayingNotificationChannel(context: BaseActivity) {
            val notificationManager = NotificationManagerCompat.from(context)
            val newNotificationStrings: String = context.getRailsString(R.string.DCH_system_notification_settings_player_controls)

            // Low importance with vibration off, so playback updates arrive quietly.
            val newNotificationChannel = NotificationChannelCompat.Builder(PLAYER_NOTIFICATION_CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName(newNotificationStrings)
                    .setVibrationEnabled(false)
                    .build()

            notificationManager.createNotificationChannel(newNotificationChannel)
        }
    }

}

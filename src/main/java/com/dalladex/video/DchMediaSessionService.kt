package com.dalladex.video

import android.app.PendingIntent
import android.content.Intent

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession

import com.dalladex.base.UserPreferences
import com.dalladex.dashboard.MainActivity
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.UsageLogService
import com.dalladex.session.playbacklogging.DurationLogger
import com.dalladex.session.playbacklogging.PositionLogger
import com.dalladex.shared.DefaultLiveEndedChecker
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.util.Log

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/**
 * Hosts playback in a Media3 session service. It builds one ExoPlayer, wraps it in a MediaSession
 * and keeps the player's playlist and audio track preferences in step with PlaybackDataRepo flows,
 * which are collected on a coroutine scope that lives as long as the service. Hilt fills the
 * injected fields before onCreate, and onCreate depends on them.
 */
@UnstableApi
@AndroidEntryPoint
@Singleton
class DchMediaSessionService @Inject constructor() : Hilt_DchMediaSessionService() {

    /**
     * Built in onCreate, assigned again in onConnect and cleared in onDestroy; onGetSession hands
     * it to every controller.
     */
    private var mediaSession: MediaSession? = null

    /**
     * Assigned once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var player: ExoPlayer

    // exposes the media session and the player statically
    companion object {
        /**
         * Let code without a service reference reach the session and player; they stay null before
         * onCreate and go back to null in onDestroy, so callers must handle null.
         */
        private var sharedMediaSession: MediaSession? = null
        val mediaSession: MediaSession? get() = sharedMediaSession
        private var sharedPlayer: ExoPlayer? = null
        val player: ExoPlayer? get() = sharedPlayer
    }

    @Inject
    lateinit var playbackDataRepo: PlaybackDataRepo

    @Inject
    lateinit var sessionV2: DCHSessionV2

    @Inject
    lateinit var usageLogService: UsageLogService

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var durationLogger: DurationLogger

    @Inject
    lateinit var positionLogger: PositionLogger

    @Inject
    lateinit var liveEndedChecker: LiveEndedChecker

    /**
     * SupervisorJob keeps one failing collector from cancelling its siblings; onDestroy cancels
     * the whole scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob())

    private lateinit var playerListener: DchPlayerListener
    /**
     * Kept as a field because the audio quality collector rebuilds its parameters after the player
     * exists.
     */
    private lateinit var trackSelector: DefaultTrackSelector

    /**
     * Empty until the analytics listener reports the first audio decoder, then holds the latest
     * decoder name.
     */
    var currentAudioDecoder = ""
        private set

    override fun onCreate() {
        super.onCreate()

        // Allowing every kind of audio adaptiveness lets the selector switch between audio tracks
        // that differ in mime type, sample rate, channel count or decoder support.
        trackSelector = DefaultTrackSelector(applicationContext).apply {
            setParameters(
                buildUponParameters()
                    .setAllowAudioNonSeamlessAdaptiveness(true)
                    .setAllowAudioMixedSampleRateAdaptiveness(true)
                    .setAllowAudioMixedMimeTypeAdaptiveness(true)
                    .setAllowAudioMixedDecoderSupportAdaptiveness(true)
                    .setAllowAudioMixedChannelCountAdaptiveness(true)
                    .build()
            )
        }

        // audio attributes for the player, with audio focus handling enabled below
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()

        // Within the first 3000 ms of an item, seekToPrevious moves to the previous item; later it
        // restarts the current one. With focus handling on, the player reacts to other apps taking
        // audio focus.
        player = ExoPlayer.Builder(applicationContext)
            .setMediaSourceFactory(OfflineMediaSourceFactory(DefaultMediaSourceFactory(applicationContext), playbackDataRepo))
            .setTrackSelector(trackSelector)
            .setAudioAttributes(audioAttributes, /* handleAudioFocus= */ true)
            .setMaxSeekToPreviousPositionMs(3000L)
            .build()

        sharedPlayer = player

        // collectLatest drops work for an older quality selection as soon as a newer one arrives.
        coroutineScope.launch(Dispatchers.Main) {
            playbackDataRepo.audioQualityData.collectLatest { qualityData ->

                var qualities = qualityData.currentlySelected.withFallback

                // List order is kept, and the selector favours earlier mime types: qualities [A,
                // B] give preferred types [A.mimeType, B.mimeType].
                val selectedMimeTypes: List<String> =
                    qualities.map {
                        it.mimeType
                    }

                // Role flags come from the first quality only; an empty list gives 0.
                val roleFlags: Int = qualities.firstOrNull()?.roleFlag ?: 0

                Log.d("Setting preferred audio mime types: " + selectedMimeTypes + " , qualities=" + qualities)

                // buildUponParameters keeps the adaptiveness flags set above, so only role flags
                // and mime types change.
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setPreferredAudioRoleFlags(roleFlags)
                        .setPreferredAudioMimeTypes(*selectedMimeTypes.toTypedArray())
                        .build()
                )
            }
        }

        player.addAnalyticsListener(object : AnalyticsListener {
            override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
                Log.d("Audio decoder initialized 2: $decoderName")
                currentAudioDecoder = decoderName
            }
        })

        // The listener runs coroutines of its own, which the state collector below and onDestroy
        // cancel.
        playerListener = DchPlayerListener(
            player,
            playbackDataRepo,
            this,
            sessionV2,
            usageLogService,
            userPreferences,
            this,
            durationLogger
        )

        player.addListener(playerListener)

        // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the front instead of
        // stacking a new copy when the session activity is opened.
        val sessionIntent = Intent(applicationContext, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val sessionActivityPendingIntent =
            PendingIntent.getActivity(applicationContext, 0, sessionIntent, PendingIntent.FLAG_IMMUTABLE);

        mediaSession =
            MediaSession.Builder(applicationContext, player)
                .setSessionActivity(sessionActivityPendingIntent)
                .setCallback(mediaSessionCallback)
                .build()
        sharedMediaSession = mediaSession


        // cancel the player listener's coroutines unless playback is ready or an item is loading
        coroutineScope.launch(Dispatchers.Default) {
            // Any state other than ready or loading, such as after stop, cancels the listener's
            // coroutines.
            playbackDataRepo.state.collectLatest {
                if (it != PlaybackDataRepo.State.ReadyForPlayback && it != PlaybackDataRepo.State.LoadingMediaItem) {
                    playerListener.cancelCoroutines()
                }
            }
        }

        // Paired with onDestroyMediaSession in onDestroy.
        positionLogger.onCreateMediaSession()

        coroutineScope.launch(Dispatchers.Main) {
            // Each playlist emission does one of three things: it clears the player, or it
            // refreshes the neighbours and applies a pending seek, or it reloads the whole list.
            playbackDataRepo.playlistData.collectLatest { data ->
                if (data == null || data.currentMediaItem() == null) {
                    Log.d("Provided data is empty, clearing player and returning.")
                    player.stop()
                    player.clearMediaItems()
                    return@collectLatest
                }

            // pass the next item to the player
            runCatching {
                // Replaces the following item only if the player holds one; with currentIndex 2
                // and 5 items, index 3 is replaced. runCatching absorbs index, cast and null
                // failures.
                if (data.currentIndex < player.mediaItemCount - 1) {
                    val nextItem = data.items[data.currentIndex + 1] as PlaybackDataSource.PlaybackItemData
                    if (nextItem.mediaItem?.localConfiguration?.uri.toString().isNotEmpty()) {
                        sharedPlayer?.replaceMediaItem(data.currentIndex + 1, nextItem.mediaItem!!)
                    }
                }
            }

            // same for the previous item
            runCatching {
                // Index 0 has no previous item to replace.
                if (data.currentIndex > 0) {
                    sharedPlayer?.replaceMediaItem(data.currentIndex - 1, (data.items[data.currentIndex - 1] as PlaybackDataSource.PlaybackItemData).mediaItem!!)
                }
            }

            // When the player still plays the repo's current item, only a pending skip is applied.
            // Consuming it stops the next emission from seeking again, and the return skips the
            // full reload.
            sharedPlayer?.currentMediaItem?.let {
                if (it.localConfiguration?.uri.toString().isNotEmpty() && playbackDataRepo.isSameItem(it)) {
                    if (data.skipToPosition != null) {
                        player.seekTo(data.skipToPosition!!)
                        playbackDataRepo.onPositionSkipConsumed()
                    }

                    return@collectLatest
                }
            }

                // Full reload: entries whose mediaItem is null are left out, then the player seeks
                // to currentIndex at skipToPosition, or at 0 if there is none.
                player.clearMediaItems()
                player.setMediaItems(data.items.filter { it.mediaItem != null }.map { it.mediaItem!! }.toList())
                player.seekTo(data.currentIndex, data.skipToPosition ?: 0)

                // play sets playWhenReady, so playback starts once prepare has buffered enough.
                player.play()
                player.prepare()
            }
        }

        // Removing before adding keeps the listener registered only once with the injected
        // checker.
        liveEndedChecker.removeListener(liveEndedListener)
        liveEndedChecker.addListener(liveEndedListener)
    }

    /**
     * Every controller gets the same session, or null after onDestroy.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    private val liveEndedListener =
        object : DefaultLiveEndedChecker.Listener {
            // Stops playback only while the current item has a live stream type and the ended
            // item's id matches either the concert id or the current media id.
            override fun onLiveBroadcastEnded(item: DCHItem, broadcast: LiveBroadcast) {
                val playlistData = playbackDataRepo.playlistData.value
                val liveStreamType = playlistData?.currentVideoMetaData()?.liveStreamType
                if (liveStreamType != null) {
                    // stop playback if the ended broadcast is the one being played
                    if (playlistData.concertId == item.id || playlistData.currentMediaItem()?.mediaId == item.id) {
                        playbackDataRepo.stop()
                    }
                }
            }
        }

    /**
     * Playback, logging and collectors are stopped before release so that no collector touches a
     * released player; the player is released through the session, then the shared references are
     * cleared.
     */
    override fun onDestroy() {
        liveEndedChecker.removeListener(liveEndedListener)
        playbackDataRepo.stop()
        positionLogger.onDestroyMediaSession()
        coroutineScope.cancel()
        playerListener.cancelCoroutines()
        player.removeListener(playerListener)
        player.setVideoSurface(null)

        mediaSession?.let {
            it.player.release()
            sharedPlayer = null
            it.release()
            mediaSession = null
            sharedMediaSession = null
        }

        super.onDestroy()
    }

    /**
     * Swiping the task away ends the service whatever the playback state.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        // stop the service when its task is removed
        stopSelf()
    }

        /**
         * Decides which player commands a connecting controller may send.
         */
        private val mediaSessionCallback: MediaSession.Callback = object : MediaSession.Callback {
            override fun onConnect(
                session: MediaSession,
                controller: MediaSession.ControllerInfo
            ): MediaSession.ConnectionResult {
                mediaSession = session
                // Read once at connect time, so a controller that is already connected keeps its
                // commands when the stream type changes later.
                val liveStreamType = playbackDataRepo.playlistData.value?.currentVideoMetaData()?.liveStreamType

                // default
                if (liveStreamType == null) {
                    // Items that are not live get the default connection result.
                    return super.onConnect(session, controller)
                }

                mediaSession = session
                return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                    .setAvailablePlayerCommands(getPlayerCommands(true))
                    .build()
            }

            // Non-live playback allows every command.
            @Suppress("MagicNumber")
            private fun getPlayerCommands(liveStream: Boolean) =
                if (!liveStream) {
                    Player.Commands.Builder().addAllCommands().build()
                } else {
                    // Live streams allow every command except the seven removed here by numeric
                    // value.
                    Player.Commands.Builder()
                        .addAllCommands()
                        .remove(6)
                        .remove(7)
                        .remove(8)
                        .remove(9)
                        .remove(11)
                        .remove(12)
                        .remove(5)
                        .build()
                }
        }
    }

/*
 * Handles one-shot player commands that arrive as started-service intents. sendCommandToService
 * puts the command's enum name into an extra, and onStartCommand maps it back. The command then
 * runs against the shared player and the playback repository, and the service stops itself for
 * that start id. The repository is looked up through an entry point on each access. The player may
 * be null, and then the player-seeking commands do nothing. The nested enums and
 * PlayerStatusListener are types other code uses to describe playback.
 */
package com.dalladex.video

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.dalladex.api.Language
import com.dalladex.base.ErrorTracker
import com.dalladex.base.PlayerStoppedLocalBroadcastReceiver
import com.dalladex.base.UserPreferences
import com.dalladex.db.ConcertManager
import com.dalladex.db.DCHContentReader
import com.dalladex.model.item.CuePoint
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem
import com.dalladex.offline.OfflineContentManager
import com.dalladex.session.ApiCallRetryHandler
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.util.Log
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

/**
 * Carries out the player commands that screens and the playback notification send through
 * [sendCommandToService] on the app's player ([DchMediaSessionService.player]) and its
 * [PlaybackDataRepo]. The nested types are shared with the player screens and the notification.
 */
@AndroidEntryPoint
class VideoPlayerService : Hilt_VideoPlayerService() {

    /**
     * Entries travel by name in the intent extra, so a renamed entry no longer matches intents
     * that carry the old name.
     */
    enum class Commands {
        Stop,
        PlayNext,
        PlayPrevious,
        SkipToNextCuePoint,
        SkipToPreviousCuePoint,
        UpdateAudioQuality
    }

    enum class PlaybackType {
        OnlineVideoItem,
        Preview,
        Live
    }

    /**
     * What a player screen hears from the player it shows.
     */
    interface PlayerStatusListener {
        fun idle()
        fun playerReady(player: DCHVideoPlayer)
        fun setItemPlaying(itemPlaying: DCHItem, videoItemPlaying: VideoItem?, type: PlaybackType, language: Language, streamInfo: String)
        fun playPauseState(playing: Boolean)
        fun playerReleased()
        fun activityName(): String
        fun setPlaybackProgress(videoItem: VideoItem?, progressSeconds: Int)
        fun onCuePointChanged(cuePoint: CuePoint)
    }

    /**
     * Lets the service read PlaybackDataRepo from the application's singleton component without
     * field injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface VideoPlayerServiceEntryPoint {
        fun playbackDataRepo(): PlaybackDataRepo
    }

    @Inject
    lateinit var concertManager: ConcertManager

    @Inject
    lateinit var contentReader: DCHContentReader

    @Inject
    lateinit var sessionV2: DCHSessionV2

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var liveEndedChecker: LiveEndedChecker

    @Inject
    lateinit var apiCallRetryHandler: ApiCallRetryHandler

    @Inject
    lateinit var offlineContentManager: OfflineContentManager

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var language: Language

    /**
     * When the stream URL now playing was resolved, in milliseconds since the epoch.
     */
    var currentStreamTimeStamp: Long = 0L

    /**
     * A getter, not a stored value: every read repeats the EntryPointAccessors lookup.
     */
    private val playbackDataRepo: PlaybackDataRepo
        get() = EntryPointAccessors.fromApplication(applicationContext, VideoPlayerServiceEntryPoint::class.java).playbackDataRepo()

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Gives null for a null intent, for a missing extra, or for a name that matches no entry.
        // All three reach the warning below.
        val command = intent?.getStringExtra(EXTRA_COMMAND)?.let { name -> Commands.entries.firstOrNull { it.name == name } }
        if (intent != null && command != null) {
            // The current item is used only in runCommand's log line.
            runCommand(command, playbackDataRepo.playlistData.value?.currentDchItem(), intent)
        } else {
            Log.w("Player service started without a known command: ${intent?.getStringExtra(EXTRA_COMMAND)}")
        }
        // Each command is done at once, so the service does not stay around.
        stopSelf(startId)
        // Not sticky: if the process is killed, the system does not restart the service to
        // redeliver a command.
        return START_NOT_STICKY
    }

    /**
     * Runs one command for item, the item now playing (null when nothing plays).
     */
    fun runCommand(command: Commands, item: DCHItem?, intent: Intent) {
        Log.d("Player command $command for ${item?.id} (${intent.action})")
        // Read once per command. When it is null, the next, previous and cue point commands do
        // nothing, while Stop and UpdateAudioQuality still act on the repository.
        val player = DchMediaSessionService.player
        when (command) {
            Commands.Stop -> stopAndReleasePlayer()
            // takeIf skips the call when there is no next item, so the last item keeps playing.
            Commands.PlayNext -> player?.takeIf { it.hasNextMediaItem() }?.seekToNextMediaItem()
            Commands.PlayPrevious -> player?.takeIf { it.hasPreviousMediaItem() }?.seekToPreviousMediaItem()
            Commands.SkipToNextCuePoint, Commands.SkipToPreviousCuePoint -> {
                if (player == null) return
                // Cue points of the current video, in list order. The first and last matches below
                // are the nearest ones only when the list is sorted by start time.
                val cuePoints = playbackDataRepo.playlistData.value?.currentVideoMetaData()?.cuePoints.orEmpty()
                // Start seconds are multiplied by 1000L, so the comparison is done in Long
                // milliseconds.
                val positionMs = player.currentPosition
                val target = if (command == Commands.SkipToNextCuePoint) {
                    // For example, at 65 000 ms with cue points at 0, 60 and 120 s, next picks 120
                    // s. Past the last cue point there is no match and nothing happens.
                    cuePoints.firstOrNull { it.startTimeInSeconds * 1000L > positionMs }
                } else {
                    // Within the first seconds of a cue point, the one before it is taken.
                    cuePoints.lastOrNull { it.startTimeInSeconds * 1000L < positionMs - PREVIOUS_CUE_POINT_GRACE_MS }
                }
                // For example, at 65 000 ms, previous needs a start below 55 000 ms, so it picks 0
                // s rather than 60 s. At 75 000 ms it picks 60 s. No match leaves the position
                // unchanged.
                target?.let { player.seekTo(it.startTimeInSeconds * 1000L) }
            }
            // Only reloads the stored audio quality choice into the repository. The player is not
            // touched here.
            Commands.UpdateAudioQuality -> playbackDataRepo.updateSelectedAudioQualityFromPersistence()
        }
    }

    /**
     * Adds the item's id, type and title to the next error reports.
     */
    fun addItemValuesToErrorTracker(item: DCHItem) {
        ErrorTracker.addExtraValue("player_item_id", item.id)
        ErrorTracker.addExtraValue("player_item_type", item.itemType.name)
        ErrorTracker.addExtraValue("player_item_title", item.titleClean)
    }

    fun stopAndReleasePlayer() {
        // The repository is told first. Then the player, if one exists, is stopped and emptied so
        // it has no items left to resume.
        playbackDataRepo.stop()
        DchMediaSessionService.player?.let {
            it.stop()
            it.clearMediaItems()
        }
    }

    fun broadcastPlayerStoppedReason(reason: PlayerStoppedLocalBroadcastReceiver.PlayerStoppedReason) {
        PlayerStoppedLocalBroadcastReceiver.sendBroadcast(applicationContext, reason)
    }

    companion object {
        private const val EXTRA_COMMAND = "com.dalladex.video.VideoPlayerService.COMMAND"
        /**
         * How far into a cue point SkipToPreviousCuePoint still counts as being at its start.
         */
        private const val PREVIOUS_CUE_POINT_GRACE_MS = 10_000L

        fun sendCommandToService(context: Context, command: Commands) {
            // Starts the service with only the command name. The service finds the current item
            // and the player itself.
            context.startService(Intent(context, VideoPlayerService::class.java).putExtra(EXTRA_COMMAND, command.name))
        }
    }
}

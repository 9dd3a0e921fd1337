/*
 * Base activity for player screens: it reacts to two PlaybackViewModel flows and keeps a cast
 * session listener registered while in the foreground. Cast data either extends the remote queue
 * or hands playback from the local player to the cast device. Playback errors close the fullscreen
 * player, show a message chosen by error type, and then stop playback. When a session starts or
 * resumes, the listener loads cast data for the current playlist position on a background
 * coroutine; onResume and onPause register and unregister it.
 */
package com.dalladex.video

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.api.ping.PingService
import com.dalladex.api.session.StreamNotAvailable
import com.dalladex.api.session.TokenInvalid
import com.dalladex.api.session.TokenUnauthorized
import com.dalladex.base.ErrorTracker
import com.dalladex.cast.ChromeCastManager
import com.dalladex.cast.ExpandedControlsActivity
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.VideoItem
import com.dalladex.shared.MessageDialog
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import java.net.UnknownHostException
import kotlin.time.Duration.Companion.seconds

@SuppressLint("Registered")
abstract class BasePlayerActivity : Hilt_BasePlayerActivity() {

    /**
     * Callback for reporting a progress value for an item; the item may be null.
     */
    interface PlayerProgressListener {
        fun setPlaybackProgress(videoItem: VideoItem?, progress: Int)
    }

    private val handler = Handler(Looper.getMainLooper())

    private var castSessionListener: SessionManagerListener<CastSession>? = null

    internal val playerViewModel: PlaybackViewModel by viewModels()
    /**
     * Each subclass supplies its player fragment and may return null.
     */
    abstract fun getPlayerFragment(): PlayerFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            playerViewModel.castData
                .filterNotNull()
                .collect { data ->

                    when {
                        // Both parts present means the session already plays, so only the queue is
                        // extended. If exactly one part is null, neither branch matches and the
                        // data is ignored.
                        data.prependMedia != null && data.appendMedia != null -> {
                            // Add items to queue
                            ChromeCastManager.addToQueue(data.prependMedia, data.appendMedia)
                        }
                        // Neither part present means a fresh hand-off: local playback stops before
                        // the remote one starts.
                        data.prependMedia == null && data.appendMedia == null -> {
                            // Start casting
                            playerViewModel.stop()

                            // A separate coroutine does the waiting, so the collector can take the
                            // next value without blocking.
                            lifecycleScope.launch {
                                val fm = supportFragmentManager
                                // Both fragments are looked up once; a missing fragment counts as
                                // not visible in the loop below.
                                val playerFullscreenFragment = fm.findFragmentById(R.id.fullscreenPlayerFragment)
                                val miniPlayer = fm.findFragmentById(R.id.miniPlayerFragment)
                                // Wait until the local player fragments are no longer visible
                                while (playerFullscreenFragment?.isVisible == true || miniPlayer?.isVisible == true) {
                                    // Each yield lets other main-thread work run, including the
                                    // hiding of the player fragments after stop(), until neither
                                    // is visible.
                                    yield()
                                }

                                startActivity(Intent(this@BasePlayerActivity, ExpandedControlsActivity::class.java))

                                ChromeCastManager.castMedia(data, this@BasePlayerActivity)
                            }
                        }
                    }

                }
        }


        lifecycleScope.launch {
            playerViewModel.playbackError
                .filterNotNull()
                .collect { t ->
                    (supportFragmentManager.findFragmentById(R.id.fullscreenPlayerFragment) as? FullscreenPlayerFragment)?.clearMediaItemsAndClosePlayer()

                    // Both confirm and dismiss mark the error as consumed in the view model.
                    MessageDialog.open(
                        activity = this@BasePlayerActivity,
                        messageRes = when {
                            // The first matching branch wins. For example, a TokenUnauthorized
                            // maps to DCH_login_error, and an UnknownHostException maps to the
                            // no-network message before the generic lost-connection check runs.
                            t is PingService.ConcurrentSessionBlockedError -> R.string.DCH_error_concurrent_session
                            t is PingService.MaxParallelViewsError -> R.string.DCH_error_max_parallel_views
                            t is UnknownHostException -> R.string.DCH_playback_no_network_message
                            t is TokenInvalid || t is TokenUnauthorized -> R.string.DCH_login_error
                            t is StreamNotAvailable -> R.string.DCH_error_video_not_available
                            t is PlaybackDataRepo.GeoBlockedError -> R.string.DCH_content_detail_screen_geoblocked_vod
                            ErrorTracker.isLostConnection(t) -> R.string.DCH_playback_no_network_message
                            else -> R.string.DCH_error_title
                        },
                        onConfirm = { playerViewModel.onErrorEventConsumed() },
                        onDismiss = { playerViewModel.onErrorEventConsumed() }
                    )

                    // Suspends once so pending main-thread work runs before playback is stopped.
                    yield()

                    playerViewModel.stop()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new listener is created on each resume, and onPause unregisters that same instance.
        castSessionListener = createCastSessionListener()
        castSessionListener?.let {
            ChromeCastManager.addSessionManagerListener(it)
        }
    }

    private fun createCastSessionListener(): SessionManagerListener<CastSession> =
        object : SessionManagerListener<CastSession> {
            private fun startCasting() {
                ChromeCastManager.apply {
                    // The return inside apply leaves startCasting: a receiver that cannot play
                    // video gets an error dialog and its session is ended.
                    if (!supportsVideo()) {
                        MessageDialog.open(this@BasePlayerActivity, R.string.DCH_casting_google_error_video_output_not_possible, titleRes = R.string.DCH_casting_google_error_playback)
                        endSession()
                        return
                    }
                }

                // With no playlist loaded, nothing is cast.
                val playlistData = playbackDataRepo.playlistData.value ?: return

                val dchItem = playlistData.currentDchItem()
                val currentIndex = playlistData.currentIndex
                // Falls back to 0 when there is no player, so casting starts from the beginning.
                val startTime = DchMediaSessionService.player?.currentPosition ?: 0L

                // The load runs on the Default dispatcher in a scope not bound to the activity
                // lifecycle.
                CoroutineScope(Dispatchers.Default).launch {
                    // If loading takes longer than 60 seconds, the block is cancelled and returns
                    // null, and nothing more happens.
                    withTimeoutOrNull(60.seconds) {
                        val metadata = playlistData.currentVideoMetaData()
                        // A preview type takes priority over a live stream type; only items with
                        // neither use playlist data with the captured index and position.
                        if (metadata.previewType != null) {
                            castDataRepo.loadTrailerCastData(dchItem, startTime)
                        } else if (metadata.liveStreamType != null) {
                            // Expects the current item to be a ConcertItemLive whenever the
                            // metadata marks a live stream.
                            castDataRepo.loadLiveCastData(dchItem as ConcertItemLive)
                        } else {
                            castDataRepo.loadPlaylistCastData(dchItem, currentIndex, startTime)
                        }
                    }
                }
            }

            override fun onSessionEnded(session: CastSession, error: Int) {
                // no-op
            }

            override fun onSessionEnding(session: CastSession) {
                // Tells the cast data repository that the session is stopping.
                castDataRepo.onCastingSessionStopped()
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                // Logs the failure with a label and the error code given by the cast framework.
                ChromeCastManager.logCastFailed("SessionResumeFailed", error)
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                // Asks for the options menu to be rebuilt now that a session is active.
                invalidateOptionsMenu()
                startCasting()
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
                // no-op
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                ChromeCastManager.logCastFailed("SessionStartFailed", error)
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                invalidateOptionsMenu()
                startCasting()
            }

            override fun onSessionStarting(session: CastSession) {
                // no-op
            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {
                // no-op
            }
        }

    override fun onPause() {
        castSessionListener?.let {
            ChromeCastManager.removeVideoCastConsumer(it)
        }
        // Passing null removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

}

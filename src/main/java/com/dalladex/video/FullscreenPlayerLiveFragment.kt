/*
 * Runs the fullscreen screen for a live concert stream. Once its view exists, the fragment wires
 * the close, stop, minimize, cast and orientation buttons and configures the player controller. It
 * then reacts to player-service callbacks: a ready player is attached to the view, item changes
 * update titles and labels, play/pause updates the controls, and a release or idle state finishes
 * the activity. A view-model flow decides whether the partner logos fade out or are toggled
 * directly. While a player is attached, updateProgress reposts itself every second to refresh the
 * live ticker. Pausing from the controls stops the player and closes the screen, and every
 * navigation or seek action throws DeveloperError.
 */
package com.dalladex.video

import android.animation.Animator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.cast.ChromeCastManager
import com.dalladex.databinding.FragmentFullscreenPlayerLiveBinding
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.CuePoint
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem
import com.dalladex.util.DeveloperError
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Time
import com.dalladex.video.PlayerControlButtonsView.PlayerControlListener
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FullscreenPlayerLiveFragment : BaseFullscreenPlayerFragment(), PlayerControlView.VisibilityListener,
    VideoPlayerService.PlayerStatusListener, FullscreenPlayerActivity.PlaylistButtonListener {

    @Inject lateinit var language: Language
    /**
     * Set in inflateContent and cleared in onDestroyView, so the binding exists only while the
     * fragment has a view.
     */
    private var _binding: FragmentFullscreenPlayerLiveBinding? = null

    private val playerViewModel: FullscreenPlayerViewModel by viewModels()

    /**
     * Throws a NullPointerException if read before inflateContent or after onDestroyView, so
     * view-dependent work must stay inside that window.
     */
    internal val binding get() = _binding!!

    override val playerView: StyledPlayerView get() = binding.playerView

    override val playerSettingsButton: ImageView? get() = binding.livePlayerSettingsButton

    /**
     * Live playback only supports stopping. Pause stops the player and closes the activity, resume
     * is reported but not thrown, and every navigation, skip or seek call throws DeveloperError.
     */
    override val controlsListener: PlayerControlListener = object : PlayerControlListener {
        override fun pausePlayer() {
            playerActivity.stopPlayer()
            activity?.finish()
        }

        // Logs a non-fatal error instead of crashing, then stops the player the same way pause
        // does.
        override fun resumePlayer() {
            ErrorTracker.reportNonFatalErrorMessage("Unexpected resume player call in live player")
            playerActivity.stopPlayer()
        }

        // all of this should never be called
        override fun playPrevious() {
            throw DeveloperError("Next/previous not allowed in live player!")
        }

        override fun playNext() {
            throw DeveloperError("Next/previous not allowed in live player!")
        }

        override fun skipToPreviousCuePoint() {
            throw DeveloperError("Next/previous cue points not allowed in live player!")
        }

        override fun skipToNextCuePoint() {
            throw DeveloperError("Next/previous cue points not allowed in live player!")
        }

        override fun skipForward() {
            throw DeveloperError("Skip forward/back is not allowed in live player!")
        }

        override fun skipBackward() {
            throw DeveloperError("Skip forward/back is not allowed in live player!")
        }

        override fun seekTo(positionSeconds: Int) {
            throw DeveloperError("Seek not allowed in live player!")
        }

        // The label is needed because an unqualified call inside this object would resolve to this
        // override and recurse forever.
        override fun currentPositionSeconds(): Int {
            return this@FullscreenPlayerLiveFragment.currentPositionSeconds()
        }
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFullscreenPlayerLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in the view lifecycle's scope ties the collection to the view, so it stops
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Fades out only when hiding is requested and the IIJ logo is currently visible; the
            // Würth logo is faded in the same pass without its own check. Any other case sets
            // visibility directly. For example, a hide request while the logos are already GONE
            // just sets GONE again.
            playerViewModel.showPartnerLogo.collect { shouldShow ->
                if (!shouldShow && binding.partnerIij?.visibility == View.VISIBLE) {
                    // Fade out the visible partner logos
                    binding.partnerIij?.let { iijView ->
                        iijView.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setListener(object : android.animation.AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    iijView.visibility = View.GONE
                                    // Restoring alpha means that a later VISIBLE shows the logo
                                    // fully opaque instead of at the faded value of 0.
                                    iijView.alpha = 1f // Reset alpha for next time
                                }
                            })
                    }
                    binding.partnerWuerth?.let { wuerthView ->
                        wuerthView.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setListener(object : android.animation.AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    wuerthView.visibility = View.GONE
                                    wuerthView.alpha = 1f // Reset alpha for next time
                                }
                            })
                    }
                } else {
                    // Direct visibility changes for other cases
                    binding.partnerIij?.visibility = if (shouldShow) View.VISIBLE else View.GONE
                    binding.partnerWuerth?.visibility = if (shouldShow) View.VISIBLE else View.GONE
                }
            }
        }
        playerViewModel.onStartPlayback()
        binding.livePlayerControls?.setListener(controlsListener)
        preparePlayerSettingsButton()
        binding.livePlayerFullscreenButton?.setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        view.findViewById<ImageView>(R.id.playerCloseFullscreenButton)?.setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        // The minimize button is only revealed and wired when the fragment is created in
        // landscape; in portrait it keeps its layout visibility and gets no click handler.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.findViewById<ImageView>(R.id.playerOverlayMinimizePlayerButton).also {
                it.visibility = View.VISIBLE
            }?.setOnClickListener {
                activity?.finish()
            }
        }

        view.findViewById<ImageView>(R.id.playerOverlayStopButton)?.setOnClickListener {
            playerActivity.stopPlayer()
            activity?.finish()
        }

        view.findViewById<MediaRouteButton>(R.id.livePlayerCastButton)?.let { button ->
            doWithContext { c: BaseActivity ->
                ChromeCastManager.setUpMediaRouteButton(c, button)
            }
        }
        // The controller shows automatically, hides on touch, auto-hides after 5000 ms, and is
        // shown once immediately on entry.
        binding.playerView.setControllerAutoShow(true)
        binding.playerView.setControllerHideOnTouch(true)
        binding.playerView.setControllerShowTimeoutMs(5000)
        binding.playerView.showController()
    }

    /**
     * An idle player means nothing is playing, so the screen closes.
     */
    override fun idle() {
        activity?.finish()
    }

    /**
     * Detaches the player from the view and stops the one-second progress loop whenever the
     * fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        releasePlayerFromView()
    }

    override fun onResume() {
        super.onResume()
        // In landscape the view model is asked to hide the logos, which reaches the fade-out path
        // in the collector above.
        if (ScreenConfig.isLandscape(requireContext())) {
            playerViewModel.hidePartnerLogos()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the self-reposting progress loop. It restarts only through attachPlayerToView or a
        // controller visibility change.
        view?.handler?.removeCallbacks(updateProgressAction)
    }

    override fun playerReady(player: DCHVideoPlayer) {
        Log.d("playerReady: setting Player into PlayerView")
        attachPlayerToView(player)
    }

    /**
     * Order matters: the item fields are stored first, and presentItem and the overlay then read
     * from them. presentItem also resets the ticker before debug info and overlay are updated.
     */
    override fun setItemPlaying(itemPlaying: DCHItem, videoItemPlaying: VideoItem?, type: VideoPlayerService.PlaybackType, language: Language, streamInfo: String) {
        Log.d("Got item playing: ${itemPlaying.id}, itemType=${itemPlaying.itemType}, item=${videoItemPlaying?.id}, playbackType: $type")
        this.itemPlaying = itemPlaying
        this.videoItemPlaying = videoItemPlaying
        playbackType = type
        resetStreamQualities()
        binding.livePlayerControls?.setItem(itemPlaying, videoItemPlaying, type, sessionManager.clientCountry)
        presentItem(itemPlaying, type)
        updateStreamInfo(streamInfo, binding.debugOverlay?.playerDebugLayout)
        setOverlayItemPlaying(type, itemPlaying, videoItemPlaying)
    }

    override fun playPauseState(playing: Boolean) {
        binding.livePlayerControls?.updatePlayingState(playing)
        worksOverlay?.setPlaying(playing)
    }

    private fun presentItem(item: DCHItem, playbackType: VideoPlayerService.PlaybackType) {
        // An unchecked cast: the fragment must be hosted by FullscreenPlayerActivity, otherwise
        // this throws.
        val activity = activity as FullscreenPlayerActivity
        activity.setToolbarTitle(getRailsString(item.titleResource))
        activity.setItemPlaying(item, playbackType)
        view?.findViewById<TextView>(R.id.playerOverlayLabel)?.let {
            it.text = getRailsString(R.string.DCH_content_type_label_live)
            doWithContext { c: BaseActivity ->
                item.styleContentTypeLabel(c, it)
            }
        }
        // Zero shows the "playing since" text with no elapsed time until the first progress update
        // replaces it.
        setTicker(0)
        binding.livePlayerConcertTitle?.text = HtmlPresenter.fromHtml(language, item.getTitleAsHtml())
    }

    /**
     * Clearing itemPlaying first means any progress update still pending no longer touches the
     * ticker before the activity finishes.
     */
    override fun playerReleased() {
        itemPlaying = null
        releasePlayerFromView()
        releaseDebugInfoHelper()
        activity?.finish()
    }

    private fun releasePlayerFromView() {
        view?.handler?.removeCallbacks(updateProgressAction)
        binding.playerView.player = null
    }

    override fun activityName(): String {
        // Falls back to "detached" when the fragment has no activity.
        return activity?.javaClass?.simpleName ?: "detached"
    }

    override fun setPlaybackProgress(videoItem: VideoItem?, progressSeconds: Int) {
        Log.d("got progress update for ${videoItem?.itemType} item ${videoItem?.id} progress: $progressSeconds. listener:${worksOverlay?.javaClass?.simpleName}")
        worksOverlay?.setPlaybackProgress(videoItem, progressSeconds)
    }

    /**
     * Binds the ExoPlayer to the view and syncs the play state from playWhenReady. It then starts
     * the progress loop and hooks up the debug overlay.
     */
    private fun attachPlayerToView(player: DCHVideoPlayer) {
        binding.playerView.player = player.exoPlayer
        Log.d("attach: duration=${player.exoPlayer.duration}")
        binding.livePlayerControls?.updatePlayingState(player.exoPlayer.playWhenReady)
        updateProgress()
        setupVideoDebugInfo(player, binding.debugOverlay?.playerDebugLayout)
    }

    /**
     * Refreshes the ticker as soon as the controller becomes visible instead of waiting for the
     * next scheduled tick.
     */
    override fun onVisibilityChange(visibility: Int) {
        if (visibility == View.VISIBLE) {
            updateProgress()
        }
    }

    private val updateProgressAction = Runnable {
        updateProgress()
    }

    /**
     * Exits without rescheduling when detached, which ends the loop. For ConcertItemLive items it
     * updates the ticker from the broadcast countdown. The next run is posted after 1000 ms for
     * any item type, so the loop continues until the callback is removed or the fragment detaches.
     */
    private fun updateProgress() {
        if (detached()) return
        val item = itemPlaying
        if (item is ConcertItemLive) {
            setTicker(item.liveConcertStatus().broadcast.performanceCountDownTimeInSeconds())
        }

        // Schedule the next update.
        view?.handler?.postDelayed(updateProgressAction, 1000)
    }

    /**
     * Positive values count down to the start. Zero or negative values mean the performance is
     * running, so the sign is flipped. For example, -125 is shown as "playing since" with
     * Time.formatTime(125), and 90 as "starts in" with Time.formatTime(90).
     */
    private fun setTicker(secondsToStart: Int) {
        if (secondsToStart > 0) {
            binding.livePlayerTicker?.text = getRailsString(
                R.string.DCH_player_live_performance_starts_in,
                "time" to Time.formatTime(secondsToStart)
            )
        } else {
            binding.livePlayerTicker?.text = getRailsString(
                R.string.DCH_player_live_performance_playing_since,
                "time" to Time.formatTime(-secondsToStart)
            )
        }
    }

    /**
     * Cue points have no effect in the live player.
     */
    override fun onCuePointChanged(cuePoint: CuePoint) {
        // do nothing
    }

    /**
     * The live player has no playlist, so the playlist button is ignored.
     */
    override fun showPlaylistClicked() {
        // do nothing
    }
}

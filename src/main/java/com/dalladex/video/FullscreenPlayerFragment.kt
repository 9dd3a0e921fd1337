/*
 * Shows the shared media3 session player full screen. It binds the PlayerView to the service's
 * static player and to MainActivity's MediaController, hides the app bar and system bars, and
 * follows the device sensor orientation. onViewCreated wires buttons, the seekbar, polling loops
 * and view-model collectors. onStart waits for the MediaController, then adds one Player.Listener
 * and starts the playback-data collection job; onStop removes that listener and cancels the job.
 * onDestroyView gives the controller and its video surface back to the mini player. A RequestStop
 * state from the view model closes the fragment, whether it arrives through the collector or is
 * found in onResume.
 */
package com.dalladex.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import androidx.mediarouter.app.MediaRouteButton
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.cast.ChromeCastManager
import com.dalladex.dashboard.MainActivity
import com.dalladex.databinding.FragmentFullscreenPlayerBinding
import com.dalladex.databinding.ViewDownloadWidgetPlayerBinding
import com.dalladex.details.DetailViewHelper
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.SingleVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.offline.OfflineContentWidget
import com.dalladex.shared.FavoritesHelper
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Time
import com.dalladex.util.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.math.max
import kotlin.time.Duration.Companion.seconds

/**
 * Hilt-injected fragment whose view references all go through _binding. _binding is non-null only
 * from inflateContent until the end of onDestroyView. The empty onVisibilityChange satisfies
 * PlayerControlView.VisibilityListener.
 */
@AndroidEntryPoint
class FullscreenPlayerFragment : Hilt_FullscreenPlayerFragment(), PlayerControlView.VisibilityListener {

    /**
     * Launched on a bare CoroutineScope(Dispatchers.Main), not a lifecycle scope, so nothing
     * cancels it automatically. It is cancelled in onStop and before every relaunch in
     * setMediaControllerAndCollectPlaybackData.
     */
    private var collectPlaybackItemJob: Job? = null
    private var _binding: FragmentFullscreenPlayerBinding? = null
    /**
     * Held so the exact instance can be removed from the player in onStop, in onDestroyView and
     * before a new one is added. Without removal, every onStart would stack another listener on
     * the shared player.
     */
    private var playerListener: Player.Listener? = null
    /**
     * Replaced on each setupDownloadWidget call. It is stopped and dropped in onStop, stopped in
     * onDestroyView, and stopped and dropped when the playlist menu item opens the overlay.
     */
    internal var offlineWidget: OfflineContentWidget? = null

    /**
     * Both accessors read through binding, so they throw if called after onDestroyView has nulled
     * _binding.
     */
    override fun getPlayerView(): PlayerView = binding.playerView
    override fun getPlayerSettingsButton(): ImageView? = binding.playerSettingsButton

    /** Used for device orientation which is determined by the sensors */
    private var deviceOrientationListener: OrientationEventListener? = null

    @Inject
    lateinit var accessStatus: AccessStatusDataSource

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var mediaSessionService: DchMediaSessionService

    /**
     * Scoped to the activity, so its state (initial-creation flag, audio quality, playback data)
     * outlives recreation of this fragment and is shared with other fragments of that activity.
     */
    internal val playerViewModel by activityViewModels<FullscreenPlayerViewModel>()
    /**
     * The !! throws after onDestroyView. Work that can outlive the view, such as player callbacks
     * and the Main-scope job, must check _binding first, as onIsPlayingChanged does.
     */
    internal val binding get() = _binding!!

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        _binding = FragmentFullscreenPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the bars as early as possible. onStart repeats this, because hiding system bars
        // depends on the configuration's orientation at the time of the call.
        hideBarsForFullscreen(true)
    }

    override fun onDestroy() {
        // Restores the app bar and system bars. runCatching swallows any failure of the
        // MainActivity cast or of the mini-player call, so destruction always reaches
        // super.onDestroy.
        hideBarsForFullscreen(false)
        runCatching {
            (requireActivity() as MainActivity).miniPlayerFragment.showMiniPlayerIfAllowed()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops the offline widget's periodic updates before its views go away.
        offlineWidget?.stopUpdate()
        // re-attach miniplayer UI to media controller
        val miniPlayerView: PlayerView? = (requireActivity() as MainActivity).findViewById(R.id.miniPlayerView)
        (requireActivity() as MainActivity).mediaController?.let { mediaController ->
            miniPlayerView?.player = mediaController
            // Moves video output to the mini player's surface. The as? cast yields null when that
            // view's surface is not a SurfaceView.
            mediaController.setVideoSurfaceView(miniPlayerView?.videoSurfaceView as? SurfaceView)
        }
        @Suppress("UNNECESSARY_SAFE_CALL")
        playerListener?.let { binding.playerView.player?.removeListener(it) }
        playerListener = null
        // The player is detached before super.onDestroyView. _binding is nulled only after super
        // returns, so code running inside super still sees a valid binding.
        binding.playerView.player = null
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        Log.d("Fullscreen player: pause")
        // The sensor listener lives only between onResume and onPause. A fresh one is built on
        // every resume, so rotation callbacks never arrive while the fragment is paused.
        deviceOrientationListener?.disable()
        deviceOrientationListener = null
        super.onPause()
    }

    override fun onResume() {
        Log.d("Fullscreen player: resume")
        super.onResume()
        // Catches a stop request that was emitted while the collector wasn't running. The post
        // defers closing until onResume has returned, so the back-stack pop does not run inside
        // this lifecycle callback.
        if (playerViewModel.playbackSourceState.value == PlaybackDataRepo.State.RequestStop) {
            // playback was requested to stop, close the player
            requireView().post { clearMediaItemsAndClosePlayer() }
            return
        }
        // Partner logos are hidden whenever the fragment resumes in landscape.
        if (ScreenConfig.isLandscape(requireContext())) {
            playerViewModel.hidePartnerLogos()
        }

        // set up cast button
        view?.findViewById<MediaRouteButton>(R.id.playerCastButton)?.let {
            doWithContext { activity ->
                ChromeCastManager.setUpMediaRouteButton(activity, it)
            }
        }

        // Maps sensor degrees to a requested orientation. For example, 20 or 340 gives portrait,
        // 90 gives reverse landscape, 180 gives reverse portrait and 270 gives landscape. The
        // 9-degree gaps (41–49, 131–139, 221–229, 311–319) match no branch, so a device held near
        // a diagonal keeps its current orientation instead of flipping back and forth.
        val orientationListener = object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(deviceOrientationDegrees: Int) {
                // While the child fragment tagged "playerOverlay" exists, sensor rotation is
                // ignored entirely.
                if (childFragmentManager.findFragmentByTag("playerOverlay") != null) {
                    // don't rotate while menu is open
                    return
                }
                val activity = requireActivity()
                val userHasLockedScreenOrientation = playerViewModel.userHasLockedScreenOrientation(activity)

                // ORIENTATION_UNKNOWN (-1, reported when the device lies flat) and a user
                // orientation lock both leave the current orientation untouched.
                if (userHasLockedScreenOrientation || deviceOrientationDegrees == ORIENTATION_UNKNOWN) {
                    return
                }

                fun setOrientation(orientation: Int) {
                    // The activity's requestedOrientation is only written when the view model
                    // reports a change for this value, not on every sensor callback.
                    if (playerViewModel.hasDeviceOrientationChanged(orientation)) {
                        activity.requestedOrientation = orientation
                    }
                }
                when (deviceOrientationDegrees) {
                    in 320..<361, in 0..<41 -> {
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    }

                    in 50..<131 -> setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)

                    in 140..<221 -> setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
                    in 230..<311 -> setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                }
            }
        }
        deviceOrientationListener = orientationListener
        // If the device cannot detect orientation, the listener is stored but never enabled; the
        // disable call in onPause is then harmless.
        if (orientationListener.canDetectOrientation()) {
            deviceOrientationListener?.enable()
        }
    }

    override fun onStart() {
        super.onStart()
        hideBarsForFullscreen(true)
        // The seekbar listener is reinstalled on every start because onStop clears it.
        attachPlayerToView()

        binding.playerControls?.let { controls ->
            controls.setListener(controlsListener)
        }
        // Binds the service's static player right away, before the MediaController is known.
        DchMediaSessionService.player?.let {
            binding.playerView.player = it
        }

        // Polls MainActivity every 100 ms until its mediaController is non-null. The delay runs
        // even after it is found, so setup happens at least 100 ms after start. The coroutine is
        // tied to the view lifecycle and dies with the view; the removal and detach check skips
        // setup for a fragment already on its way out.
        viewLifecycleOwner.lifecycleScope.launch {
            var mediaController: MediaController? = null
            while (mediaController == null) {
                mediaController = (requireActivity() as MainActivity).mediaController
                delay(100)
            }
            if (!isRemoving && !isDetached) {
                setMediaControllerAndCollectPlaybackData(mediaController)
            }
        }
    }

    override fun onStop() {
        Log.d("Fullscreen player: stop")
        offlineWidget?.stopUpdate()
        offlineWidget = null

        // Must be cancelled by hand, because the job's scope is not tied to this fragment's
        // lifecycle.
        collectPlaybackItemJob?.cancel()
        collectPlaybackItemJob = null
        playerListener?.let {
            Log.d("Removing old player listener")
            binding.playerView.player?.removeListener(it)
        }
        playerListener = null
        // Pairs with attachPlayerToView in onStart.
        binding.playerSeekbar?.clearListener()
        super.onStop()
    }

    /**
     * Rebinds the static player and its SurfaceView, replaces any earlier Player.Listener with a
     * new one, then restarts the playback-data collection job. Running it twice leaves exactly one
     * listener and one job.
     */
    private fun setMediaControllerAndCollectPlaybackData(mediaController: MediaController) {
        DchMediaSessionService.player?.let {
            binding.playerView.player = it
        }
        binding.playerView.player?.setVideoSurfaceView(binding.playerView.videoSurfaceView as SurfaceView)

        playerListener?.let {
            Log.d("Removing old player listener")
            binding.playerView.player?.removeListener(it)
        }
        playerListener = null
        Log.d("Adding player listener")
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The listener can fire after the view is gone, because removal happens only in
                // onStop or onDestroyView; this guard avoids touching a released binding.
                if (isDetached || _binding == null) return
                // The seekbar is enabled once playback actually starts. It is disabled in
                // onViewCreated on first creation and on every media item transition, so scrubbing
                // is blocked until the new item plays.
                if (isPlaying) {
                    binding.playerSeekbar?.isEnabled = true
                }
                // live streams can't be seeked
                val playerCommands = if (playerViewModel.isCurrentlyLive()) {
                    Player.Commands.Builder()
                        .addAllCommands()
                        .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                        .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                        .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                        .remove(Player.COMMAND_SEEK_TO_NEXT)
                        .remove(Player.COMMAND_SEEK_BACK)
                        .remove(Player.COMMAND_SEEK_FORWARD)
                        .remove(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
                        .build()
                } else {
                    Player.Commands.Builder().addAllCommands().build()
                }
                // Only the notification controller is updated. Session commands are passed through
                // unchanged from the captured mediaController.
                DchMediaSessionService.mediaSession?.let { session ->
                    session.mediaNotificationControllerInfo?.let { controllerInfo ->
                        session.setAvailableCommands(
                            controllerInfo,
                            mediaController.availableSessionCommands,
                            playerCommands
                        )
                    }
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                binding.playerSeekbar?.isEnabled = false
                super.onMediaItemTransition(mediaItem, reason)
            }
        }
        binding.playerView.player?.addListener(listener)
        playerListener = listener

        collectPlaybackItemJob?.cancel()
        // collectLatest cancels unfinished handling of an older value when a newer one arrives.
        // Each value gets a new PlaylistDataCollector.
        collectPlaybackItemJob = CoroutineScope(Dispatchers.Main).launch {
            playerViewModel.playbackData.collectLatest {
                PlaylistDataCollector(this@FullscreenPlayerFragment).emit(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the static player immediately so the view has a player before onStart's setup
        // runs.
        binding.playerView.player = DchMediaSessionService.player
        playerViewModel.updateScreenWidthDp(requireActivity().resources.configuration.screenWidthDp)

        // Only on the first creation is the seekbar disabled and the orientation opened to
        // FULL_USER. Recreations after a rotation keep whatever orientation the sensor listener
        // requested.
        if (playerViewModel.isInitialCreation()) {
            binding.playerSeekbar?.isEnabled = false
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }

        binding.playerSeekbar?.setViews(
            view.findViewById(R.id.playerCuepointBubble),
            view.findViewById(R.id.playerCuepointBubbleSpacer),
            view.findViewById(R.id.playerCuepointBubbleText)
        )

        // Dismisses any open audio quality modal before opening a new one built from the current
        // audio quality data. The modal's callback clears the stored reference.
        playerSettingsButton?.setOnClickListener {
            val audioQualityData = playerViewModel.audioQualityData.value
            audioQualitySettingsModal?.dismiss()
            val modal = PlayerAudioQualitySettingsModal.newInstance(
                audioQualityData.currentlyPlaying,
                audioQualityData.currentStreamAudioQualities
            ) {
                audioQualitySettingsModal = null
            }
            navigator.openModalDialog("playerSettingsDialog", modal)
            audioQualitySettingsModal = modal
        }

        binding.playerToolbar?.let { toolbar ->
            toolbar.inflateMenu(R.menu.dch_menu_fullscreen_player)
            val itemTitle: MenuItem = toolbar.menu.findItem(R.id.fullscreenPlayerOpenPlaylist)
            // Quantity 10 selects the plural form used for ten works when building the playlist
            // menu title.
            itemTitle.title = requireBaseActivity().getRailsPluralsString(
                R.plurals.DCH_content_detail_screen_works, 10
            )
            toolbar.setNavigationIcon(R.drawable.dch_icon_nav_minimize)
            // The navigation icon behaves exactly like a system back press.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            toolbar.setOnMenuItemClickListener { onViewCreatedPlayerToolbarMenu(this@FullscreenPlayerFragment, it) }
        }

        // adjust padding to accommodate insets
        if (ScreenConfig.isPortrait(requireContext())) {
            // In portrait only, the root is padded by the system-bar, cutout and navigation-bar
            // insets. Returning CONSUMED stops these insets from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { rootView, windowInsets ->
                val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout() or
                        WindowInsetsCompat.Type.navigationBars()
                )
                rootView.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

        // Every 200 ms (1000 / 5), reports position and duration in seconds to the view model and
        // refreshes the live-concert title. max clamps negative durations to 0; for example,
        // media3's unknown-duration constant becomes 0 s.
        viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                // update text and seekbar positions
                val canGetCurrentMediaItem = binding.playerView.player?.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM) ?: false
                val duration: Int = if (canGetCurrentMediaItem) {
                    Time.toSeconds(max(binding.playerView.player?.duration ?: 0L, 0L))
                } else 0
                val position: Long = if (canGetCurrentMediaItem) binding.playerView.player?.currentPosition ?: 0L else 0L

                // A null seekbar makes this comparison false, so layouts without a seekbar get no
                // progress updates from this loop.
                if (binding.playerSeekbar?.isScrubbing == false) {
                    playerViewModel.onPlaybackProgress(position, duration)
                }

                playerViewModel.getCurrentDchItem()?.let { currentDchItem ->
                    if (currentDchItem is ConcertItemLive) {
                        // A positive countdown shows "starts in" with that time. Zero or negative
                        // shows "playing since" with the negated value; for example, -125 is
                        // formatted from 125.
                        val countdown: Int = currentDchItem.liveConcertStatus().broadcast.performanceCountDownTimeInSeconds()
                        if (countdown > 0) binding.playerConcertTitle?.text = getRailsString(
                            R.string.DCH_player_live_performance_starts_in,
                            "time" to Time.formatTime(countdown)
                        )
                        else binding.playerConcertTitle?.text = getRailsString(
                            R.string.DCH_player_live_performance_playing_since,
                            "time" to Time.formatTime(-countdown)
                        )
                    }
                }
                delay(1000 / 5)
            }
        }

        // A separate 100 ms loop keeps the seekbar at the player position and detects the end of
        // an item. It skips the position update while the user scrubs, and while the fragment is
        // invisible.
        viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                val player = binding.playerView.player
                val seekbar = binding.playerSeekbar
                // Scrubbing pauses this loop's work entirely, including end detection. A null
                // seekbar does not count as scrubbing.
                if (seekbar?.isScrubbing == true) {
                    // while the user is scrubbing, we don't update the seekbar position
                    delay(100)
                    continue
                }
                if (isVisible) {
                    // set position and max duration in seekbar
                    if (player != null && !player.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
                        // When the player cannot report its current item, the seekbar shows 0
                        // instead of a stale position.
                        seekbar?.setPositionSec(0)
                    } else {
                        seekbar?.setPositionMs(player?.currentPosition ?: 0L)
                    }
                }

                // catch when we reach the end of the video
                player?.let {
                    // duration > 0 excludes unknown (negative) durations. For example, with
                    // duration 180000 and position 180000, it advances to the next item, or stops
                    // playback when none follows.
                    if (it.duration > 0 && it.currentPosition >= it.duration) {
                        if (it.hasNextMediaItem()) it.seekToNext()
                        else playerViewModel.stop()
                    }
                }

                delay(100)
            }
        }

        collectUiData()

        viewLifecycleOwner.lifecycleScope.launch {
            playerViewModel.audioQualityData.collectLatest { audioQualityData ->
                playerSettingsButton?.isEnabled = audioQualityData.currentStreamAudioQualities.isNotEmpty()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playerViewModel.playPauseButtonState.collectLatest { state ->
                binding.playerControls?.updatePlayingState(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Uses collect rather than collectLatest, so every partner-logo value is handled in
            // full.
            playerViewModel.showPartnerLogo.collect(PartnerVisibilityCollector(this@FullscreenPlayerFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playerViewModel.playbackSourceState.collectLatest { state ->
                if (state == PlaybackDataRepo.State.RequestStop) {
                    // Closes the player whenever a stop is requested while the view exists.
                    clearMediaItemsAndClosePlayer()
                }
            }
        }

        binding.playerFullscreenButton?.setOnClickListener {
            // Disables sensor rotation so it cannot override the manual landscape choice. The next
            // onResume builds a new listener.
            deviceOrientationListener?.disable()
            deviceOrientationListener = null
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        view.findViewById<ImageView>(R.id.playerCloseFullscreenButton)?.setOnClickListener {
            // Same as the fullscreen button: sensor rotation is dropped so the forced portrait
            // sticks until the next resume.
            deviceOrientationListener?.disable()
            deviceOrientationListener = null
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // in case the fullscreen was opened in landscape orientation, show the minimize button as well
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, the minimize button shows the mini player, restores the bars and
            // forces portrait on phone sizes. It then pops the activity back stack and also
            // removes this fragment explicitly.
            val overlayMinimizePlayerButton = view.findViewById<ImageView>(R.id.playerOverlayMinimizePlayerButton)
            overlayMinimizePlayerButton?.visibility = View.VISIBLE
            overlayMinimizePlayerButton?.setOnClickListener {
                (requireActivity() as MainActivity).miniPlayerFragment.showMiniPlayerIfAllowed()
                hideBarsForFullscreen(false)
                (requireActivity() as MainActivity).forcePortraitModeOnPhoneSize()
                requireActivity().supportFragmentManager.popBackStack()
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        }

        // The view model is told that playback starts on every view creation.
        playerViewModel.onStartPlayback()
        // The same controller settings are applied immediately and again after 500 ms, so the
        // controller is shown a second time after that delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            binding.playerView.controllerAutoShow = true
            binding.playerView.controllerHideOnTouch = true
            binding.playerView.setControllerShowTimeoutMs(
                PlayerControlView.DEFAULT_SHOW_TIMEOUT_MS)
            binding.playerView.showController()
        }
        binding.playerView.controllerAutoShow = true
        binding.playerView.controllerHideOnTouch = true
        binding.playerView.setControllerShowTimeoutMs(
            PlayerControlView.DEFAULT_SHOW_TIMEOUT_MS)
        binding.playerView.showController()

        setupPlayerTouchInteractions()

    }

    /**
     * Replaces PlayerView's own touch handling. Consuming ACTION_DOWN is what delivers the
     * matching ACTION_UP. On UP the controller is only shown, never toggled off, so a tap cannot
     * hide it. Other actions return false and fall through.
     */
    private fun setupPlayerTouchInteractions() {
        // remove the click listener which would hide the controller
        binding.playerView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> true

                MotionEvent.ACTION_UP -> {
                    if (!binding.playerView.isControllerFullyVisible) {
                        binding.playerView.showController()
                    }
                    true
                }

                else -> false
            }
        }
    }

    override fun onVisibilityChange(visibility: Int) {

    }

    /**
     * Returns the collector Job, tied to the view lifecycle.
     */
    private fun collectUiData() = viewLifecycleOwner.lifecycleScope.launch {
        playerViewModel.playerUiData.collect(PlayerUiDataCollector(this@FullscreenPlayerFragment))
    }

    /**
     * A null item does nothing. Otherwise the favorite state is read from userPreferences and
     * drawn on the fav button.
     */
    private fun updateFavButtonState(fav: VideoItem?) {
        fav?.let { item ->
            binding.playerFavButton?.let { favButton ->
                val favorite = FavoritesHelper.isInFavorites(userPreferences, item)
                doWithContext { activity ->
                    DetailViewHelper.presentFavoriteButton(favorite, favButton)
                }
            }
        }
    }

    /**
     * After the overlay closes, the favorite button is recomputed for the item now playing. With
     * no player, index 0 is used. For a MultiVideoItem, the sub-video is chosen by the current
     * media ID; a SingleVideoItem is used as is; anything else yields null and leaves the button
     * unchanged.
     */
    fun overlayDestroyed() {
        detachOverlay()

        val player = binding.playerView.player
        val mediaItemIndex = player?.currentMediaItemIndex ?: 0

        val item = playerViewModel.playbackData.value?.items?.get(mediaItemIndex)?.dchItem
        val fav = if (item is MultiVideoItem<*>) {
            val currentMediaItemId = binding.playerView.player?.currentMediaItem?.mediaId
            currentMediaItemId?.let { item.getVideoItem(it) }
        } else if (item is SingleVideoItem) item else null
        updateFavButtonState(fav)
    }

    /**
     * Stops the player, clears its items and restores the bars. The back stack is popped only
     * while the fragment is resumed and not already being removed; otherwise the fragment stays in
     * place. The NullPointerException catch covers the !! in binding once the view is released.
     */
    fun clearMediaItemsAndClosePlayer() {
        if (activity == null) return
        try {
            binding.playerView.player?.stop()
            binding.playerView.player?.clearMediaItems()
        } catch (e: NullPointerException) {
            // the view binding is already released
        }
        hideBarsForFullscreen(false)
        (requireActivity() as BaseActivity).forcePortraitModeOnPhoneSize()
        activity?.supportFragmentManager?.let { fragmentManager ->
            if (isResumed && !isRemoving) {
                fragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * Updates the seekbar and the time labels before seeking, so the UI reflects the target at
     * once. Remaining time is duration seconds minus the target; for example, a 300000 ms duration
     * and a 120 s target gives "-" followed by 180 s formatted.
     */
    fun seekTo(positionSec: Int) {
        binding.playerSeekbar?.setPositionSec(positionSec)
        binding.playerSeekCurrent?.text = Time.formatTime(positionSec)
        val player = binding.playerView.player
        val duration = player?.duration ?: 0L
        binding.playerSeekRemain?.text = "-" + Time.formatTime(Time.toSeconds(duration) - positionSec)
        binding.playerView.player?.seekTo(Time.toMillis(positionSec))
        worksOverlay?.setPlaybackProgress(videoItemPlaying, positionSec)
    }

    /**
     * Wires the favorite action and a fresh OfflineContentWidget for the video currently playing.
     * Previews and live streams hide the fav button and get no widget. A MultiVideoItem resolves
     * its video through the current media ID, and any other item type returns early.
     */
    fun setupDownloadWidget() = doWithContext { activity ->
        binding.playerDownloadWidget?.let { downloadWidget ->
            val playlistData = playerViewModel.playbackData.value
            val videoMetaData = playlistData?.currentVideoMetaData()
            if (videoMetaData?.previewType != null || videoMetaData?.liveStreamType != null) {
                // previews and live streams can't be added to favorites
                binding.playerFavButton?.visibility = View.GONE
                return@doWithContext
            }
            val item = playlistData?.currentDchItem()
            val videoItem: VideoItem = when (item) {
                is MultiVideoItem<*> -> {
                    val mediaId = playlistData?.currentMediaItem()?.mediaId ?: return@doWithContext
                    item.getVideoItem(mediaId)
                }
                is SingleVideoItem -> item
                else -> null
            } ?: return@doWithContext

            FavoritesHelper.conditionallyShowFavoriteAction(
                requireBaseActivity(),
                binding.playerFavButton,
                videoItem
            ) { favoriteButton, isFavorite ->
                setupDownloadWidgetFavorite(this, videoItem, favoriteButton, isFavorite)
            }
            updateFavButtonState(videoItem)

            // The old widget is stopped before it is replaced, so its updates do not keep running
            // unreferenced.
            offlineWidget?.stopUpdate()
            val widget = OfflineContentWidget(
                activity,
                downloadWidget.downloadWidgetRoot,
                videoItem,
                videoItem.shareUrl(activity.language),
                false,
                offlineContentManager
            ) { status ->
                setupDownloadWidgetStatus(this, downloadWidget, status)
            }
            offlineWidget = widget
            // initUI runs before startUpdate so the widget's views exist before updates begin.
            widget.initUI()
            offlineWidget?.startUpdate()
        }
    }

    /**
     * Maps widget status to the download icon. Not downloaded, deleted and canceled show the "off"
     * icon; downloaded and completed show the "on" icon.
     */
    private fun setupDownloadWidgetStatus(
        fragment: FullscreenPlayerFragment,
        binding: ViewDownloadWidgetPlayerBinding,
        status: OfflineContentWidget.Status
    ) {
        when (status) {
            OfflineContentWidget.Status.InitNotOffline,
            OfflineContentWidget.Status.DownloadDeleted ,
            OfflineContentWidget.Status.CancelClicked -> {
                fragment.setOfflineButtonState(binding.downloadActionButton, false)
            }
            OfflineContentWidget.Status.InitOffline,
            OfflineContentWidget.Status.DownloadCompleted -> {
                fragment.setOfflineButtonState(binding.downloadActionButton, true)
            }
        }
    }

    private fun setupDownloadWidgetFavorite(
        fragment: FullscreenPlayerFragment,
        videoItem: VideoItem,
        favoriteButton: ImageView,
        isFavorite: Boolean
    ) {
        // Favoriting needs a login; checkLoggedIn shows a toast and returns false otherwise. The
        // button icon is updated right after the request is issued.
        if (fragment.checkLoggedIn()) {
            Log.d("click on favorite action in player for ${videoItem.itemType} ${videoItem.id}. setting favorite:$isFavorite")
            fragment.doWithContext { activity ->
                DetailViewHelper.setFavorite(
                    videoItem.id,
                    isFavorite,
                    activity,
                    fragment.userPreferences,
                    fragment.apiCallRetryHandler
                )
                DetailViewHelper.presentFavoriteButton(isFavorite, favoriteButton)
            }
        }
    }

    private fun setOfflineButtonState(offlineButton: ImageView?, isOffline: Boolean) {
        if (isOffline) {
            offlineButton?.setImageResource(R.drawable.dch_icon_details_download_on)
        } else {
            offlineButton?.setImageResource(R.drawable.dch_icon_details_download_off)
        }
    }

    /**
     * Shows a toast if the user is not logged in.
     * @return true if the user is logged in.
     */
    private fun checkLoggedIn(): Boolean = accessStatus().isLoggedIn.also { isLoggedIn ->
        if (!isLoggedIn) doWithContext { activity ->
            ToastHelper.showToastShort(activity, R.string.DCH_account_not_logged_in)
        }
    }

    /**
     * Hands the base class the listener that backs the player's control buttons.
     */
    override fun getControlsListener(): PlayerControlButtonsView.PlayerControlListener = controls

    private val controls: PlayerControlButtonsView.PlayerControlListener = object : PlayerControlButtonsView.PlayerControlListener {
        // Re-showing the controller restarts its auto-hide countdown, keeping the controls up
        // after each button press.
        private fun resetHidePlayerControlsTimeout() = binding.playerView.showController()
        // Returns false when there is no player, so seek handlers proceed but then do nothing on
        // the null player.
        private fun isSeekCommandUnavailable(): Boolean {
            val player = binding.playerView.player
            return player?.let {
                !player.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
            } ?: false
        }

        override fun playPrevious() {
            resetHidePlayerControlsTimeout()
            val player = binding.playerView.player ?: return
            // if we are less than 5s into the current video, play the previous one
            // else seek to 00:00
            val shouldGoToPreviousTrack = player.currentPosition <= 5.seconds.inWholeMilliseconds
            if (shouldGoToPreviousTrack && player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)) {
                player.seekToPrevious()
            } else {
                player.seekTo(0)
            }
        }

        override fun pausePlayer() {
            resetHidePlayerControlsTimeout()
            // Pause and play go through MainActivity's MediaController, not the view's player. The
            // view model is informed first.
            playerViewModel.onPlaybackPausedOrContinued(false)
            val mediaController = (requireActivity() as MainActivity).mediaController
            mediaController?.pause()
        }

        override fun resumePlayer() {
            resetHidePlayerControlsTimeout()
            playerViewModel.onPlaybackPausedOrContinued(true)
            val mediaController = (requireActivity() as MainActivity).mediaController
            mediaController?.play()
        }

        override fun playNext() {
            resetHidePlayerControlsTimeout()
            val player = binding.playerView.player ?: return
            if (player.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)) {
                player.seekToNext()
            }
        }

        override fun skipForward() {
            if (isSeekCommandUnavailable()) return
            resetHidePlayerControlsTimeout()
            binding.playerView.player?.let { player ->
                val curPos = player.currentPosition
                // For example, at 175000 ms with a duration of 180000, the target of 185000 is
                // past the end, so it advances to the next item or stops playback.
                val newPos = curPos + 10.seconds.inWholeMilliseconds
                if (newPos >= player.duration) {
                    // scrubbing beyond end means to the next track
                    if (player.hasNextMediaItem()) player.seekToNext()
                    else playerViewModel.stop()
                } else {
                    player.seekTo(newPos)
                    playerViewModel.sendPositionLogOnScrubStop(newPos)
                }
            }
        }

        override fun skipBackward() {
            if (isSeekCommandUnavailable()) return
            resetHidePlayerControlsTimeout()
            binding.playerView.player?.let { player ->
                val curPos = player.currentPosition
                // Moves back 10 s and logs the target position as the scrub stop.
                val newPos = curPos - 10.seconds.inWholeMilliseconds
                player.seekTo(newPos)
                playerViewModel.sendPositionLogOnScrubStop(newPos)
            }
        }

        override fun currentPositionSeconds(): Int {
            return this@FullscreenPlayerFragment.currentPositionSeconds()
        }

        override fun seekTo(positionSec: Int) {
            if (isSeekCommandUnavailable()) return
            resetHidePlayerControlsTimeout()
            this@FullscreenPlayerFragment.seekTo(positionSec)
        }

        override fun skipToNextCuePoint() {
            if (isSeekCommandUnavailable()) return
            resetHidePlayerControlsTimeout()
            binding.playerView.player?.let { player ->
                val currentMs = player.currentPosition
                // Takes the first cue point in list order that starts strictly after the current
                // position. For example, with cues at 0, 60 and 150 s and a position of 61500 ms,
                // it seeks to 150000. With no later cue it seeks 1 s before the end, so playback
                // runs into the next item.
                val nextCuePointTime = playerViewModel.playerUiData.value.cuepoints.firstOrNull { it.startTimeInSeconds * 1000 > currentMs }
                if (nextCuePointTime == null) {
                    // optimistically assume the current track, seek to 1s before the end, so we advance to the next track
                    player.seekTo(player.duration - 1000)
                    return
                }
                player.seekTo(nextCuePointTime.startTimeInSeconds * 1000L)

                // update text and seekbar positions
                val canGetCurrentMediaItem = binding.playerView.player?.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM) ?: false
                val duration: Int = if (canGetCurrentMediaItem) {
                    Time.toSeconds(max(binding.playerView.player?.duration ?: 0L, 0L))
                } else 0
                // Pushes progress at once instead of waiting up to 200 ms for the polling loop.
                // The log records the position from before the seek.
                playerViewModel.onPlaybackProgress(player.currentPosition, duration)
                playerViewModel.sendPositionLogOnScrubStop(currentMs)
            }
        }

        override fun skipToPreviousCuePoint() {
            if (isSeekCommandUnavailable()) return
            resetHidePlayerControlsTimeout()
            binding.playerView.player?.let { player ->
                player.currentMediaItemIndex
                val currentMs = player.currentPosition
                val cuePoints = playerViewModel.playerUiData.value.cuepoints

                // look for the last cue point that starts more than 10s before the current position
                val prevCuePoint = cuePoints.lastOrNull { it.startTimeInSeconds * 1000 < currentMs - 10.seconds.inWholeMilliseconds }
                if (prevCuePoint != null) {
                    player.seekTo(prevCuePoint.startTimeInSeconds * 1000L)
                    // update text and seekbar positions
                    val canGetCurrentMediaItem = binding.playerView.player?.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM) ?: false
                    val duration: Int = if (canGetCurrentMediaItem) {
                        Time.toSeconds(max(binding.playerView.player?.duration ?: 0L, 0L))
                    } else 0
                    playerViewModel.onPlaybackProgress(player.currentPosition, duration)
                    playerViewModel.sendPositionLogOnScrubStop(currentMs)
                } else {
                    //return back to the start of the track
                    player.seekTo(0L)
                    playerViewModel.sendPositionLogOnScrubStop(0L)
                }
            }
        }
    }

    /**
     * Installs the seekbar scrub callbacks. Start keeps the controller visible and pauses position
     * logging. Move reports the dragged position as progress without seeking. Stop restores the
     * timeout, logs the position, and on a non-canceled release seeks or advances.
     */
    private fun attachPlayerToView() {
        binding.playerSeekbar?.setListener(object :
            CuepointSeekBar.SeekListener {
            override fun onScrubStart(seekBar: CuepointSeekBar, positionMs: Long) {
                Log.d("ScrubStart: $positionMs")
                // Int.MAX_VALUE keeps the controller from auto-hiding during a drag; onScrubStop
                // restores the default.
                binding.playerView.setControllerShowTimeoutMs(Int.MAX_VALUE) // block the controller from hiding while scrubbing
                playerViewModel.pausePositionLoggingOnScrubStart()
            }

            override fun onScrubMove(seekBar: CuepointSeekBar, positionMs: Long) {
                Log.d("ScrubMove: $positionMs")
                val duration = binding.playerView.player?.duration ?: 0L
                playerViewModel.onPlaybackProgress(positionMs, Time.toSeconds(duration))
            }

            override fun onScrubStop(seekBar: CuepointSeekBar, positionMs: Long, canceled: Boolean) {
                Log.d("ScrubEnd: $positionMs, canceled: $canceled")
                binding.playerView.setControllerShowTimeoutMs(PlayerControlView.DEFAULT_SHOW_TIMEOUT_MS)
                val duration = binding.playerView.player?.duration ?: 0L
                playerViewModel.sendPositionLogOnScrubStop(positionMs)
                if (!canceled) {
                    val player = binding.playerView.player
                    // A null player makes the limit Long.MAX_VALUE, so the seek branch runs as a
                    // no-op. For example, releasing at 180000 ms with a duration of 180000
                    // advances to the next item, or stops playback when none follows.
                    if (positionMs < (player?.duration ?: Long.MAX_VALUE)) {
                        player?.seekTo(positionMs)
                        binding.playerSeekbar?.setPositionMs(positionMs)
                        playerViewModel.onPlaybackProgress(positionMs, Time.toSeconds(duration))
                    } else if (player?.hasNextMediaItem() == true) player.seekToNext()
                    else playerViewModel.stop()
                }
            }
        })

    }

    /**
     * runCatching absorbs a failing requireActivity when no activity is attached. Callers ignore
     * the returned Result. Hiding affects system bars only in landscape, while showing always
     * restores both the app bar and the system bars.
     */
    private fun hideBarsForFullscreen(fullscreen: Boolean): Result<Unit> =
        runCatching {
            val fullscreenBar = activity?.findViewById<ComposeView>(R.id.composeAppBar)
            val windowInsetsController =
                WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView)
            // status and navigation bars
            val types = (WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            if (fullscreen) {
                fullscreenBar?.visibility = View.GONE
                // only hide system bars in landscape
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    windowInsetsController.hide(types)
                }
            } else {
                fullscreenBar?.visibility = View.VISIBLE
                windowInsetsController.show(types)
            }
        }

    /**
     * The playlist item stops and drops the offline widget before opening the overlay. The handler
     * reports every menu item as handled by returning true.
     */
    private fun onViewCreatedPlayerToolbarMenu(fragment: FullscreenPlayerFragment, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.fullscreenPlayerOpenPlaylist -> {
                fragment.offlineWidget?.stopUpdate()
                fragment.offlineWidget = null
                fragment.openOverlayDialog()
                return true
            }
        }
        return true
    }
}

/*
 * Drives a compact player bar from two activity-scoped view models: UI state updates the titles,
 * the control icon, the stop overlay and visibility, while a RequestStop playback state stops and
 * releases the current player and slides the bar away. The player view is inflated into its holder
 * lazily in onStart. The service's shared player is attached only while the bar should show and no
 * fullscreen player fragment is added. Tapping the bar opens the fullscreen player. The close
 * overlay clears a preference, stops playback and clears the activity's media items. Binding
 * access is valid only between onCreateView and onDestroyView.
 */
package com.dalladex.video

import android.animation.Animator
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.dashboard.MainActivity
import com.dalladex.databinding.FragmentMiniPlayerBinding
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem
import com.dalladex.util.Log
import com.dalladex.util.Time
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MiniPlayerFragment : Hilt_MiniPlayerFragment(), PlayerFragment {

    private var _binding: FragmentMiniPlayerBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    internal val binding get() = _binding!!

    /**
     * Looked up on every access, so it is null until view_mini_player has been inflated into the
     * holder.
     */
    internal val miniPlayerView: PlayerView?
        get() = binding.miniPlayerViewHolder.findViewById(R.id.miniPlayerView)

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var language: Language

    private val miniPlayerViewModel: MiniPlayerViewModel by activityViewModels()
    private val playbackViewModel: PlaybackViewModel by activityViewModels()

    private var videoItemPlaying: VideoItem? = null
    private var itemPlaying: DCHItem? = null

    private fun inflateViewAndSetClickListeners() {
        // onStart runs every time the fragment returns to the foreground, so this check keeps a
        // second player layout from being inflated into the holder; the listeners are simply
        // replaced each time.
        if (miniPlayerView == null) {
            LayoutInflater.from(requireContext()).inflate(R.layout.view_mini_player, binding.miniPlayerViewHolder, true)
        }
        binding.miniPlayerRoot.setOnClickListener {
            onMiniPlayerClick(it)
        }
        binding.miniplayerControlButton.setOnClickListener {
            onPlayPauseClick(it)
        }
        binding.miniPlayerCloseOverlay.setOnClickListener {
            onCloseOverlayClick(it)
        }
    }

    /**
     * Cleared in onStop, onDestroyView and onDestroy, so it is held only while the fragment is
     * started.
     */
    private var progressListener: BasePlayerActivity.PlayerProgressListener? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMiniPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to the view lifecycle and cancelled before _binding is nulled, so
        // binding access inside the collector does not throw.
        viewLifecycleOwner.lifecycleScope.launch {
            miniPlayerViewModel.miniPlayerUIState.collectLatest {
                binding.miniPlayerCloseOverlay.isVisible = it.showStopPlaybackButton
                updateUiTexts(it.artistTitleText, it.concertTitleText)
                changePlayPauseButtonState(it.playPauseButtonState)

                // Hiding only when currently visible keeps repeated hidden states from restarting
                // the slide-down animation.
                if (it.isMiniPlayerVisible) {
                    binding.miniPlayerRoot.visibility = View.VISIBLE
                } else if (binding.miniPlayerRoot.isVisible) {
                    hideMiniPlayer()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playbackViewModel.playbackState.collectLatest {
                // The player is stopped before it is released, and the bar is then animated out.
                if (it == PlaybackDataRepo.State.RequestStop) {
                    // Stop the player that was playing
                    miniPlayerView?.player?.apply {
                        stop()
                        release()
                    }
                    hideMiniPlayer()
                }
            }
        }
    }

    fun setProgressListener(listener: BasePlayerActivity.PlayerProgressListener) {
        // A listener offered while the fragment is being removed or is detached is ignored, so it
        // cannot be kept past teardown.
        if (!isRemoving && !isDetached) {
            Log.d("Got progress listener: $listener")
            progressListener = listener
        }
    }

    fun unsetProgressListener() {
        Log.d("Unset progress listener")
        progressListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        progressListener = null
    }

    override fun onDestroyView() {
        progressListener = null
        // Detaches the shared player from the view without stopping it, before the binding and its
        // views are dropped.
        miniPlayerView?.player = null
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        inflateViewAndSetClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Handle case when both floating player and dch fullscreen player is open
        if (miniPlayerViewModel.miniPlayerUIState.value.isMiniPlayerVisible && !isDchFullscreenPlayerFragmentVisible()) {
            binding.miniPlayerRoot.visibility = View.VISIBLE
            setMiniPlayerSurfaceIfVisible()
        } else {
            // Keeps the bar hidden while the fullscreen player fragment is added, so only one
            // surface shows the video.
            binding.miniPlayerRoot.visibility = View.GONE
        }
    }

    override fun onStop() {
        // Hides the whole fragment view; onResume decides again whether the bar root should show.
        view?.visibility = View.GONE
        progressListener = null
        super.onStop()
    }

    fun showMiniPlayerIfAllowed() {
        // Does nothing when the UI state says the bar should be hidden.
        if (!miniPlayerViewModel.miniPlayerUIState.value.isMiniPlayerVisible) return

        binding.miniPlayerRoot.visibility = View.VISIBLE
        setMiniPlayerSurfaceIfVisible()
    }

    /**
     * After the slide-down ends, the view is set to GONE and its offset is reset on the next
     * frame, so a later VISIBLE shows it at its resting position instead of off-screen.
     */
    class SetGoneOnEndListener(val view: View) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            view.post { resetTranslationY() }
        }

        private fun resetTranslationY() {
            view.translationY = 0f
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    fun hideMiniPlayer() {
        view?.let {
            val animatedView = it
            // Slides the view down by its own height, for example a 180 px tall bar moves to
            // translationY 180 before it is set to GONE.
            animatedView.animate()
                .translationY(it.height.toFloat())
                .setListener(SetGoneOnEndListener(animatedView))
        }
    }

    internal fun changePlayPauseButtonState(playPauseButtonState: MiniPlayerViewModel.MiniPlayerPlayButtonState) {
        val toDrawable = when (playPauseButtonState) {
            MiniPlayerViewModel.MiniPlayerPlayButtonState.PLAY -> R.drawable.dch_icon_miniplayer_play
            MiniPlayerViewModel.MiniPlayerPlayButtonState.PAUSE -> R.drawable.dch_icon_miniplayer_pause
            MiniPlayerViewModel.MiniPlayerPlayButtonState.STOP -> R.drawable.dch_icon_miniplayer_stop
        }
        binding.miniplayerControlButton.setImageResource(toDrawable)
    }

    private fun isDchFullscreenPlayerFragmentVisible(): Boolean {
        // True only when a fragment in the fullscreen container exists and is added; no fragment
        // gives false.
        return requireActivity().supportFragmentManager.findFragmentById(R.id.fullscreenPlayerFragment)
            ?.run { isAdded } ?: false
    }

    private fun onMiniPlayerClick(view: View) {
        startFullscreenPlayer()
    }

    private fun onPlayPauseClick(view: View) {
        // The flag is true when the button shows the PLAY icon, so tapping it resumes: state PLAY
        // calls play() and reports isPlaying true, while PAUSE or STOP call pause() and report
        // false.
        val isPlaying =
            miniPlayerViewModel.miniPlayerUIState.value.playPauseButtonState == MiniPlayerViewModel.MiniPlayerPlayButtonState.PLAY
        if (isPlaying) {
            miniPlayerView?.player?.play()
            miniPlayerViewModel.onPlaybackPausedOrContinued(isPlaying = true)
        } else {
            miniPlayerView?.player?.pause()
            miniPlayerViewModel.onPlaybackPausedOrContinued(isPlaying = false)
        }
    }

    private fun onCloseOverlayClick(view: View) {
        // The preference is written before playback stops and the media items are cleared.
        preferences.edit {
            putBoolean("fullscreen_player_partners", false)
        }
        playbackViewModel.stop()
        (requireActivity() as MainActivity).clearMediaItems()
    }

    private fun setMiniPlayerSurfaceIfVisible() {
        if (miniPlayerViewModel.miniPlayerUIState.value.isMiniPlayerVisible && !isDchFullscreenPlayerFragmentVisible()) {
            // When the service has no player, the view keeps whatever player it already had.
            DchMediaSessionService.player?.let {
                miniPlayerView?.player = it
            }
        }
    }

    private fun startFullscreenPlayer() {
        // Replaces the fullscreen container and adds to the back stack, so Back pops it; the four
        // animations are enter, exit, pop enter and pop exit.
        requireActivity().supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom,
                R.anim.enter_from_left,
                R.anim.exit_to_bottom
            )
            .replace(
                R.id.fullscreenPlayerFragment,
                FullscreenPlayerFragment::class.java,
                null,
                null
            )
            .addToBackStack(null)
            .commit()
    }

    override fun currentPositionSeconds(): Int {
        // Converts the player position in milliseconds to rounded seconds; with no view or no
        // player it uses 0.
        return Time.toSecondsRounded(miniPlayerView?.player?.currentPosition ?: 0L)
    }

    override fun getVideoItemPlaying(): VideoItem? {
        return videoItemPlaying
    }

    override fun getItemPlaying(): DCHItem? {
        return itemPlaying
    }
    
    internal fun updateUiTexts(artistTitle: Spanned, concertTitle: Spanned) {
        // One non-empty text gets the only visible line pair (two lines); when both are present
        // each gets one line. If both are empty no branch matches and the views keep their
        // previous text and visibility.
        when {
            artistTitle.isNotEmpty() && concertTitle.isEmpty() -> {
                binding.playerConcertTitle.isVisible = false
                binding.artistTitle.run {
                    isVisible = true
                    maxLines = 2
                    text = artistTitle
                }
            }
            artistTitle.isNotEmpty() && concertTitle.isNotEmpty() -> {
                binding.artistTitle.run {
                    isVisible = true
                    text = artistTitle
                    maxLines = 1
                }
                binding.playerConcertTitle.run {
                    isVisible = true
                    text = concertTitle
                    maxLines = 1
                }
            }
            artistTitle.isEmpty() && concertTitle.isNotEmpty() -> {
                binding.artistTitle.isVisible = false
                binding.playerConcertTitle.run {
                    isVisible = true
                    text = concertTitle
                    maxLines = 2
                }
            }
        }
    }
}

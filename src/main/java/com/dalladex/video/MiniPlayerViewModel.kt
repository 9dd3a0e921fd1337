/*
 * Derives the mini player's complete display state from three repository flows and passes play and
 * pause requests back to the repository. Every emission rebuilds the whole state from scratch. The
 * texts come from the playlist data, the button states from the playing flag and the live-stream
 * marker, and the visibility from the repository state. Live items get a single line of text and a
 * stop button in place of pause.
 */
package com.dalladex.video

import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.api.Language
import com.dalladex.base.UserPreferences
import com.dalladex.model.item.DCHItem
import com.dalladex.util.HtmlPresenter
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * This ViewModel controls the mini player UI, which shows the currently playing item's name and
 * whether it's paused, playing or stopped.
 *
 * Consumers should asynchronously collect from this StateFlow to receive updates whenever the
 * playback state or playlist data or the isPlaying value changes.  It combines the last values from
 * those three and updates the "miniPlayerUIState" StateFlow object.
 */
class MiniPlayerViewModel @Inject constructor(
    private val playbackDataRepo: PlaybackDataRepo,
    private val userPreferences: UserPreferences,
    private val language: Language
) : ViewModel() {

    /**
     * Recomputed whenever any of the three flows emits; combine waits until each has emitted once,
     * and until then collectors see the initial value.
     */
    val miniPlayerUIState: StateFlow<MiniPlayerUIState> =
        combine(
            playbackDataRepo.state,
            playbackDataRepo.isPlaying,
            playbackDataRepo.playlistData
        ) { state, isPlaying, data ->
            val (artistTitleText, concertTitleText) = if (data != null) {
                // With no playlist data both text lines stay empty.
                determineMiniPlayerTexts(data)
            } else Pair(SpannedString.valueOf(""), SpannedString.valueOf(""))

            // An item counts as live when its metadata has any liveStreamType; without data it is
            // treated as not live.
            val playPauseButtonState =
                determinePlayPauseButtonState(isPlaying, data?.currentVideoMetaData()?.liveStreamType != null)

            MiniPlayerUIState(
                playPauseButtonState,
                showStopPlaybackButton(isPlaying, state),
                artistTitleText,
                concertTitleText,
                determineMiniPlayerVisibility(state)
            )
        }.stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = MiniPlayerUIState(
                playPauseButtonState = MiniPlayerPlayButtonState.PLAY,
                showStopPlaybackButton = true,
                artistTitleText = SpannedString.valueOf(""),
                concertTitleText = SpannedString.valueOf(""),
                isMiniPlayerVisible = false
            )
        )

    /**
     * Returns the first and second display lines. Live items get one line and an empty second
     * line: the concert name, or the raw work title when the debug preference is on. Other items
     * get the composer over the title, with an empty first line when there is no composer.
     */
    private fun determineMiniPlayerTexts(data: PlaybackDataRepo.PlaylistData): Pair<Spanned, Spanned> {
        if (data.currentVideoMetaData().liveStreamType != null) {
            val artistTitleText = if (userPreferences.isDebugDCHStateActive) {
                // The entry at currentIndex must be a PlaybackItemData, or this cast throws.
                SpannedString.valueOf((data.items[data.currentIndex] as PlaybackDataSource.PlaybackItemData).metaData.workTitle ?: "")
            } else {
                HtmlPresenter.fromHtml(language, getConcertName(data)?.toString() ?: "")
            }
            return Pair(artistTitleText, SpannedString.valueOf(""))
        } else {
            val composerSpan = getWorkComposer(data).let {
                if (it.isNotEmpty()) {
                    HtmlPresenter.fromHtml(language, it)
                } else {
                    null
                }
            }
            val titleSpan = HtmlPresenter.fromHtml(language, getWorkTitle(data).toString())
            return if (composerSpan != null) {
                Pair(composerSpan, titleSpan)
            } else {
                Pair(SpannedString.valueOf(""), titleSpan)
            }
        }
    }

    /**
     * Only show the mini player if the state is LoadingMediaItem or ReadyForPlayback.  In all other cases
     * it should be hidden.
     */
    private fun determineMiniPlayerVisibility(state: PlaybackDataRepo.State): Boolean {
        return state == PlaybackDataRepo.State.LoadingMediaItem || state == PlaybackDataRepo.State.ReadyForPlayback
    }

    /**
     * Example: a playing live item gives STOP, playing on-demand content gives PAUSE, and anything
     * not playing gives PLAY whether or not it is live.
     */
    private fun determinePlayPauseButtonState(isPlaying: Boolean, isLive: Boolean): MiniPlayerPlayButtonState {
        return if (!isPlaying) {
            MiniPlayerPlayButtonState.PLAY
        } else {
            if (isLive) {
                MiniPlayerPlayButtonState.STOP
            } else {
                MiniPlayerPlayButtonState.PAUSE
            }
        }
    }

    // Optional concert name shown for certain types of items
    private fun getConcertName(data: PlaybackDataRepo.PlaylistData): Spanned? {
        // Null for works, films, interviews, playlists and previews. Otherwise it is the concert
        // title converted from HTML, read from the repository's latest playlist value rather than
        // from the data passed in.
        val value: Spanned? = when (data.currentDchItem().itemType) {
            DCHItem.ItemType.Work, DCHItem.ItemType.Film, DCHItem.ItemType.Interview -> {
                null
            }
            else -> {
                if (data.playlistType != null) {
                    null  // Playlist, don't show the concert title
                } else if (data.currentVideoMetaData().previewType != null) {
                    null // Preview only, don't show the concert title
                } else {
                    playbackDataRepo.playlistData.value?.concertTitle?.let {
                        HtmlPresenter.fromHtml(language, it)
                    }
                }
            }
        }
        return value
    }

    // Work composer, empty for films and interviews
    private fun getWorkComposer(data: PlaybackDataRepo.PlaylistData): String {
        return when(data.currentDchItem().itemType) {
            DCHItem.ItemType.Film, DCHItem.ItemType.Interview -> {
                ""
            }
            else -> {
                // A missing composer also yields an empty string, which determineMiniPlayerTexts
                // treats as having no first line.
                val composer = data.currentVideoMetaData().composer ?: ""
                composer
            }
        }
    }

    // Work title of the current item
    private fun getWorkTitle(data: PlaybackDataRepo.PlaylistData): Spanned {
        // A missing title becomes an empty span.
        val workTitle = data.currentVideoMetaData().workTitle ?: ""
        return HtmlPresenter.fromHtml(language, workTitle)
    }

    /**
     * If the playback is not playing, show the stop button.  While playing, show it only as long as
     * the state is not ReadyForPlayback.
     */
    private fun showStopPlaybackButton(isPlaying: Boolean, state: PlaybackDataRepo.State): Boolean {
        // Example: while playing, ReadyForPlayback hides the button but LoadingMediaItem still
        // shows it.
        return if (!isPlaying) {
            true
        } else {
            state != PlaybackDataRepo.State.ReadyForPlayback
        }
    }

    /**
     * Forwards the requested state to the repository without touching miniPlayerUIState, which
     * changes only through the repository flows.
     */
    fun onPlaybackPausedOrContinued(isPlaying: Boolean) {
        if (isPlaying) {
            playbackDataRepo.play()
        } else {
            playbackDataRepo.pause()
        }
    }

    /**
     * The state of the single play/pause button:
     *
     * PLAY - not playing, the user can hit 'play'
     * PAUSE - playing, the user can hit 'pause'
     * STOP - playing a live stream, the user can hit 'stop'
     */
    enum class MiniPlayerPlayButtonState {
        PLAY, PAUSE, STOP
    }

    // The current state of the UI, all-or-none at any one time. This drives how the mini player UI
    // looks.
    data class MiniPlayerUIState(
        val playPauseButtonState: MiniPlayerPlayButtonState,
        val showStopPlaybackButton: Boolean,
        val artistTitleText: Spanned,
        val concertTitleText: Spanned,
        val isMiniPlayerVisible: Boolean
    )
}

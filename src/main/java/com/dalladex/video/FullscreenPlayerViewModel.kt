/*
 * Turns the repository's playlist, audio-quality and loading-state flows, together with the
 * position reports pushed in by the player, into one PlayerUiData state for the fullscreen player.
 * It also passes play, pause, stop and seek-logging calls on to the repository and the position
 * logger. It tracks device orientation and the first fragment creation, and shows the partner logo
 * once per install, recorded in SharedPreferences. The controls stay null until onPlaybackProgress
 * has been called at least once. The screen width set through updateScreenWidthDp only takes
 * effect on the next emission of the combined flows.
 */
package com.dalladex.video

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.provider.Settings
import android.text.Spanned
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.dalladex.api.Language
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.FavoritesPlaylistItem
import com.dalladex.model.item.OfflineContentPlaylistItem
import com.dalladex.session.SessionManager
import com.dalladex.session.playbacklogging.PositionLogger
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.Log
import com.dalladex.util.Time
import com.dalladex.video.PlaybackDataSource.VideoMetaData
import com.dalladex.video.PlayerControlsHelper.PlayerControlState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FullscreenPlayerViewModel @Inject constructor(
	private val applicationContext: Application,
	private val preferences: SharedPreferences,
	private val playbackDataRepo: PlaybackDataRepo,
	private val sessionManager: SessionManager,
	private val language: Language,
	private val positionLogger: PositionLogger,
) : ViewModel() {

	/**
	 * Plain var, not a flow, so changing it does not re-emit playerUiData. It starts at 0, so the
	 * wide-screen rule in determineNewPlayerControlsUiData is false until updateScreenWidthDp
	 * runs.
	 */
	private var screenWidthDp = 0

	/**
	 * Set to true by onStartPlayback and back to false after 5 seconds or by hidePartnerLogos.
	 */
	private val _showPartnerLogo = MutableStateFlow(false)
	val showPartnerLogo = _showPartnerLogo.asStateFlow()


	val playbackData = playbackDataRepo.playlistData
	val playbackSourceState = playbackDataRepo.state

	/**
	 * The initial value has an empty quality list but keeps the repository's current selection, so
	 * the selected quality is correct before the first upstream emission. WhileSubscribed(5_000)
	 * keeps the upstream alive for 5 s after the last collector leaves.
	 */
	val audioQualityData = playbackDataRepo.audioQualityData.stateIn(viewModelScope, started= SharingStarted.WhileSubscribed(5_000), initialValue= PlaybackDataRepo.AudioQualityData(null, emptyList(), playbackDataRepo.audioQualityData.value.currentlySelected))

	/**
	 * Null means no orientation has been recorded yet, so the first hasDeviceOrientationChanged
	 * call reports a change.
	 */
	private val currentDeviceOrientation = MutableStateFlow<Int?>(null)

	/**
	 * Stays true only until the first isInitialCreation call.
	 */
	private val isInitialFragmentCreation = MutableStateFlow(true)

	/**
	 * Null until the first onPlaybackProgress call; while it is null, the controls are null and
	 * both time texts are "00:00".
	 */
	private val playbackPositionData = MutableStateFlow<PlaybackPositionData?>(null)

	// Generate the whole ViewState at once instead of using separate state flows individually
	val playerUiData = combine(
		playbackDataRepo.playlistData,
		playbackDataRepo.audioQualityData,
		playbackPositionData,
		playbackDataRepo.state
	) { playlistData, audioQualityData, playbackPositionData, playbackSourceState ->
		val currentItem = playlistData?.items?.let {
			// The current item is the entry at currentIndex; it is null when there is no playlist.
			it[playlistData.currentIndex]
		}
		val metaData = currentItem?.metaData
		// For previews the duration is the one reported by the player through onPlaybackProgress.
		// Otherwise it is the metadata's static work duration, and 0 when neither is known.
		val playbackDuration =
			if (metaData?.previewType != null) {
				playbackPositionData?.playbackDurationSeconds ?: 0
			} else {
				currentItem?.metaData?.staticWorkDurationSeconds ?: 0
			}
		// Milliseconds are converted through Time.toSeconds; before any progress report the
		// position is 0.
		val positionSeconds = playbackPositionData?.currentPlaybackPositionMilliS?.let { it.toSeconds() }
			?: 0
		val newPlayerUiData = PlayerUiData(
			contentTypeLabel = getContentTypeLabel(currentItem?.dchItem, previewType = metaData?.previewType),
			showContentTypeLabelInRed = currentItem?.dchItem?.itemType == DCHItem.ItemType.LiveConcert,
			concertName = getConcertName(currentItem?.dchItem, previewType = metaData?.previewType),
			canShowBrowseListIcon = canShowBrowseListIcon(
				metaData = metaData,
				playlistType = playlistData?.playlistType,
				numberOfPlaylistItems = playlistData?.items?.size ?: 0
			),
			showLoadingSpinner = playbackSourceState == PlaybackDataRepo.State.LoadingMediaItem,
			showScrubberBar = metaData?.liveStreamType == null,
			playerControlsUiData = determineNewPlayerControlsUiData(
				positionMs = playbackPositionData?.currentPlaybackPositionMilliS,
				videoMetaData = metaData,
				playlistData = playlistData
			),
			workComposer = getWorkComposer(currentItem?.dchItem, metaData),
			workTitle = getWorkTitle(metaData),
			cuepoints = metaData?.cuePoints ?: emptyList(),
			playlistLength = playlistData?.items?.size ?: 0,
			currentItemIndex = playlistData?.currentIndex ?: 0,
			workDurationSeconds = playbackDuration,
			showAudioQualitySettings = canShowAudioQualitySettings(currentItem?.mediaItem, audioQualityData),
			currentTimeText = Time.formatTime(playbackPositionData?.currentPlaybackPositionMilliS?.toSeconds() ?: 0),
			remainingTimeText = getRemainingPlaybackTimeText(
				positionSeconds = positionSeconds,
				durationSeconds = playbackDuration
			)
		)
		// Emitted as the new state whenever any of the four inputs changes. The initial value
		// below matches that empty case: null controls and "00:00" for both time texts.
		newPlayerUiData
	}.stateIn(
		scope = viewModelScope,
		started = SharingStarted.WhileSubscribed(5_000),
		initialValue = PlayerUiData(
			contentTypeLabel = null,
			showContentTypeLabelInRed = false,
			concertName = null,
			canShowBrowseListIcon = false,
			showLoadingSpinner = false,
			showScrubberBar = false,
			playerControlsUiData = determineNewPlayerControlsUiData(positionMs = null, videoMetaData = null, playlistData = null),
			workComposer = "",
			workTitle = null,
			cuepoints = emptyList(),
			playlistLength = 0,
			currentItemIndex = 0,
			workDurationSeconds = 0,
			showAudioQualitySettings = false,
			currentTimeText = "00:00",
			remainingTimeText = "00:00"
	))

	val playPauseButtonState = playbackDataRepo.isPlaying

	/**
	 * Determines the state of the player controls for the current playback position. Returns null
	 * as long as position, meta data or playlist are unknown; live streams hide all controls.
	 * The "fast forward to next cue point" button is disabled when no cue point follows the position.
 	 */
	private fun determineNewPlayerControlsUiData(positionMs: Long?, videoMetaData: VideoMetaData?, playlistData: PlaybackDataRepo.PlaylistData?): PlayerControlsUiData? {
		val currentVideoPositionMilliS = positionMs

		if (currentVideoPositionMilliS == null || videoMetaData == null || playlistData == null) {
			return null
		}

		if (videoMetaData.liveStreamType != null) {
			return PlayerControlsUiData(
				pauseButtonAsStopButton = true,
				playPreviousWorkControl = PlayerControlState.Hidden,
				playNextWorkControl = PlayerControlState.Hidden,
				playNextCuepointControl = PlayerControlState.Hidden,
				playPreviousCuepointControl = PlayerControlState.Hidden,
				skipBackButtonControl = PlayerControlState.Hidden,
				skipForwardButtonControl = PlayerControlState.Hidden
			)
		}

		// Example for a 3-item playlist at currentIndex 2: 3 > 3 is false, so the next-work
		// control is Disabled rather than Hidden.
		val hasManyPlaylistItems = playlistData.items.size > 1
		val hasNextButton = playlistData.items.size > ( playlistData.currentIndex + 1 )

		// Counts cue points in any playlist item, not just the current one. So the next-cue-point
		// control can be Disabled while the current item has no chapters.
		val currentVideoHasChapters = playlistData.items.any { it.metaData.cuePoints.isNotEmpty() } && videoMetaData.previewType == null

		val currentPlaylistItem = playlistData.items[playlistData.currentIndex]
		val currentVideoCuePoints = currentPlaylistItem.metaData.cuePoints
		// Compares whole seconds: a position of 65_400 ms becomes 65. A cue point starting at 65 s
		// is therefore not "next", but one at 66 s is. The first match in list order is taken.
		val nextVideoCuePoint = currentVideoCuePoints.firstOrNull { it.startTimeInSeconds > ( currentVideoPositionMilliS / 1000 ) }

		// Example: with a 360 dp width, a 4-item playlist and chapters present, all three
		// conditions are false, so both skip buttons are hidden.
		val enableChapterButtons = screenWidthDp > 500 || !hasManyPlaylistItems || !currentVideoHasChapters

		return PlayerControlsUiData(
			pauseButtonAsStopButton = false,
			playPreviousWorkControl = when (hasManyPlaylistItems) {
				false -> PlayerControlState.Hidden
				true -> PlayerControlState.Enabled
			},
			playNextWorkControl = when {
				!hasManyPlaylistItems -> PlayerControlState.Hidden
				hasManyPlaylistItems && hasNextButton -> PlayerControlState.Enabled
				else -> PlayerControlState.Disabled
			},
			playNextCuepointControl = when {
				!currentVideoHasChapters -> PlayerControlState.Hidden
				currentVideoHasChapters && nextVideoCuePoint != null -> PlayerControlState.Enabled
				else -> PlayerControlState.Disabled
			},
			playPreviousCuepointControl = when (currentVideoHasChapters) {
				false -> PlayerControlState.Hidden
				true -> PlayerControlState.Enabled
			},
			skipForwardButtonControl = when (enableChapterButtons) {
				false -> PlayerControlState.Hidden
				true -> PlayerControlState.Enabled
			},
			skipBackButtonControl = when (enableChapterButtons) {
				false -> PlayerControlState.Hidden
				true -> PlayerControlState.Enabled
			}
		)
	}

	/**
	 * The menu icon to show the browse queue & chapter list should only be displayed if there is
	 * at least one chapter to jump to or a track in the collection queue
 	 */
	private fun canShowBrowseListIcon(metaData: VideoMetaData?, playlistType: PlaybackDataRepo.PlaylistType?, numberOfPlaylistItems: Int): Boolean {
		// A queue needs a known playlist type and at least two items; a single work never counts.
		val hasQueue = playlistType != null && numberOfPlaylistItems > 1
		val videoMetaData = metaData
		// Only the current item's chapters count, excluding previews and live streams. Null
		// metadata fails the final check, because the cue-point test is not exactly true.
		val hasChaptersInList = videoMetaData?.previewType == null
			&& videoMetaData?.liveStreamType == null
			&& videoMetaData?.cuePoints?.isNotEmpty() == true

		return hasQueue || hasChaptersInList
	}

	/**
	 * This is used to determine if the setting icon should be displayed. It is shown when the current
	 * media item has a known URI and the current stream has more than one audio quality available.
	 */
	private fun canShowAudioQualitySettings(mediaItem: MediaItem?, audioQualityData: PlaybackDataRepo.AudioQualityData): Boolean {
		// Only requires the media item's local configuration to have a non-empty URI string.
		val hasKnownUserProgressId = mediaItem?.localConfiguration?.uri?.toString()?.isNotEmpty() == true
		// Needs at least two qualities, otherwise there is nothing to choose between.
		val hasPlayableAudioStream = audioQualityData.currentStreamAudioQualities.size > 1

		return hasKnownUserProgressId && hasPlayableAudioStream
	}

	/**
	 * Example: duration 300 and position 75 give "-" plus Time.formatTime(225). An unknown
	 * duration of 0 gives "00:00" without a minus sign.
	 */
	private fun getRemainingPlaybackTimeText(positionSeconds: Int, durationSeconds: Int): String =
		if (durationSeconds > 0) {
			val remaining = durationSeconds - positionSeconds
			"-${Time.formatTime(remaining)}"
		} else "00:00"

	/**
	 * Reads the repository's current playlist value at call time rather than the snapshot passed
	 * into the combine block. Work, film and interview items, typed playlists and previews get no
	 * concert name.
	 */
	private fun getConcertName(dchItem: DCHItem?, previewType: PlaybackDataRepo.PreviewType?): Spanned? =
		when {
			dchItem?.itemType == DCHItem.ItemType.Work ||
			dchItem?.itemType == DCHItem.ItemType.Film ||
			dchItem?.itemType == DCHItem.ItemType.Interview ||
			playbackDataRepo.playlistData.value?.playlistType != null -> null
			previewType != null -> null
			else -> {
				playbackDataRepo.playlistData.value?.concertTitle?.let {
					HtmlPresenter.fromHtml(language, it)
				}
			}
		}

	/**
	 * The order of checks matters: preview labels win over the offline and favorites labels, and
	 * those win over the item type's own label.
	 */
	private fun getContentTypeLabel(dchItem: DCHItem?, previewType: PlaybackDataRepo.PreviewType?): String? {
		val resources = applicationContext.resources
		return when {
			dchItem == null -> null
			previewType != null ->
				when (previewType) {
					PlaybackDataRepo.PreviewType.CONCERT_OR_PLAYLIST -> {
						resources.getString(com.dalladex.R.string.DCH_player_label_preview)
					}
					PlaybackDataRepo.PreviewType.FILM_TRAILER -> {
						resources.getString(com.dalladex.R.string.DCH_player_label_trailer)
					}
				}
			dchItem is OfflineContentPlaylistItem -> {
				resources.getString(com.dalladex.R.string.DCH_account_navigation_offline_content)
			}
			dchItem is FavoritesPlaylistItem -> {
				resources.getString(com.dalladex.R.string.DCH_content_list_title_favorites)
			}
			else -> resources.getString(dchItem.itemType.labelResource)
		}
	}

	private fun Long.toSeconds(): Int = Time.toSeconds(this)

	/**
	 * Films and interviews always get an empty composer; other items fall back to "" when the
	 * metadata has none.
	 */
	private fun getWorkComposer(dchItem: DCHItem?, metaData: VideoMetaData?): String =
		when {
			dchItem?.itemType == DCHItem.ItemType.Film ||
					dchItem?.itemType == DCHItem.ItemType.Interview -> ""
			else -> metaData?.composer ?: ""
		}

	/**
	 * A missing title is passed to HtmlPresenter as an empty string.
	 */
	private fun getWorkTitle(metaData: VideoMetaData?): Spanned? =
		HtmlPresenter.fromHtml(language, metaData?.workTitle ?: "")


	/**
	 * Asks the session manager again on every read.
	 */
	val clientCountry: String?
		get() = sessionManager.getClientCountry()

	fun getCurrentDchItem(): DCHItem? = playbackDataRepo.playlistData.value?.currentDchItem()

	fun getCurrentMetaData(): VideoMetaData? = playbackDataRepo.playlistData.value?.currentVideoMetaData()

	fun isCurrentlyLive(): Boolean {
		return playbackDataRepo.playlistData.value?.currentVideoMetaData()?.liveStreamType != null
	}

	/**
	 * Stores the new orientation only when it differs from the stored one, so repeated calls with
	 * the same value return false.
	 */
	fun hasDeviceOrientationChanged(newOrientation: Int): Boolean {
		val previous = currentDeviceOrientation.value
		val hasChanged = previous == null || previous != newOrientation
		if (hasChanged) {
			currentDeviceOrientation.update { newOrientation }
		}
		return hasChanged
	}

	/**
	 * The system setting is 0 when auto-rotate is off. A missing setting also falls back to 0, so
	 * it counts as locked.
	 */
	fun userHasLockedScreenOrientation(activity: Activity): Boolean =
		Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, ROTATION_SETTING_LOCKED) == ROTATION_SETTING_LOCKED

	/**
	 * Returns true only on the first call for this ViewModel instance. Fragments created again
	 * while the ViewModel survives get false.
	 */
	fun isInitialCreation(): Boolean {
		val result = isInitialFragmentCreation.value
		isInitialFragmentCreation.update { false }
		return result
	}

	fun onPlaybackPausedOrContinued(shouldContinuePlaying: Boolean) {
		if (shouldContinuePlaying) playbackDataRepo.play() else playbackDataRepo.pause()
	}

	/**
	 * A null position is stored as 0. Each call replaces the value and triggers a new playerUiData
	 * computation.
	 */
	fun onPlaybackProgress(playbackPosMs: Long?, durationSec: Int) {
		playbackPositionData.update {
			PlaybackPositionData(
				currentPlaybackPositionMilliS = playbackPosMs ?: 0,
				playbackDurationSeconds = durationSec
			)
		}
	}

	/**
	 * Pairs with sendPositionLogOnScrubStop, which hands the final scrub position to the logger.
	 */
	fun pausePositionLoggingOnScrubStart() {
		positionLogger.onSeekStart()
	}

	fun sendPositionLogOnScrubStop(positionMs: Long) {
		positionLogger.onSeekEnd(positionMs)
	}

	// ####### PARTNER LOGOS DISPLAY
	fun onStartPlayback() {
		if (hasShownPartnerLogos()) {
			Log.d("Partner logo already displayed, not showing again")
			return
		}
		_showPartnerLogo.compareAndSet(false, true)

		viewModelScope.launch {
			delay(5000)
			hidePartnerLogos()
		}

		val editor = preferences.edit()
		editor.putBoolean(KEY_HAS_SHOWN_PARTNER_IN_PLAYER, true)
		editor.apply()
	}

	/**
	 * Also writes the shown flag, so hiding the logo early still prevents it from appearing again.
	 */
	fun hidePartnerLogos() {
		_showPartnerLogo.value = false
		val editor = preferences.edit()
		editor.putBoolean(KEY_HAS_SHOWN_PARTNER_IN_PLAYER, true)
		editor.apply()
	}

	private fun hasShownPartnerLogos(): Boolean = preferences.getBoolean(KEY_HAS_SHOWN_PARTNER_IN_PLAYER, false)


	fun stop() {
		playbackDataRepo.stop()
	}

	/**
	 * Stored without re-emitting; the new width only affects control states on the next flow
	 * emission.
	 */
	fun updateScreenWidthDp(value: Int) {
		screenWidthDp = value
	}

	companion object {
		const val KEY_HAS_SHOWN_PARTNER_IN_PLAYER = "fullscreen_player_partners"

		/**
		 * Used as both the "auto-rotate off" value and the default when the setting cannot be
		 * read.
		 */
		private const val ROTATION_SETTING_LOCKED = 0
	}
}

/*
 * Turns a restored playback-history entry into a single resume-watching row for the dashboard.
 * Each load call pushes a flag into a replaying shared flow, and resumeWatchingState switches to
 * the repository's load for that flag, drops failures, and maps the restored item to a concert,
 * work, film, interview or playlist UI model, or to null. The raw item is mirrored into
 * resumeWatchingDchItem during that mapping. A five-second job gate in load collapses rapid reload
 * requests, and startPeriodicHistoryRefresh calls load every ten minutes in a scope the caller
 * supplies.
 */
package com.dalladex.dashboard.resumewatching

import android.app.Application
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.U1
import com.dalladex.access.U3
import com.dalladex.api.Language
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.UserPreferences
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.InterviewItem
import com.dalladex.model.item.PlaylistItem
import com.dalladex.model.item.WorkItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.resumeplayback.PlaybackHistoryRepo
import com.dalladex.util.AndroidUtils
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.Views
import com.dalladex.util.toAnnotatedString
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Responsible for mapping the playback history item to the UI needed data
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalTime::class)
class ResumeWatchingViewModel @Inject constructor(
  private val playbackHistoryRepo: PlaybackHistoryRepo,
  private val imageSelector: ImageSelector,
  internal val application: Application,
  internal val accessStatusDatasource: AccessStatusDataSource,
  internal val language: Language,
  private val userPreferences: UserPreferences,
  private val dchSessionV2: DCHSessionV2,
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

  /**
   * Last reload job; load skips new requests while this job is still inside its five-second delay.
   */
  private var loadJob: Job? = null

  /**
   * With replay = 1, a collector that arrives after a load call still gets the latest flag, so a
   * restarted WhileSubscribed upstream reloads from the repository straight away.
   */
  private val reloadTrigger = MutableSharedFlow<Boolean>(replay = 1)

  /**
   * Written only inside the mapping, so it changes only while resumeWatchingState has a collector,
   * and it keeps its last value when a later emission maps to null.
   */
  private val _resumeWatchingDchItem: MutableStateFlow<DCHItem?> = MutableStateFlow(null)
  val resumeWatchingDchItem = _resumeWatchingDchItem.asStateFlow()

  /**
   * flatMapLatest cancels the previous repository flow when a new flag arrives, so only the latest
   * request is mapped; the value stays null until a subscriber exists and load has been called.
   */
  val resumeWatchingState: StateFlow<ResumeWatchingUiData?> =
    reloadTrigger.flatMapLatest { compareTimestamps ->
      playbackHistoryRepo.load(compareTimestamps).map { it?.getOrNull() }.map { restoredItem ->
        if (accessStatusDatasource.accessStatus.value is U1) {
          // With status U1, no row is produced, whatever the history holds.
          null
        } else {
          if (restoredItem == null) {
            null
          } else {
            _resumeWatchingDchItem.update { restoredItem.item }
            val image = loadImage(restoredItem.item)
            // Content counts as free only when the item is free and the status is not U3.
            val isFreeContent =
              restoredItem.item.isFree && accessStatusDatasource.accessStatus.value !is U3

            if (restoredItem.totalContextDuration.value == 0L) {
              // guards against a zero duration, which can't give a valid progress;
              // no resume watching row is shown then.
              null
            } else {
              // Progress uses the context values, while each row's resume position is
              // watchedPositionInItem; for example, 300 of 1200 gives 0.25.
              val progress =
                restoredItem.watchedPositionWithinContext.value.toDouble() / restoredItem.totalContextDuration.value
              val title = HtmlPresenter.fromHtml(language, restoredItem.item.titleAsHtml).toAnnotatedString()
              // DCHItem subtypes not listed here map to null, which hides the row.
              when (restoredItem.item) {
                is ConcertItem -> ResumeWatchingConcert(
                  isFreeContent,
                  title,
                  image,
                  progress.toFloat(),
                  restoredItem.watchedPositionInItem.value,
                  restoredItem.startAtIndex!!,
                  restoredItem.totalWorksAmount!!,
                  null
                )

                is WorkItem -> {
                  // Composers go on their own line above the title, so "A" and "Sym" give
                  // "A\nSym"; with an empty composer string the subtitle is just the title.
                  val subtitle = buildAnnotatedString {
                    if (restoredItem.item.composersDisplay.isNotEmpty()) {
                      append(restoredItem.item.composersDisplay)
                      append("\n")
                    }
                    append(title)
                  }

                  ResumeWatchingWork(
                    isFreeContent,
                    subtitle,
                    restoredItem.watchedPositionInItem.value,
                    image,
                    progress.toFloat(),
                    restoredItem.item.composersDisplay,
                    null
                  )
                }

                is FilmItem -> ResumeWatchingFilm(
                  isFreeContent,
                  title,
                  restoredItem.watchedPositionInItem.value,
                  image,
                  progress.toFloat(),
                  formatFilmByText(
                    restoredItem.item.directorsList,
                    restoredItem.item.yearOfProduction
                  ),
                  null
                )

                is InterviewItem -> ResumeWatchingInterview(
                  isFreeContent,
                  title,
                  restoredItem.watchedPositionInItem.value,
                  image,
                  progress.toFloat(),
                  null
                )

                is PlaylistItem -> ResumeWatchingPlaylist(
                  isFreeContent,
                  title,
                  image,
                  progress.toFloat(),
                  restoredItem.watchedPositionInItem.value,
                  restoredItem.startAtIndex!!,
                  restoredItem.totalWorksAmount!!,
                  null
                )

                else -> null
              }
            }
          }
        }
      }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

  /**
   * Builds the "by" line from the localized prefix, the names joined with commas and a localized
   * "and" before the last one, and an optional year; for example, ["A","B","C"] with 1990 gives
   * "<by> A, B <and> C (1990)". An empty list returns null.
   */
  internal fun formatFilmByText(stringList: List<String>, yearOfProduction: Int): String? {
    if (stringList.isEmpty()) {
      return null
    }

    val title = application.resources.getString(R.string.DCH_content_detail_screen_film_by)

    val names = if (stringList.size > 1) {
      val and = application.resources.getString(R.string.DCH_content_detail_screen_film_by_and)
      stringList.dropLast(1).joinToString(", ") + " " + and + " " + stringList.last()
    } else {
      stringList.firstOrNull()
    }

    val filmBy = names?.let {
      "$title $it"
    } ?: ""

    // A year of zero or less is left out, so only the names line is returned.
    return if (yearOfProduction > 0) {
      "$filmBy ($yearOfProduction)".trim()
    } else {
      filmBy
    }
  }

  /**
   * Picks a standard image variant sized for a 130 by 164 dp slot, converted to pixels for this
   * device, and returns its URL. When no variant matches, it returns null and sends a log.
   */
  internal fun loadImage(dchItem: DCHItem): String? {
    // A missing variants map is treated as an empty list, so the selector still runs and can
    // report the failure.
    val images =
      dchItem.imageVariants?.get(ImageVariants.Type.Standard) ?: emptyList()
    val imageVariantResult = imageSelector.selectImageVariantForResolution(
      imageVariants = images,
      widthPx = Views.dpToPx(
        130,
        application
      ),
      heightPx = Views.dpToPx(
        164,
        application
      ),
      debugName = ""
    )
    // The failure carries the aspect ratio the selector computed, which goes into the log along
    // with the candidate variants.
    imageVariantResult.onFailure {
      sendNoImageVariantFoundLog(
        images,
        ((it as ImageSelector.NoMatchFound).calculatedAspectRatio),
        dchSessionV2
      )
    }
    return imageVariantResult.getOrNull()?.let {
      it.url
    }
  }

  private fun sendNoImageVariantFoundLog(
    imageVariants: List<ImageVariants.ImageVariant>,
    calculatedAspectRatio: Double,
    dchSessionV2: DCHSessionV2
  ) {
    // The report runs on the IO dispatcher in viewModelScope, so it does not block the mapping and
    // is cancelled together with the view model.
    viewModelScope.launch(ioDispatcher) {
      dchSessionV2.sendNoImageVariantFoundError(
        imageVariants,
        calculatedAspectRatio,
        AndroidUtils.deviceResolution(application),
        AndroidUtils.appResolution(application)
      )
    }
  }

  @OptIn(ExperimentalTime::class)
  fun load(compareTimestamps: Boolean) {
    if (loadJob != null && !loadJob!!.isCompleted) {
      // the DB content is still fresh, so a further load at the moment is redundant
      Log.d("Playback history is still fresh, skip redundant loading")
      return
    }

    Log.d("Refreshing playback history, comparing timestamps: $compareTimestamps")
    // The job stays active through the delay, so any load call within five seconds of this one
    // returns early at the check above.
    loadJob = viewModelScope.launch {
      reloadTrigger.emit(compareTimestamps)
      // block any further actual DB loading for a few seconds.
      @OptIn(ExperimentalTime::class)
      delay(5.seconds)
    }
  }

  /**
   * The returned job lets the caller stop the refresh. The first refresh comes only after ten
   * minutes, and each tick passes false, so timestamps are not compared.
   */
  @OptIn(ExperimentalTime::class)
  fun startPeriodicHistoryRefresh(scope: CoroutineScope): Job = scope.launch {
    Log.d("Start refreshing playback history periodically")

    runCatching {
      while (isActive) {
        delay(10.minutes)
        // A tick that falls inside the five-second window of an earlier load is skipped by that
        // gate.
        load(false)
      }
    }.onFailure {
      // Cancellation is rethrown so the coroutine ends as cancelled. Any other failure is
      // swallowed, and the loop simply stops.
      if (it is CancellationException) {
        Log.d("Stop refreshing playback history periodically")
        throw it
      }
    }
  }
}

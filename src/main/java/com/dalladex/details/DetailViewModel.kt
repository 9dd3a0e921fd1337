/*
 * Loads one catalogue item for a detail screen and turns it into read-only StateFlows that a
 * Compose UI collects: header data, migration data, related content, scroll position and a load
 * error. fetchHeaderData reads the item on the IO dispatcher. If that read fails, it asks the
 * database updater for the item and reads again. It then picks a hero image and publishes
 * MigrationCompatibilityData. Next it maps the item's concrete type to a HeaderUiData subtype,
 * whose blocking banner comes from determineContentBlock. fetchRelatedContent runs on its own and
 * falls back to an empty list. getAvailableSoonText and emitEverySecond supply the text and the
 * one-second tick for time-dependent parts of the screen.
 */
package com.dalladex.details

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.UserAccess
import com.dalladex.api.Language
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.ErrorTracker
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.db.DCHContentReader
import com.dalladex.db.RelatedContentReader
import com.dalladex.db.update.DatabaseUpdater
import com.dalladex.model.item.BroadcastStatus
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.ConcertItemVod
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.InterviewWithParentConcert
import com.dalladex.model.item.PlaylistItem
import com.dalladex.model.item.WorkWithParentConcert
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.util.AndroidUtils
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.FixedImageTarget
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.Strings
import com.dalladex.util.Views
import com.dalladex.util.toAnnotatedString
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

/**
 * All collaborators are injected. ioDispatcher defaults to Dispatchers.IO, and every launched
 * coroutine in this class runs on it.
 */
class DetailViewModel @Inject constructor(
    private val imageSelector: ImageSelector,
    private val dchSessionV2: DCHSessionV2,
    private val dchContentReader: DCHContentReader,
    private val relatedContentReader: RelatedContentReader,
    private val databaseUpdater: DatabaseUpdater,
    private val language: Language,
    private val dchDateTimeFormat: DCHDateTimeFormat,
    private val access: AccessStatusDataSource,
    private val geoBlockingHelper: GeoBlockingHelper,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Stays null until a supported item type is loaded. It also stays null when loading fails or
     * the type has no header mapping.
     */
    private val _headerData = MutableStateFlow<HeaderUiData?>(null)
    val headerData = _headerData.asStateFlow()

    /**
     * Set for every item that loads, before the header is built, so it is filled even when the
     * type falls into the unsupported branch.
     */
    private val _migrationUiData = MutableStateFlow<MigrationCompatibilityData?>(null)
    val migrationUiData = _migrationUiData.asStateFlow()

    /**
     * Holds an empty list both before loading finishes and after a failed load, so the UI cannot
     * tell those two cases apart.
     */
    private val _relatedContent = MutableStateFlow<List<DCHListItem>>(emptyList())
    val relatedContent = _relatedContent.asStateFlow()

    private val _scrollPosition = MutableStateFlow<Dp>(0.dp)
    val scrollPosition = _scrollPosition.asStateFlow()

    /**
     * Set only when the item cannot be read, even after the database update and second read.
     */
    private val _error = MutableStateFlow<Throwable?>(null)
    val error = _error.asStateFlow()

    /**
     * Each call launches a new Job and does not cancel earlier ones, so overlapping calls each
     * write the flows and the last to finish wins.
     */
    fun fetchHeaderData(
        itemType: DCHItem.ItemType,
        itemId: String,
        imageWidthPx: Int,
        context: Context,
        screenWidthDp: Int,
        displayScale: Float
    ) = viewModelScope.launch(ioDispatcher) {
        // The outer runCatching turns any failure on the fallback path into null. That covers the
        // update, the second read and the cast, and a null item leads to the error branch below.
        val item = runCatching {
            runCatching {
                // A read that fails, or a result that is not a DCHItem, both go to the
                // update-and-retry path.
                dchContentReader.getContentDetailItem(itemType, itemId).await() as DCHItem
            }.getOrElse {
                // Cancellation is rethrown here so that a cancelled job does not start a database
                // update.
                if (it is CancellationException) throw it

                // item not in the local database yet: update it and try again
                databaseUpdater.updateById(itemType, itemId, "detail_view_item_not_found").await()
                // This second read is the last attempt. If it fails, the whole item becomes null
                // through the outer getOrNull.
                dchContentReader.getContentDetailItem(itemType, itemId).await() as DCHItem
            }
        }.getOrNull()

        if (item != null) {
            // Only Standard variants are considered. A missing variant map or type gives an empty
            // list, which is still passed to the selector.
            val standardImageVariants = item.imageVariants?.get(ImageVariants.Type.Standard).orEmpty()

            // Is null when no variant could be selected. Each header subtype then carries a null
            // heroImageUrl.
            val heroImageUrl = getHeroImageUrl(
                standardImageVariants,
                imageWidthPx,
                screenWidthDp,
                displayScale,
                context,
                "${item.itemType} ${item.id}"
            )
            val titleText = Strings.getRailsString(
                context,
                item.titleResource,
                dchSessionV2
            )
            _migrationUiData.update {
                MigrationCompatibilityData(
                    item = item,
                    appBarTitle = titleText
                )
            }

            // The free pill shows only to users without UserAccess. For example, a subscriber
            // viewing a free item gets false, and a guest viewing the same item gets true.
            val showFreePill = access() !is UserAccess && item.isFree

            // Computed once and shared by every branch, but Playlist headers do not use it.
            val dateText = dchDateTimeFormat.format(item, true, false)
            val resources = context.resources
            // Branches are tested in order and the first matching type wins.
            when (item) {
                is InterviewWithParentConcert -> {
                    _headerData.update {
                        HeaderUiData.Interview(
                            heroImageUrl = heroImageUrl,
                            showFreeLabel = showFreePill,
                            title = HtmlPresenter.fromHtml(language, item.titleAsHtml).toAnnotatedString(),
                            dateText = dateText,
                            contentBlocking = determineContentBlock(item, resources)
                        )
                    }
                }

                is FilmItem -> {
                    _headerData.update {
                        HeaderUiData.Film(
                            heroImageUrl = heroImageUrl,
                            showFreeLabel = showFreePill,
                            title = HtmlPresenter.fromHtml(language, item.titleAsHtml).toAnnotatedString(),
                            dateText = dateText,
                            contentBlocking = determineContentBlock(item, resources)
                        )
                    }
                }

                is PlaylistItem -> {
                    _headerData.update {
                        HeaderUiData.Playlist(
                            heroImageUrl = heroImageUrl,
                            showFreeLabel = showFreePill,
                            title = HtmlPresenter.fromHtml(language, item.titleAsHtml).toAnnotatedString()
                        )
                    }
                }

                is WorkWithParentConcert -> {
                    _headerData.update {
                        HeaderUiData.Work(
                            heroImageUrl = heroImageUrl,
                            showFreeLabel = showFreePill,
                            composerName = item.work.composersDisplay,
                            workTitle = HtmlPresenter.fromHtml(language, item.work.titleAsHtml).toAnnotatedString(),
                            dateText = dateText,
                            contentBlocking = determineContentBlock(item, resources)
                        )
                    }
                }

                is ConcertItemVod -> {
                    _headerData.update {
                        HeaderUiData.VodConcert(
                            heroImageUrl = heroImageUrl,
                            showFreeLabel = showFreePill,
                            title = HtmlPresenter.fromHtml(language, item.titleAsHtml).toAnnotatedString(),
                            dateText = dateText,
                            contentBlocking = determineContentBlock(item, resources)
                        )
                    }
                }

                is ConcertItemLive -> {
                    // A post-production concert is still a ConcertItemLive, but it gets a
                    // VodConcert header. Its banner from determineContentBlock is
                    // IN_POST_PRODUCTION unless the item is geo-blocked.
                    if (item.itemType == DCHItem.ItemType.PostProductionConcert) {
                        _headerData.update {
                            HeaderUiData.VodConcert(
                                heroImageUrl = heroImageUrl,
                                showFreeLabel = showFreePill,
                                title = HtmlPresenter.fromHtml(language, item.titleAsHtml).toAnnotatedString(),
                                dateText = dateText,
                                contentBlocking = determineContentBlock(item, resources)
                            )
                        }
                    } else {
                        _headerData.update {
                            HeaderUiData.LiveConcert(
                                heroImageUrl = heroImageUrl,
                                showFreeLabel = showFreePill,
                                title = HtmlPresenter.fromHtml(language, item.titleAsHtml).toAnnotatedString(),
                                labelText = context.getString(item.labelResource),
                                dateText = dateText,
                                showPrerecordedLabel = item.isPrerecorded,
                                contentBlocking = determineContentBlock(item, resources),
                            )
                        }
                    }
                }

                else -> {
                    // unsupported type in the UI for now
                    Log.e("Detail UI data for item of this type not implemented yet.")
                    // Leaves headerData unchanged and emits no error, so the screen keeps any
                    // previous header or none.
                    return@launch
                }
            }
        } else {
            // A new exception instance is created on each failure, so the StateFlow sees a changed
            // value even on repeated failures. cancel() then ends only this launched job.
            _error.emit(IllegalStateException("Failed to load Detail View item"))
            cancel()
        }
    }

    /**
     * Checks run in a fixed precedence: geo-block, then post-production, then live-concert-over.
     * The first match returns. For example, a geo-blocked post-production concert gets GEO_BLOCKED
     * with the VOD text.
     */
    private fun determineContentBlock(item: DCHItem, resources: Resources): ContentBlockedUiData? {
        if (geoBlockingHelper.isGeoBlocked(item, true)) {
            // Only the LiveConcert type gets the live wording. Every other geo-blocked type,
            // including PostProductionConcert, gets the VOD wording.
            val blockText = if (item.itemType == DCHItem.ItemType.LiveConcert) {
                resources.getString(R.string.DCH_content_detail_screen_geoblocked_live)
            } else {
                resources.getString(R.string.DCH_content_detail_screen_geoblocked_vod)
            }
            return ContentBlockedUiData(blockText, ContentBlockedReason.GEO_BLOCKED)
        }
        if (item.itemType == DCHItem.ItemType.PostProductionConcert) {
            // Is null when the item is not a ConcertItem. getAvailableSoonText then returns the
            // generic "available soon" text.
            val publishedDate = (item as? ConcertItem)?.publishedDate
            return ContentBlockedUiData(
                getAvailableSoonText(publishedDate, resources),
                ContentBlockedReason.IN_POST_PRODUCTION
            )
        }
        if (item is ConcertItemLive) {
            val liveStatus = item.liveConcertStatus().status
            // Blocks a live concert whose status is neither Upcoming nor currently live, which
            // means any other broadcast status.
            if (liveStatus != BroadcastStatus.Upcoming && !liveStatus.isLiveNow() && item.itemType != DCHItem.ItemType.PostProductionConcert) {
                return ContentBlockedUiData(
                    resources.getString(R.string.DCH_live_concert_is_over_message)!!,
                    ContentBlockedReason.LIVE_CONCERT_OVER
                )
            }
        }
        // Null means no blocking banner and the content is playable from this screen's point of
        // view.
        return null
    }

    /**
     * A failed cast to DCHItem.DetailItem happens inside runCatching. It is reported like any
     * other load error and results in an empty list.
     */
    fun fetchRelatedContent(item: DCHItem, context: Context) = viewModelScope.launch(ioDispatcher) {
        val relatedContent = runCatching {
            // Collects the whole Rx stream into one list, so nothing is published until the stream
            // completes.
            relatedContentReader.getRelatedContentFor(item as DCHItem.DetailItem).asFlow().toList()
        }
            .onFailure {
                // Rethrowing cancellation from onFailure escapes the chain, so a cancelled load is
                // neither reported nor stored.
                if (it is CancellationException) throw it

                // Non-cancellation failures are reported as non-fatal, wrapped with the item type
                // and id.
                ErrorTracker.reportNonFatalException(
                    Exception(
                        "Error when loading related content for ${item.itemType} ${item.id}",
                        it
                    )
                )
            }
            .getOrNull() ?: emptyList()
        // Stops a job that was cancelled while loading from overwriting the list.
        ensureActive()
        _relatedContent.update { relatedContent }
    }

    /**
     * Selects the hero image variant for the calculated target size and reports missing variants.
     */
    private fun getHeroImageUrl(variants: List<ImageVariants.ImageVariant>, imageWidthPx: Int, screenWidthDp: Int, displayScale: Float, context: Context, logMessageComposer: String): String? {
        // The target size is derived from the image width converted from px to dp, together with
        // the screen width in dp and the display scale.
        val hero = FixedImageTarget.FcaDetailHero()
        val target = hero.getFixedImageSizeFrom(Views.pxToDp(imageWidthPx, context), screenWidthDp, displayScale)

        val imageResolutionOrFailure = imageSelector.selectImageVariantForResolution(
            variants,
            target.widthPx,
            target.heightPx,
            logMessageComposer
        )
        // Any non-cancellation failure is cast to NoMatchFound so its calculated aspect ratio can
        // be logged. The method then falls through to return null.
        imageResolutionOrFailure.exceptionOrNull()?.let { exception ->
            if (exception is CancellationException) return null
            sendNoImageVariantFoundLog(context, variants, (exception as ImageSelector.NoMatchFound).calculatedAspectRatio, dchSessionV2)
        }

        (imageResolutionOrFailure.getOrNull() as? ImageSelector.SelectedImage)?.let { selectedImage ->
            if (selectedImage is ImageSelector.FallbackImage) {
                // A fallback image is still used for the hero, but the missing exact variant is
                // reported with the ratio the selector calculated.
                sendNoImageVariantFoundLog(context, variants, selectedImage.calculatedAspectRatio, dchSessionV2)
            }
        }

        // Returns a URL only when selection succeeded with a SelectedImage, and null in every
        // other case.
        return (imageResolutionOrFailure.getOrNull() as? ImageSelector.SelectedImage)?.url
    }


    /**
     * Both resolutions are read on the calling thread before launching. The send runs in its own
     * coroutine that nobody awaits, so image selection never waits for the report.
     */
    private fun sendNoImageVariantFoundLog(context: Context, variants: List<ImageVariants.ImageVariant>, aspectRatio: Double, dchSession: DCHSessionV2) {
        val deviceResolution = AndroidUtils.deviceResolution(context)
        val appResolution = AndroidUtils.appResolution(context)
        viewModelScope.launch(ioDispatcher) {
            dchSession.sendNoImageVariantFoundError(variants, aspectRatio, deviceResolution, appResolution)
        }
    }

    /**
     * Emits a Unit every second while the collecting coroutine is active.
     */
    fun emitEverySecond() = flow {
        // The flow is cold, so each collector gets its own timer. The first Unit arrives after one
        // second, and the loop ends when the collector's coroutine is cancelled.
        while (currentCoroutineContext().isActive) {
            delay(1.seconds)
            currentCoroutineContext().ensureActive()
            emit(Unit)
        }
    }

    /**
     * Maps a publish date to coarse wording. A null or past date, or a date at most one week
     * ahead, gives the generic text. Later dates use a beginning, mid or end-of-month string with
     * "%{month}" replaced. For example, if today is 1 March and the date is 25 March, the gap is
     * more than a week and the day is 25, so the end-of-month text with March is returned.
     */
    fun getAvailableSoonText(date: Date?, resources: Resources): String {
        if (date == null) {
            return resources.getString(R.string.DCH_content_detail_screen_concert_available_soon)
        }
        val now = Date().time
        // The day of month is taken in the device's default time zone, and that day decides the 10
        // and 20 cut-offs.
        val dateAsLocalDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        // The month name follows the app's language locale rather than the device locale.
        val month = SimpleDateFormat("MMMM", language.javaLocale).format(date)

        // A date exactly one week ahead still counts as "soon" because the comparison is
        // inclusive.
        return if (date.time <= now) {
            resources.getString(R.string.DCH_content_detail_screen_concert_available_soon)
        } else if (date.time - now <= DateUtils.WEEK_IN_MILLIS) {
            // article will be available in less than 1 week -> "available soon"
            resources.getString(R.string.DCH_content_detail_screen_concert_available_soon)
        } else if (date.time - now > DateUtils.WEEK_IN_MILLIS && dateAsLocalDate.dayOfMonth <= 10) {
            // day 1 to 10
            resources.getString(R.string.DCH_content_detail_screen_concert_available_soon_beginning_of_month)
                .replace("%{month}", month)
        } else if (date.time - now > DateUtils.WEEK_IN_MILLIS && dateAsLocalDate.dayOfMonth <= 20) {
            // day 11 to 20
            resources.getString(R.string.DCH_content_detail_screen_concert_available_soon_mid_of_month)
                .replace("%{month}", month)
        } else {
            // day 21 and later
            resources.getString(R.string.DCH_content_detail_screen_concert_available_soon_end_of_month)
                .replace("%{month}", month)
        }
    }

    /**
     * Called by the UI to store its scroll offset. Because this lives in the ViewModel, the offset
     * outlives recomposition and configuration changes.
     */
    fun updateScrollPosition(y: Dp) {
        _scrollPosition.update { y }
    }

    /**
     * Each subtype carries exactly the fields its header layout needs. Playlist has no date or
     * blocking banner, and only LiveConcert has a label and a prerecorded flag.
     */
    sealed class HeaderUiData(open val heroImageUrl: String?) {
        data class Work(
            override val heroImageUrl: String?,
            val composerName: String,
            val workTitle: AnnotatedString,
            val dateText: String,
            val showFreeLabel: Boolean,
            val contentBlocking: ContentBlockedUiData?
        ) : HeaderUiData(heroImageUrl)

        data class LiveConcert(
            override val heroImageUrl: String?,
            val title: AnnotatedString,
            val labelText: String,
            val dateText: String,
            val showPrerecordedLabel: Boolean,
            val showFreeLabel: Boolean,
            val contentBlocking: ContentBlockedUiData?
        ) : HeaderUiData(heroImageUrl)

        /**
         * Used both for on-demand concerts and for live concerts in post-production.
         */
        data class VodConcert(
            override val heroImageUrl: String?,
            val title: AnnotatedString,
            val dateText: String,
            val showFreeLabel: Boolean,
            val contentBlocking: ContentBlockedUiData?
        ) : HeaderUiData(heroImageUrl)

        data class Film(
            override val heroImageUrl: String?,
            val title: AnnotatedString,
            val showFreeLabel: Boolean,
            val dateText: String,
            val contentBlocking: ContentBlockedUiData?
        ) : HeaderUiData(heroImageUrl)

        data class Interview(
            override val heroImageUrl: String?,
            val title: AnnotatedString,
            val showFreeLabel: Boolean,
            val dateText: String,
            val contentBlocking: ContentBlockedUiData?
        ) : HeaderUiData(heroImageUrl)

        data class Playlist(
            override val heroImageUrl: String?,
            val title: AnnotatedString,
            val showFreeLabel: Boolean,
        ) : HeaderUiData(heroImageUrl)
    }

    /**
     * Reasons for blocked content.
     */
    enum class ContentBlockedReason {
        /**
         * Declaration order has no effect. Precedence between reasons is decided only by the check
         * order in determineContentBlock.
         */
        LIVE_CONCERT_OVER, IN_POST_PRODUCTION, GEO_BLOCKED
    }

    /**
     * The text is already resolved from resources, so the UI shows it directly and uses the reason
     * only to tell cases apart.
     */
    data class ContentBlockedUiData(
        val text: String,
        val reason: ContentBlockedReason
    )

    /**
     * [MigrationCompatibilityData] holds the loaded item and its app bar title.
     */
    data class MigrationCompatibilityData(
        val item: DCHItem,
        val appBarTitle: String
    )
}

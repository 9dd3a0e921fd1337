/*
 * Shows the detail screen for one catalogue item inside a single custom view. presentItem fills
 * the header image, info bar, title, description and buttons, then branches on the item's concrete
 * type to fill concert, interview, film, playlist or work sections; some of these live in view
 * stubs that are inflated on demand. For live concerts it builds calendar actions per broadcast
 * and a countdown ticker driven by a handler post every second, and it listens for the broadcast
 * ending so it can redraw. The host calls presentItem first, then handleResume, handlePause and
 * handleDestroy to start and stop offline download widgets, the work and interview lists, the
 * ticker and the live-ended listener, while mini player progress bolds the cue point now playing.
 */
package com.dalladex.details

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.browse.BrowseDetailItemViewHolder
import com.dalladex.dashboard.DashboardItemListRecyclerViewAdapter
import com.dalladex.databinding.FragmentRelatedContentBinding
import com.dalladex.databinding.ViewDetailBinding
import com.dalladex.databinding.ViewItemsInterviewsSectionBinding
import com.dalladex.databinding.ViewItemsWorkCuePointsSectionBinding
import com.dalladex.databinding.ViewItemsWorksSectionBinding
import com.dalladex.db.ConcertManager
import com.dalladex.model.item.BroadcastStatus
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHItem.ItemType.PostProductionConcert
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.InterviewWithParentConcert
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.model.item.LiveConcertStatus
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.MultiWorkItem
import com.dalladex.model.item.PlaylistItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.WorkWithParentConcert
import com.dalladex.offline.OfflineContentManager
import com.dalladex.offline.OfflineContentWidget
import com.dalladex.session.ApiCallRetryHandler
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.session.SessionManager
import com.dalladex.shared.FavoritesHelper
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.shared.LiveTickerView
import com.dalladex.shared.VideoItemsListView
import com.dalladex.shared.VideoPosition
import com.dalladex.util.BracketsToHtmlConverter
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.DeveloperError
import com.dalladex.util.Drawables
import com.dalladex.util.HeroImageHelper
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Strings
import com.dalladex.util.Views
import com.dalladex.video.AudioQuality
import com.dalladex.video.AudioQualitySupport
import com.dalladex.video.BasePlayerActivity
import com.dalladex.video.MiniPlayerActivity
import com.dalladex.video.MiniPlayerFragment
import com.dalladex.video.VideoQualitySupport
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Implements the player progress listener so mini player progress reaches the works list and the
 * cue point table. The view must be hosted in a MiniPlayerActivity, because getMiniPlayerFragment
 * casts its context to that type and would throw ClassCastException otherwise.
 */
@AndroidEntryPoint
class DetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_DetailView(context, attrs, defStyleAttr), BasePlayerActivity.PlayerProgressListener {

    /**
     * Inflated with attachToRoot true, so every child of the layout already belongs to this view
     * when the constructor's init block runs.
     */
    internal val binding: ViewDetailBinding = ViewDetailBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The four stub bindings are assigned only by the inflate listeners registered in init.
     * Reading one before its stub has been inflated throws UninitializedPropertyAccessException,
     * which is why the cue point branch checks isInitialized.
     */
    private lateinit var worksSectionStubBinding: ViewItemsWorksSectionBinding
    private lateinit var interviewsSectionStubBinding: ViewItemsInterviewsSectionBinding
    private lateinit var workCuePointsSectionStubBinding: ViewItemsWorkCuePointsSectionBinding
    private lateinit var relatedContentStubBinding: FragmentRelatedContentBinding

    @Inject lateinit var dchSessionV2: DCHSessionV2
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var language: Language
    @Inject lateinit var dchDateTimeFormat: DCHDateTimeFormat
    @Inject lateinit var apiCallRetryHandler: ApiCallRetryHandler
    @Inject lateinit var liveEndedChecker: LiveEndedChecker
    @Inject lateinit var concertManager: ConcertManager
    @Inject lateinit var offlineContentManager: OfflineContentManager
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var geoBlockingHelper: GeoBlockingHelper

    /**
     * Same view as binding.detailsLiveTicker, kept in its own field so the static TickerRunnable
     * can tick it through its weak reference to this view.
     */
    private val liveTickerView: LiveTickerView

    /**
     * Set at the start of presentItem and compared by liveEndedListener. The listener is
     * registered in handleResume, so presentItem must run before any ended event can arrive, or
     * these lateinit reads throw.
     */
    private lateinit var itemId: String
    private lateinit var itemType: DCHItem.ItemType
    /**
     * Holds the download widgets made by showSingleVideoItemActions. Resume starts them, pause
     * stops them, and destroy and resetOfflineWidgets stop them and empty the list.
     */
    private val offlineWidgets = mutableListOf<OfflineContentWidget>()

    /**
     * The runnable currently queued on the handler. It is kept so it can be removed before a new
     * chain is posted, which keeps ticking at a single one-second chain.
     */
    private var liveTickerRunnable: Runnable? = null

    /**
     * Cue points of the presented work in table order, each paired with its title and time text
     * views. currentPosition is the row shown in bold, and it stays null until the first progress
     * update that matches a cue point.
     */
    private var positions = listOf<VideoPosition>()
    private var currentPosition: VideoPosition? = null

    /**
     * Keyed by the broadcast's index in allBroadcasts, with 0 as the main broadcast.
     * updateLiveCalendarActions reads it back with the same index, so both methods rely on
     * allBroadcasts returning a stable order.
     */
    private val calendarActionViews = mutableMapOf<Int, TextView>()

    /**
     * Listeners are registered before any stub is inflated, so each binding field is set at the
     * moment its inflate() call returns. Code that inflates a stub can use that binding on the
     * very next line.
     */
    init {
        binding.workCuePointsSectionStub.setOnInflateListener { _, v ->
            workCuePointsSectionStubBinding = ViewItemsWorkCuePointsSectionBinding.bind(v)
        }
        binding.relatedContentStub.setOnInflateListener { _, v ->
            relatedContentStubBinding = FragmentRelatedContentBinding.bind(v)
        }
        binding.worksSectionStub.setOnInflateListener { _, v ->
            worksSectionStubBinding = ViewItemsWorksSectionBinding.bind(v)
        }
        binding.interviewsSectionStub.setOnInflateListener { _, v ->
            interviewsSectionStubBinding = ViewItemsInterviewsSectionBinding.bind(v)
        }
        liveTickerView = binding.detailsLiveTicker
    }

    /**
     * Reacts only when the ended broadcast belongs to the same type and id as the presented item
     * and is a ConcertItemLive. It then redraws the live state and restarts the ticker chain.
     */
    private val liveEndedListener: LiveEndedChecker.Listener = object : LiveEndedChecker.Listener {
        override fun onLiveBroadcastEnded(concert: DCHItem, broadcast: LiveBroadcast) {
            if (concert.itemType == itemType && concert.id == itemId && concert is ConcertItemLive) {
                updateLiveView(concert)
                startTicking()
            }
        }
    }

    /**
     * Recomputes the hero image size for this view and passes adjustOverlaySizeAndSpace as the
     * callback, so the gradient and spacers follow the new image height. waitForWidthChange and
     * item are handed to HeroImageHelper unchanged.
     */
    fun setHeroImageSize(context: BaseActivity, waitForWidthChange: Boolean = false, item: DCHItem? = null) {
        HeroImageHelper.calculateSizeAndLoadHeroImageFromItem(context, this, binding.detailsHeaderImage, waitForWidthChange, item, binding.photoCreditsText, dchSessionV2, this::adjustOverlaySizeAndSpace)
    }

    /**
     * Fills every part of the screen for one item. Stubs such as works, interviews and cue points
     * are inflated here, and a ViewStub can be inflated only once, so a second call on the same
     * view that reaches an already inflated stub fails. Any item type that has no branch below
     * throws DeveloperError before the content wrapper is shown.
     */
    fun presentItem(context: BaseActivity, item: DCHItem) = with(binding) {
        itemId = item.id
        itemType = item.itemType
        // Computed once. It decides both the geoblocking overlay and whether the play and preview
        // buttons are hidden further down.
        val geoblocked = geoBlockingHelper.isGeoBlocked(item, true)
        HeroImageHelper.calculateSizeAndLoadHeroImageFromItem(context, root, detailsHeaderImage, false, item, binding.photoCreditsText, dchSessionV2, this@DetailView::adjustOverlaySizeAndSpace)

        if (geoblocked) {
            contentDisabledOverlay.visibility = View.VISIBLE
            contentGeoBlockedIcon.visibility = View.VISIBLE
            contentGeoBlockedMessage.visibility = View.VISIBLE
            // Live concerts and on-demand items get different geoblocking messages.
            contentGeoBlockedMessage.text = if (item.isLiveConcert())
                context.getRailsString(R.string.DCH_content_detail_screen_geoblocked_live)
            else
                context.getRailsString(R.string.DCH_content_detail_screen_geoblocked_vod)
        } else if (item.itemType == PostProductionConcert) {
            // A post-production concert is covered by the disabled overlay and an "available soon"
            // text derived from its published date.
            contentDisabledOverlay.visibility = View.VISIBLE
            contentAvailableSoonIcon.visibility = View.VISIBLE
            // If the item is not a ConcertItem, the cast fails, the error is reported and the text
            // keeps whatever it had, yet it is still made visible below.
            try {
                contentAvailableSoonText.text = getAvailableSoonText((item as ConcertItem).publishedDate)
            } catch (e: ClassCastException) {
                ErrorTracker.reportNonFatalErrorMessage("Could not cast item with id ${item.id} to ConcertItem.")
            }
            contentAvailableSoonText.visibility = View.VISIBLE
        }

        // The free label appears only when both the user is a free user and the item is free; in
        // every other case it is hidden.
        detailsContentFreeLabel.visibility = if (sessionManager.isFreeUser() && item.isFree()) View.VISIBLE else View.GONE

        // The prerecorded label needs a live concert that is prerecorded and whose current
        // broadcast is a premiere. A null live status or broadcast makes the comparison false, so
        // the label is hidden.
        if (item is ConcertItemLive && item.isPrerecorded() && item.maybeLiveStatus()?.broadcast?.isPremiere() == true) {
            detailsContentPrerecordedLabel.visibility = View.VISIBLE
        } else {
            detailsContentPrerecordedLabel.visibility = View.GONE
        }

        detailsInfoBarContentTypeLabel.text = context.getRailsString(item.labelResource)
        detailsInfoBarDate.text = formatItemDate(item)
        item.styleContentTypeLabel(binding.root.context, detailsInfoBarContentTypeLabel)
        detailsContentTitle.text = HtmlPresenter.fromHtml(language, item.titleAsHtml)

        // Geoblocked and post-production items cannot be played, so both buttons are removed and
        // no click listeners are set on them.
        if (geoblocked || item.itemType == PostProductionConcert) {
            detailsPlayItemButton.visibility = View.GONE
            detailsPreviewButton.visibility = View.GONE
        } else {
            detailsPlayItemButton.text = DetailViewHelper.getPlayButtonText(context, item)
            detailsPlayItemButton.setOnClickListener {
                context.navigator.checkAndPlayItem(item, from = "detail_screen")
                // Both play and trailer taps store false under the "fullscreen_player_partners"
                // key. apply() writes asynchronously, so the value is not guaranteed to be on disk
                // before navigation starts.
                sharedPreferences.edit().apply {
                    putBoolean("fullscreen_player_partners", false)
                    apply()
                }
            }
            detailsPreviewButton.setOnClickListener {
                context.navigator.playTrailer(item)
                sharedPreferences.edit().apply {
                    putBoolean("fullscreen_player_partners", false)
                    apply()
                }
            }
        }
        detailsShareButton.setOnClickListener {
            DetailIntentHelper.openShareItemIntent(context, dchDateTimeFormat, language, item)
        }
        detailsProgrammeGuideAction.setOnClickListener {
            context.navigator.openProgrammeGuide(item)
        }

        // Interviews show their full description, all other items the short one
        val description = if (item is InterviewWithParentConcert) item.descriptionAsHtml else item.shortDescriptionAsHtml
        // A null or blank description hides the view. Otherwise the converted HTML is trimmed so
        // leading and trailing whitespace does not add empty lines.
        if (description.isNullOrBlank()) {
            detailsDescription.visibility = View.GONE
        } else {
            val descriptionHtml = HtmlPresenter.fromHtml(language, description)
            detailsDescription.text = descriptionHtml.trim()
        }

        // Branch order matters. ConcertItemLive is handled inside the ConcertItem branch, as the
        // check within it shows, and any type not matched here throws.
        when (item) {
            is ConcertItem -> {
                showTrailerButton(item)

                // Blank artist display hides the label. Otherwise the HTML is shown, and the
                // visibility is left as the layout set it.
                if (item.mainArtistsDisplay.isBlank()) {
                    detailsMainArtistsLabel.visibility = View.GONE
                } else {
                    detailsMainArtistsLabel.text = HtmlPresenter.fromHtml(language, item.mainArtistsDisplay)
                }

                if (item.starSoloistsDisplay.isBlank()) {
                    detailsStarsLabel.visibility = View.GONE
                } else {
                    detailsStarsLabel.text = HtmlPresenter.fromHtmlWithColoredHighlight(context, language, item.starSoloistsDisplay)
                    detailsStarsLabel.visibility = View.VISIBLE
                }

                // Geoblocked live concerts skip both calendar actions and live state, because the
                // geoblocking overlay already covers them. Post-production live concerts skip only
                // the calendar actions and still get updateLiveView.
                if (item is ConcertItemLive && !geoblocked) {
                    // post production concerts have no calendar action
                    if (item.itemType != PostProductionConcert) {
                        createCalendarActions(context, item)
                    }
                    updateLiveView(item)
                }

                // The programme guide button stays only if the concert has at least one of
                // programme, works introduction or biographies.
                if (!item.hasProgramme && !item.hasWorksIntroduction && !item.hasBiographies) {
                    detailsProgrammeGuideAction.visibility = View.GONE
                }

                // If we have an event title, display it
                item.eventTitle?.let {
                    // eventTitle is already non-null inside let, so only blank strings are
                    // filtered out here.
                    if (!it.isNullOrBlank()) {
                        metaTitleText.text = item.eventTitle
                        metaTitleText.visibility = VISIBLE

                    }
                }

                // Concerts list all their works, including geoblocked ones (showGeoBlockedWorks
                // true), and related interviews are added only when there are any.
                showQualityIcons(context, item.maxResolution, item.hdrFormats, item.audioFormats, item.isLiveConcert())
                showWorks(context, item, true)
                showRelatedInterviews(context, item)
            }

            is InterviewWithParentConcert -> {
                // Interviews reuse the concert layout. Preview and artist labels go away, while
                // the length and the related concert card appear.
                detailsPreviewButton.visibility = View.GONE
                detailsMainArtistsLabel.visibility = View.GONE
                detailsStarsLabel.visibility = View.GONE
                detailsItemLength.visibility = View.VISIBLE
                relatedConcertTitle.visibility = View.VISIBLE
                relatedConcertItemHolder.visibility = View.VISIBLE
                detailsProgrammeGuideAction.text = context.getRailsString(R.string.DCH_content_detail_screen_button_film_description)
                if (!item.hasProgramme) {
                    detailsProgrammeGuideAction.visibility = View.GONE
                }

                showDuration(item)
                showSingleVideoItemActions(context, item)
                // Quality icons take the interview's own formats but use live stream capabilities
                // when the parent concert is live.
                showQualityIcons(context, item.interview.maxResolution, item.interview.hdrFormats, item.interview.audioFormats, item.parent is ConcertItemLive)
                showRelatedConcert(context, item.parent, sessionManager.isFreeUser())
            }

            is FilmItem -> {
                showTrailerButton(item)
                // Directors label is made visible first and then hidden again below when the film
                // has no directors.
                detailsDirectorsLabel.visibility = View.VISIBLE
                detailsStarsLabel.visibility = View.GONE
                detailsMainArtistsLabel.visibility = View.GONE
                detailsProgrammeGuideAction.text = context.getRailsString(R.string.DCH_content_detail_screen_button_film_description)
                if (!item.hasProgramme) {
                    detailsProgrammeGuideAction.visibility = View.GONE
                }

                showDuration(item)
                showSingleVideoItemActions(context, item)
                if (!item.hasDirectors) {
                    detailsDirectorsLabel.visibility = View.GONE
                } else {
                    detailsDirectorsLabel.visibility = View.VISIBLE
                    detailsDirectorsLabel.text = item.aFilmByText(context)
                }

                // Participants are shown with the colored highlight helper. A blank value hides
                // the label.
                val artists = item.participantsWithRoleDisplay
                if (artists.isBlank()) {
                    detailsContentArtistsLabel.visibility = View.GONE
                } else {
                    detailsContentArtistsLabel.text = HtmlPresenter.fromHtmlWithColoredHighlight(context, language, artists)
                    detailsContentArtistsLabel.visibility = View.VISIBLE
                }
                showQualityIcons(context, item.maxResolution, item.hdrFormats, item.audioFormats, false)
            }

            is PlaylistItem -> {
                showTrailerButton(item)
                detailsMainArtistsLabel.visibility = View.GONE
                detailsStarsLabel.visibility = View.GONE
                // Playlists show no date. Their works list omits geoblocked works
                // (showGeoBlockedWorks false).
                detailsInfoBarDate.visibility = View.GONE
                detailsProgrammeGuideAction.text = context.getRailsString(R.string.DCH_playlist_detail_screen_button_more_about_this_playlist)
                if (!item.hasProgramme) {
                    detailsProgrammeGuideAction.visibility = View.GONE
                }
                showWorks(context, item, false)
            }
            is WorkWithParentConcert -> {
                // A work is labeled with its parent concert's content type style, and its title
                // replaces the title set earlier from the wrapper item.
                item.parent.styleContentTypeLabel(binding.root.context, detailsInfoBarContentTypeLabel)
                detailsPreviewButton.visibility = View.GONE
                detailsMainArtistsLabel.visibility = View.GONE
                detailsStarsLabel.visibility = View.GONE
                detailsProgrammeGuideAction.visibility = View.GONE
                detailsItemLength.visibility = View.VISIBLE
                relatedConcertTitle.visibility = View.VISIBLE
                relatedConcertItemHolder.visibility = View.VISIBLE
                relatedConcertTitle.text = context.getRailsString(R.string.DCH_content_detail_screen_work_related_concert)
                val workItem = item.work

                detailsContentComposer.text = workItem.composersDisplay
                detailsContentComposer.visibility = View.VISIBLE
                detailsContentTitle.text = HtmlPresenter.fromHtml(language, workItem.titleAsHtml)
                setTextOrHide(detailsContentGroupLabel, workItem.concertGroupsDisplay)
                setTextOrHide(detailsContentConductorLabel, workItem.concertConductorsDisplay)
                // Artist roles written in brackets are turned into HTML with the theme's emphasis
                // color before display. When blank, the label keeps its layout visibility.
                if (workItem.artistsWithRoleDisplay.isNotBlank()) {
                    detailsContentArtistsLabel.visibility = View.VISIBLE
                    val emColor = HtmlPresenter.getEmColorString(context)
                    detailsContentArtistsLabel.text = HtmlPresenter.fromHtml(language, BracketsToHtmlConverter.convertWithEmColor(workItem.artistsWithRoleDisplay, emColor))
                }

                showSingleVideoItemActions(context, item)
                // With no cue points the section is hidden only if an earlier presentation had
                // inflated it. Otherwise there is nothing to hide.
                if (workItem.cuePoints.isEmpty()) {
                    // The cue points section only exists once its stub was inflated
                    if (this@DetailView::workCuePointsSectionStubBinding.isInitialized) {
                        workCuePointsSectionStubBinding.root.visibility = View.GONE
                    }
                } else {
                    // Inflating fires the listener from init, so workCuePointsSectionStubBinding
                    // is set before inflateCuePointView and the table are used below.
                    workCuePointsSectionStub.inflate()
                    val positions = mutableListOf<VideoPosition>()

                    // One table row is built per cue point. Tapping a row plays the work in its
                    // parent context starting at the cue point's start second, and the row's text
                    // views are kept in a VideoPosition so playback progress can bold them later.
                    for (cuePoint in workItem.cuePoints) {
                        val view = inflateCuePointView()
                        val cuePointTitle = Views.findById<TextView>(view, R.id.cuePointTitle)
                        val cuePointTime = Views.findById<TextView>(view, R.id.cuePointTime)
                        cuePointTitle.text = HtmlPresenter.fromHtml(language, cuePoint.nameAsHtml)
                        cuePointTime.text = cuePoint.formattedDuration()
                        workCuePointsSectionStubBinding.workDetailCuePointsTable.addView(view)

                        view.setOnClickListener {
                            context.navigator.checkAndPlayVideoWithParentContext(
                                item,
                                workItem,
                                cuePoint.startTimeInSeconds,
                                "detail_screen"
                            )
                        }

                        positions.add(VideoPosition(workItem, cuePoint, cuePointTitle, cuePointTime))
                    }
                    // Replaces the cue point list used by setCuePointPlaybackProgress.
                    // currentPosition is not reset here.
                    this@DetailView.positions = positions.toList()
                    workCuePointsSectionStub?.visibility = View.VISIBLE
                }

                // When the parent concert is live, the work cannot be played, saved as a favorite
                // or downloaded from here, so those three controls are hidden.
                val workParentLive = item.parent is ConcertItemLive
                showDuration(item)
                if (workParentLive) {
                    detailsPlayItemButton.visibility = View.GONE
                    detailsFavoriteAction.visibility = View.GONE
                    detailsDownloadWidget.root.visibility = View.GONE
                } else {
                    showSingleVideoItemActions(context, item)
                }
                showQualityIcons(context, item.work.maxResolution, item.work.hdrFormats, item.work.audioFormats, workParentLive)
                showRelatedConcert(context, item.parent, sessionManager.isFreeUser())
            }
            else -> throw DeveloperError("Unexpected item: ${item.javaClass.simpleName} with type ${item.itemType}")
        }

        // The content wrapper is revealed only after every branch has filled its views. When
        // DeveloperError is thrown, it keeps its previous visibility.
        detailsContentWrapper.visibility = View.VISIBLE
    }

    /**
     * Picks the "available soon" wording from how far away publishedDate is. Up to seven days
     * ahead, or already past, gives the plain text. Further out, the day of month in the system
     * zone chooses beginning (1–10), middle (11–20) or end (21 and later), with "%{month}"
     * replaced by the month name in the app language. Example: 30 days ahead on the 15th of March
     * gives the middle-of-month text with "March" for an English locale.
     */
    private fun getAvailableSoonText(publishedDate: Date): String {
        val currentTime = Date().time
        val postProdLocalDate = publishedDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        val postProdPublishDate = SimpleDateFormat("MMMM", language.javaLocale).format(publishedDate)
        return when {
            publishedDate.time <= currentTime -> {
                context.getString(R.string.DCH_content_detail_screen_concert_available_soon)
            }
            // Seven days is 604,800,000 ms, which still fits in an Int before it is compared with
            // the Long difference.
            publishedDate.time - currentTime <= 7 * 24 * 60 * 60 * 1000 -> {
                context.getString(R.string.DCH_content_detail_screen_concert_available_soon)
            }
            publishedDate.time - currentTime > 7 * 24 * 60 * 60 * 1000 && postProdLocalDate.dayOfMonth <= 10 -> {
                context.getString(R.string.DCH_content_detail_screen_concert_available_soon_beginning_of_month)
                    .replace("%{month}", postProdPublishDate)
            }
            publishedDate.time - currentTime > 7 * 24 * 60 * 60 * 1000 && postProdLocalDate.dayOfMonth <= 20 -> {
                context.getString(R.string.DCH_content_detail_screen_concert_available_soon_mid_of_month)
                    .replace("%{month}", postProdPublishDate)
            }
            else -> {
                context.getString(R.string.DCH_content_detail_screen_concert_available_soon_end_of_month)
                    .replace("%{month}", postProdPublishDate)
            }
        }
    }

    /**
     * Builds one calendar action per broadcast. Zero broadcasts hide the section and report an
     * error. One broadcast gets a single "add to calendar" entry directly in the outer section.
     * Several broadcasts put index 0 in the main section and the rest in the repeats section, so
     * with three broadcasts the repeats title uses the plural form for 2.
     */
    private fun createCalendarActions(context: BaseActivity, concert: ConcertItemLive) {
        val binding = this.binding
        val broadcasts = concert.allBroadcasts()
        val inflater = LayoutInflater.from(context)
        // Reports the missing section instead of crashing, and builds no actions in that case.
        if (binding.detailsAddToCalendarSection == null) {
            ErrorTracker.reportNonFatalErrorMessage("No broadcast action section in detail view [${concert.liveConcertStatus()}]")
        } else {
            when {
                broadcasts.isEmpty() -> {
                    binding.detailsAddToCalendarSection.visibility = View.GONE
                    ErrorTracker.reportNonFatalErrorMessage("No broadcasts in live concert $concert: $broadcasts [${concert.liveConcertStatus()}])")
                }
                broadcasts.size == 1 -> {
                    val broadcast = broadcasts.first()
                    calendarActionViews[0] = createCalendarActionItem(context, inflater, binding.detailsAddToCalendarSection, broadcast, true)
                    binding.detailsAddToCalendarMainBroadcastSection.visibility = View.GONE
                    binding.detailsAddToCalendarRepeatsSection.visibility = View.GONE
                    binding.detailsAddToCalendarSection.visibility = View.VISIBLE
                }
                else -> {
                    broadcasts.forEachIndexed { i, b ->
                        val itemSection =
                            if (i == 0) binding.detailsAddToCalendarMainBroadcastSection else binding.detailsAddToCalendarRepeatsSection
                        calendarActionViews[i] = createCalendarActionItem(context, inflater, itemSection, b, false)
                    }
                    val repeats = calendarActionViews.size - 1
                    binding.detailsAddToCalendarMainBroadcastSection.visibility = View.VISIBLE
                    binding.detailsAddToCalendarRepeatsTitle.text = context.getRailsPluralsString(R.plurals.DCH_content_detail_screen_broadcasts_title_repeats, repeats)
                    binding.detailsAddToCalendarRepeatsSection.visibility =
                        (if (repeats > 0) View.VISIBLE else View.GONE)
                    binding.detailsAddToCalendarSection.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The view is inflated with attachToRoot false and added by hand. Inflating with attachToRoot
     * true would have returned the parent section instead of the TextView. The single-broadcast
     * case shows the "add to calendar" text, and each multi-broadcast entry shows its formatted
     * start date.
     */
    private fun createCalendarActionItem(
        context: BaseActivity,
        inflater: LayoutInflater,
        itemSection: LinearLayout,
        broadcast: LiveBroadcast,
        addToCalendar: Boolean
    ): TextView {
        val item = inflater.inflate(
            R.layout.view_detail_calendar_item,
            itemSection,
            false
        ) as TextView
        item.text = if (addToCalendar)
            context.getRailsString(R.string.DCH_content_detail_screen_button_add_to_calendar)
        else
            dchDateTimeFormat.formatBroadcastStartDate(broadcast, false)
        itemSection.addView(item)
        return item
    }

    /**
     * Refreshes each calendar action against the current time. An upcoming broadcast gets the add
     * icon and opens the calendar intent. A past sole broadcast hides the whole section. A past
     * broadcast among several gets the neutral icon and an empty click listener, so taps do
     * nothing. Post-production concerts are left untouched, and a missing view for an index is
     * reported rather than thrown.
     */
    fun updateLiveCalendarActions(concert: ConcertItemLive) {
        val now = Date()
        val broadcasts = concert.allBroadcasts()

        if (concert.itemType == PostProductionConcert) return

        broadcasts.forEachIndexed { i, broadcast ->
            calendarActionViews[i]?.apply {
                if (broadcast.liveStatus(now).status == BroadcastStatus.Upcoming) {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.dch_icon_calendar_add, 0, 0, 0)
                    setOnClickListener {
                        DetailIntentHelper.openCalendarIntent(this@DetailView.context, concert, broadcast, language)
                    }
                } else if (broadcasts.size == 1) {
                    binding.detailsAddToCalendarSection.visibility = View.GONE
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.dch_icon_calendar_neutral, 0, 0, 0)
                    setOnClickListener { }
                }
            } ?: ErrorTracker.reportNonFatalErrorMessage("No broadcast action view for $i (${calendarActionViews.size}) [$broadcast]")
        }
    }

    /**
     * Redraws the info bar for the concert's current live status and then takes one of three
     * paths: upcoming sets up the countdown, live now shows the play button, and anything else
     * marks the live event as over. Geoblocked concerts return early because the geoblocking
     * overlay set in presentItem stays.
     */
    private fun updateLiveView(concert: ConcertItemLive) {
        val binding = this.binding
        if (geoBlockingHelper.isGeoBlocked(concert, true)) {
            // No need to update live geoblocked, already shown
            return
        }
        val status = concert.liveConcertStatus()
        binding.detailsInfoBarContentTypeLabel.text = status.getLabel(context, dchSessionV2)
        binding.detailsInfoBarDate.text = formatLiveDate(concert, status)
        updateLiveCalendarActions(concert)

        if (status.status == BroadcastStatus.Upcoming) {
            binding.contentDisabledOverlay?.visibility = View.GONE
            setupLiveCountdown(concert, status)
        } else if (status.status.isLiveNow()) {
            binding.contentDisabledOverlay?.visibility = View.GONE
            binding.detailsLiveTicker.visibility = View.GONE
            binding.detailsInfoBarLiveInfo?.visibility = View.GONE
            binding.detailsInfoBarDate.visibility = View.VISIBLE
            // Preview is hidden only for a logged-in user who can watch the live stream, either
            // because it is free or because their access is valid.
            if (sessionManager.isLoggedIn() && (concert.isFree() || sessionManager.isAccessValid())) {
                binding.detailsPreviewButton.visibility = View.GONE
            }
            binding.detailsPlayItemButton.visibility = View.VISIBLE
            binding.detailsInfoBarLiveInfoExtra?.visibility = View.GONE

            // Hands the concert to the ended checker. When the broadcast ends, liveEndedListener
            // redraws this view, as long as the listener was added in handleResume.
            liveEndedChecker.checkAndNotifyOnce(concert)
        } else {
            setLiveOver(concert)
        }
    }

    /**
     * Null or blank text hides the label. Otherwise the label is shown with the HTML converted in
     * the app language.
     */
    private fun setTextOrHide(label: TextView, text: String?) {
        if (text.isNullOrBlank()) {
            label.visibility = View.GONE
        } else {
            label.visibility = View.VISIBLE
            label.text = HtmlPresenter.fromHtml(language, text)
        }
    }

    /**
     * Renders the parent concert as a browse card in the related concert holder. A tap opens the
     * parent's own details screen. Each call adds one more card to the holder.
     */
    private fun showRelatedConcert(
        context: BaseActivity,
        parent: DCHItem,
        isFreeUser: Boolean
    ) {
        val relatedConcertHolder = BrowseDetailItemViewHolder.create(this, parent, context, dchDateTimeFormat, language)
        relatedConcertHolder.bind(parent, false, true, isFreeUser = isFreeUser)
        binding.relatedConcertItemHolder.addView(relatedConcertHolder.itemView)
        relatedConcertHolder.itemView.setOnClickListener {
            Log.i("Launching parent concert ${parent.id} details")
            context.navigator.openDetails(parent)
        }
    }

    /**
     * Regular live concerts that are not geoblocked show the "over" text. Post-production concerts
     * show "available soon" and lose their calendar section. Geoblocked regular concerts change
     * neither text. In all cases the overlay is shown, play is hidden and the label returns to the
     * item type label instead of the live status label.
     */
    private fun setLiveOver(concert: ConcertItemLive) = with(binding) {
        Log.d("live over")

        if (concert.itemType != PostProductionConcert && !geoBlockingHelper.isGeoBlocked(concert)) {
            liveConcertOverText.visibility = View.VISIBLE
            contentAvailableSoonIcon.visibility = View.GONE
            contentAvailableSoonText.visibility = View.GONE
        } else if (concert.itemType == PostProductionConcert) {
            contentAvailableSoonIcon.visibility = View.VISIBLE
            contentAvailableSoonText.visibility = View.VISIBLE
            liveConcertOverText.visibility = View.GONE
            detailsAddToCalendarSection.visibility = View.GONE
        }
        contentDisabledOverlay.visibility = View.VISIBLE
        detailsPlayItemButton.visibility = View.GONE
        detailsInfoBarContentTypeLabel.text = Strings.getRailsString(context, concert.itemType.labelResource, dchSessionV2)
    }

    /**
     * Splits the hero image height so the gradient covers the lower part and the spacers push
     * content over the upper part. Example: a height of 601 gives an overlay of 301, because 300.5
     * rounds up; the gradient is then 300, the content spacer 301 and the header spacer 301 plus
     * the tablet margin. Views absent from the current layout are skipped.
     */
    private fun adjustOverlaySizeAndSpace(imageHeight: Int) {
        val overlayHeight = (imageHeight.toFloat() / 2).roundToInt()
        val gradientOverlay = findViewById<View>(R.id.detailsGradientOverlay)
        val contentOverlaySpace = findViewById<View>(R.id.detailsContentSpacer)
        val headerOverlaySpace = findViewById<View>(R.id.detailsHeaderOverlaySpacer)

        val additionalSpace = resources.getDimensionPixelSize(R.dimen.margin_details_tablet_vertical)

        gradientOverlay?.layoutParams?.height = imageHeight - overlayHeight
        contentOverlaySpace?.layoutParams?.height = overlayHeight
        headerOverlaySpace?.layoutParams?.height = overlayHeight + additionalSpace

        gradientOverlay?.requestLayout()
        contentOverlaySpace?.requestLayout()
        headerOverlaySpace?.requestLayout()
    }

    /**
     * Restarts everything paused in handlePause and registers this view for mini player progress.
     * A live concert is redrawn here because its status may have changed while paused, and then
     * the ticker chain is restarted.
     */
    fun handleResume(item: DCHItem?) {
        offlineWidgets.forEach { it.startUpdate() }
        // Each resume sets this view again as the fragment's progress listener. handleDestroy
        // unsets it.
        getMiniPlayerFragment().setProgressListener(this)

        worksList()?.handleResume("Details:Works")
        interviewsList()?.handleResume("Details:Interviews")
        liveTickerView.initCountdown()
        liveTickerView.resume()

        liveEndedChecker.addListener(liveEndedListener)
        if (item is ConcertItemLive) {
            updateLiveView(item)
        }
        startTicking()
    }

    /**
     * Stops widget updates, the lists, the ticker view and the handler chain, and detaches from
     * the ended checker so no redraw happens while paused.
     */
    fun handlePause() {
        offlineWidgets.forEach { it.stopUpdate() }
        worksList()?.handlePause()
        interviewsList()?.handlePause()
        liveTickerView.pause()
        stopTicking()
        liveEndedChecker.removeListener(liveEndedListener)
    }

    /**
     * Stops and drops the widgets, stops mini player progress callbacks, and cancels the ticker
     * view and the handler chain.
     */
    fun handleDestroy() {
        offlineWidgets.forEach { it.stopUpdate() }
        offlineWidgets.clear()
        getMiniPlayerFragment().unsetProgressListener()
        worksList()?.handleDestroy()
        interviewsList()?.handleDestroy()
        liveTickerView.cancel()
        stopTicking()
    }

    /**
     * Stops and forgets the current download widgets and resets both lists. No new widgets are
     * created here.
     */
    fun resetOfflineWidgets() {
        offlineWidgets.forEach { it.stopUpdate() }
        offlineWidgets.clear()
        worksList()?.reset()
        interviewsList()?.reset()
    }

    /**
     * Any widget whose video id is missing from allItemIds is marked deleted. Example: widgets for
     * a and b with a set containing only a marks b deleted. The same check is passed on to the
     * works and interview lists.
     */
    fun checkDeletedWidgets(allItemIds: Set<String>) {
        Log.d("Offline widgets: ${offlineWidgets.map { it.videoItem.id }}, offline ids: $allItemIds")
        offlineWidgets.filterNot { allItemIds.contains(it.videoItem.id) }
            .forEach {
                Log.d("Offline ${it.videoItem}: setting status deleted")
                it.setDownloadStatusDeleted()
            }
        worksList()?.checkDeletedWidgets(allItemIds)
        interviewsList()?.checkDeletedWidgets(allItemIds)
    }

    /**
     * Inflates the related content stub, so this must run at most once per view. It shows the
     * items in a horizontal list that snaps to the start edge, sized to the adapter's tile height,
     * and a tap opens the related item's details.
     */
    fun presentRelatedContent(context: BaseActivity, items: List<DCHListItem>) {
        val view = binding.relatedContentStub.inflate()

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DashboardItemListRecyclerViewAdapter(
            "DetailsRelatedContent",
            items,
            { relatedItem -> context.navigator.openDetails(relatedItem) },
            context,
            dchDateTimeFormat,
            binding.detailsRoot.width,
            sessionManager
        )

        Views.findById<GravitySnapRecyclerView>(view, R.id.relatedContentList).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            snapHelper.gravity = Gravity.START
            snapHelper.setSnapToPadding(true)
            enableSnapping(true)
            layoutParams.height = adapter.getGeneralTileSize().height
            requestLayout()
            DividerItemDecoration(this.context, layoutManager.orientation).apply {
                setDrawable(Drawables.getDrawable(context, R.drawable.dch_horizontal_list_divider))
            }.let { addItemDecoration(it) }
        }
    }

    /**
     * The works list always gets progress. Cue point highlighting runs only when the cue point
     * table exists and is visible.
     */
    override fun setPlaybackProgress(videoItem: VideoItem?, progressSeconds: Int) {
        worksList()?.setPlaybackProgress(videoItem, progressSeconds)
        val cuePointsTable = binding.root.findViewById<TableLayout>(R.id.workDetailCuePointsTable)
        if (cuePointsTable?.visibility == View.VISIBLE) {
            setCuePointPlaybackProgress(videoItem, progressSeconds)
        }
    }

    private fun addWidget(widget: OfflineContentWidget) {
        offlineWidgets.add(widget)
    }

    /**
     * Throws ClassCastException if the view's context is not a MiniPlayerActivity.
     */
    private fun getMiniPlayerFragment(): MiniPlayerFragment {
        val activity = context as MiniPlayerActivity
        return activity.getMiniPlayerFragment()
    }

    /**
     * Returns null until the works stub has been inflated, so lifecycle calls on items without
     * works do nothing.
     */
    private fun worksList(): VideoItemsListView? {
        return findViewById<LinearLayout>(R.id.worksSection)?.findViewById(R.id.detailsWorksList)
    }

    /**
     * Returns null until the interviews stub has been inflated, which happens only for concerts
     * that have interviews.
     */
    private fun interviewsList(): VideoItemsListView? {
        return findViewById<LinearLayout>(R.id.interviewsSection)?.findViewById(R.id.detailsInterviewsList)
    }

    /**
     * Films that have a trailer get the trailer label on the preview button. Without a trailer,
     * the button is hidden.
     */
    private fun showTrailerButton(item: FilmItem) {
        if (item.hasTrailer) {
            binding.detailsPreviewButton.text = Strings.getRailsString(context, R.string.DCH_content_detail_screen_button_trailer, dchSessionV2)
        } else {
            binding.detailsPreviewButton.visibility = View.GONE
        }
    }

    /**
     * Multi-video items keep the button text set in presentItem and only hide the button when
     * there is no trailer.
     */
    private fun showTrailerButton(item: MultiVideoItem<*>) {
        if (!item.hasTrailer) {
            binding.detailsPreviewButton.visibility = View.GONE
        }
    }

    /**
     * Inflates the works stub and fills the list, optionally without geoblocked works. The total
     * duration header appears only for an on-demand concert with more than one listed work.
     * Playing a work always starts at second 0 in its parent context.
     */
    private fun showWorks(context: BaseActivity, item: MultiWorkItem, showGeoBlockedWorks: Boolean) {
        val worksSection = binding.worksSectionStub.inflate()
        val worksList = worksSection.findViewById<VideoItemsListView>(R.id.detailsWorksList)

        val items = if (showGeoBlockedWorks) item.videoItems else item.getNonGeoBlockedVideoItems()
        val optionalTimeString = if (item.isVodConcert() && items.size > 1) {
            item.durationString(context, dchSessionV2)
        } else null

        VideoItemsListView.presentHeader(context, worksSection, R.string.DCH_content_detail_screen_works, optionalTimeString)
        val videoItemCallback = object : VideoItemsListView.VideoItemViewCallback {
            override fun onPlayVideoItem(parent: DCHItem, videoItem: VideoItem) {
                context.navigator.checkAndPlayVideoWithParentContext(parent, videoItem, 0, "detail_screen")
            }
        }
        worksList.presentWorkItems(context, items, item, videoItemCallback)
    }

    private fun showRelatedInterviews(context: BaseActivity, concert: ConcertItem) {
        // Returning early leaves the interviews stub uninflated, so interviewsList() stays null
        // for such concerts.
        if (concert.interviews.isEmpty()) return

        val view = binding.interviewsSectionStub.inflate()
        val interviewsList = view.findViewById<VideoItemsListView>(R.id.detailsInterviewsList)

        interviewsList.presentInterviewItems(context, concert.interviews, sessionManager.isFreeUser())

        // Exactly one interview takes the singular title. Any other count takes the plural.
        val titleText = if (concert.interviews.size == 1) R.string.DCH_content_detail_screen_concert_related_interview
        else R.string.DCH_content_detail_screen_concert_related_interviews
        interviewsSectionStubBinding.detailsInterviewsTitleLabel.text = context.getText(titleText)
    }

    /**
     * Writes "prefix: duration" and shows the label only when the item allows it. Otherwise the
     * label keeps its earlier visibility, which the interview and work branches set to visible.
     */
    private fun showDuration(item: VideoItem) {
        if (item.showDuration) {
            val prefix = Strings.getRailsString(context, R.string.DCH_content_detail_screen_length, dchSessionV2)
            binding.detailsItemLength.text = "$prefix: ${item.durationString(context, dchSessionV2)}"
            binding.detailsItemLength.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the favorite state and refreshes it from preferences whenever FavoritesHelper reports
     * a change. It also registers a download widget in offlineWidgets so resume and pause start
     * and stop its updates.
     */
    private fun showSingleVideoItemActions(context: BaseActivity, item: VideoItem) {

        val isInFavorites = FavoritesHelper.isInFavorites(userPreferences, item)
        DetailViewHelper.presentFavoriteAction(context, isInFavorites, binding.detailsFavoriteAction)

        FavoritesHelper.conditionallyShowFavoriteAction(context, binding.detailsFavoriteAction, item) { _, _ ->
            DetailViewHelper.presentFavoriteAction(context, FavoritesHelper.isInFavorites(userPreferences, item), binding.detailsFavoriteAction)
        }

        val downloadText = Views.findById<TextView>(binding.detailsDownloadWidget.root, R.id.downloadActionButton)
        // Status changes only log and relayout the download button text, so a label of a different
        // length is measured again.
        val onOfflineStatusChanged: (OfflineContentWidget.Status) -> Unit = { status ->
            Log.d("Offline status of ${item.id}: $status")
            downloadText.requestLayout()
        }

        addWidget(
            OfflineContentWidget(
                context,
                binding.detailsDownloadWidget.root,
                item,
                item.shareUrl(language),
                false,
                offlineContentManager,
                onOfflineStatusChanged
            )
        )
    }

    /**
     * Chooses the stream capability set for live or on-demand playback, then shows either the 4K
     * or the HD icon, never both. An audio icon appears only for a quality the device supports
     * that is also listed in the item's formats, and only Dolby Atmos and stereo hi-res have
     * icons. Icons are only switched on here, never hidden.
     */
    private fun showQualityIcons(
        context: BaseActivity,
        maxResolution: String,
        hdrFormats: List<String>,
        audioFormats: List<String>,
        isLiveConcert: Boolean
    ) {
        val viewBinding = binding.viewQualityIcons
        val streamData = sessionManager.getClientInfo()?.streamCapabilities
        val metaData = if (isLiveConcert) streamData?.live else streamData?.vod

        val show4k = VideoQualitySupport.is4kAvailable(maxResolution, metaData)
        val showHd = !show4k

        if (show4k) {
            viewBinding.detailsQualityIconVideo4k.visibility = View.VISIBLE
        }
        if (showHd) {
            viewBinding.detailsQualityIconVideoHd.visibility = View.VISIBLE
        }

        val isFeatureAudioQualityShowAllActive = userPreferences.isFeatureAudioQualityShowAllActive()
        val supportedAudioQualities = AudioQualitySupport.detectSupportedAudioQualities(showAll = isFeatureAudioQualityShowAllActive)
        Log.d("Supported audio qualities: $supportedAudioQualities, formats in item: $audioFormats")
        for (audioQuality in supportedAudioQualities) {
            if (audioFormats.contains(audioQuality.settingId)) {
                when (audioQuality) {
                    AudioQuality.DolbyAtmos ->
                        viewBinding.detailsQualityIconAudioAtmos.visibility = View.VISIBLE
                    AudioQuality.StereoHiRes ->
                        viewBinding.detailsQualityIconAudioHires.visibility = View.VISIBLE
                    else -> Unit
                }
            }
        }
    }

    /**
     * Hides play and starts the ticker for the broadcast. Tablets put date, delimiter and stream
     * start text in one info line. Phones hide that line and fill the separate live info views
     * instead. Example: a stream starting 30 minutes early passes "30" as the "time" value.
     */
    private fun setupLiveCountdown(concert: ConcertItemLive, state: LiveConcertStatus) = with(binding) {
        val broadcast = state.broadcast
        Log.d("Details ticker: setup for ${concert.concertType} concert ${concert.id}: ${broadcast.streamCountDownTimeInSeconds()} [$state]")
        detailsPlayItemButton.visibility = View.GONE
        detailsLiveTicker.setItem(broadcast)
        detailsLiveTicker.visibility = View.VISIBLE

        val infoDateText = formatLiveDate(concert, state)

        val streamStartsMinutes = broadcast.streamStartsMinutesBeforePerformance()
        val streamStartsText = Strings.getRailsString(
            context,
            R.string.DCH_content_type_label_live_stream_starts,
            dchSessionV2,
            "time" to streamStartsMinutes.toString()
        )

        if (ScreenConfig.isTabletLayout(context)) {
            val delimiterText = Strings.getRailsString(
                context,
                R.string.DCH_content_type_label_live_delimiter,
                dchSessionV2
            )

            detailsInfoBarDate.text = "$infoDateText $delimiterText $streamStartsText"
            detailsInfoBarDate.visibility = View.VISIBLE
        } else {
            detailsInfoBarDate.visibility = View.GONE

            detailsInfoBarLiveInfoDate?.text = infoDateText
            detailsInfoBarLiveInfoExtra?.text = streamStartsText
            detailsInfoBarLiveInfoExtra?.visibility = View.VISIBLE
            detailsInfoBarLiveInfo?.visibility = View.VISIBLE
        }

        // When the countdown ends, play becomes visible again and the calendar actions are
        // refreshed, so the started broadcast loses its add icon.
        detailsLiveTicker.setCountdownFinishedListener {
            detailsLiveTicker.visibility = View.GONE
            detailsPlayItemButton.visibility = View.VISIBLE
            updateLiveCalendarActions(concert)
        }
    }

    /**
     * Holds the view weakly so a queued post does not keep a detached view alive. It posts itself
     * again every 1000 ms while tick() returns true, and the chain ends when the view is gone,
     * tick() returns false or the handler is null because the view is detached.
     */
    private class TickerRunnable(private val viewRef: WeakReference<DetailView>) : Runnable {
        override fun run() {
            viewRef.get()?.let { view ->
                if (view.liveTickerView.tick()) {
                    view.handler?.postDelayed(this, 1000)
                }
            }
        }
    }

    /**
     * Removes any queued runnable before posting a new one, so repeated resumes or ended events
     * never run two chains at once. Posting does nothing while handler is null.
     */
    private fun startTicking() {
        Log.d("Details ticker: Start ticking")
        liveTickerRunnable?.let { handler?.removeCallbacks(it) }
        liveTickerRunnable = TickerRunnable(WeakReference(this))
        handler?.postDelayed(liveTickerRunnable!!, 1000)
    }

    /**
     * Removes the queued runnable and drops the reference, so a later startTicking begins a fresh
     * chain.
     */
    private fun stopTicking() {
        Log.d("Details ticker: Stop ticking")
        liveTickerRunnable?.let { handler?.removeCallbacks(it) }
        liveTickerRunnable = null
    }

    private fun formatItemDate(item: DCHItem): String {
        return dchDateTimeFormat.format(item, true, false)
    }

    private fun formatLiveDate(item: ConcertItemLive, state: LiveConcertStatus): String {
        return dchDateTimeFormat.format(item, state, false)
    }

    /**
     * Stops the ticker chain when the view leaves the window, even if handlePause was not called.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTicking()
    }

    /**
     * Picks the last cue point of the playing work that starts at or before the progress. Example:
     * cue points at 0, 120 and 300 s with progress 200 pick the one at 120. Progress for another
     * video, or before the first start, yields null, and the current bold row is left as it is.
     */
    private fun setCuePointPlaybackProgress(videoItem: VideoItem?, progress: Int) {
        // We have to scan from the end of the work to the beginning to
        // find the latest cue point that starts earlier than the current position.
        val videoItemId = videoItem?.id

        val newPosition = positions.findLast { it.videoItem.id == videoItemId && it.startInWorkInSeconds <= progress }
        // Only a new, non-null position triggers restyling, so repeated progress inside the same
        // cue point causes no work.
        val changed = newPosition != currentPosition && newPosition != null
        Log.d("Work: got progress: $videoItemId -> $progress -> CP: ${newPosition?.cuepoint?.startTimeInSeconds} (current: ${currentPosition?.cuepoint?.startTimeInSeconds}) -> update active CP: $changed")

        if (changed) {
            setCuePointPlaying(newPosition!!, currentPosition)
            currentPosition = newPosition
        }
    }

    /**
     * Returns the previous row to normal weight and makes the new row bold. The old position is
     * null on the first change.
     */
    private fun setCuePointPlaying(newPos: VideoPosition, oldPos: VideoPosition?) {
        oldPos?.cuePointTitle?.setTypeface(null, Typeface.NORMAL)
        oldPos?.cuePointTime?.setTypeface(null, Typeface.NORMAL)

        newPos.cuePointTitle?.setTypeface(null, Typeface.BOLD)
        newPos.cuePointTime?.setTypeface(null, Typeface.BOLD)
    }

    /**
     * The section is passed only to get matching layout params. The row is not attached here, and
     * the caller adds it to the cue point table. This requires the cue point stub to be inflated
     * already.
     */
    private fun inflateCuePointView(): View {
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(
            R.layout.view_details_work_cue_point,
            workCuePointsSectionStubBinding.workDetailsCuePointsSection,
            false
        )
    }
}

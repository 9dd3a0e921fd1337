/*
 * Fills a detail screen for one catalogue item in a view inflated from a single layout, choosing
 * what to show by whether the item is a concert, a movie, an interview piece with a parent
 * concert, or a collection. presentItem is the main entry point: it loads the hero image and fills
 * the shared labels and buttons. It then branches by item type to hide sections, inflate the works
 * and interview lists, and wire the favourite and offline-download controls. For future live
 * concerts a LiveTickerView counts down once a second through a Handler-posted runnable, and for
 * running ones a LiveEndedChecker switches the play button to a finished state. The host must call
 * handleResume, handlePause and handleDestroy to start and stop that ticking and checking, and to
 * unregister the receiver manager shared with the piece lists and download widget.
 */
package com.dalladex.details

import android.annotation.SuppressLint
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dalladex.base.BaseActivity
import com.dalladex.base.DCHApplication
import com.dalladex.base.UserPreferences
import com.dalladex.browse.BrowseDetailItemViewHolder
import com.dalladex.model.item.CollectionItem
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.DCHPiece
import com.dalladex.model.item.MovieItem
import com.dalladex.model.item.MultiPieceItem
import com.dalladex.model.item.PieceWithParentConcert
import com.dalladex.offline.BroadcastReceiverManager
import com.dalladex.offline.DownloadsInProgress
import com.dalladex.offline.OfflineContentWidget
import com.dalladex.offline.OfflinePiecesManager
import com.dalladex.shared.FavoritesHelper
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.shared.LiveTickerView
import com.dalladex.shared.PiecesListView
import com.dalladex.util.DeveloperError
import com.dalladex.util.HeroImageHelper
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.Log
import com.dalladex.util.SafeDraweeView
import com.dalladex.util.Views
import com.novoda.dch.R
import com.novoda.dch.api.Language
import com.novoda.dch.model.db.ConcertStatus
import com.novoda.dch.util.BracketsToHtmlConverter
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The constructor takes a BaseActivity rather than any Context because it is passed to helpers and
 * used for string lookups. Injected fields can be used only after the init block has run.
 */
@Suppress("UNUSED_PARAMETER")
class GeneralDetailView @JvmOverloads constructor(val context: BaseActivity,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : DetailView(context, attrs, defStyleAttr) {
    /**
     * Filled by the application component in init; reading any of these lateinit fields before
     * that injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var language: Language
    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var downloadsInProgress: DownloadsInProgress
    @Inject
    lateinit var offlinePiecesManager: OfflinePiecesManager

    /**
     * Assigned in init after inflation, so the inflated layout must contain detailsLiveTicker.
     */
    private val liveTickerView: LiveTickerView
    /**
     * One manager is shared by the works list, the interview list and the offline widget, so that
     * handleDestroy can release them all with a single unregisterAll.
     */
    private val broadcastReceiverManager = BroadcastReceiverManager(context)
    /**
     * This handler and the runnable below are non-null only between startTicking and stopTicking.
     */
    private var liveTickerHandler: Handler? = null
    private var liveTickerRunnable: Runnable? = null
    /**
     * Created only when presentItem finds a concert that is live or has its hall open; while it is
     * null, the resume, pause and destroy calls on it do nothing.
     */
    private var liveEndedChecker: LiveEndedChecker? = null

    /**
     * One callback is handed to both the works and the interview lists, and it routes every tap to
     * the navigator with the shown item as the parent context.
     */
    private val pieceCallback = object : PiecesListView.PieceViewCallback {
        // Plays the piece starting at the selected cue point's offset in milliseconds.
        override fun cuePointSelected(item: DCHItem, piece: DCHPiece, startTimeMillis: Int) {
            navigator.checkAndPlayPieceWithParentContext(item, piece, startTimeMillis)
        }

        // Keeps the interface's default behaviour for removal.
        override fun pieceRemoved(piece: DCHPiece) {
            super.pieceRemoved(piece)
        }

        override fun pieceSelected(item: DCHItem, piece: DCHPiece) {
            navigator.checkAndPlayPieceWithParentContext(item, piece)
        }
    }

    /**
     * Inflation must come first so that the findViewById call below can find the ticker; injection
     * relies on the application object being a DCHApplication.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_detail_general, this, true)
        (context.applicationContext as DCHApplication).component.inject(this)
        liveTickerView = findViewById(R.id.detailsLiveTicker)
    }

    /**
     * The first tick fires 1000 ms after posting. The no-argument Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one, such as the main thread.
     */
    private fun startTicking() {
        liveTickerHandler = Handler()
        liveTickerRunnable = TickerRunnable(WeakReference(this))
        liveTickerHandler?.postDelayed(liveTickerRunnable, 1000)
    }

    /**
     * Removes the pending tick and then drops both references. If a tick is already running, its
     * re-post goes through the now-null handler and the chain ends.
     */
    private fun stopTicking() {
        liveTickerHandler?.removeCallbacks(liveTickerRunnable)
        liveTickerRunnable = null
        liveTickerHandler = null
    }

    /**
     * Holds the view weakly so that a pending post does not keep a discarded view alive. Once the
     * view is collected, run does nothing and the chain stops.
     */
    private class TickerRunnable(private val viewRef: WeakReference<GeneralDetailView>) : Runnable {
        override fun run() {
            viewRef.get()?.let { view ->

                val shouldContinueTick = view.liveTickerView.tick()
                // Re-posts itself only while tick() returns true, reading the view's current
                // handler each time, so a later stopTicking also ends the chain.
                if (shouldContinueTick) {
                    view.liveTickerHandler?.postDelayed(this, 1000)
                }
            }
        }
    }

    /**
     * Splits the space in half, rounding half up, and gives the spacers the rounded half and the
     * gradient the rest. For example, 301 gives 150.5, which rounds to 151, so both spacers get
     * 151 and the gradient gets 150. The gradient plus its spacer always sum to spaceHeight.
     */
    private fun adjustOverlaySizeAndSpace(spaceHeight: Int) {
        val overlayHeight = (spaceHeight.toFloat() / 2).roundToInt()

        val detailsGradientOverlayView: View? = findViewById(R.id.detailsGradientOverlay)
        detailsGradientOverlayView?.layoutParams?.height = spaceHeight - overlayHeight
        val detailsGradientSpacer: View? = findViewById(R.id.detailsGradientSpacer)
        detailsGradientSpacer?.layoutParams?.height = overlayHeight
        val contentWrapper: View? = findViewById(R.id.detailsContentSpacer)
        contentWrapper?.layoutParams?.height = overlayHeight

        // Changing layoutParams in place does not trigger a new layout pass, so each view is asked
        // explicitly.
        detailsGradientOverlayView?.requestLayout()
        detailsGradientSpacer?.requestLayout()
        contentWrapper?.requestLayout()
    }

    /**
     * The countdown is re-initialised before resuming so the ticker reflects the current time
     * after a pause; the first tick comes one second later.
     */
    fun handleResume() {
        liveTickerView.initCountdown()
        liveTickerView.resume()
        startTicking()
        liveEndedChecker?.start(true)
    }

    /**
     * Stops all three periodic activities; a later handleResume starts them again.
     */
    fun handlePause() {
        liveTickerView.pause()
        stopTicking()
        liveEndedChecker?.stop()
    }

    /**
     * Also clears the checker so that any later resume cannot restart it.
     */
    fun handleDestroy() {
        liveTickerView.cancel()
        broadcastReceiverManager.unregisterAll()
        stopTicking()
        liveEndedChecker?.stop()
        liveEndedChecker = null
    }

    /**
     * Cancels only the pending tick. The handler and runnable references stay until stopTicking,
     * and handleResume replaces them anyway.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        liveTickerHandler?.removeCallbacks(liveTickerRunnable)
    }

    /**
     * The play button keeps its click listener from presentItem but is made non-clickable, so it
     * now only displays the finished message.
     */
    private fun setLiveOver() {
        Log.d("live over")
        val playItemButton: AppCompatButton = findViewById(R.id.detailsPlayItemButton)
        playItemButton.text = context.getString(R.string.DCH_live_concert_is_over_message)
        findViewById<AppCompatButton>(R.id.detailsPlayItemButton).isClickable = false
    }

    /**
     * Swaps the play button for the ticker until the countdown ends. The finish listener then
     * restores the play button, relabels the item as live now, and hides the date and calendar
     * action.
     */
    private fun setupLiveCountdown(concertItem: ConcertItem) {
        val playItemButton: AppCompatButton = findViewById(R.id.detailsPlayItemButton)
        playItemButton.visibility = View.GONE

        val liveTicler: LiveTickerView = findViewById(R.id.detailsLiveTicker)
        liveTicler.setItem(concertItem)
        findViewById<LiveTickerView>(R.id.detailsLiveTicker).visibility = View.VISIBLE

        findViewById<LiveTickerView>(R.id.detailsLiveTicker).setCountdownFinishedListener({
            findViewById<LiveTickerView>(R.id.detailsLiveTicker).visibility = View.GONE
            findViewById<AppCompatButton>(R.id.detailsPlayItemButton).visibility = View.VISIBLE
            findViewById<TextView>(R.id.detailsContentTypeLabel).text = context.getString(R.string.DCH_content_type_label_live_now)
            findViewById<TextView>(R.id.detailsContentDateLabel).visibility = View.GONE

            // Hide calendar button now as we are live.
            findViewById<LinearLayout>(R.id.detailsAddToCalendarAction).visibility = View.GONE
        })
    }

    /**
     * Shows the credit only when it is non-blank, joining the prefix and the value with a single
     * space. A null or blank credit leaves the text's visibility as the layout set it.
     */
    @SuppressLint("SetTextI18n")
    private fun showImageCredit(imageCredit: String?) {
        if (!imageCredit.isNullOrBlank()) {
            val prefix = context.getString(R.string.DCH_image_credit_prefix)
            val imageCreditValue = imageCredit
            findViewById<TextView>(R.id.photoCreditsText).text = "$prefix $imageCreditValue"
            findViewById<TextView>(R.id.photoCreditsText).visibility = View.VISIBLE
        }
    }

    /**
     * The stub is inflated only if at least one piece is an interview. An inflated stub leaves the
     * hierarchy, so this can run only once per view.
     */
    private fun showInterviews(item: MultiPieceItem) {
        if (item.pieces.any { it.isInterview }) {
            val interviewsSection = findViewById<ViewStub>(R.id.interviewsSectionStub).inflate()
            val interviewsList = interviewsSection.findViewById<PiecesListView>(R.id.detailsInterviewPiecesList)

            interviewsList.presentConcertPieces(context,
                    item.interviewPieces, item,
                    broadcastReceiverManager,
                    pieceCallback)
        }
    }

    /**
     * Used only for MovieItem and PieceWithParentConcert, because the cast below throws
     * ClassCastException for any other item type. downloadActionTextRes supplies the download
     * label shown once the offline widget initialises.
     */
    private fun showSinglePieceItemActions(item: DCHItem, downloadActionTextRes: Int) {
        // The duration row is filled and shown only for items whose showDuration is true.
        item.takeIf { it.showDuration }?.let {
            val durationText = context.getString(R.string.DCH_content_detail_screen_length) + ": " + it.durationString(context)
            findViewById<TextView>(R.id.detailsItemLength)?.let {
                it.text = durationText
                it.visibility = View.VISIBLE
            }
        }
        val isMovie = item is MovieItem

        // The favourite and download state is tracked per piece: the movie's own piece, or the
        // interview piece.
        val piece : DCHPiece = (item as? MovieItem)?.piece ?: (item as PieceWithParentConcert).piece

        // Favorites
        val inFavorites = FavoritesHelper.isInFavorites(userPreferences, piece)
        findViewById<ImageView>(R.id.detailsFavoriteIcon)?.let { favoriteIcon ->
            DetailViewHelper.presentFavoriteButton(context, inFavorites, favoriteIcon, findViewById(R.id.detailsFavoriteText))
        }

        // This tag is passed to both the favourite update and the offline widget.
        val activityType = if (isMovie) "movie_details" else "interview_details"
        findViewById<LinearLayout>(R.id.detailsFavoriteAction)?.let {
            it.setOnClickListener {
                // When the user is not logged in, checkLoggedInOrPrompt returns false and the tap
                // changes nothing.
                if (navigator.checkLoggedInOrPrompt()) {
                    // The favourite state is re-read at click time and inverted, so each
                    // successful tap toggles it. The icon is redrawn from that new value without
                    // waiting for the save.
                    val isFavorite = !FavoritesHelper.isInFavorites(userPreferences, piece)
                    Log.d("click on favorite action. setting favorite:$isFavorite")
                    DetailViewHelper.setFavorite(item.id, isFavorite, context, userPreferences, activityType)
                    findViewById<ImageView>(R.id.detailsFavoriteIcon)?.let { favoriteIcon ->
                        DetailViewHelper.presentFavoriteButton(context, isFavorite, favoriteIcon, findViewById(R.id.detailsFavoriteText))
                    }
                }
            }

            it.visibility = View.VISIBLE
        }

        // Download
        val downloadWidgetView = findViewById<View>(R.id.detailsDownloadWidget)
        val downloadIcon = Views.findById(downloadWidgetView, R.id.downloadIcon) as ImageView
        val downloadText = (Views.findById(downloadWidgetView, R.id.downloadText)) as TextView

        val itemType = item.itemType
        // The widget reports status changes through this lambda. On Initialized, the label is set
        // and the icon reflects whether the content is already offline. On DownloadCompleted, the
        // icon shows offline; on DownloadDeleted or CancelClicked, it shows not offline. Any other
        // status leaves the button unchanged.
        OfflineContentWidget(context, broadcastReceiverManager, downloadWidgetView, piece, itemType, activityType) { status, widget ->
            when (status) {
                OfflineContentWidget.Status.Initialized -> {
                    downloadText.text = context.getString(downloadActionTextRes)
                    DetailViewHelper.presentOfflineButton(context, item.itemType, widget.isContentOffline, downloadIcon, downloadText)
                }
                OfflineContentWidget.Status.DownloadCompleted ->
                    DetailViewHelper.presentOfflineButton(context, itemType, true, downloadIcon, downloadText)
                OfflineContentWidget.Status.DownloadDeleted, OfflineContentWidget.Status.CancelClicked ->
                    DetailViewHelper.presentOfflineButton(context, itemType, false, downloadIcon, downloadText)
                else -> {
                }
            }
        }

        downloadWidgetView.visibility = View.VISIBLE
    }

    /**
     * This only hides the preview button; when a trailer exists, the button's visibility comes
     * from the layout.
     */
    private fun showTrailerButton(item: MultiPieceItem) {
        // Trailer
        if (!item.hasTrailer) {
            val trailerButton = findViewById<AppCompatButton>(R.id.detailsPreviewButton)
            trailerButton.visibility = View.GONE
        }
    }

    /**
     * Runs once per view, since the inflated stub leaves the hierarchy.
     */
    private fun showWorks(item: MultiPieceItem) {
        val worksSection = findViewById<ViewStub>(R.id.worksSectionStub).inflate()
        val worksList = worksSection.findViewById<PiecesListView>(R.id.detailsPiecesList)

        // A total duration is shown only for non-live items with more than one piece. For example,
        // three pieces give a total in the header, while one piece or a live concert passes null.
        val totalDuration = if (!item.isLiveConcert && item.pieces.size > 1) {
            item.durationString(context)
        } else null
        PiecesListView.presentHeader(worksSection, R.string.DCH_content_detail_screen_works, totalDuration)

        // Interview pieces are left out here and shown by showInterviews instead.
        worksList.presentConcertPieces(context, item.piecesWithoutInterviews, item, broadcastReceiverManager, pieceCallback)
    }

    /**
     * This width is zero until the scroll root has been laid out.
     */
    override fun getViewWidth(): Int {
        return findViewById<ScrollView>(R.id.detailsRoot).width
    }

    /**
     * Every section below the type label sits inside the type-label and date-label lookups. If
     * either view is missing, only the hero image and free label are filled, yet the wrapper is
     * still made visible at the end.
     */
    override fun presentItem(item: DCHItem) {
        // hero image + overlay
        findViewById<LinearLayout>(R.id.detailsContentWrapper)?.let { wrapper ->
            findViewById<SafeDraweeView>(R.id.detailsHeaderImage)?.let {
                // The helper reports the space height it computed, which then sizes the gradient
                // overlay and spacers.
                HeroImageHelper.calculateSizeAndLoadHeroImage(context, this, wrapper, it, false, item) {
                    adjustOverlaySizeAndSpace(it)
                }
            }
        }

        // free indicator
        findViewById<TextView>(R.id.detailsContentFreeLabel)?.let {
            // The free badge appears only when a free user views a free item.
            it.visibility = if (isFreeUser() && item.isFree) View.VISIBLE else View.GONE
        }

        // concert type
        findViewById<TextView>(R.id.detailsContentTypeLabel)?.let { typeLabel ->
            typeLabel.text = context.getString(item.labelResource)
            // date + duration
            findViewById<TextView>(R.id.detailsContentDateLabel)?.let { dateLabel ->
                val dateDurationString = dchDateTimeFormat.format(item, true)
                dateLabel.text = dateDurationString

                typeLabel.setBackgroundResource(item.labelBackgroundColorResource)
                typeLabel.setTextColor(ContextCompat.getColor(context, item.labelTextColorResource))

                // title
                findViewById<TextView>(R.id.detailsContentTitle)?.text = HtmlPresenter.fromHtml(item.titleAsHtml)

                // play
                findViewById<AppCompatButton>(R.id.detailsPlayItemButton)?.let {
                    it.text = DetailViewHelper.getPlayButtonText(context, sessionManager, item)
                    it.setOnClickListener {
                        navigator.checkAndPlayItem(item)
                    }
                }

                // trailer / film
                findViewById<AppCompatButton>(R.id.detailsPreviewButton)?.let {
                    it.setOnClickListener {
                        navigator.playTrailer(item)
                    }
                }

                // share
                findViewById<AppCompatButton>(R.id.detailsShareButton)?.let {
                    it.setOnClickListener {
                        DetailIntentHelper.openShareIntent(context, dchDateTimeFormat, language, item)
                    }
                }

                // programme
                findViewById<LinearLayout>(R.id.detailsProgrammeGuideAction)!!.setOnClickListener {
                    navigator.openProgrammeGuide(item)
                }

                // calendar event
                findViewById<LinearLayout>(R.id.detailsAddToCalendarAction)!!.setOnClickListener {
                    DetailIntentHelper.openCalendarIntent(context, item as ConcertItem, language)
                }

                // short description
                item.shortDescription.takeUnless { it.isNullOrBlank() }?.let {
                    findViewById<TextView>(R.id.detailsContentShortDescription).text = HtmlPresenter.fromHtml(
                            BracketsToHtmlConverter.convert(it)).trim()
                }
                              ?: let { findViewById<TextView>(R.id.detailsContentShortDescription).visibility = View.GONE }

                // The item type decides which sections are shown. Only a PieceWithParentConcert
                // whose piece is an interview is accepted, and every other type ends in the
                // DeveloperError.
                if (item is ConcertItem) {
                    showTrailerButton(item)

                    // main artists
                    item.mainArtistsDisplay.takeUnless { it.isNullOrBlank() }?.let {
                        findViewById<TextView>(R.id.detailsMainArtistsLabel).text = item.mainArtistsDisplay
                    }
                            ?: let { findViewById<TextView>(R.id.detailsMainArtistsLabel).visibility = View.GONE }

                    //stars
                    item.starSoloistsDisplay.takeUnless { it.isNullOrBlank() }?.let {
                        val emColor = HtmlPresenter.getHtmlColorString(context, R.color.color_grey_medium)
                        findViewById<TextView>(R.id.detailsStarsLabel).text = HtmlPresenter.fromHtml(
                                BracketsToHtmlConverter.convertWithEmColor(item.starSoloistsDisplay, emColor))
                    }
                            ?: let { findViewById<TextView>(R.id.detailsStarsLabel).visibility = View.GONE }

                    // A FUTURE concert gets the calendar action and the countdown. A LIVE or
                    // CONCERT_HALL_OPEN concert hides its date and starts the checker, which calls
                    // setLiveOver when the concert ends. Any other status is treated as already
                    // over.
                    if (item.isLiveConcert) {
                        val concertStatus = item.concertStatus()

                        if (concertStatus == ConcertStatus.FUTURE) {
                            findViewById<LinearLayout>(R.id.detailsAddToCalendarAction).visibility = View.VISIBLE
                            setupLiveCountdown(item)
                        } else if (concertStatus == ConcertStatus.LIVE || concertStatus == ConcertStatus.CONCERT_HALL_OPEN) {
                            findViewById<TextView>(R.id.detailsContentDateLabel).visibility = View.GONE
                            liveEndedChecker = LiveEndedChecker(context, item) { setLiveOver() }
                            liveEndedChecker?.start(true)
                        } else {
                            setLiveOver()
                        }
                    }

                    // programme
                    if (!item.hasBiographies && !item.hasBooklet && !item.hasFullDescription) {
                        findViewById<LinearLayout>(R.id.detailsProgrammeGuideAction).visibility = View.GONE
                    }

                    // event
                    item.eventTitle.takeUnless { it.isNullOrBlank() }?.let {
                        findViewById<TextView>(R.id.metaTitleText).text = item.eventTitle
                        findViewById<TextView>(R.id.metaTitleText).visibility = View.VISIBLE
                    }

                    showImageCredit(item.imageCredit)

                    // works
                    showWorks(item)
                    showInterviews(item)
                } else if (item is MovieItem) {
                    // directors
                    findViewById<TextView>(R.id.detailsDirectorsLabel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.detailsStarsLabel).visibility = View.GONE

                    // rename "PREVIEW" button
                    findViewById<AppCompatButton>(R.id.detailsPreviewButton).text = context.getString(R.string.DCH_content_detail_screen_button_trailer)

                    // rename "Programm Guide" button
                    findViewById<LinearLayout>(R.id.detailsProgrammeGuideAction).visibility = View.GONE
                    findViewById<TextView>(R.id.detailsProgrammeGuideText).text = context.getString(R.string.DCH_content_detail_screen_button_film_description)

                    showSinglePieceItemActions(item, R.string.DCH_content_detail_screen_button_download_film)

                    if (item.directorsList.isEmpty()) {
                        findViewById<TextView>(R.id.detailsDirectorsLabel).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.detailsDirectorsLabel).text = item.aFilmByText(context)
                    }
                    item.participantsDisplay.takeUnless { it.isNullOrBlank() }?.let {
                        findViewById<TextView>(R.id.detailsMainArtistsLabel).text = HtmlPresenter.fromHtml(
                                BracketsToHtmlConverter.convert(item.participantsDisplay))
                    }
                            ?: let { findViewById<TextView>(R.id.detailsMainArtistsLabel).visibility = View.GONE }
                    showImageCredit(item.imageCredit)
                } else if (item is PieceWithParentConcert && item.piece.isInterview) {
                    // A non-blank description was already filled above; this only hides the view
                    // when the description is null or blank.
                    item.shortDescription.takeUnless { it.isNullOrBlank() }
                    ?: let { findViewById<TextView>(R.id.detailsContentShortDescription).visibility = View.GONE }

                    findViewById<AppCompatButton>(R.id.detailsPreviewButton).visibility = View.GONE
                    findViewById<TextView>(R.id.detailsMainArtistsLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.detailsProgrammeGuideAction).visibility = View.GONE
                    findViewById<TextView>(R.id.detailsStarsLabel).visibility = View.GONE
                    findViewById<TextView>(R.id.detailsItemLength).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.relatedConcertTitle).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.relatedConcertItemHolder).visibility = View.VISIBLE

                    showSinglePieceItemActions(item, R.string.DCH_content_detail_screen_button_download_interview)
                    showImageCredit(item.piece.imageCredit)

                    // Shows the parent concert as a card under the related-concert title; tapping
                    // the card opens that concert's details.
                    val holder = BrowseDetailItemViewHolder.create(this, item.parent, context, dchDateTimeFormat)
                    holder.bind(item.parent, false, false)
                    findViewById<FrameLayout>(R.id.relatedConcertItemHolder).addView(holder.itemView)
                    holder.itemView.setOnClickListener { v ->
                        Log.i("Launching interview parent concert ${item.parent.id} details")
                        navigator.openDetails(item.parent)
                    }
                } else if (item is CollectionItem) {
                    showTrailerButton(item)
                    findViewById<TextView>(R.id.detailsMainArtistsLabel).visibility = View.GONE
                    findViewById<TextView>(R.id.detailsStarsLabel).visibility = View.GONE

                    if (!item.hasFullDescription) {
                        findViewById<LinearLayout>(R.id.detailsProgrammeGuideAction).visibility = View.GONE
                    }
                    showWorks(item)
                } else {
                    // Any item type not handled above ends presentation with an error naming its
                    // class and itemType.
                    throw DeveloperError("Unexpected item: " + item.javaClass.simpleName
                            + " with type " + item.itemType)
                }
            }
        }

        // The wrapper is revealed only after all of the content above has been filled.
        findViewById<LinearLayout>(R.id.detailsContentWrapper)!!.visibility = View.VISIBLE
    }

    /**
     * The related-content stub can be inflated only once per view.
     */
    override fun presentRelatedContent(relatedList: List<DCHListItem>) {
        val inflatedStub = findViewById<ViewStub>(R.id.relatedContentStub).inflate()
        presentRelatedItems(relatedList, inflatedStub)
    }

    /**
     * Recomputes the hero image for the requested size and resizes the overlay through the same
     * callback that presentItem uses.
     */
    override fun setHeroImageSize(isFullSize: Boolean, item: DCHItem) {
        findViewById<LinearLayout>(R.id.detailsContentWrapper)?.let { wrapper ->
            findViewById<SafeDraweeView>(R.id.detailsHeaderImage)?.let {
                HeroImageHelper.calculateSizeAndLoadHeroImage(context, this, wrapper, it, isFullSize, item) {
                    adjustOverlaySizeAndSpace(it)
                }
            }
        }
    }

    /**
     * The lookups are nullable, so this does nothing when no works section was inflated, as
     * happens for movies and interviews.
     */
    override fun setPlaybackProgress(piece: DCHPiece, progress: Int) {
        val piecesList: PiecesListView? = findViewById<LinearLayout>(R.id.worksSection)
                ?.findViewById(R.id.detailsPiecesList)

        piecesList?.setPlaybackProgress(piece, progress)
    }
}

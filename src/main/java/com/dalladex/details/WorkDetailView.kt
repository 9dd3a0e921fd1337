/*
 * Fills a detail screen for one piece played within a concert: hero image, labels, composer and
 * title, play and share buttons, performers, duration, a tappable cue-point table, favorite and
 * download actions, photo credit and a card for the parent concert. Construction injects
 * dependencies and inflates the layout, and presentItem then fills every section through
 * presentItemInternal. That pass also builds the positions list, which setPlaybackProgress
 * searches to bold the active cue point, so progress updates match nothing until an item has been
 * presented. Download receivers registered through the shared broadcastReceiverManager are
 * released in handleDestroy.
 */
package com.dalladex.details

import android.graphics.Typeface
import android.support.v7.widget.AppCompatButton
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TextView

import com.dalladex.base.BaseActivity
import com.dalladex.base.DCHApplication
import com.dalladex.base.UserPreferences
import com.dalladex.browse.BrowseDetailItemViewHolder
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.DCHPiece
import com.dalladex.model.item.PieceWithParentConcert
import com.dalladex.offline.BroadcastReceiverManager
import com.dalladex.offline.DownloadsInProgress
import com.dalladex.offline.OfflineContentWidget
import com.dalladex.offline.OfflinePiecesManager
import com.dalladex.shared.ConcertPosition
import com.dalladex.shared.FavoritesHelper
import com.dalladex.util.HeroImageHelper
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.Log
import com.dalladex.util.SafeDraweeView
import com.dalladex.util.Views
import com.novoda.dch.R
import com.novoda.dch.api.Language
import com.novoda.dch.util.BracketsToHtmlConverter

import javax.inject.Inject

/**
 * Keeps baseActivity as a property so helpers that need a BaseActivity rather than a plain Context
 * can be given it through the context getter.
 */
class WorkDetailView(
        private val baseActivity: BaseActivity,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : DetailView(baseActivity, attrs, defStyleAttr) {

    /**
     * These lateinit fields are filled by component.inject in the init block, so they can be read
     * from then on.
     */
    @Inject lateinit var offlinePiecesManager: OfflinePiecesManager
    @Inject lateinit var downloadsInProgress: DownloadsInProgress
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var language: Language

    /**
     * Passed to each OfflineContentWidget so its receivers can all be removed together in
     * handleDestroy.
     */
    private val broadcastReceiverManager = BroadcastReceiverManager(baseActivity)

    /**
     * One entry per cue point, in the order of piece.cuePoints; stays empty when the piece has no
     * cue points.
     */
    private var positions: List<ConcertPosition> = emptyList()
    /**
     * The entry currently shown in bold; null until a progress update first matches a cue point.
     */
    private var currentPosition: ConcertPosition? = null

    init {
        (baseActivity.applicationContext as DCHApplication).component.inject(this)

        // attachToRoot is true so the layout's children become children of this view, which is
        // what lets the findViewById calls below resolve them.
        LayoutInflater.from(baseActivity).inflate(R.layout.view_detail_work, this, true)
    }

    /**
     * Sets the gradient overlay to the hero height and the spacer to a height derived from it;
     * requestLayout is needed because changing layoutParams fields alone does not start a new
     * layout pass.
     */
    private fun adjustOverlaySizeAndSpace(heroHeight: Int) {
        findViewById<View>(R.id.workDetailsGradientOverlay)?.layoutParams?.height = heroHeight
        findViewById<View>(R.id.workDetailsContentSpacer)?.layoutParams?.height =
                HeroImageHelper.calculateWorkSpaceHeight(baseActivity, heroHeight)
        findViewById<View>(R.id.workDetailsGradientOverlay)?.requestLayout()
        findViewById<View>(R.id.workDetailsContentSpacer)?.requestLayout()
    }

    val context: BaseActivity
        get() = baseActivity

    override fun getViewWidth(): Int {
        // Returns 0 until the scroll view has been laid out.
        return findViewById<ScrollView>(R.id.workDetailsRoot).width
    }

    private fun inflateCuePointView(root: ViewGroup): View {
        // attachToRoot is false so the row itself is returned, letting its children be looked up
        // before it is added to the table; root still supplies layout params.
        return LayoutInflater.from(root.context).inflate(R.layout.view_details_work_cue_point, root, false)
    }

    fun handleDestroy() {
        // Meant to be called when the screen goes away so the download receivers do not stay
        // registered.
        broadcastReceiverManager.unregisterAll()
    }

    override fun presentItem(item: DCHItem) {
        // Any DCHItem other than PieceWithParentConcert throws, naming the rejected class.
        when (item) {
            is PieceWithParentConcert -> presentItemInternal(item)
            else -> throw Exception("${item::class.java.simpleName} not allowed")
        }
    }

    override fun presentRelatedContent(items: List<DCHListItem>) {
        // A ViewStub can only be inflated once; after that it leaves the hierarchy, so a second
        // call finds no stub and fails.
        val inflatedStub = findViewById<ViewStub>(R.id.workRelatedContentStub).inflate()
        presentRelatedItems(items, inflatedStub)
    }

    override fun setHeroImageSize(animate: Boolean, item : DCHItem) {
        val heroImageView = findViewById<SafeDraweeView>(R.id.workDetailsHeaderImage)
        val scrollContainer = findViewById<LinearLayout>(R.id.workDetailsContentWrapper)

        // The callback receives the computed hero height and resizes the overlay and spacer to
        // match it.
        HeroImageHelper.calculateSizeAndLoadHeroImage(baseActivity, this, scrollContainer, heroImageView, animate, item) {
            adjustOverlaySizeAndSpace(it)
        }
    }

    private fun presentItemInternal(item: PieceWithParentConcert) {
        val piece = item.piece
        // Whether the concert is live decides two things below: the play button is hidden, and the
        // favorite action is hidden instead of wired up.
        val isLive = item.parent.isLiveConcert()

        val heroImageView = findViewById<SafeDraweeView>(R.id.workDetailsHeaderImage)
        val scrollContainer = findViewById<LinearLayout>(R.id.workDetailsContentWrapper)
        // Loaded without animation on the first present; setHeroImageSize can redo it later with
        // animation.
        HeroImageHelper.calculateSizeAndLoadHeroImage(baseActivity, this, scrollContainer, heroImageView, false, item) {
            adjustOverlaySizeAndSpace(it)
        }

        findViewById<TextView>(R.id.workDetailsContentFreeLabel).apply {
            // Shown only when both the user is on the free tier and the item itself is free.
            visibility = if (isFreeUser() && item.isFree()) View.VISIBLE else View.GONE
        }

        findViewById<TextView>(R.id.workDetailsContentTypeLabel).setBackgroundResource(item.parent.labelBackgroundColorResource)

        findViewById<TextView>(R.id.workDetailsContentTypeLabel)
                .setTextColor(ContextCompat.getColor(baseActivity, item.parent.labelTextColorResource))

        findViewById<TextView>(R.id.workDetailsContentDateLabel).text = dchDateTimeFormat.format(item.parent, true)

        findViewById<TextView>(R.id.workDetailsComposer).text = piece.composersDisplay
        findViewById<TextView>(R.id.workDetailsTitle).text = HtmlPresenter.fromHtml(piece.titleAsHtml)

        // For a live concert the play button is hidden and gets no click listener.
        if (isLive) {
            findViewById<AppCompatButton>(R.id.workDetailsPlayItemButton).visibility = View.GONE
        } else {
            findViewById<AppCompatButton>(R.id.workDetailsPlayItemButton).text = DetailViewHelper.getPlayButtonText(context, sessionManager, item)
            findViewById<AppCompatButton>(R.id.workDetailsPlayItemButton).setOnClickListener {
                navigator.checkAndPlayItem(item)
            }
        }

        findViewById<AppCompatButton>(R.id.workDetailsShareButton).setOnClickListener {
            DetailIntentHelper.openShareIntent(context, dchDateTimeFormat, language, item)
        }

        // Group and conductor lines disappear when their text is null or blank.
        setStringOrHide(findViewById<TextView>(R.id.workDetailsGroupLabel), piece.concertGroupDisplay)
        setStringOrHide(findViewById<TextView>(R.id.workDetailsConductorLabel), piece.concertConductorDisplay)

        if (piece.artistsDisplay.isNullOrBlank()) {
            findViewById<TextView>(R.id.workDetailsArtistsLabel).visibility = View.GONE
        } else {
            // artistsDisplay passes through BracketsToHtmlConverter with this grey as the emphasis
            // color, and the result is parsed as HTML.
            val emColor = HtmlPresenter.getHtmlColorString(baseActivity, R.color.color_grey_medium)

            findViewById<TextView>(R.id.workDetailsArtistsLabel).text = HtmlPresenter
                    .fromHtml(BracketsToHtmlConverter.convertWithEmColor(piece.artistsDisplay, emColor))
        }

        if (piece.showDuration) {
            // Shows the localized length label, a colon and a space, then the formatted duration.
            findViewById<TextView>(R.id.workDetailsItemLength).text = context.getString(R.string.DCH_content_detail_screen_length) + ": " + piece.durationString(context)
        } else {
            findViewById<TextView>(R.id.workDetailsItemLength).visibility = View.GONE
        }

        // Without cue points the whole section is hidden, and the positions field keeps its
        // earlier value.
        if (piece.cuePoints.isEmpty()) {
            findViewById<LinearLayout>(R.id.workDetailsCuePointsSection).visibility = View.GONE
        } else {
            // This local list shadows the field and is copied into it read-only once all rows are
            // built.
            val positions: MutableList<ConcertPosition> = mutableListOf()
            piece.cuePoints.forEach { cuePoint ->
                val cuePointView: View = inflateCuePointView(findViewById<TableLayout>(R.id.workDetailCuePointsTable))
                val cuePointTitle: TextView = Views.findById(cuePointView, R.id.cuePointTitle)
                val cuePointTime: TextView = Views.findById(cuePointView, R.id.cuePointTime)

                cuePointTitle.text = HtmlPresenter.fromHtml(cuePoint.nameAsHtml)
                cuePointTime.text = cuePoint.formattedTime()

                findViewById<TableLayout>(R.id.workDetailCuePointsTable).addView(cuePointView)
                cuePointView.setOnClickListener {
                    navigator.checkAndPlayPieceWithParentContext(item, piece, cuePoint.startTimeInSeconds)
                }
                // The row's text views are kept with the cue point so setCuepointPlaying can
                // restyle them without looking them up again.
                positions.add(ConcertPosition(piece, cuePoint, cuePointTitle, cuePointTime))
            }
            this.positions = positions.toList()
        }

        // only display favorite/offline actions for non-live concerts
        if (!isLive) {
            val isFavorite = FavoritesHelper.isInFavorites(userPreferences, piece)
            DetailViewHelper.presentFavoriteButton(context, isFavorite,
                    findViewById<ImageView>(R.id.workDetailsFavoriteIcon),
                    findViewById<TextView>(R.id.workDetailsFavoriteText))

            findViewById<LinearLayout>(R.id.workDetailsFavoriteAction).setOnClickListener {
                // When the user is not logged in, the check prompts and the click does nothing
                // further.
                if (!navigator.checkLoggedInOrPrompt())
                    return@setOnClickListener

                // Favorite state is read again on every click instead of cached, so each tap flips
                // whatever is currently stored.
                val setFavorite = !FavoritesHelper.isInFavorites(userPreferences, piece)
                Log.d("click on favorite work action. setting favorite:" + setFavorite)
                DetailViewHelper.setFavorite(item.id, setFavorite, context, userPreferences, "work_details")

                DetailViewHelper.presentFavoriteButton(context, setFavorite,
                        findViewById<ImageView>(R.id.workDetailsFavoriteIcon),
                        findViewById<TextView>(R.id.workDetailsFavoriteText))
            }

            val downloadIcon: ImageView = Views.findById(findViewById<View>(R.id.workDetailsDownloadWidget), R.id.downloadIcon)
            val downloadText: TextView = Views.findById(findViewById<View>(R.id.workDetailsDownloadWidget), R.id.downloadText)

            // The callback maps widget events onto the button: Initialized shows the widget's own
            // offline state, a completed download shows offline, and a deleted download or a
            // cancel shows not offline.
            OfflineContentWidget(context, broadcastReceiverManager,
                    findViewById<View>(R.id.workDetailsDownloadWidget),
                    item.piece, item.itemType, "work_details") { status, widget ->

                when (status) {
                    OfflineContentWidget.Status.Initialized -> {
                        DetailViewHelper.presentOfflineButton(context, item.itemType, widget.isContentOffline, downloadIcon, downloadText)
                    }
                    OfflineContentWidget.Status.DownloadCompleted -> {
                        DetailViewHelper.presentOfflineButton(context, item.itemType, true, downloadIcon, downloadText)
                    }
                    OfflineContentWidget.Status.DownloadDeleted -> {
                        DetailViewHelper.presentOfflineButton(context, item.itemType, false, downloadIcon, downloadText)
                    }
                    OfflineContentWidget.Status.CancelClicked -> {
                        DetailViewHelper.presentOfflineButton(context, item.itemType, false, downloadIcon, downloadText)
                    }
                }
            }

        } else {
            // For live concerts only the favorite action is hidden here; the download widget is
            // left untouched.
            findViewById<LinearLayout>(R.id.workDetailsFavoriteAction).visibility = View.GONE
        }

        // When the credit is null or blank, the text view keeps the visibility it has in the
        // layout.
        if (!piece.imageCredit.isNullOrBlank()) {
            val photoCreditsPrefix = context.getString(R.string.DCH_image_credit_prefix)
            findViewById<TextView>(R.id.workPhotoCreditsText).text = photoCreditsPrefix + " " + piece.imageCredit
            findViewById<TextView>(R.id.workPhotoCreditsText).visibility = View.VISIBLE
        }

        // The parent concert is shown with the browse list's row holder, and tapping it opens the
        // concert's own details.
        val viewHolder = BrowseDetailItemViewHolder.create(this, item.parent, context, dchDateTimeFormat)
        viewHolder.bind(item.parent, false, false, false)
        findViewById<FrameLayout>(R.id.workRelatedConcertItemHolder).addView(viewHolder.itemView)
        viewHolder.itemView.setOnClickListener {
            Log.i("Launching parent concert ${item.parent.id} details")
            navigator.openDetails(item.parent)
        }
        // The content wrapper is revealed only after every section has been filled.
        findViewById<LinearLayout>(R.id.workDetailsContentWrapper).apply { visibility = View.VISIBLE }
    }

    override fun setPlaybackProgress(piece: DCHPiece?, position: Int) {
        // Picks the last cue point of this piece starting at or before position; with starts 0,
        // 120 and 300, position 150 selects the 120 entry. A position before the first start gives
        // null, and nothing changes.
        val cuePoint = positions.lastOrNull { it.piece == piece && it.startInPieceInSeconds <= position }
        val hasChange = cuePoint != null && cuePoint != currentPosition
        Log.d("Work: got progress: ${piece?.id} -> $position -> CP: ${cuePoint?.cuepoint?.startTimeInSeconds} (current: ${currentPosition?.cuepoint?.startTimeInSeconds}) -> update active CP: $hasChange")

        if (hasChange) {
            // hasChange already implies cuePoint is non-null; the previous entry is passed so its
            // bold can be removed.
            setCuepointPlaying(cuePoint!!, currentPosition)
            currentPosition = cuePoint
        }
    }

    private fun setCuepointPlaying(newPosition: ConcertPosition, previousPosition: ConcertPosition?) {
        // previousPosition is null on the first change, so only the new row is styled.
        previousPosition?.cuePointTitle?.setTypeface(null, Typeface.NORMAL)
        previousPosition?.cuePointTime?.setTypeface(null, Typeface.NORMAL)
        newPosition.cuePointTitle?.setTypeface(null, Typeface.BOLD)
        newPosition.cuePointTime?.setTypeface(null, Typeface.BOLD)
    }

    private fun setStringOrHide(textView: TextView, string: String?) {
        // A null or blank string hides the view; otherwise the text is set and visibility is left
        // as it was.
        if (string.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.text = string
        }
    }
}

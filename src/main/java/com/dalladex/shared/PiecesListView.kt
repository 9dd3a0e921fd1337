/*
 * Builds and updates a vertical list of rows for the pieces of a concert, playlist or mixed list,
 * and highlights what is playing. The activity first calls presentConcertPieces or
 * presentMixedListItem, which inflate one row per item and wire the favorite and offline buttons
 * through presentUserButtons. presentConcertPieces also records a PieceViewHolder and
 * ConcertPosition entries for each regular piece. Playback progress then arrives through
 * setPlaybackProgress, which looks up the matching position in those entries and passes any change
 * to setCurrentPosition. That method restyles the rows and tells the PlayPositionListener.
 */
package com.dalladex.shared

import android.content.Context
import android.graphics.Typeface
import android.support.transition.w
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import com.dalladex.base.BaseActivity
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.DCHApplication
import com.dalladex.base.Navigator
import com.dalladex.base.UserPreferences
import com.dalladex.browse.BrowseDetailItemViewHolder
import com.dalladex.details.DetailViewHelper
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHPiece
import com.dalladex.model.item.MovieItem
import com.dalladex.offline.BroadcastReceiverManager
import com.dalladex.offline.DownloadsInProgress
import com.dalladex.offline.OfflineContentWidget
import com.dalladex.offline.OfflinePiecesManager
import com.dalladex.session.DCHSession
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.Log
import com.dalladex.util.Views
import com.dalladex.video.BasePlayerActivity
import com.novoda.dch.R
import com.novoda.dch.model.db.CuePoint
import com.novoda.dch.util.BracketsToHtmlConverter

import javax.inject.Inject

class PiecesListView @kotlin.jvm.JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttrs : Int = 0)
    : LinearLayout(context, attrs, defStyleAttrs),
        BasePlayerActivity.PlayerProgressListener {

    /**
     * Resolved on first access by casting the view's context, so that context must be a
     * BaseActivity or the first use throws ClassCastException.
     */
    val navigator : Navigator by lazy {(context as BaseActivity).navigator }

    /**
     * Filled by the app component in init, so these are ready before any present method runs.
     */
    @Inject lateinit var offlinePiecesManager : OfflinePiecesManager
    @Inject lateinit var dchSession : DCHSession
    @Inject lateinit var userPreferences : UserPreferences
    @Inject lateinit var dchDateTimeFormat : DCHDateTimeFormat
    @Inject lateinit var downloadsInProgress : DownloadsInProgress

    private var playPositionListener : PlayPositionListener? = null
    /**
     * Every present method reads this through presentUserButtons, so presentConcertPieces or
     * presentMixedListItem must set it before building rows, as both do on their first line.
     */
    private lateinit var broadcastReceiverManager : BroadcastReceiverManager

    /**
     * Flat list of playable positions, in row order: for each tracked piece, its start entry and
     * then one entry per cue point. setPlaybackProgress searches it.
     */
    private var positions : List<ConcertPosition> = listOf()

    /**
     * Only regular concert pieces are kept here. Live pieces, interviews and mixed-list rows are
     * not, so they are never highlighted or opened by playback calls.
     */
    private var pieces : List<PieceViewHolder> = listOf()
    private var currentPosition : ConcertPosition? = null

    /**
     * Number of rows reported to callers. It is not always the size of pieces.
     */
    private var pieceCount = 0

    init {
        // The application context must be a DCHApplication. Injection runs during construction,
        // before any public method can be called.
        val app = context.applicationContext as DCHApplication
        app.component.inject(this)
    }

    fun pieceCount() : Int = pieceCount

    /**
     * Builds every row before adding any of them, then replaces positions and pieces. Calling it
     * again adds new rows after the old ones, but only the new rows stay tracked.
     */
    fun presentConcertPieces(context : BaseActivity, pieces : List<DCHPiece>, item: DCHItem, receiverManager: BroadcastReceiverManager, callback : PieceViewCallback) {
        broadcastReceiverManager = receiverManager
        val pieceViewHolders = ArrayList<PieceViewHolder>()
        val pieceCuePointsViewHolders = ArrayList<ConcertPosition>()


        val pieceViews = ArrayList<View>(pieces.size)
        pieces.forEach {
            // Live concerts use the simpler live layout for every piece, including interviews. The
            // interview check only applies to other item types.
            val view = if (item.itemType == DCHItem.ItemType.LiveConcert) {
                presentLiveConcertPieceView(it)
            } else {
                if (it.isInterview) {
                    presentConcertInterviewView(context, it)
                } else {
                    val holder = presentConcertPieceView(context, it, item, callback)
                    pieceViewHolders.add(holder)
                    pieceCuePointsViewHolders.addAll(holder.positions)
                    holder.view
                }
            }
            pieceViews.add(view)
        }

        pieceViews.forEach { addView(it) }

        positions = pieceCuePointsViewHolders.toList()
        this.pieces = pieceViewHolders.toList()
        // Here pieces is the parameter, not the field, so the count includes live pieces and
        // interviews. For example, 3 works plus 1 interview gives 4, while the field holds 3
        // holders.
        pieceCount = pieces.size
    }

    /**
     * Adds a single row for one item of a mixed list and returns it. For an unsupported type, it
     * reports a non-fatal problem and returns null without adding a view or counting it. These
     * rows are not tracked for playback highlighting.
     */
    fun presentMixedListItem(context: BaseActivity, item: DCHItem, receiverManager: BroadcastReceiverManager, callback: PieceViewCallback, hideViewOnRemove: Boolean) : View? {
        broadcastReceiverManager = receiverManager
        var itemViewLayout: View? = null
        when (item) {
            is DCHPiece -> {
                if (item.isInterview) {
                    itemViewLayout = presentInterviewAsPiece(context, item, callback, hideViewOnRemove)
                } else {
                    // A DCHPiece passed alone serves as both the parent item and the piece. Its
                    // item type decides whether group and conductor labels are shown.
                    val holder = presentConcertPieceView(context, item, item, callback, hideViewOnRemove)
                    itemViewLayout = holder.view
                }
            }
            is MovieItem -> {
                itemViewLayout = presentFilmAsPiece(context, item, callback, hideViewOnRemove)
            }
            else -> CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Invalid favorite item $item"))
        }

        if (itemViewLayout != null) {
            addView(itemViewLayout)
            pieceCount++
        }

        return itemViewLayout
    }

    /**
     * Reuses the piece layout for a film: the composer label holds the film title and the title
     * label holds the credit text. Favorite and offline state are tied to the film's piece, with
     * the Film item type and the film's id.
     */
    private fun presentFilmAsPiece(context: BaseActivity, item: MovieItem, callback: PieceViewCallback, hideViewOnRemove: Boolean = false) : View {
        val view = inflateConcertPieceView(this)
        val composerLabel = Views.findById<TextView>(view, R.id.detailPieceComposerLabel)
        val titleLabel = Views.findById<TextView>(view, R.id.detailPieceTitleLabel)
        val starsLabel = Views.findById<TextView>(view, R.id.detailPieceStarsLabel)
        val duration = Views.findById<TextView>(view, R.id.detailPieceDurationLabel)
        val cuepointsButton = Views.findById<ImageView>(view, R.id.detailPieceCuePointsButton)

        // The selection callback gets the film as the item and its underlying piece as the piece
        // to play.
        view.setOnClickListener { callback.pieceSelected(item, item.piece) }

        composerLabel.text = HtmlPresenter.fromHtml(item.titleAsHtml)

        if (item.showDuration) {
            duration.text = item.durationString(context)
        } else {
            duration.visibility = View.GONE
        }

        titleLabel.text = item.aFilmByText(context)

        presentUserButtons(context, view, item.id, DCHItem.ItemType.Film, item.piece, callback, hideViewOnRemove)

        starsLabel.visibility = View.GONE
        cuepointsButton.visibility = View.GONE

        return view
    }

    private fun presentInterviewAsPiece(context: BaseActivity, item: DCHPiece, callback: PieceViewCallback, hideViewOnRemove: Boolean = false): View {
        val view = inflateConcertPieceView(this)
        val composerLabel = Views.findById<TextView>(view, R.id.detailPieceComposerLabel)
        val titleLabel = Views.findById<TextView>(view, R.id.detailPieceTitleLabel)
        val starsLabel = Views.findById<TextView>(view, R.id.detailPieceStarsLabel)
        val duration = Views.findById<TextView>(view, R.id.detailPieceDurationLabel)
        val cuepointsButton = Views.findById<ImageView>(view, R.id.detailPieceCuePointsButton)

        view.setOnClickListener { callback.pieceSelected(item, item) }

        composerLabel.text = HtmlPresenter.fromHtml(item.titleAsHtml)

        if (item.showDuration) {
            duration.text = item.durationString(context)
        } else {
            duration.visibility = View.GONE
        }

        // The subtitle is the localized prefix, a space, then the concert date formatted by
        // dchDateTimeFormat.
        titleLabel.text = "${context.getString(R.string.DCH_content_list_interview_from)} ${dchDateTimeFormat.formatDate(item.concertDate)}"

        presentUserButtons(context, view, item.id, DCHItem.ItemType.Interview, item, callback, hideViewOnRemove)

        starsLabel.visibility = View.GONE
        cuepointsButton.visibility = View.GONE

        return view
    }
    
    /**
     * Builds a full row for one work and returns its holder with the start entry and one position
     * per cue point. Group and conductor labels start hidden in the layout and are only shown for
     * playlist items with non-blank values.
     */
    private fun presentConcertPieceView(context: BaseActivity, piece: DCHPiece, item: DCHItem, callback: PieceViewCallback, hideViewOnRemove: Boolean = false): PieceViewHolder {
        val view = inflateConcertPieceView(this)
        val composerLabel = Views.findById<TextView>(view, R.id.detailPieceComposerLabel)
        val titleLabel = Views.findById<TextView>(view, R.id.detailPieceTitleLabel)
        val groupLabel = Views.findById<TextView>(view, R.id.detailPieceGroupLabel)
        val conductorLabel = Views.findById<TextView>(view, R.id.detailPieceConductorLabel)
        val starsLabel = Views.findById<TextView>(view, R.id.detailPieceStarsLabel)
        val duration = Views.findById<TextView>(view, R.id.detailPieceDurationLabel)
        val cuepointsButton = Views.findById<ImageView>(view, R.id.detailPieceCuePointsButton)
        val cuepointsTable = Views.findById<TableLayout>(view, R.id.detailCuePointsTable)

        view.setOnClickListener { callback.pieceSelected(item, piece) }

        composerLabel.text = piece.composersDisplay

        if (piece.showDuration) {
            duration.text = piece.durationString(context)
        } else {
            duration.visibility = View.GONE
        }

        titleLabel.text = HtmlPresenter.fromHtml(piece.titleAsHtml)

        // Conditionally set Group Label
        if (item.itemType == DCHItem.ItemType.Playlist) {
            if (!piece.concertGroupDisplay.isNullOrBlank()) {
                groupLabel.text = piece.concertGroupDisplay
                groupLabel.visibility = View.VISIBLE
            }
        }

        if (item.itemType == DCHItem.ItemType.Playlist) {
            if (!piece.concertConductorWithRoleDisplay.isNullOrBlank()) {
                val htmlColor = HtmlPresenter.getHtmlColorString(context, R.color.color_grey_medium)
                // Passes the grey color so the bracketed parts of the conductor text are rendered
                // in that color.
                val text = BracketsToHtmlConverter.convertWithEmColor(piece.concertConductorWithRoleDisplay, htmlColor)

                conductorLabel.text = HtmlPresenter.fromHtml(text)

                conductorLabel.visibility = View.VISIBLE
            }
        }

        // The artist line is hidden for interviews even if artists are present.
        if (piece.artistsDisplay.isNullOrBlank() || piece.isInterview) {
            starsLabel.visibility = View.GONE
        } else {
            val htmlColor = HtmlPresenter.getHtmlColorString(context, R.color.color_grey_medium)
            val text = BracketsToHtmlConverter.convertWithEmColor(piece.artistsDisplay, htmlColor)
            starsLabel.text = HtmlPresenter.fromHtml(text)
        }

        presentUserButtons(context, view, piece.id, DCHItem.ItemType.Work, piece, callback, hideViewOnRemove)

        // The piece start itself is the first position, followed by its cue points
        val cuePointPositions = ArrayList<ConcertPosition>()
        // The start entry has a cue point starting at 0 and no title or time views. While the
        // playhead is before the first real cue point, this entry is selected and no cue point
        // text is bolded.
        cuePointPositions.add(ConcertPosition(piece, CuePoint("", 0), null, null))

        // Without cue points the toggle button is hidden. The row still gets its start position,
        // so the whole piece can be highlighted.
        if (piece.cuePoints.isEmpty()) {
            cuepointsButton.visibility = View.GONE
        } else {
            piece.cuePoints.forEach { cuePoint ->
                val cuePointView = inflateCuePointView(cuepointsTable)
                val cuePointTitle = Views.findById<TextView>(cuePointView, R.id.cuePointTitle)
                val cuePointTime = Views.findById<TextView>(cuePointView, R.id.cuePointTime)

                cuePointTitle.text = HtmlPresenter.fromHtml(cuePoint.nameAsHtml)
                cuePointTime.text = cuePoint.formattedTime()

                cuepointsTable.addView(cuePointView)

                // Each cue point row reports its own start time in seconds, together with the
                // parent item and the piece.
                cuePointView.setOnClickListener { callback.cuePointSelected(item, piece, cuePoint.startTimeInSeconds) }

                cuePointPositions.add(ConcertPosition(piece, cuePoint, cuePointTitle, cuePointTime))
            }

            // Toggles the cue point table based on its current visibility, then swaps the icon to
            // match. The table and icon therefore stay in sync even after openCurrentItemCuepoints
            // has opened the table.
            cuepointsButton.setOnClickListener {
                val table = cuepointsTable
                val visible = table.visibility == View.VISIBLE
                w.a(this)
                table.visibility = if (visible) View.GONE else View.VISIBLE
                cuepointsButton.setImageResource(if (visible) R.drawable.dch_icon_details_cue_points_list_closed else R.drawable.dch_icon_details_cue_points_list_open)
            }
        }

        return PieceViewHolder(piece, view, cuePointPositions.toList())
    }

    /**
     * Live rows have no buttons, click handler or cue points. They show composer, title and
     * artists only.
     */
    private fun presentLiveConcertPieceView(piece: DCHPiece) : View {
        val view = inflateLiveConcertPieceView(this)
        val composerLabel = Views.findById<TextView>(view, R.id.detailLivePieceComposerLabel)
        val titleLabel = Views.findById<TextView>(view, R.id.detailLivePieceTitleLabel)
        val starsLabel = Views.findById<TextView>(view, R.id.detailLivePieceStarsLabel)

        composerLabel.text = piece.composersDisplay

        titleLabel.text = HtmlPresenter.fromHtml(piece.titleAsHtml)

        if (piece.artistsDisplay.isNullOrBlank()) {
            starsLabel.visibility = View.GONE
        } else {
            val htmlColor = HtmlPresenter.getHtmlColorString(context, R.color.color_grey_medium)
            val text = BracketsToHtmlConverter.convertWithEmColor(piece.artistsDisplay, htmlColor)
            starsLabel.text = HtmlPresenter.fromHtml(text)
        }

        return view
    }

    /**
     * Wires the favorite button and the offline download widget of one row. When hideViewOnRemove
     * is true, un-favoriting or deleting the download hides the row and reports pieceRemoved.
     */
    private fun presentUserButtons(context: BaseActivity, itemView: View, itemId : String, itemType : DCHItem.ItemType, piece: DCHPiece, callback: PieceViewCallback, hideViewOnRemove: Boolean = false) {
        val favButton = Views.findById<ImageView>(itemView, R.id.detailPieceFavoriteButton)
        val offlineWidget = Views.findById<View>(itemView, R.id.pieceDownloadWidget)

        setFavoriteButtonState(favButton, FavoritesHelper.isInFavorites(userPreferences, piece))
        favButton.setOnClickListener {
            if (checkLoggedIn(context)) {
                // Favorite state is read again from preferences on each click instead of from the
                // icon. The toggle always flips the stored state.
                val favorite = !FavoritesHelper.isInFavorites(userPreferences, piece)
                Log.d("click on favorite icon. setting favorite:$favorite")

                // Only removal hides the row. Adding a favorite never triggers pieceRemoved.
                if (!favorite && hideViewOnRemove) {
                    callback.pieceRemoved(piece)

                    w.a(this)
                    itemView.visibility = View.GONE
                }

                DetailViewHelper.setFavorite(piece.favoriteId, favorite, context, userPreferences, "pieces_list")
                setFavoriteButtonState(favButton, favorite)
            }
        }

        // Status callbacks from the widget only set the download icon. Initialized uses the
        // widget's own offline flag, while cancel, completion and deletion set the icon directly.
        OfflineContentWidget(context, broadcastReceiverManager, offlineWidget, piece, itemType, "pieces_list") { state, widget ->
            when (state) {
                OfflineContentWidget.Status.Initialized -> setOfflineButtonState(widget.downloadButton as ImageView, widget.isContentOffline)
                OfflineContentWidget.Status.CancelClicked -> setOfflineButtonState(widget.downloadButton as ImageView, offline = false)
                OfflineContentWidget.Status.DownloadCompleted -> setOfflineButtonState(widget.downloadButton as ImageView, offline = true)
                OfflineContentWidget.Status.DownloadDeleted -> {
                    setOfflineButtonState(widget.downloadButton as ImageView, offline = false)
                    if (hideViewOnRemove) {
                        // The row is hidden and removal reported 600 ms after the icon has been
                        // switched off, not immediately.
                        handler.postDelayed({
                            w.a(this)
                            itemView.visibility = View.GONE

                            callback.pieceRemoved(piece)
                        }, 600)
                    }
                }
            }
        }
    }

    private fun setFavoriteButtonState(favButton: ImageView, favorite: Boolean) {
        favButton.setImageResource(if (favorite) R.drawable.dch_icon_work_fav_on else R.drawable.dch_icon_work_fav_off)
    }

    private fun setOfflineButtonState(offlineButton: ImageView, offline: Boolean) {
        offlineButton.setImageResource(if (offline) R.drawable.dch_icon_work_download_on else R.drawable.dch_icon_work_download_off)
    }

    /**
     * Returns the session state and shows a short toast when signed out, so favorite clicks do
     * nothing for signed-out users.
     */
    private fun checkLoggedIn(context : BaseActivity) : Boolean {
        val loggedIn = dchSession.isLoggedIn()
        if (!loggedIn) {
            Toast.makeText(context, R.string.DCH_account_not_signed_in, Toast.LENGTH_SHORT).show()
        }
        return loggedIn
    }

    /**
     * Truncates toward zero. For example, 3 dp at density 1.5 gives 4.5, which becomes 4 px.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Inflates with attachToRoot false, so callers decide when the row is added. Cue point rows
     * are added at once, piece rows after all are built.
     */
    private fun inflateConcertPieceView(container: ViewGroup) : View {
        return LayoutInflater.from(container.context)
                .inflate(R.layout.view_details_piece, container, false)
    }

    private fun inflateLiveConcertPieceView(container: ViewGroup) : View {
        return LayoutInflater.from(container.context)
                .inflate(R.layout.view_details_piece_live, container, false)
    }
    
    private fun inflateCuePointView(container: ViewGroup): View {
        return LayoutInflater.from(container.context)
                .inflate(R.layout.view_details_piece_cue_point, container, false)
    }

    /**
     * Uses the browse list's view holder for interviews inside non-live concerts. Tapping opens
     * the interview's details through the navigator, not the selection callback.
     */
    private fun presentConcertInterviewView(context : BaseActivity, interview : DCHPiece) : View {
        val item = interview as DCHItem
        val holder = BrowseDetailItemViewHolder.create(this, item, context, dchDateTimeFormat)
        holder.bind(item, false, false, false)

        val view = holder.itemView
        view.setOnClickListener {
            Log.i("Launching $interview details")
            navigator.openDetails(item)
        }
        return view
    }

    /**
     * Passing null stops position notifications.
     */
    fun setListener(listener: PlayPositionListener?) {
        playPositionListener = listener
    }

    /**
     * Ignores a null position, so a playhead before any tracked position keeps the previous
     * highlight. It also ignores a position equal to the current one. Rows are restyled and the
     * listener notified before currentPosition is replaced, so setCuepointPlaying still sees the
     * old value.
     */
    private fun setCurrentPosition(playingPiece: DCHPiece?, pos: ConcertPosition?) {
        if (pos != currentPosition && pos != null) {
            Log.d("New concert position: updating old: $currentPosition -> $pos")

            playingPiece?.let { setPiecePlaying(it) }

            setCuepointPlaying(pos, currentPosition)

            playPositionListener?.onCurrentPositionChange(pos)

            currentPosition = pos
        }
    }

    /**
     * Un-bolds the previous cue point's text and bolds the new one. Start entries have null views,
     * so moving to or from a piece start only changes one side.
     */
    private fun setCuepointPlaying(pos : ConcertPosition, oldPosition : ConcertPosition?) {
        oldPosition?.cuePointTitle?.setTypeface(null, Typeface.NORMAL)
        oldPosition?.cuePointTime?.setTypeface(null, Typeface.NORMAL)

        pos.cuePointTitle?.setTypeface(null, Typeface.BOLD)
        pos.cuePointTime?.setTypeface(null, Typeface.BOLD)
    }

    /**
     * Restyles every tracked row: the playing piece gets the translucent background and the
     * playing icon. All others get the theme's selectableItemBackground and lose the icon.
     */
    private fun setPiecePlaying(playingPiece : DCHPiece) {
        // Iterate over to set colors.
        pieces.forEach { holder ->
            val view = holder.view
            val composerLabel = Views.findById<TextView>(view, R.id.detailPieceComposerLabel)

            if (playingPiece == holder.piece){
                holder.view.setBackgroundResource(R.color.color_grey_translucent_1)

                composerLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dch_icon_details_playlist_playing, 0, 0, 0)
            } else {
                val attrs = intArrayOf(R.attr.selectableItemBackground)
                // The typed array is recycled after reading. If the attribute is not in the theme,
                // the id is 0 and the background is cleared.
                val typedArray = context.obtainStyledAttributes(attrs)
                val backgroundResource = typedArray.getResourceId(0, 0)
                holder.view.setBackgroundResource(backgroundResource)
                typedArray.recycle()

                composerLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            holder.view.requestLayout()
        }
    }

    /**
     * Only opens the cue point table of the matching tracked row, never closes it. Rows built by
     * presentMixedListItem are not in pieces and are never matched.
     */
    fun openCurrentItemCuepoints(playingPiece : DCHPiece) {
        pieces.forEach { holder ->
            if (playingPiece == holder.piece){
                val cuepointsButton = Views.findById<ImageView>(holder.view, R.id.detailPieceCuePointsButton)
                val cuepointsTable = Views.findById<TableLayout>(holder.view, R.id.detailCuePointsTable)

                val table = cuepointsTable
                table.visibility = View.VISIBLE
                cuepointsButton.setImageResource(R.drawable.dch_icon_details_cue_points_list_open)

                holder.view.requestLayout()
            }
        }
    }

    /**
     * Equality and hash use only the piece, so two holders for the same piece are equal even if
     * their views differ.
     */
    class PieceViewHolder(val piece: DCHPiece, val view: View, val positions : List<ConcertPosition>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PieceViewHolder) return false

            if (piece != other.piece) return false

            return true
        }

        override fun hashCode(): Int {
            return piece.hashCode()
        }
    }

    /**
     * pieceRemoved has a default that only logs, so implementers need to override it only when
     * they use hideViewOnRemove.
     */
    interface PieceViewCallback {
        fun pieceSelected(item: DCHItem, piece: DCHPiece)
        fun pieceRemoved(piece: DCHPiece) {
            Log.d("piece removed from list")
        }
        fun cuePointSelected(item: DCHItem, piece: DCHPiece, cuepointTime: Int)
    }

    override fun setPlaybackProgress(piece: DCHPiece?, currentPlayheadSec: Int) {
        // Last position of this piece that has already started
        val newPosition = positions.lastOrNull { it.piece == piece && it.startInPieceInSeconds <= currentPlayheadSec }
        setCurrentPosition(piece, newPosition)
    }

    interface PlayPositionListener {
        fun onCurrentPositionChange(positon: ConcertPosition?)
    }

    companion object {
        /**
         * Fills a pieces section header that is separate from this view. The title comes from the
         * given string resource, and the total length label is hidden when length is null.
         */
        fun presentHeader(piecesSection: View, headerResourceId: Int, length: String?) {
            val title = Views.findById<TextView>(piecesSection, R.id.detailsPiecesTitleLabel)
            val duration = Views.findById<TextView>(piecesSection, R.id.detailsPiecesTotalLength)

            title.text = piecesSection.context.getText(headerResourceId)
            if (length != null) {
                duration.text = length
            } else {
                duration.visibility = View.GONE
            }
        }
    }
}

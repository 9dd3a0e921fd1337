/*
 * Builds and maintains a vertical list of rows for video items (works, interviews and films)
 * inside a LinearLayout, and marks the row and cue point that match the player's progress. The
 * present methods inflate one row per item, wire its clicks to a VideoItemViewCallback, and
 * collect VideoItemViewHolders plus a flat list of VideoPositions for every item and cue point.
 * setPlaybackProgress searches those positions to move the bold cue point and the playing icon.
 * Each row registers an OfflineContentWidget, so the host must forward resume, pause and destroy
 * through handleResume, handlePause and handleDestroy, and call reset before presenting a new
 * list.
 */
package com.dalladex.shared

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.transition.TransitionManager
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.Navigator
import com.dalladex.base.UserPreferences
import com.dalladex.base.R as UiR
import com.dalladex.browse.BrowseDetailItemViewHolder
import com.dalladex.details.DetailViewHelper
import com.dalladex.model.item.CuePoint
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.InterviewItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.WorkItem
import com.dalladex.offline.OfflineContentManager
import com.dalladex.offline.OfflineContentWidget
import com.dalladex.session.ApiCallRetryHandler
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig.isTabletLayout
import com.dalladex.util.ToastHelper
import com.dalladex.util.Views
import com.dalladex.video.BasePlayerActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A LinearLayout subclass injected by Hilt that also receives player progress. Its state lives in
 * the holder, position and widget lists, and the present methods fill them, so presenting twice
 * without reset appends rows and keeps the earlier widgets.
 */
@AndroidEntryPoint
class VideoItemsListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Hilt_VideoItemsListView(context, attrs, defStyleAttr), BasePlayerActivity.PlayerProgressListener {

  /**
   * Receives row clicks: a row click reports the item, and a cue point click also passes that cue
   * point's start time in seconds.
   */
  interface VideoItemViewCallback {
    fun videoItemSelected(parent: DCHItem, videoItem: VideoItem)
    fun cuePointSelected(parent: DCHItem, videoItem: VideoItem, cuePointTime: Int)

    /**
     * Called when a video item is removed from the list. The default implementation only logs.
     */
    fun videoItemRemoved(videoItem: VideoItem) {
      Log.d("VideoItem removed from list")
    }
  }

  /**
   * Pairs an item with its inflated row and with the positions built for it (its leading entry and
   * one per cue point).
   */
  class VideoItemViewHolder(
    val videoItem: VideoItem,
    val view: View,
    val positions: List<VideoPosition>
  ) {
    /**
     * Equality and hash use only videoItem, so two holders for the same item count as equal even
     * when their views differ.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VideoItemViewHolder) return false
      return videoItem == other.videoItem
    }

    override fun hashCode(): Int {
      return videoItem.hashCode()
    }
  }

  @Inject lateinit var dchSessionV2: DCHSessionV2
  @Inject lateinit var accessStatus: AccessStatusDataSource
  @Inject lateinit var userPreferences: UserPreferences
  @Inject lateinit var dchDateTimeFormat: DCHDateTimeFormat
  @Inject lateinit var language: Language
  @Inject lateinit var offlineContentManager: OfflineContentManager
  @Inject lateinit var apiCallRetryHandler: ApiCallRetryHandler

  /**
   * Resolved on first use by casting the view's context, so this throws if the view sits in a
   * context that is not a BaseActivity.
   */
  val navigator: Navigator by lazy {
    (context as BaseActivity).navigator
  }

  /**
   * Holders for rows that take part in the playing mark; presentInterviewItems and live concert
   * rows never add to it.
   */
  private var videoItemViewHolders: List<VideoItemViewHolder> = listOf()
  /**
   * Every position of every holder, in row order and then cue point order; setPlaybackProgress
   * searches it from the end.
   */
  private var positions: List<VideoPosition> = listOf()
  /**
   * The position last highlighted; null until progress first matches, and again after reset or
   * setNoVideoItemPlaying.
   */
  private var currentPosition: VideoPosition? = null

  /**
   * One widget per row that shows download buttons; it grows with each row until reset clears it.
   */
  private val offlineWidgets = ArrayList<OfflineContentWidget>()
  /**
    Called when user removes item from favorite list.
  */
  var onFavoriteRemoved: () -> Unit = {}

  /**
   * Stops the widgets before dropping them, so no widget keeps updating a row that is about to be
   * removed from the layout.
   */
  fun reset() {
    handlePause()
    videoItemViewHolders = listOf()
    positions = listOf()
    currentPosition = null
    offlineWidgets.clear()
    removeAllViews()
  }

  /**
   * Restarts status updates on every registered widget; logViewType only labels the log line.
   */
  fun handleResume(logViewType: String) {
    Log.d(logViewType + ": Got " + offlineWidgets.size + " offline widgets" + if (offlineWidgets.isNotEmpty()) ", starting update" else "")
    for (offlineWidget in offlineWidgets) {
      offlineWidget.startUpdate()
    }
  }

  /**
   * handlePause and handleDestroy do the same here: both stop every widget's updates and keep the
   * list intact.
   */
  fun handlePause() {
    for (offlineWidget in offlineWidgets) {
      offlineWidget.stopUpdate()
    }
  }

  fun handleDestroy() {
    for (offlineWidget in offlineWidgets) {
      offlineWidget.stopUpdate()
    }
  }

  /**
   * Marks as deleted any widget whose item id is missing from the given set. For example, with
   * widgets for ids a and b and a set holding only a, only b's widget gets
   * setDownloadStatusDeleted.
   */
  fun checkDeletedWidgets(allItemIds: Set<String>) {
    Log.d("Offline widgets: ${offlineWidgets.map { it.videoItem.id }}, offline ids: $allItemIds")
    offlineWidgets.filter { !allItemIds.contains(it.videoItem.id) }.forEach {
      Log.d("Offline ${it.videoItem}: setting status deleted")
      it.setDownloadStatusDeleted()
    }
  }

  /**
   * Adds a browse style row for each interview; these rows create no holder or position, so they
   * never show the playing mark.
   */
  fun presentInterviewItems(context: BaseActivity, interviewItems: List<InterviewItem>, isFreeUser: Boolean) {
    for (interview in interviewItems) {
      addView(presentConcertInterviewView(context, interview, isFreeUser))
    }
  }

  /**
   * Adds one row per work. Live or post production concerts get a plain row without buttons or cue
   * points, and every other parent type gets a full work row whose holder and positions are kept.
   */
  fun presentWorkItems(context: BaseActivity, works: List<WorkItem>, parent: DCHItem,
                       callback: VideoItemViewCallback) {
    val viewHolderList = mutableListOf<VideoItemViewHolder>()
    val posList = mutableListOf<VideoPosition>()


    for (work in works) {
      val (v, viewHolder) =
          when (parent.itemType) {
            DCHItem.ItemType.LiveConcert,
            DCHItem.ItemType.PostProductionConcert -> {
              presentLiveConcertWorkView(work) to null
            }
            else -> {
              val viewHolder = presentWorkItem(context, work, parent, callback, false, false)
              viewHolder.view to viewHolder
            }
          }

      if (viewHolder != null) {
        viewHolderList.add(viewHolder)
        posList.addAll(viewHolder.positions)
      }

      addView(v)
    }

    // Replaces, not appends, the stored positions and holders, while the rows themselves stay
    // added to any earlier ones.
    positions = posList.toList()
    videoItemViewHolders = viewHolderList.toList()
  }

  /**
   * Like presentWorkItems, but picks a row builder per item type and returns the holders so the
   * caller can work on them. The flags switch the favourite and download buttons to their
   * favourites or offline behaviour.
   */
  fun presentMixedListItems(
    context: BaseActivity,
    items: List<VideoItem>,
    parent: DCHItem,
    callback: VideoItemViewCallback,
    isFavoriteFragment: Boolean = false,
    isOfflineFragment: Boolean = false
  ): List<VideoItemViewHolder> {
    val viewHolderList = mutableListOf<VideoItemViewHolder>()
    val posList = mutableListOf<VideoPosition>()
    for (item in items) {
      val viewHolder = presentMixedListItem(context, item, parent, callback, isFavoriteFragment, isOfflineFragment)
      if (viewHolder != null) {
        viewHolderList.add(viewHolder)
        posList.addAll(viewHolder.positions)
      }
    }

    positions = posList.toList()
    videoItemViewHolders = viewHolderList.toList()
    return viewHolderList.toList()
  }

  private fun presentMixedListItem(context: BaseActivity, item: VideoItem, parent: DCHItem,
                                   callback: VideoItemViewCallback, isFavoriteFragment: Boolean,
                                   isOfflineFragment: Boolean): VideoItemViewHolder? {
    // Items that are not a WorkItem, InterviewItem or FilmItem produce no row; they are reported
    // as a non fatal error and skipped.
    val viewHolder = when (item) {
      is WorkItem -> presentWorkItem(context, item, parent, callback, isFavoriteFragment, isOfflineFragment)
      is InterviewItem -> presentInterviewAsWork(context, item, parent, callback, isFavoriteFragment, isOfflineFragment)
      is FilmItem -> presentFilmAsWork(context, item, parent, callback, isFavoriteFragment, isOfflineFragment)
      else -> {
        null
      }
    }

    if (viewHolder != null) {
      addView(viewHolder.view)
    } else {
      ErrorTracker.reportNonFatalErrorMessage("Invalid favorite/offline item " + item)
    }
    return viewHolder
  }

  private fun inflateWorkView(parent: ViewGroup): View {
    return LayoutInflater.from(parent.context).inflate(R.layout.view_details_work, parent, false)
  }

  private fun inflateLiveWorkView(parent: ViewGroup): View {
    return LayoutInflater.from(parent.context).inflate(R.layout.view_details_work_live, parent, false)
  }

  private fun inflateCuePointView(parent: ViewGroup): View {
    return LayoutInflater.from(parent.context).inflate(R.layout.view_details_work_cue_point, parent, false)
  }

  /**
   * Fills a work row. Composer, duration and stars labels hide when their data is blank or
   * disabled, while group and conductor are shown only for Playlist parents and otherwise keep the
   * layout's own visibility.
   */
  private fun presentWorkItem(context: BaseActivity, work: WorkItem, parent: DCHItem, callback: VideoItemViewCallback,
                              isFavoriteFragment: Boolean, isOfflineFragment: Boolean): VideoItemViewHolder {
    val view: View = inflateWorkView(this)
    val composerLabel: TextView = view.findById(R.id.detailsWorkComposerLabel)
    val titleLabel: TextView = view.findById(R.id.detailsWorkTitleLabel)
    val groupLabel: TextView = view.findById(R.id.detailsWorkGroupLabel)
    val conductorLabel: TextView = view.findById(R.id.detailsWorkConductorLabel)
    val starsLabel: TextView = view.findById(R.id.detailsWorkStarsLabel)
    val durationLabel: TextView = view.findById(R.id.detailsWorkDurationLabel)
    val cuePointsButton: ImageView = view.findById(R.id.detailsWorkCuePointsButton)
    val cuePointsTable: TableLayout = view.findById(R.id.detailCuePointsTable)
    view.setOnClickListener { callback.videoItemSelected(parent, work) }
    if (work.composersDisplay.isNotBlank()) {
      composerLabel.text = work.composersDisplay
    }
    else {
      composerLabel.visibility = View.GONE
    }
    // The title is HTML, rendered for the current language.
    titleLabel.text = HtmlPresenter.fromHtml(language, work.titleAsHtml)

    if (work.showDuration) {
      durationLabel.text = work.durationString(context, dchSessionV2)
    }
    else {
      durationLabel.visibility = GONE
    }
    if (parent.itemType == DCHItem.ItemType.Playlist && work.concertGroupsDisplay.isNotBlank()) {
      groupLabel.text = work.concertGroupsDisplay
      groupLabel.visibility = View.VISIBLE
    }
    if (parent.itemType == DCHItem.ItemType.Playlist && work.concertConductorsDisplay.isNotBlank()) {
      conductorLabel.text = work.concertConductorsDisplay
      conductorLabel.visibility = View.VISIBLE
    }
    if (work.artistsWithRoleDisplay.isBlank()) {
      starsLabel.visibility = View.GONE
    }
    else {
      // The artists text is rendered from HTML with highlighted parts coloured.
      starsLabel.text = HtmlPresenter.fromHtmlWithColoredHighlight(context, language, work.artistsWithRoleDisplay)
      starsLabel.visibility = View.VISIBLE
    }

    presentUserButtons(context, view, work, parent, callback, isFavoriteFragment, isOfflineFragment)

    // Builds the cue point rows and returns the positions that become this holder's part of the
    // shared list.
    val cuePositions = displayCuePoints(work.cuePoints, cuePointsButton, cuePointsTable, callback, parent, work)

    return VideoItemViewHolder(work, view, cuePositions)
  }

  /**
   * Fills the row's hidden table with one clickable line per cue point and wires the button that
   * opens and closes it. The returned list always starts with an entry for the item itself, so an
   * item without cue points still yields one position.
   */
  private fun displayCuePoints(
    cuePoints: List<CuePoint>,
    cuePointsButton: ImageView,
    cuePointsTable: TableLayout,
    callback: VideoItemViewCallback,
    parent: DCHItem,
    item: VideoItem
  ): List<VideoPosition> {
    val posList = mutableListOf<VideoPosition>()
    // This leading entry has no title or time views, so setCuePointPlaying has nothing to bold
    // when it is picked.
    posList.add(VideoPosition(item, CuePoint("", 0, 0), null, null))

    // With no cue points the toggle button is hidden and only the leading entry is returned.
    if (cuePoints.isEmpty()) {
      cuePointsButton.visibility = GONE
    } else {
      for (cuePoint in cuePoints) {
        val view: View = inflateCuePointView(cuePointsTable)
        val titleView: TextView = view.findById(R.id.cuePointTitle)
        val timeView: TextView = view.findById(R.id.cuePointTime)
        titleView.text = HtmlPresenter.fromHtml(language, cuePoint.nameAsHtml)
        timeView.text = cuePoint.formattedDuration()
        cuePointsTable.addView(view)
        // The click hands the cue point's start time to the callback instead of opening the item
        // at its start.
        view.setOnClickListener { callback.cuePointSelected(parent, item, cuePoint.startTimeInSeconds) }
        // Keeps the two text views with the position, so the playing cue point can later be bolded
        // without searching the table.
        posList.add(VideoPosition(item, cuePoint, titleView, timeView))
      }
      cuePointsButton.setOnClickListener {
        // Reads the current table visibility, so each click flips between open and closed and sets
        // the matching icon.
        val open = cuePointsTable.visibility == View.VISIBLE
        // Starting a transition on the whole list animates the table's appearance and the rows
        // below it shifting.
        TransitionManager.beginDelayedTransition(this)
        cuePointsTable.visibility = if (open) View.GONE else View.VISIBLE
        cuePointsButton.setImageResource(if (open) R.drawable.dch_icon_details_cue_points_list_closed else R.drawable.dch_icon_details_cue_points_list_open)
      }
    }

    return posList.toList()
  }

  /**
   * Builds a row with the browse holder and opens the interview's details on click, without using
   * the callback.
   */
  private fun presentConcertInterviewView(context: BaseActivity, interview: InterviewItem, isFreeUser: Boolean): View {
    val holder = BrowseDetailItemViewHolder.create(this, interview, context, dchDateTimeFormat, language)
    holder.bind(interview, false, true, false, showFreeLabel = isFreeUser)
    holder.itemView.setOnClickListener {
      Log.i("Launching $interview details")
      context.navigator.openDetails(interview)
    }
    return holder.itemView
  }

  /**
   * Reuses the work layout for an interview: the composer label carries the interview title and
   * the title label a prefixed date. No stars are shown.
   */
  private fun presentInterviewAsWork(context: BaseActivity, interview: InterviewItem, parent: DCHItem,
                                     callback: VideoItemViewCallback, isFavoriteFragment: Boolean, isOfflineFragment: Boolean): VideoItemViewHolder {
    val view: View = inflateWorkView(this)
    val composerLabel: TextView = view.findById(R.id.detailsWorkComposerLabel)
    val titleLabel: TextView = view.findById(R.id.detailsWorkTitleLabel)
    val starsLabel: TextView = view.findById(R.id.detailsWorkStarsLabel)
    val durationLabel: TextView = view.findById(R.id.detailsWorkDurationLabel)
    val cuePointsButton: ImageView = view.findById(R.id.detailsWorkCuePointsButton)
    val cuePointsTable: TableLayout = view.findById(R.id.detailCuePointsTable)
    view.setOnClickListener { callback.videoItemSelected(parent, interview) }
    composerLabel.text = HtmlPresenter.fromHtml(language, interview.titleAsHtml)

    if (interview.showDuration) {
      durationLabel.text = interview.durationString(context, dchSessionV2)
    } else {
      durationLabel.visibility = View.GONE
    }

    titleLabel.text = context.getRailsString(R.string.DCH_content_list_interview_from) + " " + dchDateTimeFormat.formatDate(interview.date)

    presentUserButtons(context, view, interview, parent, callback, isFavoriteFragment, isOfflineFragment)

    starsLabel.visibility = View.GONE
    val cuePositions = displayCuePoints(interview.cuePoints, cuePointsButton, cuePointsTable, callback, parent, interview)
    // Hidden after displayCuePoints, so the cue point rows and positions exist but the user cannot
    // open the table from here; openCurrentItemCuePoints still can.
    cuePointsButton.visibility = View.GONE

    return VideoItemViewHolder(interview, view, cuePositions)  }

  /**
   * Reuses the work layout for a film, with the film title in the composer label and a by line in
   * the title label; unlike interviews, the cue point button stays available.
   */
  private fun presentFilmAsWork(context: BaseActivity, film: FilmItem, parent: DCHItem,
                                callback: VideoItemViewCallback, isFavoriteFragment: Boolean, isOfflineFragment: Boolean): VideoItemViewHolder {
    val view: View = inflateWorkView(this)
    val composerLabel: TextView = view.findById(R.id.detailsWorkComposerLabel)
    val titleLabel: TextView = view.findById(R.id.detailsWorkTitleLabel)
    val starsLabel: TextView = view.findById(R.id.detailsWorkStarsLabel)
    val durationLabel: TextView = view.findById(R.id.detailsWorkDurationLabel)
    val cuePointsButton: ImageView = view.findById(R.id.detailsWorkCuePointsButton)
    val cuePointsTable: TableLayout = view.findById(R.id.detailCuePointsTable)
    view.setOnClickListener { callback.videoItemSelected(parent, film) }
    composerLabel.text = HtmlPresenter.fromHtml(language, film.titleAsHtml)

    if (film.showDuration) {
      durationLabel.text = film.durationString(context, dchSessionV2)
    } else {
      durationLabel.visibility = View.GONE
    }

    titleLabel.text = film.aFilmByText(context)

    presentUserButtons(context, view, film, parent, callback, isFavoriteFragment, isOfflineFragment)

    starsLabel.visibility = View.GONE
    val cuePositions = displayCuePoints(film.cuePoints, cuePointsButton, cuePointsTable, callback, parent, film)

    return VideoItemViewHolder(film, view, cuePositions)
  }

  /**
   * Wires the favourite button and registers an offline widget for the row, so every full row adds
   * exactly one entry to offlineWidgets.
   */
  private fun presentUserButtons(context: BaseActivity, itemView: View, videoItem: VideoItem, parent: DCHItem,
                                 callback: VideoItemViewCallback, isFavoriteFragment: Boolean, isOfflineFragment: Boolean) {
    val favButton: ImageView = itemView.findById(R.id.detailsWorkFavoriteButton)

    setFavoriteButtonState(favButton, FavoritesHelper.isInFavorites(userPreferences, videoItem))
    // The action runs only for a logged in user; otherwise a toast is shown and nothing changes.
    FavoritesHelper.conditionallyShowFavoriteAction(context, favButton, videoItem) { _, isFavorite ->
      if (checkLoggedIn(context)) {
        Log.d("click on favorite icon for ${videoItem.itemType} ${videoItem.id}. setting favorite:$isFavorite")
        // In the favourites list, removing a favourite tells the callback and fades the row out
        // before the change is saved.
        if (!isFavorite && isFavoriteFragment) {
          callback.videoItemRemoved(videoItem)
          TransitionManager.beginDelayedTransition(this)
          itemView.visibility = View.GONE
        }
        // Saves the new state, then updates the icon; onFavoriteRemoved fires on any removal, on
        // every screen.
        DetailViewHelper.setFavorite(videoItem.id, isFavorite, context, userPreferences, apiCallRetryHandler)
        setFavoriteButtonState(favButton, isFavorite)
        if (!isFavorite) {
          onFavoriteRemoved()
        }
      }
    }

    val downloadWidget: View = itemView.findById(R.id.videoItemDownloadWidget)

    // The action used after login from the download widget: a fixed key for the offline or
    // favourites screens (offline wins if both flags are set), else the parent's share URL in the
    // current language.
    val downloadPostLoginAction = when {
      isOfflineFragment -> "login.return.offline"
      isFavoriteFragment -> "login.return.favorites"
      else -> parent.shareUrl(context.language)
    }

    // The widget reports status changes through this lambda, which swaps the download icon to
    // match.
    offlineWidgets.add(
      OfflineContentWidget(context, downloadWidget, videoItem, downloadPostLoginAction, isOfflineFragment, offlineContentManager) { status ->
        val downloadActionButton: ImageView = downloadWidget.findById(R.id.downloadActionButton)
        Log.d("Offline $videoItem: Got status $status (${isOfflineFragment})")
        when (status) {
          OfflineContentWidget.Status.InitNotOffline -> {
            setOfflineButtonState(downloadActionButton, false)
          }
          OfflineContentWidget.Status.InitOffline, OfflineContentWidget.Status.DownloadCompleted -> {
            setOfflineButtonState(downloadActionButton, true)
          }
          // On the offline screen a deleted or cancelled download drops its row: after 500 ms the
          // row fades out and the callback learns of the removal.
          OfflineContentWidget.Status.DownloadDeleted, OfflineContentWidget.Status.CancelClicked -> {
            setOfflineButtonState(downloadActionButton, false)

            if (isOfflineFragment) {
              handler.postDelayed({
                Log.d("Offline $videoItem: Begin fade out transition")
                TransitionManager.beginDelayedTransition(this)
                itemView.visibility = View.GONE
                callback.videoItemRemoved(videoItem)
              }, 500L)
            }
          }
          else -> {
            // Ignore rest
          }
        }
      }
    )
  }

  /**
   * Shows the on or off favourite icon.
   */
  private fun setFavoriteButtonState(favButton: ImageView, isFav: Boolean) =
    if (isFav) {
      favButton.setImageResource(R.drawable.dch_icon_work_fav_on)
    }
    else {
      favButton.setImageResource(R.drawable.dch_icon_work_fav_off)
    }


  /**
   * Shows the on or off download icon; internal rather than private, unlike the favourite setter.
   */
  internal fun setOfflineButtonState(downloadActionButton: ImageView, isOffline: Boolean) =
    if (isOffline) {
      downloadActionButton.setImageResource(R.drawable.dch_icon_work_download_on)
    }
    else {
      downloadActionButton.setImageResource(R.drawable.dch_icon_work_download_off)
    }


  /**
   * A plain live concert row with composer, title and stars only: no click, buttons, duration or
   * cue points.
   */
  private fun presentLiveConcertWorkView(work: WorkItem): View {
    val view: View = inflateLiveWorkView(this)
    val composerLabel: TextView = view.findById(R.id.detailLiveWorkComposerLabel)
    val titleLabel: TextView = view.findById(R.id.detailLiveWorkTitleLabel)
    val starsLabel: TextView = view.findById(R.id.detailLiveWorkStarsLabel)
    composerLabel.text = work.composersDisplay
    titleLabel.text = HtmlPresenter.fromHtml(language, work.titleAsHtml)
    // Stars follow the same rule as full work rows: hidden when blank, else rendered from HTML
    // with highlights.
    if (work.artistsWithRoleDisplay.isBlank()) {
      starsLabel.visibility = View.GONE
    }
    else {
      starsLabel.text = HtmlPresenter.fromHtmlWithColoredHighlight(context, language, work.artistsWithRoleDisplay)
      starsLabel.visibility = View.VISIBLE
    }
    return view
  }

  /**
   * Shows a short toast when logged out and returns the login state.
   */
  private fun checkLoggedIn(context: BaseActivity): Boolean {
    val loggedIn = dchSessionV2.isLoggedIn
    if (!loggedIn) {
      ToastHelper.showToastShort(context, R.string.DCH_account_not_logged_in)
    }
    return loggedIn
  }

  /**
   * Picks the last position of this item whose start is at or before the progress. For cue points
   * listed by ascending start, say 60 and 300 seconds, progress 120 selects the 60 second entry
   * and progress 400 the 300 second entry.
   */
  override fun setPlaybackProgress(videoItem: VideoItem?, progressSeconds: Int) {
    if (videoItem?.id != null) {
      setCurrentPosition(videoItem, positions.findLast { it.videoItem.id == videoItem.id && it.startInWorkInSeconds <= progressSeconds })
    }
  }

  /**
   * Skips null and unchanged positions, so repeated progress ticks inside one cue point cause no
   * redraw; the item mark is refreshed before the bold moves from the old cue point to the new.
   */
  private fun setCurrentPosition(videoItem: VideoItem?, newPos: VideoPosition?) {
    if (newPos != currentPosition && newPos != null) {
      Log.d("New concert position: updating old: $currentPosition -> " + newPos)
      if (videoItem != null) {
        setVideoItemPlaying((videoItem))
      }
      setCuePointPlaying(newPos, currentPosition)
      currentPosition = newPos
    }
  }

  /** Clears the playing mark of every work row, when nothing of this list plays. */
  fun setNoVideoItemPlaying() {
    // Clearing the current position lets the next progress call mark a row again, even at the same
    // position as before.
    currentPosition = null
    videoItemViewHolders.forEach {
      it.view.background = null
      it.view.findById<TextView>(R.id.detailsWorkTitleLabel).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      it.view.findById<TextView>(R.id.detailsWorkComposerLabel).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
  }

  /**
   * Walks every holder (map is used only for its side effects) and gives the playing item's row
   * the playing icon and, on phones, a tinted background. Every other row gets the theme's
   * selectable background and loses its icon.
   */
  private fun setVideoItemPlaying(playingVideoItem: VideoItem) {
    videoItemViewHolders.map {
      val vi = it.videoItem
      val compView = when {
        // A work with a blank composer has its composer label hidden, so the icon goes on the
        // title label instead.
        vi is WorkItem && vi.composersDisplay.isBlank() -> it.view.findById<TextView>(R.id.detailsWorkTitleLabel)
        else -> it.view.findById<TextView>(R.id.detailsWorkComposerLabel)
      }
      if (playingVideoItem.id == vi.id) {
        if (!isTabletLayout(context)) {
          it.view.setBackgroundResource(UiR.color.color_grey_translucent_1)
        }
        compView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dch_icon_details_playlist_playing, 0, 0, 0)
      }
      else {
        // Looks up the theme's selectable background so non playing rows keep their touch
        // feedback, and recycles the typed array after use.
        val attrs = intArrayOf(androidx.appcompat.R.attr.selectableItemBackground)
        val ta = context.obtainStyledAttributes(attrs)
        val drawableFromTheme = ta.getResourceId(0, 0)
        it.view.setBackgroundResource(drawableFromTheme)
        ta.recycle()
        compView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      }
      it.view.requestLayout()
    }
  }

  /**
   * Opens the cue point table of every row for this item, without a transition, and sets the open
   * icon so the next toggle click closes it.
   */
  fun openCurrentItemCuePoints(playingVideoItem: VideoItem) {
    videoItemViewHolders.filter { playingVideoItem.id == it.videoItem.id }.forEach { vih ->
      val cuePointsButton: ImageView = vih.view.findById(R.id.detailsWorkCuePointsButton)
      val cuePointsTable: TableLayout = vih.view.findById(R.id.detailCuePointsTable)
      cuePointsTable.visibility = View.VISIBLE
      cuePointsButton.setImageResource(R.drawable.dch_icon_details_cue_points_list_open)
      vih.view.requestLayout()
    }
  }

  /**
   * Returns the previous cue point's text to normal and bolds the new one; entries without text
   * views are skipped by the null checks.
   */
  private fun setCuePointPlaying(newPos: VideoPosition, oldPos: VideoPosition?) {
    oldPos?.cuePointTitle?.setTypeface(null, Typeface.NORMAL)
    oldPos?.cuePointTime?.setTypeface(null, Typeface.NORMAL)
    newPos.cuePointTitle?.setTypeface(null, Typeface.BOLD)
    newPos.cuePointTime?.setTypeface(null, Typeface.BOLD)
  }

  companion object {
    /**
     * Fills a section header: the title from a string resource, and the total length, or hides the
     * length when it is null.
     */
    fun presentHeader(context: BaseActivity, worksSection: View, titleRes: Int, totalLength: String?) {
      val worksTitle: TextView = worksSection.findById(R.id.detailsWorksTitleLabel)
      val worksTotalLength: TextView = worksSection.findById(R.id.detailsWorksTotalLength)
      worksTitle.text = context.getRailsString(titleRes)
      if (totalLength != null) {
        worksTotalLength.text = totalLength
      }
      else {
        worksTotalLength.visibility = View.GONE
      }
    }

    /** As presentHeader, with a plural title for the given quantity. */
    fun presentPluralsHeader(context: BaseActivity, worksSection: View, titlePluralsRes: Int, totalLength: String?, quantity: Int) {
      // Works as presentHeader, except the title comes from a plurals resource chosen by quantity.
      val worksTitle: TextView = worksSection.findById(R.id.detailsWorksTitleLabel)
      val worksTotalLength: TextView = worksSection.findById(R.id.detailsWorksTotalLength)
      worksTitle.text = context.getRailsPluralsString(titlePluralsRes, quantity)
      if (totalLength != null) {
        worksTotalLength.text = totalLength
      } else {
        worksTotalLength.visibility = View.GONE
      }
    }
  }
}

/** Views.findById as the extension the holders below call. */
private fun <T : View> View.findById(id: Int): T = Views.findById(this, id)

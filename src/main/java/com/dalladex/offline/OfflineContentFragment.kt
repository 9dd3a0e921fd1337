/*
 * Shows the user's downloaded and in-progress offline videos, lets them pick the download quality,
 * and starts playback from the list. onViewCreated registers a manager listener, wires the quality
 * toggle and runs loadItems, which reads ids from OfflineContentManager, loads the items from
 * DCHContentReader and fills a view flipper. itemIdsAll and offlinePlaylistItems are shared by
 * loading, the change listener, the removal callback and playback. A later change in access
 * status, or a changed id list on resume, clears both and reloads in full.
 */
package com.dalladex.offline

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.UserAccess
import com.dalladex.api.log.SignInContextLevel0
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.databinding.FragmentOfflineContentBinding
import com.dalladex.db.DCHContentReader
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.OfflineContentPlaylistItem
import com.dalladex.model.item.VideoItem
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.shared.VideoItemsListView
import com.dalladex.util.Log
import com.dalladex.util.SpannableTextHelper
import com.dalladex.util.ToastHelper
import com.dalladex.video.BasePlayerActivity
import com.dalladex.video.PlaybackDataRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import javax.inject.Inject

/**
 * Also receives playback progress from the mini player and forwards it to the matching list row.
 */
class OfflineContentFragment: Hilt_OfflineContentFragment(), BasePlayerActivity.PlayerProgressListener {

    @Inject
    lateinit var offlineContentManager: OfflineContentManager

    @Inject
    lateinit var geoBlockingHelper: GeoBlockingHelper

    @Inject
    lateinit var contentReader: DCHContentReader

    @Inject
    lateinit var accessStatus: AccessStatusDataSource

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Same type as accessStatus; onResume refreshes through this field, while loading and dimming
     * read accessStatus.
     */
    @Inject
    lateinit var getAccessStatus: AccessStatusDataSource

    /**
     * Created in onViewCreated and removed in onDestroyView, so it must be set before the view is
     * torn down.
     */
    private lateinit var offlineItemsChangedListener: OfflineContentManager.OfflineItemsChangedListener

    /**
     * Last known ids, kept in the manager's order; the change listener uses it to find deleted
     * ids, and reloadItems compares it with the manager's current list.
     */
    private var itemIdsAll: List<String> = emptyList()

    /**
     * Loaded items that are free or open to the user's access; launchPlaylist builds the
     * downloaded-items playlist from this list.
     */
    private val offlinePlaylistItems = ArrayList<VideoItem>()

    /**
     * Only posts the delayed switch to the empty view; onDestroyView clears it so a pending switch
     * cannot touch a released binding.
     */
    private val emptyTransitionHandler = Handler(Looper.getMainLooper())

    private var _binding: FragmentOfflineContentBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, so code that may run later goes through
     * _binding instead.
     */
    private val binding get() = _binding!!

    override fun appbarTitle() = getRailsString(R.string.DCH_account_navigation_offline_content)

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfflineContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun attachStuff() = binding.run {
        doWithContext { context ->
            val ctx = (context as BaseActivity)

            // Puts the download icon into the how-to-add hint shown on the empty view.
            offlineContentEmptyAddText.text = SpannableTextHelper.getStringWithIcon(ctx, R.string.DCH_account_offline_detail_screen_how_to_add_content, R.drawable.dch_icon_details_download_off, "↓", "empty offline content")

            val downloadQuality = offlineContentManager.isDownloadQualityHigh()
            offlineContentQualityToggleButton.isChecked = downloadQuality
            recalculateRemainingTime(ctx, downloadQuality)

            // Each flip saves the new quality and recomputes the remaining-space texts, since the
            // duration depends on the quality.
            offlineContentQualityToggleButton.setOnCheckedChangeListener { _, isChecked ->
                offlineContentManager.setDownloadQualityHigh(isChecked)
                recalculateRemainingTime(ctx, isChecked)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        offlinePlaylistItems.clear()

        // Stops manager callbacks, whose work reads binding, before _binding is cleared below.
        offlineContentManager.removeItemUpdateListener(offlineItemsChangedListener)
        binding.offlineContentItemsList.handleDestroy()

        emptyTransitionHandler.removeCallbacksAndMessages(null)

        _binding = null
    }

    override fun onPause() {
        // Pauses the list before the fragment's own pause handling.
        binding.offlineContentItemsList.handlePause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        getMiniPlayerFragment().setProgressListener(this)

        // Reloads fully only if the stored ids changed while away; otherwise it just resumes the
        // list.
        reloadItems()

        // re-check access status
        lifecycleScope.launch {
            getAccessStatus.refresh(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        offlineItemsChangedListener = object : OfflineContentManager.OfflineItemsChangedListener {
            // Example: itemIdsAll [a, b, c] and offlineFileIds {a, c} give deletedIds [b], and
            // itemIdsAll becomes [a, c] in the set's iteration order.
            override fun onItemsChanged(offlineFileIds: Set<String>) {

                // deleted ids
                val deletedIds = ArrayList<String>()
                itemIdsAll.forEach {
                    if (!offlineFileIds.contains(it)) {
                        deletedIds.add(it)
                    }
                }
                // Updated before the view work is queued, so a reloadItems check in between
                // already sees the new ids.
                itemIdsAll = offlineFileIds.toList()

                runAsyncMainThread {
                    deletedIds.forEach {
                        Log.d("Offline item removed: $it")
                        offlinePlaylistItems.firstOrNull { existing -> existing.id == it }?.let { existing ->
                            offlinePlaylistItems.remove(existing)
                        }
                    }
                    // Lets the list drop rows whose ids are no longer in the manager's set.
                    binding.offlineContentItemsList.checkDeletedWidgets(offlineFileIds)

                    binding.offlineContentItemsList.handleResume("OfflineContentFragment:onItemsChanged")
                    val downloadQuality = offlineContentManager.isDownloadQualityHigh()
                    doWithContext { context ->
                        recalculateRemainingTime(context as BaseActivity, downloadQuality)
                    }
                }
            }
        }
        // Registered before loadItems so changes during the first load are not missed.
        offlineContentManager.addItemUpdateListener(offlineItemsChangedListener)

        attachStuff()

        loadItems()

        // loadItems above used the current access; each later change reloads the list in full.
        viewLifecycleOwner.lifecycleScope.launch {
            // drop(1) skips the first emission, which loadItems already reflects; collectLatest
            // cancels an unfinished reload when access changes again.
            accessStatus.accessStatus.drop(1).collectLatest {
                reloadItems(accessChanged = true)
            }
        }
    }

    private fun loadItems() = binding.run {
        viewLifecycleOwner.lifecycleScope.launch {

            // Runs before the ids are read so the id list matches the updated metadata state.
            offlineContentManager.checkAndSetFailedMetas(true)

            val itemIds: List<String> = offlineContentManager.getAllOfflineAndProgressItemIds()
            itemIdsAll = itemIds
            // With no ids the loading view is never shown and no database read happens.
            if (itemIds.isEmpty()) {
                Log.d("No offline content, show empty view")

                offlineViewFlipper.displayedChild = EMPTY_VIEW
                return@launch
            }

            offlineViewFlipper.displayedChild = LOADING_VIEW

            // Read here so the playlist built later uses the same country as this load.
            val clientCountry = geoBlockingHelper.clientCountry
            // The success and error lambdas both check detached(), since the fragment may be gone
            // when the read finishes.
            runAsyncIO(contentReader.getFavoriteOrOfflineVideoItemsByIds(itemIds, false).toList(), { loadedItems ->
                if (!detached()) {
                    if (loadedItems.isNullOrEmpty()) {
                        ErrorTracker.reportNonFatalErrorMessage("Could not load any offline content from DB. Ids: $itemIds, items: $loadedItems")
                        Log.w("No offline content could be loaded (despite ${itemIds.size} in stored offline items), show empty view")
                        offlineViewFlipper.displayedChild = EMPTY_VIEW
                    } else {

                        // Non-free items stay visible but are left out of offlinePlaylistItems
                        // when the user lacks UserAccess.
                        loadedItems.forEach {
                            // items that aren't free and not accessible, can't play them
                            if (it.isFree || accessStatus.invoke() is UserAccess) {
                                offlinePlaylistItems.add(it)
                            }
                        }

                        doWithContext { context ->

                            val activity = context as BaseActivity

                            // Launched on the fragment's scope, so the flipper switch and
                            // handleResume below run without waiting for the rows to be presented.
                            lifecycleScope.launch {
                                val existingIds = offlineContentManager.getAllExistingOfflineFileIds(activity)
                                // Only items with an existing file go into the playlist handed to
                                // the list; all loaded items are still shown as rows.
                                val existingOfflineItems = loadedItems.filter {
                                    existingIds.contains(it.id)
                                }
                                val offlinePlaylist = OfflineContentPlaylistItem(existingOfflineItems, clientCountry)

                                val holders = offlineContentItemsList.presentMixedListItems(activity, loadedItems, offlinePlaylist, videoItemCallback, isOfflineFragment = true)

                                // Stops early if the fragment detaches mid-loop, before touching
                                // further row views.
                                for (holder in holders) {
                                    if (detached()) {
                                        break
                                    }
                                    holder.videoItem.let { videoItem ->
                                        Log.d("Got offline item: ${videoItem.id} (${videoItem.itemType}, ${videoItem::class.java.simpleName})")

                                        // Dims locked rows to half opacity, using the same access
                                        // test as the filter above.
                                        if (!videoItem.isFree && accessStatus.invoke() !is UserAccess) {
                                            holder.view.alpha = 0.5f
                                        }
                                    }
                                }
                            }

                            Log.d("presenting offline content completed")

                            offlineViewFlipper.displayedChild = ITEM_LIST

                            offlineContentItemsList.handleResume("OfflineContentFragment:load")
                        }
                    }
                }
            }, { error ->
                if (!detached()) {
                    // A failed load reports the error, shows a toast and leaves the screen instead
                    // of showing an empty list.
                    ErrorTracker.reportNonFatalIfUnexpected(Exception("error when loading offline content", error))
                    doWithContext { context ->
                        ToastHelper.showToastLong(context as BaseActivity, R.string.DCH_unknown_error_description)
                    }
                    safeNavigateBack()
                }
            })
        }
    }

    private val videoItemCallback = object : VideoItemsListView.VideoItemViewCallback {
        override fun videoItemSelected(parent: DCHItem, videoItem: VideoItem) {
            // Access is refreshed first so the sign-in log and the playback check use the current
            // status.
            CoroutineScope(Dispatchers.Main).launch {

                // refresh access status before checking if user can start playback
                accessStatus.refresh(requireContext())

                SignInLoggingStateHolder.onContextLevel0Event(SignInContextLevel0.DOWNLOADS_SCREEN, videoItem.itemType.linkType, !videoItem.isFree)
                startPlaylist(videoItem)
            }
        }

        // Example: itemIdsAll [a, b] and removing b leave [a]; the empty view then depends on the
        // manager's own id list, not on itemIdsAll.
        override fun videoItemRemoved(videoItem: VideoItem) {
            offlinePlaylistItems.remove(videoItem)

            val newItemIds = ArrayList<String>()
            itemIdsAll.forEach {
                if (it != videoItem.id) {
                    newItemIds.add(it)
                }
            }
            itemIdsAll = newItemIds

            transitionToEmpty(offlineContentManager.getAllOfflineAndProgressItemIds().isNotEmpty())
        }

        override fun cuePointSelected(parent: DCHItem, videoItem: VideoItem, timestamp: Int) {
            CoroutineScope(Dispatchers.Main).launch {
                // Plays the item at the chosen timestamp within the parent it was selected from.
                navigator.checkAndPlayItem(parent, videoItem, timestamp, "login.return.offline",
                    "downloads_screen", context = requireContext(), playlistType = PlaybackDataRepo.PlaylistType.DOWNLOADS)
            }
        }
    }

    // switches to the empty view after a 400 ms delay, posted on the fragment's own handler;
    // nothing is posted when the view is already gone
    private fun transitionToEmpty(hasAnyOfflineItems: Boolean) {
        // view?.handler is null when the view is detached, so no switch is posted then; when any
        // offline or in-progress ids remain, nothing happens.
        if (!hasAnyOfflineItems && view?.handler != null) {
            emptyTransitionHandler.postDelayed({ runEmptyTransition() }, 400L)
        }
    }

    private fun runEmptyTransition() {
        try {
            // A failed transition is only reported; the flipper still switches to the empty view
            // below.
            TransitionManager.beginDelayedTransition(binding.offlineContentContainer)
        } catch (e: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Failed to run transition to empty", e))
        }
        binding.offlineViewFlipper.displayedChild = EMPTY_VIEW
    }

    private fun recalculateRemainingTime(context: Context, downloadQuality: Boolean) = binding.run {
        viewLifecycleOwner.lifecycleScope.launch {
            // The same duration fills both texts, one shown beside the list and one on the empty
            // view.
            val duration = offlineContentManager.getAvailableSpaceDuration(context, downloadQuality)

            remainingSpaceText.text = getRailsString(R.string.DCH_offline_content_more_available_space, "duration" to duration)
            remainingSpaceTextOnEmpty.text = getRailsString(R.string.DCH_offline_content_available_space, "duration" to duration)
        }
    }

    /**
     * Example: stored [a, b] and current [b, a] differ, so the list is cleared and rebuilt even
     * though the same ids remain.
     */
    fun reloadItems(accessChanged: Boolean = false) {
        // List equality is order-sensitive, so a reordered id list also triggers a full reload. A
        // change of access does too, as the playlist and the dimmed items depend on it.
        if (accessChanged || itemIdsAll != offlineContentManager.getAllOfflineAndProgressItemIds()) {
            // Both the playlist and the list widget are cleared first, since loadItems appends to
            // offlinePlaylistItems and presents rows again.
            offlinePlaylistItems.clear()
            binding.offlineContentItemsList.reset()
            loadItems()
        } else {
            // No change: the existing rows are resumed without reading the database.
            binding.offlineContentItemsList.handleResume("OfflineContentFragment:reload")
        }
    }

    private fun launchPlaylist(selectedItem: VideoItem?, activity: BaseActivity) = CoroutineScope(Dispatchers.Main).launch {

        val clientCountry = geoBlockingHelper.clientCountry
        // Fetched at launch time so files deleted since the list loaded are left out.
        val existingIds = offlineContentManager.getAllExistingOfflineFileIds(activity)

        // A null selection skips this branch and plays the downloaded-items playlist with no
        // chosen start item.
        if (selectedItem != null && !existingIds.contains(selectedItem.id)) {
            // selected item has no downloaded file, play it on its own
            navigator.checkAndPlayItem(selectedItem, selectedItem,
                "login.return.offline",
                "downloads_screen", context = requireContext(),
                playlistType = PlaybackDataRepo.PlaylistType.DOWNLOADS)
        } else {
            // play within the list of downloaded items

            val existingOfflineItems = offlinePlaylistItems.filter {
                existingIds.contains(it.id)
            }
            val offlinePlaylist = OfflineContentPlaylistItem(existingOfflineItems, clientCountry)
            navigator.checkAndPlayItem(offlinePlaylist, selectedItem,
                "login.return.offline",
                "downloads_screen", context = requireContext(),
                playlistType = PlaybackDataRepo.PlaylistType.DOWNLOADS)
        }
    }

    private fun startPlaylist(selectedItem: VideoItem? = null) {
        // The Kotlin apply block stages the value, and the trailing Editor.apply() writes it in
        // the background before playback starts.
        sharedPreferences.edit().apply {
            putBoolean("fullscreen_player_partners", false)
        }.apply()

        doWithContext { context ->
            launchPlaylist(selectedItem, (context as BaseActivity))
        }
    }

    override fun setPlaybackProgress(videoItem: VideoItem?, progress: Int) {
        Log.d("Offline: Got playback progress: ${videoItem?.id}, $progress")
        // Goes through _binding so progress arriving after the view is destroyed is ignored.
        _binding?.offlineContentItemsList?.setPlaybackProgress(videoItem, progress)
    }

    /**
     * Child indices of offlineViewFlipper; they must match the order of its children in the
     * layout.
     */
    companion object {
        private const val LOADING_VIEW = 0
        private const val EMPTY_VIEW = 1
        private const val ITEM_LIST = 2
    }
}

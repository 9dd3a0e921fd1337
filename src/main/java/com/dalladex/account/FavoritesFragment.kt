/*
 * Shows the user's stored favorite videos and starts a favorites playlist from them. A view
 * flipper switches between loading, list and empty screens. Every resume runs reloadItems, which
 * clears the playable list and the list view before loadItems reads favorite ids from user
 * preferences, fetches the matching video items off the main thread and presents them. Items the
 * current access status allows go into favoritesPlaylistVideoItems, which startPlaylist hands to
 * the navigator. An offline-content listener is added in onViewCreated and removed in
 * onDestroyView, and the mini player pushes playback progress in through setPlaybackProgress.
 */
package com.dalladex.account

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.UserAccess
import com.dalladex.api.log.SignInContextLevel0
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.databinding.FragmentFavoritesBinding
import com.dalladex.db.DCHContentReader
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.FavoritesPlaylistItem
import com.dalladex.model.item.VideoItem
import com.dalladex.offline.OfflineContentManager
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.shared.VideoItemsListView
import com.dalladex.util.Log
import com.dalladex.util.SpannableTextHelper
import com.dalladex.util.ToastHelper
import com.dalladex.video.BasePlayerActivity
import com.dalladex.video.PlaybackDataRepo
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoritesFragment : Hilt_FavoritesFragment(), BasePlayerActivity.PlayerProgressListener {

    companion object {
        /**
         * Child indexes given to favoritesViewFlipper.displayedChild to choose the loading, list
         * or empty screen.
         */
        private const val LOADING_VIEW = 0
        private const val ITEM_LIST = 1
        private const val EMPTY_VIEW = 2
    }

    /**
     * Assigned in onViewCreated and read in onDestroyView, so onDestroyView depends on
     * onViewCreated having run first, or this lateinit access throws.
     */
    private lateinit var offlineItemsChangedListener: OfflineContentManager.OfflineItemsChangedListener

    @Inject lateinit var accessStatus: AccessStatusDataSource

    @Inject
    lateinit var contentReader: DCHContentReader

    @Inject
    lateinit var geoBlockingHelper: GeoBlockingHelper

    @Inject
    lateinit var offlineContentManager: OfflineContentManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var userPreferences: UserPreferences

    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Throws NullPointerException before inflateContent and after onDestroyView;
     * setPlaybackProgress catches exactly that case.
     */
    private val binding: FragmentFavoritesBinding get() = _binding!!

    private var favoritesIdsLoaded: List<String>? = null

    /**
     * Holds only items that are free or that the user may watch under UserAccess. loadItems only
     * appends to it, so reloadItems must clear it first, or items would repeat across resumes.
     */
    val favoritesPlaylistVideoItems = mutableListOf<VideoItem>()

    override fun appbarTitle() =
            getRailsString(R.string.DCH_account_navigation_favorites)

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        offlineContentManager.removeItemUpdateListener(offlineItemsChangedListener)
        binding.favoritesVideoItemsList.handleDestroy()
        super.onDestroyView()
        // Nulled after super so that teardown code still sees the binding; any access after this
        // throws.
        _binding = null
    }

    override fun onPause() {
        binding.favoritesVideoItemsList.handlePause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getMiniPlayerFragment().setProgressListener(this)
        // The first load also happens here, because onViewCreated never calls loadItems.
        reloadItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambdas below capture this local copy, so they use this view's binding instead of
        // the nullable backing field.
        val binding = binding

        // When the last stored favorite is removed from the list, the flipper switches to the
        // empty screen without reloading.
        binding.favoritesVideoItemsList.onFavoriteRemoved = {
            if (userPreferences.getFavoritesList().isEmpty()) {
                binding.favoritesViewFlipper.displayedChild = EMPTY_VIEW
            }
        }

        binding.favoritesViewFlipper.displayedChild = ITEM_LIST


        offlineItemsChangedListener = object : OfflineContentManager.OfflineItemsChangedListener {
            override fun onItemsChanged(changedContentItems: Set<String>) {
                // Passes the changed content ids to the list and then resumes it on the main
                // thread, tagging the call with this caller's name.
                runAsyncMainThread {
                    binding.favoritesVideoItemsList.checkDeletedWidgets(changedContentItems)
                    binding.favoritesVideoItemsList.handleResume("FavoritesFragment:onItemsChanged")
                }
            }
        }

        offlineContentManager.addItemUpdateListener(offlineItemsChangedListener)


        attachStuff()
    }

    private fun attachStuff() {
        // Builds the empty-screen hint with the favorite-off icon drawn inline in its text.
        doWithContext { activity ->
            binding.favoritesEmptyAddText.setText(
                    SpannableTextHelper.getStringWithIcon(
                            activity,
                            R.string.DCH_account_favorites_detail_screen_how_to_add_content,
                            R.drawable.dch_icon_details_favorite_off,
                            "✮",
                            "empty favorites",
                    )
            )
        }
    }

    private fun loadItems() {
        val binding = binding

        val favoritesList = userPreferences.getFavoritesList()
        favoritesIdsLoaded = favoritesList

        // With no stored ids there is nothing to fetch, so the empty screen is shown and the
        // loading screen is never reached.
        if (favoritesList.isEmpty()) {
            Log.d("No favorites, show empty view")
            binding.favoritesViewFlipper.displayedChild = EMPTY_VIEW
            return
        }

        Log.d("Loading favorites: $favoritesList")

        // Make sure the loading screen is shown while we get the content
        binding.favoritesViewFlipper.displayedChild = LOADING_VIEW

        // Read before the async work so the playlist item is built with the country current at
        // load time.
        val countryCode = geoBlockingHelper.clientCountry
        val operation = contentReader.getFavoriteOrOfflineVideoItemsByIds(favoritesList, false).toList()

        // runAsyncIO runs the operation and then calls either the success lambda with the items or
        // the error lambda with the failure.
        runAsyncIO(
                operation,
                { items: List<VideoItem> ->

                    if (items.size == 0) {
                        // Stored ids exist but none resolved to an item, so this is reported as a
                        // non-fatal error rather than treated as a normal empty state.
                        Log.w("No favorites could be loaded (despite ${favoritesList.size} in stored favorites), show empty view")
                        ErrorTracker.reportNonFatalErrorMessage(
                                "Could not load any favorites from DB. Ids: ${favoritesList}, items: $items"
                        )

                        // The result can arrive after the fragment has detached, so the view is
                        // only touched while it is still attached.
                        if (!detached()) {
                            binding.favoritesViewFlipper.displayedChild = EMPTY_VIEW
                        }
                    } else {
                        // The displayed list uses every loaded item, while the playlist keeps only
                        // playable ones. With three items, one of them paid, and no UserAccess,
                        // the list shows three rows, the paid one dimmed, and the playlist holds
                        // two.
                        val favoritesPlaylistItem = FavoritesPlaylistItem(items, countryCode)

                        for(item in items) {

                            if(item.isFree || accessStatus() is UserAccess) {

                                favoritesPlaylistVideoItems.add(item)
                            }

                        }


                        doWithContext { activity ->

                            lifecycleScope.launch {

                                // Presentation runs in lifecycleScope, so it is cancelled when the
                                // fragment's lifecycle is destroyed.
                                val viewHolders = binding.favoritesVideoItemsList.presentMixedListItems(
                                        activity,
                                        items,
                                        favoritesPlaylistItem,
                                        videoItemCallback,
                                        true,
                                )

                                for (viewHolder in viewHolders) {

                                    // Stops dimming rows once the fragment is detached, since the
                                    // views may be gone.
                                    if (detached()) break

                                    val videoItem = viewHolder.videoItem
                                    Log.d("Got favorite item: ${videoItem.id} (${videoItem.itemType}, ${videoItem::class.java.simpleName})")

                                    if (!videoItem.isFree && accessStatus() !is UserAccess) {
                                        viewHolder.view.alpha = 0.5f
                                    }

                                }
                            }

                        }

                        if (!detached()) {
                            Log.d("presenting favorites completed")

                            binding.favoritesVideoItemsList.handleResume("FavoritesFragment:load")
                            binding.favoritesViewFlipper.displayedChild = ITEM_LIST
                        }
                    }
                },
                { e: Throwable ->
                    if (!detached() && e !is CancellationException) {
                        ErrorTracker.reportNonFatalIfUnexpected(Exception("error when loading favorites", e))

                        doWithContext { activity ->
                            ToastHelper.showToastLong(activity, dchSessionV2, R.string.DCH_unknown_error_description)
                        }
                        safeNavigateBack()
                    }
                }

        )
    }

    private fun reloadItems() {
        // Both the playable list and the list view are emptied before loadItems appends fresh
        // results.
        favoritesPlaylistVideoItems.clear()
        binding.favoritesVideoItemsList.reset()
        loadItems()
    }

    private val videoItemCallback = object : VideoItemsListView.VideoItemViewCallback {
        override fun videoItemSelected(parent: DCHItem, videoItem: VideoItem) {
            // Plays the favorites playlist starting at the chosen item.
            startPlaylist(videoItem)
        }

        override fun cuePointSelected(parent: DCHItem, videoItem: VideoItem, cuePointTime: Int) {
            // Starts playback of this item under its parent at the selected cue-point time, using
            // a login-return key specific to favorites.
            CoroutineScope(Dispatchers.Main).launch {

                getNavigator().checkAndPlayItem(
                        parent,
                        videoItem,
                        cuePointTime,
                        "login.return.favorites",
                        "favorites_screen",
                        requireContext(),
                        PlaybackDataRepo.PlaylistType.FAVOURITES
                )
            }
        }

        override fun videoItemRemoved(videoItem: VideoItem) {
            // Keeps a later startPlaylist call from including an item the user removed from the
            // list.
            favoritesPlaylistVideoItems.remove(videoItem)
        }
    }

    fun startPlaylist(startWith: VideoItem? = null) {

        val editor = sharedPreferences.edit()
        // Sets the fullscreen_player_partners preference to false before playback starts.
        editor.putBoolean("fullscreen_player_partners", false)
        editor.apply()

        val countryCode = geoBlockingHelper.clientCountry

        // The link type is null without a start item, and the last argument is true only when a
        // start item exists and is not free.
        SignInLoggingStateHolder.onContextLevel0Event(SignInContextLevel0.DOWNLOADS_SCREEN,
                startWith?.itemType?.linkType?: null,
                startWith?.let {
                    !it.isFree
                }?: false)

        CoroutineScope(Dispatchers.Main).launch {
            // The playlist is rebuilt from favoritesPlaylistVideoItems as it stands at call time,
            // so removals made since the load are reflected.
            getNavigator().checkAndPlayItem(
                    FavoritesPlaylistItem(favoritesPlaylistVideoItems, countryCode),
                    startWith,
                    source = "favorites_screen",
                    context = requireContext(),
                    playlistType = PlaybackDataRepo.PlaylistType.FAVOURITES
            )
        }
    }

    override fun setPlaybackProgress(videoItem: VideoItem?, progressMs: Int) {
        Log.d("Favorites: Got playback progress: ${videoItem?.id}, $progressMs")
        // A null binding means the view is already destroyed; the error is reported instead of
        // crashing the caller.
        try {
            binding.favoritesVideoItemsList.setPlaybackProgress(videoItem, progressMs)
        } catch (e: NullPointerException) {
            ErrorTracker.reportNonFatalErrorMessage("setPlaybackProgress called with no binding")
        }
    }

}

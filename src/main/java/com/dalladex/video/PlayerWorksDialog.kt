/*
 * A full-screen modal that lists video items and turns a pick into a seek or a new play request.
 * The parent player fragment pushes data in through setItemPlaying and setPlaybackProgress once
 * attachOverlay has run. Both of them read _binding, so calls before onCreateView or after
 * onDestroyView do not change any view. A pick reaches playFromList through videoItemCallback.
 * playFromList looks the video up in the repository's current playlist and dismisses the dialog
 * once the video is found there.
 */
package com.dalladex.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.databinding.FragmentPlayerWorksDialogBinding
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.WorkItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.shared.VideoItemsListView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Overlay over the full-screen player that lists the works of the item playing, marks the one
 * playing and its cue point, and plays another work or cue point when one is picked. It registers
 * itself with its parent [BaseFullscreenPlayerFragment], which feeds it the item and progress.
 */
@AndroidEntryPoint
class PlayerWorksDialog : Hilt_PlayerWorksDialog() {

    @Inject
    lateinit var playbackDataRepo: PlaybackDataRepo

    @Inject
    lateinit var dchSessionV2: DCHSessionV2

    /**
     * Set only between onCreateView and onDestroyView. Every method that touches views reads it
     * first and returns quietly when it is null.
     */
    private var _binding: FragmentPlayerWorksDialogBinding? = null

    private var controlsListener: PlayerControlButtonsView.PlayerControlListener? = null

    override fun styleRes(): Int = R.style.Theme_DCH_V2_Dialog_Modal_Fullscreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate, before the dialog is built, so the frameless style and the
        // theme from styleRes take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, styleRes())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPlayerWorksDialogBinding.inflate(inflater, container, false)
        _binding = binding
        binding.playerOverlayCloseButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching fills the list at once when the parent already plays an item.
        (parentFragment as? BaseFullscreenPlayerFragment)?.attachOverlay(this)
    }

    override fun onDestroyView() {
        (parentFragment as? BaseFullscreenPlayerFragment)?.detachOverlay()
        // The list is released before the binding is cleared, because it cannot be reached
        // afterwards.
        _binding?.overlayItemsList?.handleDestroy()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Shows the works of item with videoItem marked as playing at positionSeconds; the controls at
     * the bottom drive the player through controlsListener.
     */
    fun setItemPlaying(item: DCHItem, videoItem: VideoItem?, positionSeconds: Int, controlsListener: PlayerControlButtonsView.PlayerControlListener) {
        // Stored before the binding check, so a later pick can still seek through this listener
        // even if the views were not there.
        this.controlsListener = controlsListener
        val binding = _binding ?: return
        val activity = activity as? BaseActivity ?: return
        binding.playerOverlayTitle.text = item.titleClean
        binding.playerOverlayControls.setListener(controlsListener)

        val list = binding.overlayItemsList
        list.reset()
        // A multi-video item lists its non-geo-blocked videos, and any other item lists only
        // videoItem. For example, a single item with videoItem null gives an empty list, which
        // passes the all check below and goes to presentWorkItems.
        val videoItems: List<VideoItem> = (item as? MultiVideoItem<*>)?.nonGeoBlockedVideoItems ?: listOfNotNull(videoItem)
        if (videoItems.all { it is WorkItem }) {
            list.presentWorkItems(activity, videoItems.filterIsInstance<WorkItem>(), item, videoItemCallback)
        } else {
            list.presentMixedListItems(activity, videoItems, item, videoItemCallback)
        }
        // Without a playing video there is no row to open cue points for and no progress to show.
        if (videoItem != null) {
            list.openCurrentItemCuePoints(videoItem)
            setPlaybackProgress(videoItem, positionSeconds)
        }
    }

    fun setPlaybackProgress(videoItem: VideoItem?, positionSeconds: Int) {
        _binding?.overlayItemsList?.setPlaybackProgress(videoItem, positionSeconds)
    }

    /**
     * Picks the playlist index of videoItem; the item playing is only sought, any other starts at
     * startSeconds, or from its beginning.
     */
    private fun playFromList(videoItem: VideoItem, startSeconds: Int?) {
        // With no playlist yet, the pick is ignored and the dialog stays open. The same holds when
        // the video is not in the playlist.
        val playlist = playbackDataRepo.playlistData.value ?: return
        // Matched by id against each entry's metadata. If an id repeats, the first entry wins.
        val index = playlist.items.indexOfFirst { it.metaData.itemId == videoItem.id }
        if (index < 0) return
        // For example, with currentIndex 2, picking a cue point at 95 in entry 2 seeks to 95. A
        // plain pick of that same entry seeks to 0 and so restarts it.
        if (index == playlist.currentIndex) {
            controlsListener?.seekTo(startSeconds ?: 0)
        } else {
            // playItem gets the playlist's current item, the picked video, the start time (null
            // means from the start) and the playlist's type.
            val item = playlist.currentDchItem()
            // Not tied to this dialog's lifecycle: it is dismissed right below, which would cancel
            // the play request half way (the old playlist cleared, the new one never set).
            CoroutineScope(Dispatchers.Main).launch {
                playbackDataRepo.playItem(item, videoItem, startSeconds, playlist.playlistType)
            }
        }
        dismiss()
    }

    /**
     * Initialised with the instance, before any view exists, so setItemPlaying can hand it to the
     * list.
     */
    private val videoItemCallback = object : VideoItemsListView.VideoItemViewCallback {
        override fun videoItemSelected(parent: DCHItem, videoItem: VideoItem) {
            // No start time: the current video seeks to 0, and another video plays from its
            // beginning.
            playFromList(videoItem, null)
        }

        override fun cuePointSelected(parent: DCHItem, videoItem: VideoItem, cuePointTime: Int) {
            playFromList(videoItem, cuePointTime)
        }
    }
}

package com.dalladex.shared

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.base.BaseFragment
import com.dalladex.db.ConcertManager
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.util.Log
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * desc only prefixes log lines so the output of several adapters can be told apart.
 */
abstract class UpdatableListItemAdapter<T : RecyclerView.ViewHolder>(private val desc: String) : RecyclerView.Adapter<T>() {

    abstract val items: MutableList<DCHItem>
    /**
     * Maps an index in items to the adapter position, since the adapter may hold rows, such as
     * headers, that are not in items.
     */
    abstract fun recyclerAdapterItemPos(position: Int): Int

    /**
     * Updates the first item - if live - in the list, removes it if it's live over or replaces it with the
     * latest item infos loaded from the backend.
     * @param zigzagListView can be null, hidden when the list gets empty
     * @return false if there are no items or the first item is upcoming, true otherwise
     */
    @Suppress("UNUSED_VARIABLE")
    fun checkUpdateListItems(
        concertManager: ConcertManager,
        fragment: BaseFragment,
        zigzagListView: ViewGroup? = null
    ): Single<Boolean> {

        // Only the first item is checked; the list is taken to be ordered so that a live or ended
        // item comes first.
        return items.getOrNull(0)?.let { entry ->
            if (entry.maybeLiveStatus()?.isFirstUpcoming == true) {
                // first item is upcoming, nothing to do
                Log.d("$desc: First item is in future, nothing changed")
                Single.just(false)
            } else {
                // check if first item is over
                val id = entry.id
                // The second argument is passed as false on every call here.
                concertManager.getConcertItem(id, false)
                        .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                        .map { concertItem ->
                            val updated: Boolean

                            when {
                                // A null live status counts as not over, so such items are
                                // refreshed in place, not removed.
                                concertItem.maybeLiveStatus()?.status?.isLiveOver() == true -> {
                                    // first item currently over, remove from the list
                                    Log.d("$desc: First item is over, remove")
                                    // removeItemAt can hide the list view, so this runs on the
                                    // thread given by Schedulers.from { Handler(Looper.getMainLooper()).post(it) }.
                                    removeItemAt(0, zigzagListView)
                                    updated = true
                                }
                                else -> {
                                    Log.d("$desc: First item live, refresh status")
                                    updateItemAt(0, concertItem)
                                    updated = false
                                }
                            }
                            // true means the head was removed and must be checked again; false
                            // means it was updated in place.
                            updated
                        }
                        .observeOn(Schedulers.io())
                        .flatMap { updated ->
                            if (updated) {
                                // first item changed, check if (new) first item again
                                checkUpdateListItems(concertManager, fragment, zigzagListView)
                            } else {
                                // true also when the head was only refreshed, not just when the
                                // list changed.
                                Single.just(true)
                            }
                        }
            }
        } ?: run {
            // no more items to refresh, hide the list view
            return Single.just(false).also {
                // Reached when items is empty, including after the recursion has removed every
                // item.
                Log.d("$desc: No items" + if (zigzagListView == null) "" else ", removing list view")
                zigzagListView?.visibility = View.GONE
            }
        }

    }

    fun updateLiveConcert(concertItem: DCHItem, zigZagListView: ViewGroup?) {

        // find in the list and update/remove
        val liveConcertIndexedItem =
            items.withIndex().find { item ->
                Log.d("$desc: Find live concert $concertItem: $item of ${items.size}")
                val i = item.value
                // Both type and id must match, since an id alone may be shared across item types.
                i.itemType == concertItem.itemType && i.id == concertItem.id
            }

        when (liveConcertIndexedItem) {
            null -> {
                Log.d("$desc: Live concert $concertItem not found in list, do nothing")
                // nothing to do
            }
            else -> {
                Log.v("$desc: Old status: ${liveConcertIndexedItem.value.maybeLiveStatus()}")
                Log.v("$desc: New status: ${concertItem.maybeLiveStatus()}")

                // live concert found
                when (concertItem.maybeLiveStatus()?.status?.isLiveOver()) {
                    true -> {
                        // remove it from the list
                        Log.d("$desc: Live concert found, live over, removing: $liveConcertIndexedItem")
                        removeItemAt(liveConcertIndexedItem.index, zigZagListView)
                    }
                    else -> {
                        // update status item
                        Log.d("$desc: Live concert found, updating: $liveConcertIndexedItem")
                        updateItemAt(liveConcertIndexedItem.index, concertItem)
                    }
                }

            }
        }

    }

    /**
     * Removes the item at the given position and hides the list container if the list is now empty.
     */
    private fun removeItemAt(index: Int, listContainerView: ViewGroup?) {
        // Removal happens before the notify, so the adapter count already matches when
        // notifyItemRemoved is called.
        items.removeAt(index)
        notifyItemRemoved(recyclerAdapterItemPos(index))

        if (items.isEmpty() && null != listContainerView) {
            listContainerView.visibility = View.GONE
        }
    }

    private fun updateItemAt(index: Int, concertItem: DCHItem) {
        // Keeps the wrapper kind of the existing entry: a DCHListItem is rebuilt from the new
        // item, anything else is replaced directly.
        when (items.getOrNull(index)) {
            is DCHListItem -> items[index] = DCHListItem.from(concertItem)
            else -> items[index] = concertItem
        }
        notifyItemChanged(recyclerAdapterItemPos(index))
    }

}

/*
 * Feeds a growing list of browse items to BrowseDetailItemViewHolder rows in a RecyclerView. Items
 * are only appended, through add, which notifies the single inserted position. View types and
 * holders both come from the holder's companion, so the layout choice stays in one place. Each
 * bind passes the adapter-wide works flag and artist, and shows free labels only when the current
 * access status is not UserAccess.
 */
package com.dalladex.browse

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.UserAccess
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.model.item.Artist
import com.dalladex.model.item.DCHItem
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Log

class BrowseDetailItemsRecycleAdapter(private val context: BaseActivity,
                                      private val dchDateTimeFormat: DCHDateTimeFormat,
                                      private val showWorks: Boolean = false,
                                      private val displayWorkArtist: Artist?,
                                      private val accessStatus: AccessStatusDataSource,
                                      private val language: Language) : RecyclerView.Adapter<BrowseDetailItemViewHolder>() {
    /**
     * Append-only in this class; position i in RecyclerView is items[i].
     */
    private val items: MutableList<DCHItem> = mutableListOf()

    // Indicates the total count of all items
    var totalCount: Long = -1L

    /**
     * Not read or written anywhere in this adapter.
     */
    var visibilitySet: Boolean = false

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The position is read before appending, so the first item notifies 0, the second 1, and so
     * on.
     */
    fun add(dchItem: DCHItem) {
        val itemCount = itemCount
        items.add(dchItem)
        Log.d("Item $dchItem inserted at $itemCount")
        notifyItemInserted(itemCount)
    }

    override fun getItemViewType(position: Int): Int {
        return BrowseDetailItemViewHolder.getItemViewType(items[position])
    }

    override fun onBindViewHolder(holder: BrowseDetailItemViewHolder, position: Int) {
        // accessStatus is invoked on each bind, so rows bound after an access change get the new
        // free-label state while rows already on screen keep theirs until rebound.
        holder.bind(items[position], showWorks,
            displayWorkArtist = displayWorkArtist,
            showFreeLabel = accessStatus() !is UserAccess)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseDetailItemViewHolder {
        return BrowseDetailItemViewHolder.createForViewType(parent, viewType, context, dchDateTimeFormat, language)
    }
}

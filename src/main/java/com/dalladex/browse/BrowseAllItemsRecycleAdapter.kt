/*
 * Feeds a RecyclerView with a list of DCHItem entries, optionally preceded by one topic header row
 * when topicHeader is set. Every adapter position is shifted by a header offset of 0 or 1 to reach
 * its index in items. The same shift is applied to the item count, view types, binding and
 * recyclerAdapterItemPos. The header row gets VIEW_TYPE_HEADER and a full-row span from
 * getSpanSize. Other rows take their view type from BrowseDetailItemViewHolder and a span of one.
 * Items are appended one at a time through add, which notifies the insertion.
 */
package com.dalladex.browse

import android.view.ViewGroup

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.UserAccess
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.model.item.Artist
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.TopicItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.shared.UpdatableListItemAdapter
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.ImageSelector

class BrowseAllItemsRecycleAdapter(
    name: String,
    private val context: BaseActivity,
    private val dchDateTimeFormat: DCHDateTimeFormat,
    private val showWorks: Boolean = false,
    private val displayWorkArtist: Artist?,
    private val language: Language,
    private val imageSelector: ImageSelector? = null,
    private val hideBrowseAllDetails: Boolean = false,
    private val topicHeader: Pair<TopicItem, BrowseType>? = null,
    private val accessStatus: AccessStatusDataSource,
    private val dchSessionV2: DCHSessionV2)
    : UpdatableListItemAdapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(name) {

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_CONCERT_WORK = 1
        const val VIEW_TYPE_MOVIE = 2
    }

    override val items: MutableList<DCHItem> = mutableListOf()

    private fun bindBrowseDetailItem(h: BrowseDetailItemViewHolder, item: DCHItem) {
        // the two flags after showWorks keep their defaults
        h.bind(item, showWorks, displayWorkArtist = displayWorkArtist, showFreeLabel = !(accessStatus.invoke() is UserAccess))
        h.itemView.setOnClickListener {
            context.navigator.openDetails(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            // Both imageSelector and topicHeader are forced non-null. The header view type only
            // arises when topicHeader is set, but imageSelector must also be supplied in that case
            // or this throws.
            TopicHeaderViewHolder.create(parent, context, imageSelector!!, dchSessionV2, topicHeader!!.first)
        } else {
            BrowseDetailItemViewHolder.createForViewType(parent, viewType, context, dchDateTimeFormat, language)
        }
    }

    /**
     * Makes room for a 'header' at the first position of the list of contents.
     */
    private fun recyclerAdapterItemOffset(): Int {
        return if (topicHeader != null) {
            1
        } else {
            0
        }
    }

    /**
     * Converts an index in items to an adapter position; with a header, index 0 becomes position
     * 1.
     */
    override fun recyclerAdapterItemPos(idx: Int): Int {
        return idx + recyclerAdapterItemOffset()
    }

    fun add(item: DCHItem) {
        // position the new item will take, needed to notify the RecyclerView
        val addIdx = itemCount

        items.add(item)

        notifyItemInserted(addIdx)
    }

    override fun getItemCount(): Int {
        return items.size + recyclerAdapterItemOffset()
    }

    override fun getItemViewType(position: Int): Int {
        // With a header, position 3 maps to items index 2; position 0 gives -1 but returns below
        // before items is read.
        val sectionItemPosition = position - recyclerAdapterItemOffset()

        if (topicHeader != null && position == 0) {
            return VIEW_TYPE_HEADER
        }

        return BrowseDetailItemViewHolder.getItemViewType(items[sectionItemPosition])
    }

    fun getSpanSize(position: Int, spanCount: Int): Int {
        val viewtype = getItemViewType(position)

        return when (viewtype) {
            VIEW_TYPE_HEADER -> spanCount // Header spans the full-width of the parent
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val sectionItemPosition = position - recyclerAdapterItemOffset()

        // The header check must come before items is indexed, because position 0 maps to index -1
        // when a header is present.
        if (topicHeader != null && position == 0) {
            (holder as TopicHeaderViewHolder).bind(topicHeader.first, topicHeader.second, language, hideBrowseAllDetails)
        } else {
            bindBrowseDetailItem(holder as BrowseDetailItemViewHolder, items[sectionItemPosition])
        }
    }
}

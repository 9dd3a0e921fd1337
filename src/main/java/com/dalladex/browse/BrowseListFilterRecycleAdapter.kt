/*
 * Builds a mixed list for a browse filter screen made of section headers, alphabetical letter
 * headers, artist rows and embedded vertical lists. Callers push entries through add, which drops
 * a main section header while the list is still empty and inserts a letter header wherever an
 * artist starts a new sort letter. add then reports the whole appended range at once. Each entry
 * maps to a view type that picks the layout, the grid span and how ViewHolder binds it.
 * updateArtistCount later edits or removes one artist row in place by its id.
 */
package com.dalladex.browse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.model.common.Role
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log

class BrowseListFilterRecycleAdapter(private val context: BaseActivity, private val listener: BrowseListFragment.OnListItemListener,
                                     private val imageSelector: ImageSelector, private val dchSessionV2: DCHSessionV2) : RecyclerView.Adapter<BrowseListFilterRecycleAdapter.ViewHolder>() {

    /**
     * Marker type for the entries the list holds; view type and binding are chosen by each entry's
     * concrete class.
     */
    interface ArtistListItem

    data class SectionHeader(val header: String, val isMainSection: Boolean): ArtistListItem
    data class AlphabeticalHeader(val header: String): ArtistListItem
    data class VerticalListSection(val list: List<BrowseItem>, val isChiefConductors: Boolean): ArtistListItem

    /**
     * Rows in display order; their indices are the adapter positions used in every notify call, so
     * each edit must be followed by the matching notification.
     */
    private val filterItems: MutableList<ArtistListItem> = mutableListOf()

    companion object {
        const val VIEW_TYPE_VERTICAL_LIST = 1
        const val VIEW_TYPE_CHIEF_CONDUCTORS = 2
        const val VIEW_TYPE_SECTION_HEADER = 3
        const val VIEW_TYPE_ALPHABETICAL_HEADER = 4
        const val VIEW_TYPE_ARTIST = 5
    }

    /**
     * True only for a main section header arriving while the list is empty; add skips such an
     * entry entirely.
     */
    private fun ArtistListItem.isMainHeaderFirstItem() = filterItems.size == 0 && this is SectionHeader && isMainSection

    fun add(items: List<ArtistListItem>) {
        val before = itemCount
        var toadd = 0
        // Adding artists sorted A, A, B to an empty list yields header A, artist, artist, header
        // B, artist, so toadd is 5 and rows 0 to 4 are announced.
        items.forEach { itemToAdd ->
            var insertTwo = false
            if (!itemToAdd.isMainHeaderFirstItem()) { // do not add header for the main category
                // A letter header goes before an artist when there is no previous row, the
                // previous row is not an artist, or its sort letter differs, so a run of
                // same-letter artists shares one header.
                val lastItem = filterItems.lastOrNull()
                // add an alphabetical header at the beginning of a new set
                if (itemToAdd is Artist && (lastItem == null || lastItem !is Artist || lastItem.sortLetter != itemToAdd.sortLetter)) {
                    filterItems.add(AlphabeticalHeader(itemToAdd.sortLetter))
                    insertTwo = true
                }
                filterItems.add(itemToAdd)
                // Counts the inserted header too, so the single range notification matches the
                // rows actually appended.
                toadd += if(insertTwo) 2 else 1
            }
        }
        // before is read ahead of the loop, so the range starts at the first new row; if nothing
        // was appended the count is 0.
        notifyItemRangeInserted(before, toadd)
    }

    fun add(item: ArtistListItem) {
        add(listOf(item))
    }

    override fun getItemCount(): Int {
        return filterItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = filterItems.getOrNull(position)
        return when {
            item is AlphabeticalHeader -> VIEW_TYPE_ALPHABETICAL_HEADER
            item is Artist -> VIEW_TYPE_ARTIST
            item is SectionHeader -> VIEW_TYPE_SECTION_HEADER
            item is VerticalListSection && item.isChiefConductors -> VIEW_TYPE_CHIEF_CONDUCTORS
            item is VerticalListSection -> VIEW_TYPE_VERTICAL_LIST
            else -> {
                ErrorTracker.reportNonFatalErrorMessage("No item type for pos=$position, size=${filterItems.size} (${item?.javaClass?.simpleName})")
                VIEW_TYPE_ALPHABETICAL_HEADER  // use just a default and hope for the best
            }
        }
    }

    /**
     * In a grid, artist rows take one column while headers and vertical lists span the full width;
     * with spanCount 3 a header returns 3 and an artist 1.
     */
    fun getSpanSize(position: Int, spanCount: Int): Int {
        return when (getItemViewType(position)) {
            VIEW_TYPE_ARTIST -> 1
            else -> spanCount
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filterItems[position]
        val previous = filterItems.getOrNull(position-1)
        // A letter header that follows a non-artist row, such as a section header or nothing at
        // position 0, hides its extra top space; one that follows the previous letter's artists
        // keeps it.
        val isSingleChar = item is AlphabeticalHeader && previous !is Artist
        val isLastItem = position == (filterItems.size - 1)
        holder.bindItemToView(item, isSingleChar, isLastItem)
        if (item is Artist) {
            // Only artist rows get a click listener, which passes the artist to the fragment
            // listener.
            holder.itemView.setOnClickListener { listener.onListItemSelected(item) }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ViewHolder {
        val layout = when (viewType) {
            VIEW_TYPE_CHIEF_CONDUCTORS, VIEW_TYPE_VERTICAL_LIST -> R.layout.view_browse_list_vertical_section
            VIEW_TYPE_SECTION_HEADER -> R.layout.view_browse_list_section_header
            VIEW_TYPE_ALPHABETICAL_HEADER -> R.layout.view_browse_list_artist_header
            VIEW_TYPE_ARTIST -> R.layout.view_browse_list_artist
            else -> throw NotImplementedError("Not implemented: $viewType")
        }

        // Each holder receives the activity, listener, image selector and session so that vertical
        // sections can build their own inner adapter while binding.
        return ViewHolder(LayoutInflater.from(group.context).inflate(layout, group, false), context, listener, imageSelector, dchSessionV2)
    }

    /**
     * kv pairs an artist id with a new count. The first row with that id is replaced by the result
     * of updateCount when the count is positive, or removed when it is zero or negative; an id not
     * in the list is only reported.
     */
    fun updateArtistCount(kv: Pair<String, Long>) {
        val index = filterItems.indexOfFirst { it is Artist && it.id == kv.first }
        if (index >= 0) {
            val artist = filterItems[index] as Artist
            if (kv.second > 0L) {
                filterItems[index] = artist.updateCount(kv.second)
                notifyItemChanged(index)
            } else {
                Log.d("Removing browse list artist ${kv.first} (${artist.role}: ${artist.displayName}) with count 0")
                filterItems.removeAt(index)
                notifyItemRemoved(index)
            }
        } else {
            ErrorTracker.reportNonFatalErrorMessage("List artist ${kv.first} not found in list, can't update count (${kv.second})")
        }
    }

    class ViewHolder(view: View, private val context: BaseActivity, private val listener: BrowseListFragment.OnListItemListener, private val imageSelector: ImageSelector, private val dchSessionV2: DCHSessionV2) : RecyclerView.ViewHolder(view) {

        fun bindItemToView(item: ArtistListItem, isSingleChar: Boolean, isLastItem: Boolean) {
            when (item) {
                is AlphabeticalHeader -> {
                    itemView.findViewById<TextView>(R.id.browseListAlphabetLetter).text = item.header
                    itemView.findViewById<View>(R.id.browseListAlphabetHeaderSpaceExtra).visibility = if (isSingleChar) View.GONE else View.VISIBLE
                }
                is Artist -> {
                    val tvLabelEmphasized = itemView.findViewById<TextView>(R.id.browseListItemTextEmphasized)
                    val tvLabel = itemView.findViewById<TextView>(R.id.browseListItemText)
                    val tvCount = itemView.findViewById<TextView>(R.id.browseListItemCount)
                    if (item.count <= 0L) {
                        tvCount.visibility = View.GONE
                    } else {
                        tvCount.text = item.count.toString()
                        tvCount.visibility = View.VISIBLE
                    }

                    when (item.role) {
                        // Ensembles always show their plain name; other roles whose displayType is
                        // "group" show groupName instead.
                        Role.Ensemble -> {
                            tvLabelEmphasized.visibility = View.GONE
                            tvLabel.apply {
                                text = item.name
                                visibility = View.VISIBLE
                            }
                        }
                        else -> {
                            if (item.displayType == "group") {
                                tvLabelEmphasized.visibility = View.GONE
                                tvLabel.apply {
                                    text = item.groupName
                                    visibility = View.VISIBLE
                                }
                            } else {
                                // Exactly two non-blank comma-separated parts become an emphasized
                                // first part plus a plain second part, so "Smith, John" shows as
                                // "Smith," and "John". One part or three parts show the whole
                                // displayName emphasized and hide the plain label.
                                val displayNameList = item.displayName
                                        .split(',')
                                        .map { it.trim() }
                                        .filter { it.isNotBlank() }
                                tvLabelEmphasized.visibility = View.VISIBLE
                                if (displayNameList.size == 2) {
                                    tvLabelEmphasized.text = displayNameList.first() + ","
                                    tvLabel.apply {
                                        text = displayNameList.last()
                                        visibility = View.VISIBLE
                                    }
                                } else {
                                    tvLabelEmphasized.text = item.displayName
                                    tvLabel.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
                is SectionHeader -> {
                    itemView.findViewById<TextView>(R.id.browseListSectionTitle).apply {
                        text = item.header
                    }
                }
                is VerticalListSection -> {
                    val container = itemView.findViewById<LinearLayout>(R.id.browseListSectionContainer)
                    val containerRight: LinearLayout? = itemView.findViewById(R.id.browseListSectionContainerRight)
                    val separator: View? = itemView.findViewById(R.id.browseListSectionVerticalSpace)

                    // A new inner adapter is built on every bind from this section's list.
                    val adapter = BrowseListFilterVerticalListAdapter(context, listener, imageSelector, item.list, dchSessionV2)

                    // Recycled holders still contain rows added by an earlier bind, so both
                    // columns are emptied first; otherwise bindItems would append a second copy.
                    if (container.childCount > 0) { // recycled views
                        Log.d("Recycled list section, remove ${container.childCount} children")
                        container.removeAllViews()
                        containerRight?.removeAllViews()
                    }

                    if (isLastItem) {
                        separator?.visibility = View.GONE
                    }

                    Log.d("Initializing list section with ${item.list.size} items")
                    // bindItems receives the holder's root view, so the vertical section layout
                    // needs a LinearLayout root or this cast throws.
                    adapter.bindItems(itemView as LinearLayout)
                }
                else -> throw Exception("Not implemented: ${item.javaClass.simpleName}")
            }
        }
    }
}

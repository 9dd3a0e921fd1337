/*
 * Binds one browse-list row for a concert, work, interview, film or playlist item inside a
 * RecyclerView holder. The companion picks one of two layouts: film items get the film layout and
 * every other item type gets the concert layout. The holder looks up its child views once when it
 * is constructed. bind sets the click target, category label and free flag, then hands off by item
 * type to a binder that fills the title, date, image and labels. Each binder also hides parts that
 * an earlier item may have left visible on a recycled holder. Concert rows can append one
 * WorkListItemView per playable work, and rows with an image padding show a gradient once that
 * padding has a measured height.
 */
package com.dalladex.browse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.databinding.ViewSectionListItemWorkBinding
import com.dalladex.model.item.Artist
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.WorkItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.FixedImageSize
import com.dalladex.util.FixedImageTarget
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.Log
import com.dalladex.util.SafeDraweeView
import com.dalladex.util.Views

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Instances come from createForViewType; context supplies resources, strings and navigation, and
 * language drives every HTML title conversion.
 */
class BrowseDetailItemViewHolder(private val context: BaseActivity,
                                 private val dchDateTimeFormat: DCHDateTimeFormat,
                                 private val language: Language,
                                 view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Child views are resolved once here and reused on every bind, so a recycled holder keeps
     * whatever state the previous bind left; each binder has to set or hide what it uses.
     */
    private val sectionListItemImage = view.findViewById<SafeDraweeView>(R.id.sectionListItemConcertImage)
    private val sectionListItemLabel = view.findViewById<TextView>(R.id.sectionListItemLabel)
    private val sectionListItemFreeLabel = view.findViewById<TextView>(R.id.sectionListItemFreeLabel)
    private val sectionListItemPrerecordedLabel = view.findViewById<TextView>(R.id.sectionListItemPrerecordedLabel)
    private val sectionListItemDate = view.findViewById<TextView>(R.id.sectionListItemConcertDate)
    private val sectionListItemTitle = view.findViewById<TextView>(R.id.sectionListItemConcertTitle)
    private val sectionListItemConcertWorksSection = view.findViewById<LinearLayout>(R.id.sectionListItemConcertWorksSection)
    private val sectionListItemConcertWorksContainer = view.findViewById<LinearLayout>(R.id.sectionListItemConcertWorksContainer)
    private val sectionListItemMain = view.findViewById<LinearLayout>(R.id.sectionListItemMain)
    private val imagePadding = view.findViewById<View>(R.id.imagePadding)

    private val sectionListImageGradient = view.findViewById<View>(R.id.sectionListImageGradient)

    private val sectionListItemFilmPoster = view.findViewById<SafeDraweeView>(R.id.sectionListItemFilmImage)
    private val sectionListItemFilmTitle = view.findViewById<TextView>(R.id.sectionListItemFilmTitle)
    private val sectionListItemFilmDirector = view.findViewById<TextView>(R.id.sectionListItemFilmDirector)

    /**
     * Read once per holder from the fixedImageSize getter, which recomputes from the current
     * screen width on each access; every binder requests item images at this width and height.
     */
    private val itemImageWidth = fixedImageSize.widthPx
    private val itemImageHeight = fixedImageSize.heightPx

    /**
     * Used for archive, live and post-production concerts; the works parameters only affect this
     * binder.
     */
    private fun bindConcertItem(dchItem: DCHItem,
                                showConcertWorks: Boolean,
                                showDate: Boolean,
                                displayWorkArtist: Artist?,
                                showFreeLabel: Boolean) {
        if (showPrerecordedLabel(dchItem)) {
            sectionListItemPrerecordedLabel.visibility = View.VISIBLE
        } else {
            sectionListItemPrerecordedLabel.visibility = View.GONE
        }
        if (showDate) {
            val prefix = dchDateTimeFormat.format(dchItem)
            // Live items append a status suffix to the formatted date; items with no live status
            // get an empty suffix, leaving just the formatted date.
            val suffix = dchItem.maybeLiveStatus()?.getDateSuffix(context,isShort = false) ?: ""
            sectionListItemDate.text = prefix + suffix
            sectionListItemDate.visibility = View.VISIBLE
        } else {
            sectionListItemDate.visibility = View.GONE
        }
        // Concert rows use titleForItemView, while the work, collection and film binders use
        // titleAsHtml.
        sectionListItemTitle.text = HtmlPresenter.fromHtml(language, dchItem.titleForItemView)
        val mainWidth = if (showConcertWorks) LinearLayout.LayoutParams.WRAP_CONTENT else LinearLayout.LayoutParams.MATCH_PARENT
        sectionListItemMain.layoutParams = sectionListItemMain.layoutParams.also { it.height = mainWidth }
        val posterImage = dchItem.getItemImage(context, itemImageWidth, itemImageHeight)
        posterImage?.url.let {
            Log.d("load concert image from $it")
            sectionListItemImage.setImageURI(it)
        }
        sectionListItemFreeLabel.visibility = if (showFreeLabel) View.VISIBLE else View.GONE
        // Cleared on every bind because the holder is recycled; without this, work rows from a
        // previously bound concert would stay under this one.
        sectionListItemConcertWorksContainer.removeAllViews()
        // Only a ConcertItem can contribute works; any other item falls back to an empty list,
        // which hides the section below.
        val concertWorks = (dchItem as? ConcertItem)?.nonGeoBlockedVideoItems ?: emptyList()

        // Example: showConcertWorks true with three unblocked works adds three rows and shows the
        // section; with zero works the section stays hidden even though it was requested.
        if (showConcertWorks && concertWorks.isNotEmpty()) {
            for (concertWork in concertWorks) {
                // isVodConcert is passed as withDuration, so rows of non-VOD concerts hide both
                // duration and navigation icon.
                val workView = WorkListItemView(context).bind(concertWork,
                    dchItem.isVodConcert(),
                    displayWorkArtist,
                    context.language
                )
                // Only VOD concert works are clickable; the other work rows are display-only.
                if (dchItem.isVodConcert()) {
                    workView.setOnClickListener { context.navigator.openDetails(concertWork) }
                }
                sectionListItemConcertWorksContainer.addView(workView)
            }
            sectionListItemConcertWorksSection.visibility = View.VISIBLE
        } else {
            sectionListItemConcertWorksSection.visibility = View.GONE
        }

        setImageGradient()
    }

    /**
     * Shared by Work and Interview items; the date is the plain formatted date with no live-status
     * suffix.
     */
    private fun bindWorkItem(dchItem: DCHItem,
                             showDate: Boolean,
                             showFreeLabel: Boolean) {
        if (showDate) {
            sectionListItemDate.visibility = View.VISIBLE
            sectionListItemDate.text = dchDateTimeFormat.format(dchItem)
        } else {
            sectionListItemDate.visibility = View.GONE
        }
        sectionListItemTitle.text = HtmlPresenter.fromHtml(language, dchItem.titleAsHtml)
        sectionListItemFreeLabel.visibility = if (showFreeLabel) View.VISIBLE else View.GONE
        val posterImage = dchItem.getItemImage(context, itemImageWidth, itemImageHeight)
        posterImage?.url.let {
            Log.d("load work image from $it")
            sectionListItemImage.setImageURI(it)
        }
        // Work rows never show nested works. The container is emptied and the works section is
        // hidden.
        sectionListItemConcertWorksContainer.removeAllViews()
        sectionListItemConcertWorksSection.visibility = View.GONE
        // Hidden here because a recycled holder may still show it from a concert bind.
        sectionListItemPrerecordedLabel.visibility = View.GONE
        setImageGradient()
    }

    /**
     * Converts the screen width from pixels to dp and asks the landscape content-card target for a
     * size, passing null as the first argument and the display density.
     */
    private val fixedImageSize: FixedImageSize
        get() {
            val width = context.resources.displayMetrics.widthPixels
            val widthDp = Views.pxToDp(width, context)
            return FixedImageTarget
                .ContentCardLandscape()
                .getFixedImageSizeFrom(
                    null,
                    widthDp,
                    context.resources.displayMetrics.density
                )
        }

    /**
     * Last measured height of imagePadding, carried across binds; it stays 0 until the first
     * layout callback records it.
     */
    private var paddingHeight = 0

    // The gradient is only shown once the image padding has been laid out with a height
    private fun setImageGradient() {
        // Fires on the next layout of imagePadding, removes itself so it runs once, and records
        // the height. The visibility change is then posted, so it is applied after the current
        // layout pass rather than during it.
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View,
                                        left: Int,
                                        top: Int,
                                        right: Int,
                                        bottom: Int,
                                        oleft: Int,
                                        otop: Int,
                                        oright: Int,
                                        obottom: Int) {
                v.removeOnLayoutChangeListener(this)
                paddingHeight = imagePadding.height
                sectionListImageGradient.post {
                    if (paddingHeight > 0) {
                        sectionListImageGradient.visibility = View.VISIBLE
                    } else {
                        sectionListImageGradient.visibility = View.INVISIBLE
                    }
                }
            }
        }
        imagePadding.addOnLayoutChangeListener(listener)

        // Until that layout happens, visibility follows the height recorded earlier; on a fresh
        // holder that is 0, so the gradient starts INVISIBLE, keeping its space instead of being
        // GONE.
        if (paddingHeight > 0) {
            sectionListImageGradient.visibility = View.VISIBLE
        } else {
            sectionListImageGradient.visibility = View.INVISIBLE
        }
    }

    /**
     * True only when the item is a ConcertItemLive or DCHListItem flagged prerecorded and its
     * broadcast is a premiere; a missing live status or broadcast yields false.
     */
    private fun showPrerecordedLabel(dchItem: DCHItem): Boolean {
        return (((dchItem is ConcertItemLive && dchItem.isPrerecorded) || (dchItem is DCHListItem && dchItem.isPrerecorded)) &&
                dchItem.maybeLiveStatus()?.broadcast?.isPremiere ?: false)
    }

    /**
     * Called by the adapter for every position. withLabel and showDate default to true, and
     * showFreeLabel is further narrowed by the item's own isFree before reaching the binders.
     */
    fun bind(dchItem: DCHItem,
             showConcertWorks: Boolean,
             withLabel: Boolean = true,
             showDate: Boolean = true,
             displayWorkArtist: Artist? = null,
             showFreeLabel: Boolean) {
        // Replaced on every bind so that a recycled row opens the item it now shows.
        itemView.findViewById<LinearLayout>(R.id.sectionListItemMain).setOnClickListener {
            context.navigator.openDetails(dchItem)
        }
        // The safe call lets this line run against a layout that has no works title view.
        val concertWorksSectionTitleView = itemView.findViewById<TextView>(R.id.sectionListItemConcertWorksContainerTitle)
        concertWorksSectionTitleView?.text = context.getRailsPluralsString(R.plurals.DCH_content_detail_screen_works, 10)

        if (withLabel) {
            val label = sectionListItemLabel
            // Styling is applied before the text so the label takes the item-specific look.
            dchItem.styleVerticalItemLabel(context, label)
            label.text = context.getRailsString(dchItem.labelResource)
            label.visibility = View.VISIBLE
        } else {
            sectionListItemLabel.visibility = View.GONE
        }
        // Example: a free item with showFreeLabel false hides the label, and a non-free item hides
        // it whatever the caller passes.
        val free = dchItem.isFree && showFreeLabel
        // Work, Interview and Playlist items are bound into the concert layout, because
        // getItemViewType only gives Film its own layout.
        when (dchItem.itemType) {
            DCHItem.ItemType.ArchiveConcert,
            DCHItem.ItemType.LiveConcert,
            DCHItem.ItemType.PostProductionConcert -> bindConcertItem(
                dchItem = dchItem,
                showConcertWorks = showConcertWorks,
                showDate = showDate,
                displayWorkArtist = displayWorkArtist,
                showFreeLabel = free
            )
            DCHItem.ItemType.Work, DCHItem.ItemType.Interview ->
                bindWorkItem(dchItem,
                    showDate,
                    free)
            DCHItem.ItemType.Film ->
                bindFilmItem(dchItem,
                    free)
            DCHItem.ItemType.Playlist ->
                bindCollectionItem(dchItem,
                    free)
        }
    }

    /**
     * Playlist rows show only image, title and free label; date, prerecorded label and works are
     * hidden for recycled holders.
     */
    private fun bindCollectionItem(dchItem: DCHItem,
                                   showFreeLabel: Boolean) {
        val posterImage = dchItem.getItemImage(context, itemImageWidth, itemImageHeight)
        posterImage?.url.let {
            Log.d("load collection image from $it")
            sectionListItemImage.setImageURI(it)
        }
        sectionListItemTitle.text = HtmlPresenter.fromHtml(language, dchItem.titleAsHtml)
        sectionListItemFreeLabel.visibility = if (showFreeLabel) View.VISIBLE else View.GONE
        sectionListItemDate.visibility = View.GONE
        sectionListItemPrerecordedLabel.visibility = View.GONE
        sectionListItemConcertWorksContainer.removeAllViews()
        sectionListItemConcertWorksSection.visibility = View.GONE
    }

    /**
     * The item must be a FilmItem or DCHListItem; any other class throws with the item's string
     * form, and only the DCHListItem branch updates the gradient.
     */
    private fun bindFilmItem(dchItem: DCHItem,
                             showFilmLabel: Boolean) {
        val posterImage = dchItem.getItemImage(context, itemImageWidth, itemImageHeight)
        posterImage?.url.let {
            Log.d("load film image from $it")
            sectionListItemFilmPoster.setImageURI(it)
        }
        sectionListItemFilmTitle.text = HtmlPresenter.fromHtml(language, dchItem.titleAsHtml)
        sectionListItemFreeLabel.visibility = if (showFilmLabel) View.VISIBLE else View.GONE
        when (dchItem) {
            is FilmItem -> {
                // FilmItem exposes hasDirectors, while DCHListItem is checked through its
                // directors list; both hide the director line when there is none.
                if (!dchItem.hasDirectors) {
                    sectionListItemFilmDirector.visibility = View.GONE
                } else {
                    sectionListItemFilmDirector.visibility = View.VISIBLE
                    sectionListItemFilmDirector.text = dchItem.aFilmByText(context)
                }
            }
            is DCHListItem -> {
                setImageGradient()
                if (dchItem.directors.isEmpty()) {
                    sectionListItemFilmDirector.visibility = View.GONE
                } else {
                    sectionListItemFilmDirector.visibility = View.VISIBLE
                    sectionListItemFilmDirector.text = dchItem.aFilmByText(context)
                }
            }
            else -> throw Exception(dchItem.toString())
        }
    }

    /**
     * A Hilt-injected view holding one work row. The layout is inflated without a parent, so bind
     * returns that root for the caller to add to its container.
     */
    @AndroidEntryPoint
    class WorkListItemView
    constructor(context: Context,
                attrs: AttributeSet? = null,
                defStyleAttr: Int = 0)
        : Hilt_BrowseDetailItemViewHolder_WorkListItemView(context, attrs, defStyleAttr) {

        private val binding = ViewSectionListItemWorkBinding
            .inflate(LayoutInflater.from(context))

        @Inject
        lateinit var dchSessionV2: DCHSessionV2

        fun bind(item: WorkItem, withDuration: Boolean, displayWorkArtist: Artist?, language: Language): View {
            binding.sectionListItemWorkComposer.text = item.composersDisplay
            binding.sectionListItemWorkTitle.text = HtmlPresenter.fromHtml(language, item.titleAsHtml)
            // A null or blank result hides the participants line; otherwise the text is rendered
            // with highlighted parts.
            val workWithArtist = item.artistWithRole(displayWorkArtist)

            if (workWithArtist.isNullOrBlank()) {
                binding.sectionListItemWorkParticipants.visibility = View.GONE
            } else {
                binding.sectionListItemWorkParticipants.text = HtmlPresenter.fromHtmlWithColoredHighlight(context, language, workWithArtist)
                binding.sectionListItemWorkParticipants.visibility = View.VISIBLE
            }

            // When false, the navigation icon is hidden along with the duration; when true, the
            // icon keeps the visibility the layout gives it.
            if (withDuration) {
                binding.sectionListItemWorkDuration.visibility = View.VISIBLE
                binding.sectionListItemWorkDuration.text = item.durationString(context, dchSessionV2)
            } else {
                binding.sectionListItemWorkDuration.visibility = View.GONE
                binding.sectionListItemWorkNavIcon.visibility = View.GONE
            }

            return binding.root
        }
    }

    companion object {
        /**
         * For callers that have an item rather than a view type; it derives the type the same way
         * the adapter does.
         */
        fun create(parent: ViewGroup, dchItem: DCHItem, context: BaseActivity, dchDateTimeFormat: DCHDateTimeFormat, language: Language): BrowseDetailItemViewHolder {
            return createForViewType(parent, getItemViewType(dchItem), context, dchDateTimeFormat, language)
        }

        /**
         * View type 1 inflates the concert layout and 2 the film layout; any other value throws.
         */
        fun createForViewType(parent: ViewGroup, viewType: Int, context: BaseActivity, dchDateTimeFormat: DCHDateTimeFormat, language: Language): BrowseDetailItemViewHolder {
            val view = when (viewType) {
                1 -> LayoutInflater.from(parent.context).inflate(R.layout.view_section_list_item_concert, parent, false) as LinearLayout
                2 -> LayoutInflater.from(parent.context).inflate(R.layout.view_section_list_item_film, parent, false) as LinearLayout
                else -> error("invalid view type $viewType")
            }
            return BrowseDetailItemViewHolder(context, dchDateTimeFormat, language, view)
        }

        /**
         * Film maps to 2 and every other type to 1; this must stay in step with the cases in
         * createForViewType.
         */
        fun getItemViewType(dchItem: DCHItem): Int {
            return if (dchItem.itemType == DCHItem.ItemType.Film) 2 else 1
        }
    }
}

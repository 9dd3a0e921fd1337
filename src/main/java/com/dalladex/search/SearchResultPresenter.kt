/*
 * Search result rows are built in two steps: an inflate method creates a row, with a fixed number
 * of empty work rows for concerts and playlists, and the matching bind method fills it from one
 * result and sets its tap listener. Binding never adds work rows, so the count given at inflate
 * time caps how many works a row shows. A tap runs onResultSelected first. Concerts, films,
 * interviews and playlists then open their detail screen directly. Artists and content groups are
 * first looked up in the local database on an IO thread and opened on the main thread.
 */
package com.dalladex.search

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.Navigator
import com.dalladex.browse.BrowseFilterType
import com.dalladex.browse.BrowseType
import com.dalladex.databinding.ViewSectionListItemArtistBinding
import com.dalladex.databinding.ViewSectionListItemConcertBinding
import com.dalladex.databinding.ViewSectionListItemContentGroupBinding
import com.dalladex.databinding.ViewSectionListItemFilmBinding
import com.dalladex.databinding.ViewSectionListItemPlaylistBinding
import com.dalladex.databinding.ViewSectionListItemWorkBinding
import com.dalladex.db.FilterManager
import com.dalladex.db.update.DatabaseUpdater
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.Category
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.FilmItem
import com.dalladex.search.data.SearchArtist
import com.dalladex.search.data.SearchConcert
import com.dalladex.search.data.SearchContentGroup
import com.dalladex.search.data.SearchFilm
import com.dalladex.search.data.SearchInterview
import com.dalladex.search.data.SearchPlaylist
import com.dalladex.search.data.SearchWork
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.DCHDurationFormat
import com.dalladex.util.DeepLinkBrowseDetailItem
import com.dalladex.util.FixedImageTarget
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.ToastHelper
import com.dalladex.util.Views
import io.reactivex.schedulers.Schedulers

/**
 * Inflates and binds the rows of search results (artists, concerts, films, interviews, playlists
 * and content groups) and opens an item's detail or browse screen when its row is tapped. Matched
 * words arrive wrapped in highlight spans, which are shown in the highlight colour.
 */
class SearchResultPresenter(
    private val activity: BaseActivity,
    private val container: ViewGroup,
    private val language: Language,
    private val endpoint: Endpoint,
    private val navigator: Navigator,
    private val dchDateTimeFormat: DCHDateTimeFormat,
    private val imageSelector: ImageSelector,
    private val filterManager: FilterManager,
    private val databaseUpdater: DatabaseUpdater,
    private val dchSessionV2: DCHSessionV2,
    /** Runs before a tapped result is opened (the search tab hides its keyboard). */
    private val onResultSelected: (() -> Unit)? = null,
    private val accessStatus: AccessStatusDataSource,
) {

    /**
     * Both markers must match the service's markup character for character. stripHighlight removes
     * every occurrence of both and leaves the matched words in place, while a span with other
     * attributes is left untouched.
     */
    companion object {
        private const val HIGHLIGHT_START = "<span class=\"highlight\">"
        private const val HIGHLIGHT_END = "</span>"

        /** The text without the highlight spans the search service puts around matched words. */
        fun stripHighlight(text: String): String = text.replace(HIGHLIGHT_START, "").replace(HIGHLIGHT_END, "")
    }

    /**
     * The row gets the group's layout parameters but is not attached, so the caller adds it. Every
     * layout passed here needs a LinearLayout root, or the cast throws ClassCastException.
     */
    private fun inflate(layout: Int, group: ViewGroup): LinearLayout =
        LayoutInflater.from(group.context).inflate(layout, group, false) as LinearLayout

    /**
     * The worksContainer lambda pulls the works container out of the newly inflated row through
     * its view binding. nbWorks empty work rows are appended to it, and a count of zero or less
     * appends none. bindWorks later fills or hides these rows.
     */
    private fun inflateWithWorks(layout: Int, group: ViewGroup, nbWorks: Int, worksContainer: (LinearLayout) -> LinearLayout): LinearLayout {
        val view = inflate(layout, group)
        val works = worksContainer(view)
        repeat(nbWorks) {
            works.addView(ViewSectionListItemWorkBinding.inflate(LayoutInflater.from(group.context), works, false).root)
        }
        return view
    }

    fun inflateArtistView(group: ViewGroup): LinearLayout = inflate(R.layout.view_section_list_item_artist, group)

    /**
     * nbWorks should be at least the number of highlighted works the concert will carry: with
     * three rows and five works, only the first three are shown.
     */
    fun inflateConcertView(group: ViewGroup, nbWorks: Int): LinearLayout =
        inflateWithWorks(R.layout.view_section_list_item_concert, group, nbWorks) {
            ViewSectionListItemConcertBinding.bind(it).sectionListItemConcertWorksContainer
        }

    fun inflateFilmView(group: ViewGroup): LinearLayout = inflate(R.layout.view_section_list_item_film, group)

    /**
     * Interview rows use the film layout, and bindInterview binds them with the film binding, so
     * the two must stay in step.
     */
    fun inflateInterView(group: ViewGroup): LinearLayout = inflate(R.layout.view_section_list_item_film, group)

    fun inflatePlaylistView(group: ViewGroup, nbWorks: Int): LinearLayout =
        inflateWithWorks(R.layout.view_section_list_item_playlist, group, nbWorks) {
            ViewSectionListItemPlaylistBinding.bind(it).sectionListItemPlaylistWorksContainer
        }

    fun inflateContentGroupView(group: ViewGroup): LinearLayout = inflate(R.layout.view_section_list_item_content_group, group)

    /**
     * Turns the text's highlight markup into styled text in the highlight colour, for the
     * presenter's language.
     */
    private fun highlighted(text: String) = HtmlPresenter.fromHtmlWithColoredHighlight(activity, language, text)

    /**
     * The URL of the variant that fits a card of the target type in the list's width (the screen
     * width before the list is laid out), or null when none fits.
     */
    private fun imageUrl(variants: List<ImageVariants.ImageVariant>, target: FixedImageTarget, debugName: String): String? {
        val metrics = activity.resources.displayMetrics
        // Before the first layout pass the container's width is 0, so the screen width stands in.
        // The width is turned into dp because the image target sizes cards from dp and density.
        val widthPx = if (container.width > 0) container.width else metrics.widthPixels
        val size = target.getFixedImageSizeFrom(null, Views.pxToDp(widthPx, activity), metrics.density)
        // A failed selection yields a null URL rather than an exception.
        return imageSelector.selectImageVariantForResolution(variants, size.widthPx, size.heightPx, debugName)
            .getOrNull()?.url
    }

    /**
     * Live concerts get the red highlight colour and every other label the yellow one. The text
     * comes from getRailsString, and the label is always made visible.
     */
    private fun setLabel(label: TextView, textRes: Int, live: Boolean = false) {
        label.text = activity.getRailsString(textRes)
        val color = if (live) com.dalladex.base.R.color.dch_v2_text_highlight_red else com.dalladex.base.R.color.dch_v2_text_highlight_yellow
        label.setTextColor(ContextCompat.getColor(activity, color))
        label.visibility = View.VISIBLE
    }

    private fun openDetails(type: DCHItem.ItemType, id: String) {
        onResultSelected?.invoke()
        navigator.openDetails(type, id)
    }

    /**
     * Opens an artist or content group. An item that the local database does not hold yet is
     * fetched first, as for deep links.
     */
    private fun openBrowseItem(type: BrowseItem.ItemType, id: String, filterType: BrowseFilterType) {
        onResultSelected?.invoke()
        val link = DeepLinkBrowseDetailItem(id, type)
        // The first lookup reads the local database. Any error it emits, not only a missing item,
        // triggers updateById with the tag search_result_not_found and then a second lookup, whose
        // item or error goes on down the chain.
        filterManager.getMixedBrowseItem(link)!!
            .map { it as BrowseItem }
            .onErrorResumeNext { _: Throwable ->
                databaseUpdater.updateById(type, id, "search_result_not_found").flatMap { filterManager.getMixedBrowseItem(link)!!.map { it as BrowseItem } }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribe({ item: BrowseItem ->
                val browseType = if (item is Category) BrowseType.forCategory(item) else BrowseType.ConcertsVod
                navigator.openBrowseDetailsOrAll(browseType, filterType, item, "search result $type $id")
            }, { error: Throwable ->
                ErrorTracker.reportNonFatalException(Exception("Could not open search result $type $id", error))
                // Both failed lookups end here: the wrapped exception is reported as non-fatal,
                // and the user gets an error toast instead of a new screen.
                ToastHelper.showViewError(activity)
            })
    }

    /** Fills the pre-inflated work rows; rows beyond the highlighted works are hidden. */
    private fun bindWorks(section: View, works: ViewGroup, title: TextView, worksWithHighlight: List<SearchWork>) {
        // The title uses the plural form for the number of highlighted works, and the whole
        // section is hidden when there are none.
        title.text = activity.getRailsPluralsString(R.plurals.DCH_content_detail_screen_works, worksWithHighlight.size)
        section.visibility = if (worksWithHighlight.isEmpty()) View.GONE else View.VISIBLE
        // Only existing rows are walked. With three rows and two works, rows 0 and 1 are filled
        // and row 2 is hidden; with four works, the fourth never shows.
        for (index in 0 until works.childCount) {
            val row = works.getChildAt(index)
            val work = worksWithHighlight.getOrNull(index)
            if (work == null) {
                row.visibility = View.GONE
                continue
            }
            row.visibility = View.VISIBLE
            val binding = ViewSectionListItemWorkBinding.bind(row)
            // Composer names and soloist names are joined with commas before highlighting, so each
            // name's markup stays intact. The composer line is not hidden when empty, unlike the
            // soloists line.
            binding.sectionListItemWorkComposer.text = highlighted(work.composersHighlighted.joinToString(", ") { it.name })
            binding.sectionListItemWorkTitle.text = highlighted(work.titleHighlighted ?: work.title)
            val soloists = work.soloistsHighlightedOnly.joinToString(", ") { it.name }
            binding.sectionListItemWorkParticipants.visibility = if (soloists.isBlank()) View.GONE else View.VISIBLE
            binding.sectionListItemWorkParticipants.text = highlighted(soloists)
            binding.sectionListItemWorkDuration.text = DCHDurationFormat.durationString(activity, dchSessionV2, work.durationSeconds)
        }
    }

    fun bindArtist(view: LinearLayout, artist: SearchArtist, query: String) {
        val binding = ViewSectionListItemArtistBinding.bind(view)
        binding.sectionListItemArtistName.text = highlighted(artist.nameHighlighted ?: artist.name)
        // A non-null fieldsOfWork wins even when empty, which gives an empty line that is then
        // hidden; only a null list falls back to publicRole. Conductor and Pianist become
        // "Conductor, Pianist". Roles are shown as plain text, without highlight styling.
        val roles = artist.fieldsOfWork?.joinToString(", ") ?: artist.publicRole.orEmpty()
        binding.sectionListItemArtistRoles.text = roles
        binding.sectionListItemArtistRoles.visibility = if (roles.isBlank()) View.GONE else View.VISIBLE
        // Artists use the landscape artist card size for image selection, and all other results
        // use the landscape content card.
        binding.sectionListItemArtistImage.setImageURI(imageUrl(artist.imageVariants, FixedImageTarget.ArtistCardLandscape(), "search artist ${artist.id}"))
        view.setOnClickListener {
            Log.d("search result artist ${artist.id} selected for '$query'")
            openBrowseItem(BrowseItem.ItemType.Artist, artist.id, BrowseFilterType.ARTIST_UNFILTERED)
        }
    }

    fun bindConcert(view: LinearLayout, concert: SearchConcert, query: String, isFreeUser: Boolean) {
        val binding = ViewSectionListItemConcertBinding.bind(view)
        // The LIVE test decides both the label text and its red colour.
        setLabel(binding.sectionListItemLabel, if (concert.type == SearchConcert.ConcertType.LIVE) R.string.DCH_content_type_label_live else R.string.DCH_content_type_label_concert, concert.type == SearchConcert.ConcertType.LIVE)
        binding.sectionListItemConcertTitle.text = highlighted(concert.titleHighlighted ?: concert.title)
        // Search rows never show a subtitle.
        binding.sectionListItemConcertSubTitle.visibility = View.GONE
        binding.sectionListItemConcertDate.text = dchDateTimeFormat.format(concert)
        // The free label shows only for free users, and only on free concerts.
        binding.sectionListItemFreeLabel.visibility = if (isFreeUser && concert.isFree) View.VISIBLE else View.GONE
        binding.sectionListItemPrerecordedLabel.visibility = if (concert.isPrerecorded) View.VISIBLE else View.GONE
        binding.sectionListItemConcertImage.setImageURI(imageUrl(concert.imageVariants, FixedImageTarget.ContentCardLandscape(), "search concert ${concert.id}"))
        bindWorks(binding.sectionListItemConcertWorksSection, binding.sectionListItemConcertWorksContainer, binding.sectionListItemConcertWorksContainerTitle, concert.worksWithHighlight)
        // The when lists every concert type, so a new type must be mapped here before this
        // compiles.
        val type = when (concert.type) {
            SearchConcert.ConcertType.VOD -> DCHItem.ItemType.ArchiveConcert
            SearchConcert.ConcertType.LIVE -> DCHItem.ItemType.LiveConcert
            SearchConcert.ConcertType.POST_PRODUCTION -> DCHItem.ItemType.PostProductionConcert
        }
        // Concert, film, interview and playlist rows take taps on their main area only, while
        // artist and content group rows take them on the whole row.
        binding.sectionListItemMain.setOnClickListener {
            Log.d("search result concert ${concert.id} selected for '$query'")
            openDetails(type, concert.id)
        }
    }

    fun bindFilm(view: LinearLayout, film: SearchFilm, query: String, isFreeUser: Boolean) {
        val binding = ViewSectionListItemFilmBinding.bind(view)
        setLabel(binding.sectionListItemLabel, R.string.DCH_content_type_label_film)
        binding.sectionListItemFilmTitle.text = highlighted(film.titleHighlighted ?: film.title)
        // FilmItem.formatFilmByText builds the line from the highlighted directors and the release
        // year, and the result is highlighted as a whole.
        binding.sectionListItemFilmDirector.text = highlighted(FilmItem.formatFilmByText(film.directorsHighlighted, film.yearOfRelease, activity))
        binding.sectionListItemFreeLabel.visibility = if (isFreeUser && film.isFree) View.VISIBLE else View.GONE
        binding.sectionListItemFilmImage.setImageURI(imageUrl(film.imageVariants, FixedImageTarget.ContentCardLandscape(), "search film ${film.id}"))
        binding.sectionListItemMain.setOnClickListener {
            Log.d("search result film ${film.id} selected for '$query'")
            openDetails(DCHItem.ItemType.Film, film.id)
        }
    }

    fun bindInterview(view: LinearLayout, interview: SearchInterview, query: String, isFreeUser: Boolean) {
        val binding = ViewSectionListItemFilmBinding.bind(view)
        setLabel(binding.sectionListItemLabel, R.string.DCH_content_type_label_interview)
        binding.sectionListItemFilmTitle.text = highlighted(interview.titleHighlighted ?: interview.title)
        // Highlighted protagonists are preferred. When none matched, all protagonists are listed,
        // and an empty result hides the line.
        val protagonists = interview.protagonistsHighlightedOnly.ifEmpty { interview.protagonistsAll }.joinToString(", ")
        binding.sectionListItemFilmDirector.text = highlighted(protagonists)
        binding.sectionListItemFilmDirector.visibility = if (protagonists.isBlank()) View.GONE else View.VISIBLE
        // Interviews never show the free label, whatever the user's status.
        binding.sectionListItemFreeLabel.visibility = View.GONE
        binding.sectionListItemFilmImage.setImageURI(imageUrl(interview.imageVariants, FixedImageTarget.ContentCardLandscape(), "search interview ${interview.id}"))
        binding.sectionListItemMain.setOnClickListener {
            Log.d("search result interview ${interview.id} selected for '$query'")
            openDetails(DCHItem.ItemType.Interview, interview.id)
        }
    }

    fun bindPlaylist(view: LinearLayout, playlist: SearchPlaylist, query: String, isFreeUser: Boolean) {
        val binding = ViewSectionListItemPlaylistBinding.bind(view)
        setLabel(binding.sectionListItemLabel, R.string.DCH_content_type_label_playlist)
        binding.sectionListItemPlaylistTitle.text = highlighted(playlist.titleHighlighted ?: playlist.title)
        // isFree is nullable here, and null counts as not free.
        binding.sectionListItemFreeLabel.visibility = if (isFreeUser && playlist.isFree == true) View.VISIBLE else View.GONE
        binding.sectionListItemPlaylistImage.setImageURI(imageUrl(playlist.imageVariants, FixedImageTarget.ContentCardLandscape(), "search playlist ${playlist.id}"))
        bindWorks(binding.sectionListItemPlaylistWorksSection, binding.sectionListItemPlaylistWorksContainer, binding.sectionListItemPlaylistWorksContainerTitle, playlist.worksWithHighlight)
        binding.sectionListItemMain.setOnClickListener {
            Log.d("search result playlist ${playlist.id} selected for '$query'")
            openDetails(DCHItem.ItemType.Playlist, playlist.id)
        }
    }

    fun bindContentGroup(view: LinearLayout, group: SearchContentGroup, query: String) {
        val binding = ViewSectionListItemContentGroupBinding.bind(view)
        // Each content group type supplies its own label text, and content group labels are never
        // red.
        setLabel(binding.sectionListItemLabel, group.type.contentTypeLabelRes)
        binding.sectionListItemContentGroupTitle.text = highlighted(group.nameHighlighted ?: group.name)
        binding.sectionListItemContentGroupImage.setImageURI(imageUrl(group.imageVariants, FixedImageTarget.ContentCardLandscape(), "search ${group.type} ${group.id}"))
        // Epochs browse with the PERIOD filter, and the other two types use the filter of the same
        // name.
        val filterType = when (group.type) {
            SearchContentGroup.ContentGroupType.CATEGORY -> BrowseFilterType.CATEGORY
            SearchContentGroup.ContentGroupType.SEASON -> BrowseFilterType.SEASON
            SearchContentGroup.ContentGroupType.EPOCH -> BrowseFilterType.PERIOD
        }
        view.setOnClickListener {
            Log.d("search result ${group.type} ${group.id} selected for '$query'")
            // The group type supplies the browse item type used for the lookup, alongside the
            // filter chosen above.
            openBrowseItem(group.type.browseItemType, group.id, filterType)
        }
    }
}

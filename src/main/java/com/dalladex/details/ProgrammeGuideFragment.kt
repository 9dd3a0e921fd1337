/*
 * Displays a pager of rich-text description pages for one catalogue item, identified by an item
 * type name and an ID passed as fragment arguments. onCreate validates those arguments and
 * navigates back if either is missing. onViewCreated then loads the item through the manager
 * matching its type and renders up to three pages (programme, work introduction, biographies) for
 * concerts, or one description page for playlists, films and interviews. Pages go through addTab
 * into a locally defined adapter that keeps them sorted by an order key, and each page's text is
 * handed to DeepLinkInterceptor together with its TextView. The tab strip is only shown once more
 * than one page exists.
 */
package com.dalladex.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.databinding.FragmentProgrammeGuideBinding
import com.dalladex.db.ConcertManager
import com.dalladex.db.FilmManager
import com.dalladex.db.InterviewManager
import com.dalladex.db.PlaylistManager
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.InterviewWithParentConcert
import com.dalladex.model.item.PlaylistItem
import com.dalladex.model.item.SingleVideoItem
import com.dalladex.shared.ViewPagerAdapter
import com.dalladex.util.BracketsToHtmlConverter
import com.dalladex.util.DeepLinkInterceptor
import com.dalladex.util.Log
import com.dalladex.util.ToastHelper
import com.dalladex.util.Views

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Fragment showing the programme guide of an item given its type and ID.
 */
@AndroidEntryPoint
class ProgrammeGuideFragment : Hilt_ProgrammeGuideFragment() {

    /**
     * Filled in by Hilt; onViewCreated picks one of the four managers by item type, and language
     * is used for deep-link handling.
     */
    @Inject lateinit var concertManager: ConcertManager
    @Inject lateinit var filmManager: FilmManager
    @Inject lateinit var playlistManager: PlaylistManager
    @Inject lateinit var interviewManager: InterviewManager
    @Inject lateinit var language: Language

    /**
     * Non-null only between inflateContent and onDestroyView; reading binding outside that window
     * throws from the !! operator.
     */
    private var _binding : FragmentProgrammeGuideBinding? = null
    private val binding : FragmentProgrammeGuideBinding
        get() { return _binding!! }

    /**
     * Created once per fragment instance, so it can outlive a single view; addPage resolves
     * context and the container only when it is called.
     */
    private val pagerAdapter = initViewPager()

    /**
     * Assigned in onCreate only when both arguments are present; appbarTitle and onViewCreated
     * read them afterwards.
     */
    lateinit var itemType: DCHItem.ItemType
    lateinit var itemId: String

    companion object {
        private const val EXTRA_ITEM_TYPE = "ITEM_TYPE"
        private const val EXTRA_ITEM_ID = "ITEM_ID"

        /**
         * The type is stored by enum name, so onCreate can map it back with valueOf.
         */
        fun createInstance(itemType: DCHItem.ItemType, itemId: String) : ProgrammeGuideFragment {
            return ProgrammeGuideFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_ITEM_TYPE, itemType.name)
                    putString(EXTRA_ITEM_ID, itemId)
                }
            }
        }
    }

    override fun appbarTitle() : String
        = getRailsString(when (itemType) {
            DCHItem.ItemType.Playlist -> R.string.DCH_playlist_detail_screen_button_more_about_this_playlist
            DCHItem.ItemType.Film -> R.string.DCH_content_detail_screen_button_film_description
            DCHItem.ItemType.Interview -> R.string.DCH_content_detail_screen_button_film_description
            else -> R.string.DCH_content_detail_screen_button_programme_guide
        })

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgrammeGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // valueOf expects an exact ItemType constant name, as written by createInstance.
        val type = arguments?.getString(EXTRA_ITEM_TYPE)?.let { DCHItem.ItemType.valueOf(it) }
        val id = arguments?.getString(EXTRA_ITEM_ID)

        // On missing arguments the error is reported, a toast is shown if a context exists, and
        // the screen is left via navigateBack without setting itemType or itemId.
        if (type == null || id == null) {
            ErrorTracker.reportNonFatalErrorMessage("Programme guide called without item type or id or wrong item type (t: $type, id: $id), aborting")
            doWithContext { showUnknownErrorToast(it as BaseActivity) }
            navigator.navigateBack()

        } else {
            itemType = type
            itemId = id
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("rendering guide for $itemType $itemId")
        // The cast holds because initViewPager returns an object that is both a ViewPagerAdapter
        // and a ViewPagePager.
        binding.programmeGuidePager.adapter = pagerAdapter as PagerAdapter
        // Each branch loads the item without the false-flag option, renders it in the success
        // lambda and reports in the error lambda. Playlist IDs go through toLong, which throws
        // NumberFormatException for non-numeric text. Any type other than Playlist, Film or
        // Interview, e.g. LiveConcert or Work, is loaded as a concert.
        when(itemType) {
            DCHItem.ItemType.Playlist -> runAsyncIO(
                playlistManager.getPlaylistDetails(itemId.toLong(), false),
                { playlist ->
                    val item = playlist as PlaylistItem
                    renderPlaylist(item)
                },
                { throwable -> reportPlaylistDetailsError(throwable) }
            )
            DCHItem.ItemType.Film -> runAsyncIO(
                filmManager.getFilmItem(itemId, false),
                { film ->
                    val item = film as FilmItem
                    renderFilm(item)
                },
                { throwable -> reportFilmError(throwable) }
            )
            DCHItem.ItemType.Interview -> runAsyncIO(
                interviewManager.getByIdWithParent(itemId, false),
                { interview ->
                    val item = interview as InterviewWithParentConcert
                    renderInterview(item)
                },
                { throwable -> reportInterviewError(throwable) }
            )
            else ->
                runAsyncIO(
                    concertManager.getConcertItem(itemId, false),
                    { concert ->
                        val item = concert as ConcertItem
                        renderConcert(item)
                    },
                    { throwable -> reportConcertError(throwable) }
                )
        }
    }

    /**
     * Narrow interface used by addTab and onPageAdded to add pages with an order key and count
     * them, leaving the pager API to the adapter.
     */
    interface ViewPagePager {
        fun addPage(tabTitle: String, order: Int, container: ViewGroup, onInflated: View.() -> Unit)
        fun getCount() : Int
    }

    private fun initViewPager() : ViewPagePager {
        return object : ViewPagerAdapter(), ViewPagePager {
            /**
             * Keyed by order, so page positions follow ascending order no matter which page
             * arrives first; adding orders 2 then 0 puts order 0 at position 0.
             */
            val pageContent = sortedMapOf<Int, Pair<String, View>>()

            override fun getCount(): Int = pageContent.count()

            // Override from ViewPagerAdapter
            override fun getPageTitle(position: Int): CharSequence = pageDataAt(position).first

            // Override from ViewPagerAdapter
            override fun instantiateItem(container: ViewGroup, position: Int) : Any {
                // A View may have only one parent, so it is detached from any earlier container
                // before being added to the pager again.
                val view = pageDataAt(position).second
                (view.parent as? ViewGroup)?.removeView(view)
                (container as ViewPager).addView(view)
                return view
            }

            override fun addPage(tabTitle: String, order: Int, container: ViewGroup, onInflated: View.() -> Unit) {
                // Inflated unattached, then configured by onInflated before it is stored and the
                // pager is notified.
                val view = LayoutInflater.from(context).inflate(R.layout.view_programme_guide_pager_page, container, false)
                view.onInflated()
                // Adding a second page with the same order replaces the earlier one instead of
                // adding a tab.
                pageContent[order] = Pair(tabTitle, view)
                notifyDataSetChanged()
            }

            override fun getItemPosition(obj: Any) : Int {
                // Returns the view's current index in sorted order, so pages shift when one with a
                // lower order is inserted later.
                return pageContent.values.indexOfFirst { n: Pair<String, View> -> n.second == obj }
            }

            private fun pageDataAt(position: Int) : Pair<String, View> {
                // Converts the map values to a list on each call, so positions must stay below
                // getCount.
                return pageContent.values.toList()[position]
            }
        }
    }

    /**
     * A null content adds no page. When decodeHtml is true, the text is converted with
     * BracketsToHtmlConverter; the playlist and single-video paths pass false and hand their
     * descriptionAsHtml or shortDescriptionAsHtml text on unchanged.
     */
    private fun addTab(order: Int, content: String?, @StringRes tabTitle: Int, logContext: String, decodeHtml: Boolean = true) {
        content?.let {
            Log.d("$logContext:\n\n${content}")
            pagerAdapter.addPage(getRailsString(tabTitle), order, binding.programmeGuidePager) {
                val descriptionTextView = Views.findById(this, R.id.programmeGuideDescription) as TextView
                val contentText = if (decodeHtml) { BracketsToHtmlConverter.convert(content) } else content
                makeDescriptionContentClickable(descriptionTextView, contentText)
            }
            onPageAdded()
        }
    }

    private fun makeDescriptionContentClickable(descriptionTextView: TextView, content: String) {
        doWithContext { handleDescriptionLinks(descriptionTextView, content, it as BaseActivity) }
        // Links take the TextView's default text colour, so they look like the surrounding text.
        descriptionTextView.setLinkTextColor(descriptionTextView.textColors.defaultColor)
    }

    private fun onPageAdded() {
        // After every added page the pager jumps back to the first position in sorted order.
        binding.programmeGuidePager.currentItem = 0

        // Example: a concert with a programme and biographies has two pages, so tabs show; a film
        // has one page, so they are hidden.
        if (pagerAdapter.getCount() > 1) {
            binding.programmeGuideTabs.visibility = View.VISIBLE
        } else {
            binding.programmeGuideTabs.visibility = View.GONE
        }
    }

    private fun reportConcertError(throwable: Throwable) {
        ErrorTracker.reportNonFatalException(Exception("error when running concertManager.getConcertItem($itemId)", throwable))
    }

    private fun renderConcert(item: ConcertItem) {
        // Orders are fixed at 0, 1 and 2; if worksIntroduction is null, only orders 0 and 2 exist
        // and they take positions 0 and 1.
        renderProgrammeConcert(item)
        renderMusicalWork(item)
        renderBiography(item)
    }

    private fun reportFilmError(throwable: Throwable) {
        ErrorTracker.reportNonFatalException(Exception("error when running playlistManager.getFilmItem($itemId)", throwable))
    }

    private fun renderFilm(item: FilmItem) {
        renderProgrammeSingleVideoItem(item)
    }

    private fun reportInterviewError(throwable: Throwable) {
        ErrorTracker.reportNonFatalException(Exception("error when running playlistManager.getByIdWithParent($itemId)", throwable))
    }

    private fun renderInterview(item: InterviewWithParentConcert) {
        renderProgrammeSingleVideoItem(item)
    }

    private fun reportPlaylistDetailsError(throwable: Throwable) {
        ErrorTracker.reportNonFatalException(Exception("error when running playlistManager.getPlaylistDetails($itemId)", throwable))
    }

    private fun renderPlaylist(item: PlaylistItem) {
        renderProgrammePlaylist(item)
    }

    private fun showUnknownErrorToast(activity: BaseActivity) {
        ToastHelper.showToastLong(activity, R.string.DCH_unknown_error_description)
    }

    private fun renderProgrammeConcert(item: ConcertItem) {
        addTab(0, item.programme, R.string.DCH_content_detail_screen_concert_button_programme, "programme")
    }

    /**
     * Prefers the full HTML description and falls back to the short one; if both are null, no page
     * is added.
     */
    private fun renderProgrammePlaylist(item: PlaylistItem) {
        addTab(0,
            item.descriptionAsHtml ?: item.shortDescriptionAsHtml,
            R.string.DCH_playlist_detail_screen_button_more_about_this_playlist,
            "playlist programme",
            false
        )
    }

    private fun renderProgrammeSingleVideoItem(item: SingleVideoItem) {
        addTab(0,
            item.descriptionAsHtml ?: item.shortDescriptionAsHtml,
            R.string.DCH_content_detail_screen_button_film_description,
            "${item.itemType} programme",
            false
        )
    }

    private fun renderMusicalWork(item: ConcertItem) {
        addTab(1, item.worksIntroduction, R.string.DCH_content_detail_screen_concert_button_work_introduction, "musical work")
    }

    private fun renderBiography(item: ConcertItem) {
        addTab(2, item.artistBiographies, R.string.DCH_content_detail_screen_concert_button_biographies, "bio")
    }

    private fun handleDescriptionLinks(descriptionTextView: TextView, content: String, activity: BaseActivity) {
        // The TextView and its content are passed in together, along with the fragment's injected
        // language.
        DeepLinkInterceptor.interceptDeepLinks(activity, language, descriptionTextView, content)
    }
}

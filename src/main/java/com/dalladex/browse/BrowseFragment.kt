/*
 * Shows a fixed list of browse categories for one BrowseType and opens the next screen when a
 * category is tapped. newInstance stores the type in the arguments, and onCreate reads it and
 * builds browseItems. onCreateView then builds the adapter from that list, and onViewCreated binds
 * the adapter and a click handler to the ListView. A tap goes to the private listener, which
 * chooses the next screen from the item's hasBrowseList flag.
 */
package com.dalladex.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.SubContentFragment
import com.dalladex.util.Log
import com.novoda.dch.R

class BrowseFragment: SubContentFragment() {

    interface OnItemSelected {
        // contract for users of this Fragment, e.g.: what to do upon selection
        fun onItemSelected(browseType: BrowseType, browseItemType: BrowseItemType)
    }

    private lateinit var browseType: BrowseType
    private lateinit var browseItems: List<BrowseItemType>
    private var browseAdapter: ArrayAdapter<BrowseItemType>? = null

    /**
     * Selection is handled inside the fragment. An item with hasBrowseList opens a browse list for
     * that item, and any other item opens the all-items details for the whole browse type.
     */
    private val listener = object : OnItemSelected {
        override fun onItemSelected(browseType: BrowseType, browseItemType: BrowseItemType) {
            Log.d("browse item selected: ", browseItemType)
            when (browseItemType.hasBrowseList) {
                true -> navigator.openBrowseList(browseType, browseItemType)
                false -> navigator.openBrowseDetailsAll(browseType)
            }
        }
    }

    //: Getters

    override fun appbarTitle(): String = getString(browseType.titleRes)

    override val showHomeAsUp: Boolean
        get() = true

    override val showSearchButton: Boolean
        get() = true

    //: Life cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector.inject(this)
        // Without a type there is no list to build, so the problem is reported as non-fatal and
        // the user is sent back. Returning here leaves browseType and browseItems unset.
        if (arguments == null || !arguments!!.containsKey(ARG_BROWSE_TYPE)) {
            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("BrowseListFragment without browseType"))
            navigator.navigateBack()
            return
        }

        // The cast relies on ARG_BROWSE_TYPE holding a BrowseType, which is what newInstance
        // stores.
        browseType = arguments!!.getSerializable(ARG_BROWSE_TYPE) as BrowseType
        browseItems = prepareListItems(browseType)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The adapter is built here because it needs both the inflater and the browseItems set in
        // onCreate. attachBrowseList reads the adapter after the view exists.
        initBrowseAdapter(inflater)
        return inflater.inflate(R.layout.fragment_browse, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachBrowseList()
    }

    /**
     * The browse type's enum name is formatted into the tracking string, for example "Films".
     */
    override fun trackingScreenName(): String? = getString(R.string.tracking_browse_start, browseType.name)

    //: Internal

    private fun initBrowseAdapter(inflater: LayoutInflater) {
        val context = context
        browseAdapter = object : ArrayAdapter<BrowseItemType>(context, R.layout.view_browse_item_type, browseItems) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // A recycled row is reused when the ListView offers one. The row layout's root
                // must be a TextView, because the cast below assumes it, and its text comes from
                // the item's nameRes.
                val view = convertView ?: inflater.inflate(R.layout.view_browse_item_type, parent, false)
                val textView = view as TextView
                textView.text = getString(browseItems[position].nameRes)
                return view
            }
        }
    }

    /**
     * Example: Films yields ALL_FILMS, FILM_PARTICIPANT and YEAR, shown in that order. Any type
     * other than Concerts, Films or Interviews throws IllegalArgumentException.
     */
    private fun prepareListItems(browseType: BrowseType): List<BrowseItemType> = when (browseType) {
        BrowseType.Concerts -> arrayOf(BrowseItemType.ALL_CONCERTS,
                BrowseItemType.COMPOSER,
                BrowseItemType.CONDUCTOR,
                BrowseItemType.SOLOIST,
                BrowseItemType.SEASON,
                BrowseItemType.EPOCH,
                BrowseItemType.CATEGORY)
        BrowseType.Films -> arrayOf(BrowseItemType.ALL_FILMS,
                BrowseItemType.FILM_PARTICIPANT,
                BrowseItemType.YEAR)
        BrowseType.Interviews -> arrayOf(BrowseItemType.ALL_INTERVIEWS,
                BrowseItemType.INTERVIEW_PARTICIPANT,
                BrowseItemType.SEASON)
        else -> throw IllegalArgumentException("invalid browse type: " + browseType)
    }.asList()

    private fun attachBrowseList() {
        // view!! holds because this runs from onViewCreated, after onCreateView has returned the
        // inflated layout.
        val browseListView = view!!.findViewById<ListView>(R.id.browseList)
        browseListView.adapter = browseAdapter
        // The click position indexes browseItems directly, which matches the rows because the
        // adapter was built from the same list.
        browseListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            Log.d("browse item clicked: ", browseItems[position])
            listener.onItemSelected(browseType, browseItems[position])
        }
    }

    companion object {
        private const val ARG_BROWSE_TYPE = "browseType"
        /**
         * newInstance supplies the argument that onCreate requires.
         */
        fun newInstance(browseType: BrowseType): BrowseFragment {
            val fragment = BrowseFragment()
            val args = Bundle()
            args.putSerializable(ARG_BROWSE_TYPE, browseType)
            fragment.arguments = args
            return fragment
        }
    }

}

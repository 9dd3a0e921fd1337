/*
 * Fills one section of a browse detail screen: it sets the section label and decides whether the
 * "show all" controls appear. The view inflates its section layout into itself when it is built
 * and gets its session object through Hilt injection. setTitle sets the label from the session's
 * strings. updateCounts compares an adapter's shown and total counts, then either wires both "show
 * all" controls to the navigator or hides them along with the footer separator.
 */
package com.dalladex.browse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalladex.R
import com.dalladex.base.Navigator
import com.dalladex.databinding.ViewSectionBinding
import com.dalladex.model.item.BrowseItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.Strings
import com.dalladex.util.Views
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BrowseDetailSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : Hilt_BrowseDetailSectionView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var dchSessionV2: DCHSessionV2

    val binding = ViewSectionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns the view itself so the title can be set in the same expression that creates or adds
     * the section.
     */
    fun setTitle(browseType: BrowseType): BrowseDetailSectionView {
        binding.listSectionLabel.text = Strings.getRailsString(context, browseType.sectionLabelRes, dchSessionV2)
        return this
    }

    fun updateCounts(navigator: Navigator, browseType: BrowseType, browseFilterType: BrowseFilterType, browseItem: BrowseItem,
                     adapter: BrowseDetailItemsRecycleAdapter) {
        val binding = binding

        // The placeholder is hidden on every call, whichever branch follows.
        binding.listSectionPlaceHolder.visibility = View.GONE

        val total = adapter.totalCount
        val count = adapter.itemCount

        binding.listSectionShowAllHeader.apply {
            // The controls appear only when the adapter holds fewer items than exist. For example,
            // a total of 40 with 10 shown gives a header carrying the count 40, while 10 of 10
            // hides the header, button and separator.
            if(total > count) {
                visibility = View.VISIBLE

                text = Strings.getRailsString(context, R.string.DCH_content_list_button_show_all, dchSessionV2,
                        Pair("count", total.toString()))
                Views.setTextViewDrawableColor(context, binding.listSectionShowAllHeader, com.dalladex.base.R.color.color_white_75)
                setOnClickListener { navigator.openBrowseDetailsAll(browseType, browseFilterType, browseItem) }

                binding.listSectionShowAllButton.apply {
                    visibility = View.VISIBLE

                    text = browseType.getShowAllButtonText(resources, total, dchSessionV2)
                    Views.setTextViewDrawableColor(context, binding.listSectionShowAllButton, com.dalladex.base.R.color.color_white_75)
                    // The header and the button open the same full list with identical arguments.
                    setOnClickListener { navigator.openBrowseDetailsAll(browseType, browseFilterType, browseItem) }
                }

                binding.listSectionFooterSeparator.apply {
                    visibility = View.VISIBLE
                }
            } else {
                visibility = View.GONE

                binding.listSectionShowAllButton.apply {
                    visibility = View.GONE
                }

                binding.listSectionFooterSeparator.apply {
                    visibility = View.GONE
                }
            }
        }
    }
}

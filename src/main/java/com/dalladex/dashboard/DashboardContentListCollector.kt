/*
 * Receives lists of dashboard content, one slot per section index, and places each non-null list
 * into that section's view in the fragment. Empty lists hide their view. Non-empty lists are
 * presented at once when the scroll view is already laid out, or are handed to a layout listener
 * that presents them later. Null entries, null views from getOrInflate, and a missing scroll view
 * all leave the section untouched.
 */
package com.dalladex.dashboard

import android.view.View
import androidx.core.widget.NestedScrollView
import com.dalladex.R
import kotlinx.coroutines.flow.FlowCollector

internal class DashboardContentListCollector(
    private val fragment: DashboardSectionFragment,
    private val listTypes: List<DashboardContentListType>
) : FlowCollector<List<DashboardContentList?>> {
    override suspend fun emit(value: List<DashboardContentList?>) {
        // Each index is also used on listTypes, so value must not hold more entries than
        // listTypes.
        value.forEachIndexed { index, dashboardContentList ->
            dashboardContentList?.let {
                val scrollView =
                    fragment.requireView().findViewById<NestedScrollView>(R.id.sectionScrollView)

                val listView = fragment.getOrInflate(index, listTypes[index])

                // check if last section
                val isLastSection = index == listTypes.size - 1
                listView?.let {

                    if (dashboardContentList.items.isEmpty()) {
                        // An empty last section still marks the content as loaded, so loading ends
                        // even with nothing to show.
                        if (isLastSection) fragment.setContentLoaded()
                        listView.visibility = View.GONE
                    } else if (scrollView != null) {
                        // Until the scroll view has a finished, current layout, presentation waits
                        // for its next layout change.
                        if (!scrollView.isLaidOut || scrollView.isLayoutRequested) {
                            scrollView.addOnLayoutChangeListener(
                                DashboardSectionLayoutListener(
                                    fragment,
                                    index,
                                    dashboardContentList,
                                    listView,
                                    isLastSection

                                )
                            )
                        } else {
                            fragment.presentItems(
                                index,
                                dashboardContentList,
                                listView,
                                isLastSection
                            )
                        }
                    }
                }
            }
        }
    }
}

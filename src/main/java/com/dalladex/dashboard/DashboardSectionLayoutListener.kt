/*
 * One-shot layout listener: on the next layout change of the view it is attached to, it presents
 * the section items it captured.
 */
package com.dalladex.dashboard

import android.view.View

internal class DashboardSectionLayoutListener(
    private val fragment: DashboardSectionFragment,
    private val index: Int,
    private val dashboardContentList: DashboardContentList,
    private val listView: View,
    private val isLastSection: Boolean
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first keeps later layouts from presenting the items again.
        v!!.removeOnLayoutChangeListener(this)
        fragment.presentItems(index, dashboardContentList, listView, isLastSection)
    }
}

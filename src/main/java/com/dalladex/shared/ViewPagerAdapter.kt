/*
 * Pages are their own keys: isViewFromObject compares by identity, and destroyItem casts the key
 * back to View, so instantiateItem must return the added view itself.
 */
package com.dalladex.shared

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter whose pages are plain views: subclasses add each page's view to the container in
 * instantiateItem and return it; this removes it again when the pager lets the page go.
 */
abstract class ViewPagerAdapter : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}

package com.dalladex.shared

import android.view.View
import com.dalladex.base.BaseActivity
import com.dalladex.base.UserPreferences
import com.dalladex.model.item.VideoItem
import com.dalladex.util.ToastHelper

object FavoritesHelper {

    /**
     * Shows the favorite action view, or hides it if the item is geo-blocked and not yet in the
     * favorites. On click, the action is called with the view and the toggled favorite status.
     */
    fun <T : View> conditionallyShowFavoriteAction(
            activity: BaseActivity,
            favoriteActionView: T?,
            item: VideoItem,
            showActionOn: (view: T, inFavorites: Boolean) -> Unit) {

        // A null view is ignored, so screens without a favorite action can call this
        // unconditionally.
        favoriteActionView?.let { view ->
            if (isInFavorites(activity.userPreferences, item) || !activity.geoBlockingHelper.isGeoBlocked(item)) {
                view.setOnClickListener { onFavoriteActionClicked(activity, item, view, showActionOn) }
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    private fun <T : View> onFavoriteActionClicked(
            activity: BaseActivity,
            item: VideoItem,
            view: T,
            showActionOn: (view: T, inFavorites: Boolean) -> Unit) {

        // Membership is read again on every click rather than captured at setup, so repeated
        // toggles see the current set.
        val inFavorites = isInFavorites(activity.userPreferences, item)

        val newInFavorites = !inFavorites

        // Only adding is blocked for geo-blocked items; removing is always allowed, and
        // showActionOn is not called when blocked.
        if (newInFavorites && activity.geoBlockingHelper.isGeoBlocked(item)) {
            ToastHelper.showGeoBlockedError(activity, item)
            return
        }

        showActionOn(view, newInFavorites)

    }

    /**
     * Matches by item id alone, so two items of different types with the same id count as the same
     * favorite.
     */
    fun isInFavorites(preferences: UserPreferences, item: VideoItem): Boolean {
        val itemId = item.id
        return preferences.getFavoritesSet().contains(itemId)
    }


}

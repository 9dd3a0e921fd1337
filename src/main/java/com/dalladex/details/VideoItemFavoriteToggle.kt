/*
 * Handles a favorite action click for one video item. If the login check passes, it stores the new
 * favorite state and redraws the favorite action. Otherwise nothing is changed here.
 */
package com.dalladex.details

import android.widget.TextView
import com.dalladex.base.BaseActivity
import com.dalladex.model.item.VideoItem
import com.dalladex.util.Log

internal class VideoItemFavoriteToggle(
        private val context: BaseActivity,
        private val item: VideoItem,
        private val detailView: DetailView
) : (TextView, Boolean) -> Unit {
    override fun invoke(textView: TextView, isFavorite: Boolean) {
        if (context.navigator.checkLoggedInOrPrompt(item)) {
            Log.d("click on favorite action for ${item.itemType} ${item.id}. setting favorite:$isFavorite")
            DetailViewHelper.setFavorite(
                item.id,
                isFavorite,
                context,
                detailView.userPreferences,
                detailView.apiCallRetryHandler
            )
            // The action is redrawn from the requested isFavorite value after the setFavorite
            // call.
            DetailViewHelper.presentFavoriteAction(context, isFavorite, detailView.binding.detailsFavoriteAction)
        }
    }
}

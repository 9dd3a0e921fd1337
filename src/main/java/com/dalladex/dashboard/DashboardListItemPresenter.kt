/*
 * Binds one dashboard list item to an inflated row view, using either a film layout or a general
 * layout. The companion chooses the view type from the item, inflates the matching layout and
 * builds the matching presenter, which sizes its image views once when it is constructed.
 * presentItem then fills the views for an item, casting itself to the subclass that matches that
 * item's type. So a presenter must only receive items of the kind it was created for. The item
 * last presented is kept for toString.
 */
package com.dalladex.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.model.Size
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.util.BracketsToHtmlConverter
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.FixedImageSize
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.SafeDraweeView
import com.dalladex.util.Views
import java.util.Objects

abstract class DashboardListItemPresenter(
    val context: BaseActivity,
    val view: View,
    private val imageSize: Size,
    private val fixedImageSize: FixedImageSize
) {
    /**
     * Film layout: both the poster image and the root view get the image size.
     */
    class MovieItemPresenter(
        context: BaseActivity,
        view: View,
        imageSize: Size,
        fixedImageSize: FixedImageSize
    ) : DashboardListItemPresenter(context, view, imageSize, fixedImageSize) {
        val image: SafeDraweeView = Views.findById(view, R.id.movieItemImage)
        val freeLabel: TextView = Views.findById(view, R.id.contentFreeLabel)

        init {
            setViewSize(image, imageSize)
            setViewSize(view, imageSize)
        }

    }

    /**
     * General layout: only the image and its container are sized, while the text views keep their
     * layout sizes.
     */
    class GeneralItemPresenter(
        context: BaseActivity,
        view: View,
        imageSize: Size,
        fixedImageSize: FixedImageSize
    ) : DashboardListItemPresenter(context, view, imageSize, fixedImageSize) {
        val image: SafeDraweeView = Views.findById(view, R.id.listItemImage)
        val label: TextView = Views.findById(view, R.id.listItemType)
        val date: TextView = Views.findById(view, R.id.listItemDate)
        val title: TextView = Views.findById(view, R.id.listItemTitle)
        val freeLabel: TextView = Views.findById(view, R.id.contentFreeLabel)
        val prerecordedLabel: TextView = Views.findById(view, R.id.contentPrerecordedLabel)
        private val imageContainer: RelativeLayout = Views.findById(view, R.id.listItemImageContainer)

        init {
            setViewSize(image, imageSize)
            setViewSize(imageContainer, imageSize)
        }
    }

    /**
     * Last item passed to presentItem; null until the first call.
     */
    var item: DCHListItem? = null

    fun presentItem(df: DCHDateTimeFormat, item: DCHListItem, language: Language, isFreeItemSeen: Boolean) {
        this.item = item

        // The cast relies on this presenter having come from inflateItemView with the
        // getItemViewType of an item of the same kind; a mismatch throws ClassCastException.
        if (isMovieItem(item)) {
            // Item is a movie
            (this as MovieItemPresenter).apply {
                // fixedImageSize gives the pixel width and height requested for the poster; a
                // missing poster sets a null URI.
                image.setImageURI(item.getFilmposter(context, fixedImageSize.widthPx, fixedImageSize.heightPx)?.url)
                // The free label needs both a free item and the caller's isFreeItemSeen flag.
                if (item.isFree && isFreeItemSeen) {
                    freeLabel.visibility = View.VISIBLE
                } else {
                    freeLabel.visibility = View.GONE
                }
            }
        } else {
            // Item is a general item
            (this as GeneralItemPresenter).apply {
                image.setImageURI(item.getItemImage(context, fixedImageSize.widthPx, fixedImageSize.heightPx)?.url)
                label.text = context.getRailsString(item.labelResource)
                val dateStr = df.format(item)
                // For live concerts, the date suffix from the concert's status is appended to the
                // formatted date.
                date.text = if (item.isLiveConcert()) {
                    "$dateStr${item.liveConcertStatus()!!.getDateSuffix(context, true)}"
                } else df.format(item)
                item.styleContentTypeLabel(context, label)
                // The short title wins when it has non-blank text, otherwise the item-view title
                // is used. Either one has its brackets converted to HTML before it is rendered for
                // the language.
                val s = if (!item.shortTitle.isNullOrBlank()) BracketsToHtmlConverter.convert(item.shortTitle)
                        else BracketsToHtmlConverter.convert(item.titleForItemView)
                title.text = HtmlPresenter.fromHtml(language, s)

                if (item.isFree && isFreeItemSeen) freeLabel.visibility = View.VISIBLE
                else freeLabel.visibility = View.GONE
                if (showPrerecordedLabel(item)) prerecordedLabel.visibility = View.VISIBLE
                else prerecordedLabel.visibility = View.GONE
            }
        }
    }

    /**
     * Only show the prerecorded label for prerecorded live concerts that are premieres
     */
    private fun showPrerecordedLabel(item: DCHListItem) = item.isLiveConcert() && item.isPrerecorded && item.maybeLiveStatus()?.broadcast?.isPremiere ?: false

    override fun toString(): String {
        return "${javaClass.simpleName}:${item}]"
    }

    companion object {
        /**
         * View type values returned by getItemViewType and accepted by inflateItemView.
         */
        private const val ITEM_TYPE_GENERAL = 0
        private const val ITEM_TYPE_MOVIE = 1

        private fun isMovieItem(item: DCHListItem): Boolean {
            if (item.itemType == DCHItem.ItemType.Film) return true
            return false
        }

        /**
         * Null items map to the general type, like every non-film item.
         */
        fun getItemViewType(item: DCHListItem?): Int {
            if (item != null && isMovieItem(item)) return ITEM_TYPE_MOVIE
            return ITEM_TYPE_GENERAL
        }

        fun inflateItemView(context: BaseActivity,
                            parent: ViewGroup,
                            viewType: Int,
                            generalImageSize: Size,
                            movieImageSize: Size,
                            fixedGeneralImageSize: FixedImageSize,
                            fixedFilmImageSize: FixedImageSize): DashboardListItemPresenter? {
            val inf = LayoutInflater.from(parent.context)
            // Inflating with attachToRoot false gives the row layout params from the parent
            // without adding it, which setViewSize relies on. Any other view type throws
            // IllegalArgumentException.
            return when (viewType) {
                ITEM_TYPE_GENERAL -> {
                    val itemView = inf.inflate(R.layout.view_dashboard_list_item_general, parent, false)
                    GeneralItemPresenter(context, Objects.requireNonNull(itemView), generalImageSize, fixedGeneralImageSize)
                }

                ITEM_TYPE_MOVIE -> {
                    val itemView = inf.inflate(R.layout.view_dashboard_list_item_movie, parent, false)
                    MovieItemPresenter(context, Objects.requireNonNull(itemView), movieImageSize, fixedFilmImageSize)
                }

                else -> throw IllegalArgumentException("invalid view type $viewType")
            }
        }

        fun setViewSize(view: View, imageSize: Size) {
            // Edits the existing layout params in place, so the view must already have them.
            view.layoutParams.apply {
                width = imageSize.width
                height = imageSize.height
            }
            // Changing the params in place does not trigger a layout pass by itself, so one is
            // requested here.
            view.requestLayout()
        }
    }
}

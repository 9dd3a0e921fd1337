/*
 * Serializable base for every browsable item, whose kinds are listed in ItemType. It turns title,
 * short title and description into HTML and cleaned text once, when the object is built. It picks
 * a cover image through ImageSelector and reports failed or fallback picks to the session. Labels,
 * colours, share links and preview wording are all chosen from itemType. For live items, live
 * status comes from the ConcertItemLive or DCHListItem subclass.
 */
package com.dalladex.model.item

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.session.DCHLogging
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.AndroidUtils
import com.dalladex.util.BracketsToHtmlConverter
import com.dalladex.util.DCHDurationFormat
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.video.PlayerItem
import java.io.Serializable
import java.util.Date

abstract class DCHItem(
    val title: String,
    val shortTitle: String?,
    internal val shortDescription: String?,
    internal val imageVariants: ImageVariants?,
    val blockedCountryCodes: List<String>) : Serializable {

    abstract val itemType: ItemType

    abstract val durationSeconds: Int

    abstract val id: String

    abstract val date: Date?

    abstract val titleForItemView: String

    abstract val titleForTextOnlyView: String

    abstract val isFree: Boolean

    /**
     * These initializers read only constructor parameters, never the abstract members, so they are
     * safe to run before subclass properties exist.
     */
    val titleAsHtml = BracketsToHtmlConverter.convert(title)
    val titleClean = BracketsToHtmlConverter.clean(title)

    /**
     * A null or blank short title falls back to the full title. For example, shortTitle "  "
     * yields titleAsHtml.
     */
    val shortTitleOrTitleAsHtml = if (shortTitle.isNullOrBlank()) titleAsHtml else BracketsToHtmlConverter.convert(shortTitle)
    val shortTitleOrTitleClean = if (shortTitle.isNullOrBlank()) titleClean else BracketsToHtmlConverter.clean(shortTitle)

    /**
     * Both stay null when there is no short description.
     */
    val shortDescriptionAsHtml = shortDescription?.let { BracketsToHtmlConverter.convert(it) }
    val shortDescriptionClean = shortDescription?.let { BracketsToHtmlConverter.clean(it) }

    fun isLiveConcert() = itemType == ItemType.LiveConcert

    @Suppress("BooleanMethodIsAlwaysInverted")
    fun isVodConcert() = itemType == ItemType.ArchiveConcert

    private fun sendNoImageVariantFoundLog(context: Context, imageVariants: List<ImageVariants.ImageVariant>, calculatedAspectRatio: Double, session: DCHSessionV2) {
        session.sendNoImageVariantFoundError(imageVariants, calculatedAspectRatio, AndroidUtils.deviceResolution(context), AndroidUtils.appResolution(context))
    }

    /**
     * Reads the variants for contentType, which defaults to Standard, and passes "$itemType $id"
     * to the selector as a label. A failed result is cast to NoMatchFound to read its aspect
     * ratio, reported, and turned into null. A FallbackImage is reported too, but still returned.
     */
    fun getItemImage(
        context: Context,
        session: DCHSessionV2,
        imageSelector: ImageSelector,
        minWidthPx: Int,
        minHeightPx: Int,
        contentType: ImageVariants.Type = ImageVariants.Type.Standard
    ): ImageSelector.SelectedImage? {
        val imageVariants = imageVariants?.get(contentType)
        val selectionResult = imageSelector.selectImageVariantForResolution(imageVariants, minWidthPx, minHeightPx, "$itemType $id")
        val selectionError = selectionResult.exceptionOrNull()
        if (selectionError != null) {
            sendNoImageVariantFoundLog(context, this.imageVariants?.get(contentType) ?: emptyList(), (selectionError as ImageSelector.NoMatchFound).calculatedAspectRatio, session)
            return null
        } else {
            val selectedImage = selectionResult.getOrNull()
            if (selectedImage is ImageSelector.FallbackImage) {
                sendNoImageVariantFoundLog(context, this.imageVariants?.get(contentType) ?: emptyList(), selectedImage.calculatedAspectRatio, session)
            }
            return selectedImage
        }
    }

    /**
     * Takes the session and image selector from the activity.
     */
    fun getItemImage(
        activity: BaseActivity, 
        minWidthPx: Int, 
        minHeightPx: Int, 
        contentType: ImageVariants.Type = ImageVariants.Type.Standard
    ) = getItemImage(activity, activity.sessionV2, activity.imageSelector, minWidthPx, minHeightPx, contentType)

    /**
     * Only ConcertItemLive and DCHListItem supply a status, and the DCHListItem call may itself
     * give null. Every other type gets null.
     */
    fun maybeLiveStatus(): LiveConcertStatus? {
        if (this is ConcertItemLive) {
            return liveConcertStatus()
        } else if (this is DCHListItem) {
            return liveConcertStatus()
        }
        return null
    }

    fun durationString(context: Context, logging: DCHLogging) = DCHDurationFormat.durationString(context, logging, durationSeconds)

    /**
     * Wraps a downloaded file in a PlayerItem. It tags ErrorTracker with quality "offline" and the
     * file path so later error reports show local playback.
     */
    fun fromLocalStorage(filePath: String, downloadQuality: Int): PlayerItem {
        Log.i("about to start playing OFFLINE item $id at: $filePath")
        val playerItem = PlayerItem.localFile(filePath, downloadQuality, null)
        ErrorTracker.addExtraValue("stream_selected_quality", "offline")
        ErrorTracker.addExtraValue("stream_selected_url", filePath)
        return playerItem
    }

    /**
     * Live items use their status label. A DCHListItem marked live must return a non-null status,
     * or the !! throws NullPointerException. Everything else uses the item type's label.
     */
    @get:StringRes
    val labelResource: Int
        get() {
            if (this is ConcertItemLive) {
                return liveConcertStatus().labelResource
            } else if (this is DCHListItem && isLiveConcert()) {
                return liveConcertStatus()!!.labelResource
            }
            return itemType.labelResource
        }

    /**
     * Same branching as labelResource, except live items use the status's title resource. Non-live
     * items fall back to the type label.
     */
    @get:StringRes
    val titleResource: Int
        get() {
            if (this is ConcertItemLive) {
                return liveConcertStatus().titleResource
            } else if (this is DCHListItem && isLiveConcert()) {
                return liveConcertStatus()!!.titleResource
            }
            return itemType.labelResource
        }

    /**
     * linkType is the URL path segment used by shareUrl. All three concert kinds share "concert".
     */
    enum class ItemType(val linkType: String) {
        ArchiveConcert("concert"),
        LiveConcert("concert"),
        PostProductionConcert("concert"),
        Film("film"),
        Interview("interview"),
        Work("work"),
        Playlist("playlist"),
        ;

        val labelResource: Int
            @StringRes get() = when(this) {
                ArchiveConcert -> R.string.DCH_content_type_label_concert
                LiveConcert -> R.string.DCH_content_type_label_live
                Film -> R.string.DCH_content_type_label_film
                Interview -> R.string.DCH_content_type_label_interview
                Work -> R.string.DCH_content_type_label_work
                Playlist -> R.string.DCH_content_type_label_playlist
                PostProductionConcert -> R.string.DCH_content_type_label_concert
            }

        companion object {
            @Suppress("unused")
            fun forLinkType(linkType: String?): ItemType? {
                return values().find { it.linkType == linkType }
            }
        }
    }

    fun shareUrl(language: Language, ref: String? = null): String {
        return "https://www.dalladex.com/${language.abbreviation}/${itemType.linkType}/$id".let {
            if ( ref != null  ) it + "?dch_ref=$ref" else it
        }
    }

    /**
     * Prints "-" when the item has no date.
     */
    val logDate: String get() {
        return date?.let {
            Log.formatLogDate(it)
        } ?: "-"
    }

    val logDateTime: String get() {
        return date?.let {
            Log.formatLogDateTime(it)
        } ?: "-"
    }

    interface DetailItem {
        val itemType: ItemType
        val id: String
    }

    interface PlaybackItem {
        val itemType: ItemType
        val id: String
    }

    /**
     * Films are labelled as trailers. Every other type is labelled as a preview.
     */
    @StringRes
    fun getPreviewLabelResource(): Int {
        return when (itemType) {
            ItemType.Film -> R.string.DCH_player_label_trailer
            else -> R.string.DCH_player_label_preview
        }
    }

    /**
     * Integer division hides anything under a minute. 59 seconds gives 0 and false, and 60 gives 1
     * and true.
     */
    val showDuration: Boolean
        get() = durationSeconds / 60 > 0

    /**
     * Live concerts get a red background with white text, and all other types get yellow with
     * black text. The background is set as a resource id, while the text colour is resolved
     * through ContextCompat.
     */
    @ColorInt
    fun styleContentTypeLabel(context: Context, view: TextView) {
        val backgroundColor = when (itemType) {
            ItemType.LiveConcert -> com.dalladex.base.R.color.dch_v2_highlight_red
            else -> com.dalladex.base.R.color.dch_v2_highlight_yellow
        }
        val textColor = when (itemType) {
            ItemType.LiveConcert -> com.dalladex.base.R.color.color_white
            else -> com.dalladex.base.R.color.dch_v2_text_highlight_black
        }
        view.setBackgroundResource(backgroundColor)
        view.setTextColor(ContextCompat.getColor(context, textColor))
    }

    /**
     * Only the text colour changes: red highlight for live concerts, yellow for the rest.
     */
    @ColorInt
    fun styleVerticalItemLabel(context: Context, view: TextView) {
        val textHighlightColor = when (itemType) {
            ItemType.LiveConcert -> com.dalladex.base.R.color.dch_v2_text_highlight_red
            else -> com.dalladex.base.R.color.dch_v2_text_highlight_yellow
        }
        val textColor = ContextCompat.getColor(context, textHighlightColor)
        view.setTextColor(textColor)
    }

    /**
     * Prints, for example, "Film[42]".
     */
    override fun toString(): String {
        return "$itemType[$id]"
    }

    companion object {
        private const val serialVersionUID = -78016517038206692L
    }
}

/*
 * Serves as the serializable, sealed base for browse entries, which share an id, a type, names, a
 * count and optional image variants. getItemImage asks an ImageSelector for the variant that best
 * fits the given pixel size and reports to the session both outright misses and fallback picks.
 * ItemType ties each kind of entry to its link segment, and getLabel and shareUrl branch on that
 * type to build a display label and a public link.
 */
package com.dalladex.model.item

import android.content.Context
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.BaseActivity
import com.dalladex.browse.BrowseType
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.AndroidUtils
import com.dalladex.util.ImageSelector
import java.io.Serializable

sealed class BrowseItem : Serializable {
    abstract val id: String
    abstract val type: ItemType
    abstract val displayName: String
    abstract val count: Long
    abstract val imageVariants: ImageVariants?
    abstract val logDesc: String
    abstract val name:String
    abstract val titleName:String


    /**
     * Adds the device and app resolutions from the context, so the session report shows which
     * screen the selection was made for.
     */
    private fun sendNoImageVariantFoundLog(
        context: Context,
        mediaFiles: List<ImageVariants.ImageVariant>,
        calculatedAspectRatio: Double,
        session: DCHSessionV2,
    ) {
        session.sendNoImageVariantFoundError(
            mediaFiles,
            calculatedAspectRatio,
            AndroidUtils.deviceResolution(context),
            AndroidUtils.appResolution(context)
        )
    }

    // Reports to the session when no variant matches or only a fallback image was chosen
    fun getItemImage(
        context: Context,
        selector: ImageSelector,
        deviceX: Int,
        deviceY: Int,
        itemType: ImageVariants.Type = ImageVariants.Type.Standard,
        session: DCHSessionV2
    ): ImageSelector.SelectedImage? {
        // The selector returns a Result: a failure is logged and then turned into null by
        // getOrNull, and a success passes through also before it is returned.
        return selector.selectImageVariantForResolution(
            imageVariants = imageVariants?.get(itemType),
            widthPx = deviceX,
            heightPx = deviceY,
            debugName = "$logDesc ${itemType.type}",
        )
            .onFailure { error ->
                sendNoImageVariantFoundLog(
                    mediaFiles = imageVariants?.get(itemType) ?: emptyList(),
                    context = context,
                    calculatedAspectRatio = (error as ImageSelector.NoMatchFound).calculatedAspectRatio,
                    session = session
                )
            }
            .getOrNull()?.also {
                // A fallback image is still returned to the caller, but it is logged just like a
                // miss, using the aspect ratio the selector worked out.
                if (it is ImageSelector.FallbackImage) {
                    sendNoImageVariantFoundLog(
                        mediaFiles = imageVariants?.get(itemType) ?: emptyList(),
                        context = context,
                        calculatedAspectRatio = it.calculatedAspectRatio,
                        session = session
                    )
                }
            }
    }

    /**
     * linkType is the path segment used in share URLs and matched by forLinkType; StaticTopicItem
     * uses "none".
     */
    enum class ItemType(val linkType: String) {
        Artist("artist"),
        Category("category"),
        Season("season"),
        Period("period"),
        StaticTopicItem("none");

        companion object {
            /**
             * Returns null for a null or unknown linkType rather than throwing.
             */
            fun forLinkType(linkType: String?) =
                entries.find { it.linkType == linkType }
        }
    }

    /**
     * Artist gets an empty string, not null; the StaticTopicItem branch casts this, which assumes
     * only the StaticTopicItem subclass reports that type.
     */
    fun getLabel(activity: BaseActivity): String? =
        when (type) {
            ItemType.Artist -> ""
            ItemType.Period -> activity.getRailsString(R.string.DCH_content_type_label_period)
            ItemType.Category -> activity.getRailsString(R.string.DCH_content_type_label_category)
            ItemType.Season -> activity.getRailsString(R.string.DCH_content_type_label_season)
            ItemType.StaticTopicItem -> (this as StaticTopicItem).label
        }

    fun shareUrl(language: Language, browseType: BrowseType?): String {
        val URL = "https://www.stream-portal.example/${language.abbreviation}/${type.linkType}/${id}"
        // Only FilmsArchive and Interviews reroute links; any other browse type, or null, keeps
        // the default path unless the item is a static topic.
        val shouldMapBrowseToArchiveType =
            browseType == BrowseType.FilmsArchive || browseType == BrowseType.Interviews
        return when {
            // With language "en", FilmsArchive and a Category with id "5", the path becomes
            // /en/<archive linkType>/category/5.
            shouldMapBrowseToArchiveType && (type == ItemType.Category || type == ItemType.Season) ->
                "https://www.stream-portal.example/${language.abbreviation}/${browseType!!.linkType}/${type.linkType}/${id}"

            // Artists keep the default artist path and add the browse type's fragment after "#".
            shouldMapBrowseToArchiveType && type == ItemType.Artist ->
                "https://www.stream-portal.example/${language.abbreviation}/${type.linkType}/${id}#${browseType!!.fragmentType}"

            // A static topic links to the browse page itself, so its id is left out of the path.
            type == ItemType.StaticTopicItem && browseType != null ->
                "https://www.stream-portal.example/${language.abbreviation}/${browseType.linkType}"

            else ->
                URL
        }
    }

}

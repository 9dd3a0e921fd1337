package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.util.BracketsToHtmlConverter

abstract class SingleVideoItem(
    parentId: String?,
    title: String,
    shortTitle: String?,
    description: String?,
    shortDescription: String?,
    imageVariants: ImageVariants?,
    audioFormats: List<String>,
    blockedCountryCodes: List<String> = emptyList()
) : VideoItem(parentId, title, shortTitle, shortDescription, imageVariants, audioFormats, blockedCountryCodes),
    DCHItem.PlaybackItem, DCHItem.DetailItem {

    // A description that is null or blank means there is no programme; HTML and cleaned text
    // are still built for a blank one.
    val hasProgramme: Boolean = !description.isNullOrBlank()
    val descriptionAsHtml: String? = description?.let { BracketsToHtmlConverter.convert(it) }
    val descriptionClean: String? = description?.let { BracketsToHtmlConverter.clean(it) }

    override val streamAssetTrailerUrl: String? = null

    override val titleForItemView: String
        get() = titleAsHtml

    override val titleForTextOnlyView: String
        get() = titleClean

    companion object {
        /** This has the same serialVersionUID value as MultiVideoItem. */
        private const val serialVersionUID = -4136630326549950348L
    }
}

/*
 * Describes a browse category as a topic item; its name serves as both display and title name, and
 * it always reports the Category item type. The companion holds fixed category id strings.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.model.common.CategoryType

data class Category(
    override val id: String,
    override val name: String,
    override val description: String?,
    override val count: Long,
    val categoryType: CategoryType,
    override val imageVariants: ImageVariants?,
) : TopicItem() {

    override val type: BrowseItem.ItemType = BrowseItem.ItemType.Category

    override val displayName: String
        get() = name

    /**
     * The type's string form is joined directly to the word Category, followed by a space and the
     * id.
     */
    override val logDesc: String
        get() = "${categoryType}Category $id"

    override val titleName: String
        get() = name

    companion object {
        const val INSTRUMENT_FILM_ID = "20"
        const val HISTORY_FILM_ID = "15"
        const val CHAMBER_MUSIC_ID = "19"
        const val WORK_INTRODUCTION_ID = "12"
        const val EDUCATION_ID = "6"
    }
}

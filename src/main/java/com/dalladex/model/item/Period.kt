/*
 * Represents a period topic that carries an id, a name, an optional description, a count and image
 * variants; its display and title names both return the name.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants

data class Period(override val id: String,
                  override val name: String,
                  override val description: String?,
                  override val count: Long,
                  override val imageVariants: ImageVariants?)
    : TopicItem() {
    override val type: BrowseItem.ItemType = BrowseItem.ItemType.Period
    override val displayName: String
        get() = name

    override val logDesc: String
        get() = "Period $id"

    override val titleName: String
        get() = name
}

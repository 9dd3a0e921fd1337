/*
 * Models a season as a topic item with start and end dates, reporting the Season item type and
 * using its display name for both name and title.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants

import java.util.Date

data class Season(
	override val id: String,
	override val displayName: String,
	override val description: String?,
	override val count: Long,
	override val imageVariants: ImageVariants,
	val startDate: Date,
	val endDate: Date
) : TopicItem() {

	override val type: BrowseItem.ItemType = BrowseItem.ItemType.Season

	override val name: String get() = displayName

	override val titleName: String get() = displayName

	override val logDesc: String get() = "Season $id"
}

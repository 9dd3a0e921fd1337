/*
 * Describes topic items built entirely from local string and drawable resources rather than from
 * fetched data. The companion's of() maps a browse type to an entry of the Type enum, and that
 * entry's item() reads its strings through the activity and chooses the label colours. The
 * resulting data class carries those colour resource ids privately, and styleLabel() applies them
 * to a label view. A browse type with no matching entry produces no item.
 */
package com.dalladex.model.item

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalladex.R
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.BaseActivity
import com.dalladex.browse.BrowseType

data class StaticTopicItem(
	val label: String,
	override val id: String,
	override val type: BrowseItem.ItemType,
	override val displayName: String,
	override val name: String,
	override val titleName: String,
	override val count: Long,
	override val imageVariants: ImageVariants?,
	override val logDesc: String,
	override val description: String?,
	val headerImageRes: Int,
	private val labelBackgroundColorResource: Int,
	private val labelTextColorResource: Int
) : TopicItem() {
	/**
	 * The background takes the colour resource id directly, while the text colour must first be
	 * resolved to a colour value through ContextCompat.
	 */
	fun styleLabel(context: Context, view: TextView) {
		view.setBackgroundResource(labelBackgroundColorResource)
		view.setTextColor(ContextCompat.getColor(context, labelTextColorResource))
	}

	companion object {
		/**
		 * Only ConcertsLiveMusikfest yields an item; every other browse type returns null, so
		 * callers must handle the absent case.
		 */
		fun of(activity: BaseActivity, type: BrowseType): StaticTopicItem? {
			return when (type) {
				BrowseType.ConcertsLiveMusikfest -> Type.MusikfestBerlin.item(activity)
				else -> null
			}
		}
	}

	enum class Type(
		val id: String,
		val contentTypeLabelRes: Int,
		val titleRes: Int,
		val description1Res: Int,
		val description2Res: Int,
		val headerImageRes: Int,
		private val isLiveLabelColor: Boolean
	) {
		MusikfestBerlin(
			id = "musikfest",
			contentTypeLabelRes = R.string.DCH_content_type_label_festival,
			titleRes = R.string.DCH_content_list_title_musikfest,
			description1Res = R.string.DCH_content_list_description_musikfest_part1,
			description2Res = R.string.DCH_content_list_description_musikfest_part2,
			headerImageRes = R.drawable.fca_fallback_wide,
			isLiveLabelColor = true,
		);

		/**
		 * Each call builds a new item, reading all four strings through the activity's
		 * getRailsString.
		 */
		fun item(activity: BaseActivity): StaticTopicItem {
			val label = activity.getRailsString(contentTypeLabelRes)
			val title = activity.getRailsString(titleRes)
			val description1 = activity.getRailsString(description1Res)
			val description2 = activity.getRailsString(description2Res)

			// A true flag gives a red label with white text, and a false flag gives yellow with
			// black text; MusikfestBerlin sets the flag, so its label is red on white.
			val labelBgColorRes = if (isLiveLabelColor) com.dalladex.base.R.color.dch_v2_highlight_red else com.dalladex.base.R.color.dch_v2_highlight_yellow
			val labelColorRes = if (isLiveLabelColor) com.dalladex.base.R.color.color_white else com.dalladex.base.R.color.dch_v2_text_highlight_black

			// The first description part serves as both displayName and name, and the second part
			// becomes description; count is zero, there are no image variants, and the enum id
			// doubles as the log description.
			return StaticTopicItem(
				label = label,
				id = id,
				type = BrowseItem.ItemType.StaticTopicItem,
				displayName = description1,
				name = description1,
				titleName = title,
				count = 0,
				imageVariants = null,
				logDesc = id,
				description = description2,
				headerImageRes = headerImageRes,
				labelBackgroundColorResource = labelBgColorRes,
				labelTextColorResource = labelColorRes
			)
		}
	}

}

/*
 * Turns one search hit for a category, season or period into an immutable SearchContentGroup list
 * item. fromJsonObject reads id and objectID, resolves the type enum from the JSON type string and
 * picks the field that holds the display name for that type. It then hands those values, the
 * parsed roles and the name highlight to the constructor. The enum ties each JSON type string to
 * its browse item type, label resource and result type.
 */
package com.dalladex.search.data

import androidx.annotation.StringRes
import com.dalladex.R
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.model.item.BrowseItem
import com.dalladex.search.SearchResultType
import java.util.Locale
import java.util.Objects
import org.json.JSONArray
import org.json.JSONObject

data class SearchContentGroup(
        val id: String,
        val objectID: String,
        val type: ContentGroupType,
        val name: String,
        val imageVariants: List<ImageVariants.ImageVariant>,
        val numberOfConcerts: Int?,
        val roles: List<SearchRole>,
        val nameHighlighted: String?
) : SearchListItem() {

    /**
     * Only the name can carry a query highlight in this item, so a non-null highlighted name is
     * the whole test.
     */
    override fun getHasHighlight(): Boolean =  nameHighlighted != null

    /**
     * fromJsonObject finds a constant by upper-casing the JSON type string, so constant names must
     * stay the upper-cased form of those strings; for example, "Epoch" becomes EPOCH, which maps
     * to the Period browse and result types.
     */
    enum class ContentGroupType(val type: String, val browseItemType: BrowseItem.ItemType, @StringRes val contentTypeLabelRes: Int, val resultType: SearchResultType) {
        CATEGORY("Category", BrowseItem.ItemType.Category, R.string.DCH_content_type_label_category, SearchResultType.Categories),
        SEASON("Season", BrowseItem.ItemType.Season, R.string.DCH_content_type_label_season, SearchResultType.Seasons),
        EPOCH("Epoch", BrowseItem.ItemType.Period, R.string.DCH_content_type_label_period, SearchResultType.Periods);
    }

    data class SearchRole(
            val type: String,
            val name: String
    )

    companion object {

        /**
         * Each array entry must be an object with string type and name keys; getString throws
         * JSONException when either is missing, failing the whole hit.
         */
        private fun parseRoles(jsonArray: JSONArray): List<SearchRole> {
            return SearchJsonUtil.mapJsonArray(jsonArray) { i ->
                val jsonObject = jsonArray.getJSONObject(i)
                SearchRole(
                        Objects.requireNonNull(jsonObject.getString("type")),
                        Objects.requireNonNull(jsonObject.getString("name"))
                )
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): SearchContentGroup {
            val id = jsonObject.getString("id")
            val objectID = jsonObject.getString("objectID")
            val images = SearchJsonUtil.getImages(jsonObject, id, objectID, "ContentGroup", ImageVariants.Type.Standard)
            // Locale.US keeps the upper-casing independent of the device locale; an unknown type
            // makes valueOf throw IllegalArgumentException.
            val type = ContentGroupType.valueOf(jsonObject.getString("type").uppercase(Locale.US))
            // Seasons keep their display name under label, the other types under name; the
            // exhaustive when makes any new enum constant choose a field.
            val nameField: String = when (type) {
                ContentGroupType.SEASON -> "label"
                ContentGroupType.CATEGORY, ContentGroupType.EPOCH -> "name"
            }
            val nameMatchHighlight = SearchJsonUtil.maybeHighlight(jsonObject, nameField)

            // optInt yields 0, not null, when numberOfConcerts is absent or not numeric, so
            // numberOfConcerts is never null when built here.
            return SearchContentGroup(
                    id,
                    objectID,
                    type,
                    Objects.requireNonNull(jsonObject.getString(nameField)),
                    images,
                    jsonObject.optInt("numberOfConcerts"),
                    SearchJsonUtil.maybeArray(jsonObject, "roles"){
                        parseRoles(it)
                    },
                    nameMatchHighlight?.value)
        }
    }
}

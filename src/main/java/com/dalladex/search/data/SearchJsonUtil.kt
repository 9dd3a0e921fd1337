/*
 * Reads search-result JSON into typed values, returning a fallback or null instead of throwing
 * when a key is absent or holds JSON null. The private maybe check underlies the array,
 * nested-path and highlight readers, and maybeNested walks a list of keys one object level at a
 * time. Highlight readers look under the _highlightResult object that sits beside the plain
 * fields. Image parsing reports malformed image_variants through ErrorTracker and yields an empty
 * list. The non-extension overloads at the end forward to the extension forms.
 */
package com.dalladex.search.data

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.base.ErrorTracker
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

object SearchJsonUtil {
    /**
     * Runs transform only when key exists and is not JSON null; otherwise returns missingValue, so
     * a present-but-null field is treated the same as an absent one.
     */
    private fun <T> JSONObject.maybe(key: String, missingValue: T?, transform: JSONObject.() -> T?): T? {
        return if (has(key) && !isNull(key)) {
            transform()
        } else {
            missingValue
        }
    }

    fun <T> JSONObject?.maybeArray(key: String, missingValue: List<T> = emptyList(), transform: (JSONArray) -> List<T>): List<T> {
        // A null receiver yields an empty list even when a different missingValue was passed; a
        // present key whose value is not an array makes getJSONArray throw.
        return this?.maybe(key, missingValue) { transform(getJSONArray(key)) } ?: emptyList()
    }

    /**
     * For length 0 the range is 0..-1, which is empty, so an empty array maps to an empty list;
     * for length 3, transform gets 0, 1 and 2.
     */
    fun <T> JSONArray.mapJsonArray(transform: (Int) -> T): List<T> = IntRange(0, length() - 1).map {transform(it)}

    fun JSONObject?.stringList(key: String): List<String> = maybeArray(key) { array -> array.mapJsonArray { array.getString(it) } }

    fun JSONObject.highlightResult(): JSONObject? = optJSONObject(HIGHLIGHT_RESULT_JSON_PROPERTY)

    fun JSONObject?.maybeTimestampAsDate(key: String): Date? {
        // optLong returns -1 when the key is absent, and that case gives null rather than a date.
        val timestamp = this?.optLong(key, -1)
        return if (timestamp == -1L) null else ApiTimeHelper.timeToDate(timestamp)
    }

    fun JSONObject?.getTimestampAsDate(key: String): Date {
        // getLong throws when the key is missing, so this suits only required timestamps.
        return ApiTimeHelper.timeToDate(this?.getLong(key))
    }

    fun JSONObject.getImages(
        id: String,
        objectID: String,
        kind: String,
        type: ImageVariants.Type
    ): List<ImageVariants.ImageVariant> {
        val variantsJsonObject = opt("image_variants")
        val imagesJsonArray = if (variantsJsonObject is JSONObject) variantsJsonObject.opt(type.type) else variantsJsonObject?.toString()
        // Both failure paths below log the whole object with this prefix naming kind, id and
        // objectID, then return an empty list rather than throwing.
        val errorPrefix = "$kind $id (objectID: $objectID): no valid images in search results:"
        if (variantsJsonObject !is JSONObject) {
            ErrorTracker.reportNonFatalErrorMessage("$errorPrefix image_variants=$variantsJsonObject (required ${type.type}): $this")
            return emptyList()
        }
        // The entry for type.type must itself be an array; a missing or wrongly shaped entry is
        // reported and yields no images.
        val imagesJsonArray1 = imagesJsonArray as? JSONArray ?: run {
            ErrorTracker.reportNonFatalErrorMessage("$errorPrefix ${type.type}=$imagesJsonArray in $this")
            return emptyList()
        }
        return imagesJsonArray1.toImageVariants()
    }

    private fun JSONArray.toImageVariants(): List<ImageVariants.ImageVariant> {
        // Entries that are not objects are skipped, missing aspect ratios default to 0.0, and
        // variants whose path is null or blank are dropped after they are built.
        return (0 until length())
            .mapNotNull { (opt(it) as? JSONObject)?.run {
                ImageVariants.ImageVariant(
                    path = optString("path"),
                    altText = optString("alt_text"),
                    credit = optString("credit"),
                    aspectRatioFrom = optDouble("aspect_ratio_from", 0.0),
                    aspectRatioTo = optDouble("aspect_ratio_to", 0.0)
                )
            } }
            .filter { !it.path.isNullOrBlank() }
    }

    fun JSONObject.maybeHighlight(key: String): SearchHighlightResult? = highlightResult().maybeHighlightInner(key)

    @Suppress("ReplaceSizeZeroCheckWithIsEmpty")
    fun JSONObject?.maybeHighlightArrayInner(key: String, highlightLevel: List<String>): List<SearchHighlightResult>? {
        // For an element {"a":{"b":{...}}} and highlightLevel ["a","b"], the object under b is
        // parsed; elements lacking any level of that path become null and are dropped, and only
        // results flagged isHighlight are kept. An empty highlightLevel parses each element
        // itself, and getJSONObject(i) throws on a non-object element.
        return this?.maybeArray(key) { array ->
            array.mapJsonArray { i ->
                val highlightObject = array.getJSONObject(i)
                if (highlightLevel.isEmpty()) {
                    SearchHighlightResult.fromJsonObject(highlightObject)
                } else {
                    highlightObject.maybeNested(highlightLevel, null) {
                        SearchHighlightResult.fromJsonObject(getJSONObject(highlightLevel.last()))
                    }
                }
            }
        }?.filterNotNull()?.filter { it.isHighlight }
    }

    /**
     * Null when there is no object for key or when fromJsonObjectIfMatched gives null.
     */
    fun JSONObject?.maybeHighlightInner(key: String): SearchHighlightResult? {
        return this?.optJSONObject(key)?.let { SearchHighlightResult.fromJsonObjectIfMatched(it) }
    }

    @Suppress("ReplaceSizeZeroCheckWithIsEmpty")
    fun JSONObject.maybeNestedHighlights(
        key: String,
        highlightLevel: List<String>,
        fallback: List<SearchHighlightResult>? = null
    ): List<SearchHighlightResult>? {
        // The fallback applies only when _highlightResult is absent or null; if it exists but
        // lacks key, maybeArray yields an empty list instead.
        return maybe("_highlightResult", fallback) {
            getJSONObject("_highlightResult").maybeHighlightArrayInner(key, highlightLevel)
        }
    }

    fun JSONObject?.optString(key: String?): String? {
        // Empty text is treated like a missing key, so callers get either a non-empty string or
        // null.
        return if (this != null && has(key) && !isNull(key) && optString(key) != "") optString(key) else null
    }

    fun JSONObject.maybeNestedString(key: List<String>, fallback: String? = null): String? {
        return maybeNested(key, fallback) { getString(key.last()) }
    }

    // Follows the key path level by level; the transform is applied at the last level.
    private fun <T> JSONObject.maybeNested(key: List<String>, fallback: T? = null, transform: JSONObject.() -> T?): T? {
        // With key [a, b], a must hold an object and b must be present and non-null for transform
        // to run on the a object; any missing level returns fallback. An empty key list makes
        // first() throw.
        val firstKey = key.first()
        return if (key.size > 1) {
            maybe(firstKey, fallback) { getJSONObject(firstKey).maybeNested(key.drop(1), fallback, transform) }
        } else {
            maybe(firstKey, missingValue = fallback, transform = transform)
        }
    }

    // The parsers also call these helpers with the object as the first argument.
    @JvmName("mapJsonArrayOf") fun <T> mapJsonArray(array: JSONArray, transform: (Int) -> T): List<T> = array.mapJsonArray(transform)
    fun <T> maybeArray(json: JSONObject?, key: String, transform: (JSONArray) -> List<T>): List<T> = json.maybeArray(key, transform = transform)
    @JvmName("stringListOf") fun stringList(json: JSONObject?, key: String): List<String> = json.stringList(key)
    @JvmName("getImagesOf") fun getImages(json: JSONObject, id: String, objectID: String, kind: String, type: ImageVariants.Type): List<ImageVariants.ImageVariant> =
        json.getImages(id, objectID, kind, type)
    @JvmName("maybeHighlightOf") fun maybeHighlight(json: JSONObject, key: String): SearchHighlightResult? = json.maybeHighlight(key)
    @JvmName("maybeHighlightInnerOf") fun maybeHighlightInner(json: JSONObject?, key: String): SearchHighlightResult? = json.maybeHighlightInner(key)
    @JvmName("maybeHighlightArrayInnerOf") fun maybeHighlightArrayInner(json: JSONObject?, key: String, highlightLevel: List<String>): List<SearchHighlightResult>? =
        json.maybeHighlightArrayInner(key, highlightLevel)
    fun maybeNestedHighlights(json: JSONObject, key: String, highlightLevel: List<String>): List<SearchHighlightResult>? =
        json.maybeNestedHighlights(key, highlightLevel)
    @JvmName("maybeTimestampAsDateOf") fun maybeTimestampAsDate(json: JSONObject?, key: String): Date? = json.maybeTimestampAsDate(key)
    @JvmName("getTimestampAsDateOf") fun getTimestampAsDate(json: JSONObject?, key: String): Date = json.getTimestampAsDate(key)
    @JvmName("optStringOf") fun optString(json: JSONObject?, key: String?): String? = json.optString(key)

    /**
     * Read by highlightResult; maybeNestedHighlights spells the same key out directly.
     */
    private const val HIGHLIGHT_RESULT_JSON_PROPERTY: String = "_highlightResult"
}

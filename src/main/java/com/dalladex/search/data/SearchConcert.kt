/*
 * Turns one concert hit from the search JSON into an immutable SearchConcert and derives highlight
 * and live-status views from it. Callers pass the JSON object and a ConcertType to fromJsonObject.
 * That method reads the required scalar fields and the optional date, _links, _embedded and
 * highlight objects, then hands the sub-objects to the artist, work and broadcast mappers. Only
 * for LIVE does it build a LiveBroadcasts list from the additional broadcasts plus a main
 * broadcast taken from the date object.
 */
package com.dalladex.search.data

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.ErrorTracker
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.model.item.LiveBroadcasts
import com.dalladex.model.item.LiveConcertStatus
import com.dalladex.search.SearchResultType
import com.dalladex.search.data.SearchJsonUtil.getImages
import com.dalladex.search.data.SearchJsonUtil.getTimestampAsDate
import com.dalladex.search.data.SearchJsonUtil.highlightResult
import com.dalladex.search.data.SearchJsonUtil.mapJsonArray
import com.dalladex.search.data.SearchJsonUtil.maybeArray
import com.dalladex.search.data.SearchJsonUtil.maybeHighlightArrayInner
import com.dalladex.search.data.SearchJsonUtil.maybeHighlightInner
import com.dalladex.search.data.SearchJsonUtil.maybeTimestampAsDate
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

data class SearchConcert(
	val id : String,
	val objectID : String,
	val isFree : Boolean,
	val isPrerecorded : Boolean,
	val type : ConcertType,
	val rankingDate : Long,
	val datePublished : Date?,
	val dateBegin : Date,
	val dateEnd : Date?,
	val imageVariants: List<ImageVariants.ImageVariant>,
	val title : String,
	private val mainArtists : List<SearchArtistSimple>,
	private val starSoloists : List<SearchArtistSimple>,
	private val works : List<SearchWork>,
	val titleHighlighted : String?,
	private val mainArtistHighlights : List<SearchHighlightResult>?,
	private val starSoloistHighlights : List<SearchHighlightResult>?,
	private val liveBroadcasts : LiveBroadcasts?
) : SearchListItem() {

	/**
	 * Work highlights do not count here. An empty highlight list counts as no highlight, the same
	 * as a null one.
	 */
	override fun getHasHighlight(): Boolean = 
		titleHighlighted != null
				|| mainArtistHighlights?.isNotEmpty() ?: false
				|| starSoloistHighlights?.isNotEmpty() ?: false
	/**
	 * Computed once at construction. It is a body property, so the data class's equals and copy
	 * ignore it.
	 */
	val worksWithHighlight : List<SearchWork> =
		works.filter { it.hasHighlight }

	/**
	 * Returns null for non-LIVE concerts, and also for a LIVE concert whose broadcast list ended
	 * up empty.
	 */
	fun liveConcertStatus() : LiveConcertStatus? {
		return liveBroadcasts?.takeIf { it.all().isNotEmpty() }?.liveStatus()
	}

	/**
	 * Pairs each concert kind with the search result section and concert list type it belongs to.
	 * LiveBroadcasts receives listType.
	 */
	enum class ConcertType(val resultType: SearchResultType, val listType : ConcertListType) {
		VOD(SearchResultType.ConcertsVod, ConcertListType.VOD),
		LIVE(SearchResultType.ConcertsLive, ConcertListType.Live),
		POST_PRODUCTION(SearchResultType.ConcertsPostProduction, ConcertListType.PostProduction)
	}

	companion object {

		/**
		 * Star and main artist arrays share the same item mapping.
		 */
		fun mapStarSoloists(array : JSONArray) : List<SearchArtistSimple> =
			mapJsonArray(array) {
				SearchArtistSimple.fromJsonObject(array.getJSONObject(it))
			}
		fun mapMainArtists(array : JSONArray) : List<SearchArtistSimple> =
			mapJsonArray(array) {
				SearchArtistSimple.fromJsonObject(array.getJSONObject(it))
			}
		/**
		 * Maps the additional_broadcasts array into LiveBroadcast objects, indexed in reverse order of the array.
		 */
		fun mapAdditionalBroadcasts(id : String, array : JSONArray) : List<LiveBroadcast> {
			// Each item gets index countBroadcasts - 2 - it, which equals length - 1 - it. With 3
			// items, positions 0, 1 and 2 get indexes 2, 1 and 0. That leaves the next free index,
			// 3, for the main broadcast.
			val countBroadcasts = array.length() + 1
			return mapJsonArray(array) {
				val itemObject = array.getJSONObject(it)
				// Throws JSONException if an item lacks "id" or "date", which aborts the whole
				// concert parse.
				val broadcastId = itemObject.getString("id")
				val dateObject = itemObject.getJSONObject("date")
				mapLiveBroadcast(id, broadcastId, dateObject, false, countBroadcasts - 2 - it)
			}
		}

		private fun mapLiveBroadcast(id : String, broadcastId : String?, dateObject : JSONObject, isMain : Boolean, index : Int) : LiveBroadcast {
			// Additional broadcasts get the key "id-broadcastId", while the main broadcast (null
			// broadcastId) is keyed by the concert id alone.
			return LiveBroadcast(id, broadcastId, if (broadcastId != null) "$id-$broadcastId" else id, dateObject.getTimestampAsDate("stream_starts"), dateObject.getTimestampAsDate("begin"), dateObject.getTimestampAsDate("end"), isMain, index, false, false)
		}

		fun fromJsonObject(json: JSONObject, type : ConcertType): SearchConcert {
			val id = json.getString("id")
			val objectID = json.getString("objectID")
			val imageVariants = json.getImages(id, objectID, "Concert", ImageVariants.Type.Standard)
			val dateObject = json.optJSONObject("date")
			// A missing date object is reported as a non-fatal error and parsing continues.
			if (dateObject == null) {
				com.dalladex.base.ErrorTracker.reportNonFatalErrorMessage("Concert $id (objectID: $objectID) in search results has no dates: $json")
			}
			val links = json.optJSONObject("_links")
			val embedded = json.optJSONObject("_embedded")
			val highlight = json.highlightResult()
			val highlightEmbedd = highlight?.optJSONObject("_embedded")
			val highlightLinks = highlight?.optJSONObject("_links")
			// Only LIVE concerts carry broadcasts. VOD and post-production results keep
			// liveBroadcasts null, so liveConcertStatus() returns null for them, as it does for a
			// LIVE result that has neither dates nor additional broadcasts.
			val liveBroadcasts = if (type == ConcertType.LIVE) {
				// var because the main broadcast may be prepended below.
				var mapped = json.maybeArray("additional_broadcasts") {
					mapAdditionalBroadcasts(id, it)
				}
				// Add main broadcast if there are dates
				dateObject?.let { date ->
					mapLiveBroadcast(id, null, date, true, mapped.size)
				}?.let { mainBroadcast -> mapped = listOf(mainBroadcast) + mapped }
				// The main broadcast goes first in the list but carries the highest index. With 2
				// additional broadcasts the order is main(2), then 1, then 0.
				LiveBroadcasts(mapped, type.listType)
			} else {
				null
			}
			return SearchConcert(
				id = id,
				objectID = objectID,
				isFree = json.getBoolean("is_free"),
				isPrerecorded = try {
									json.getBoolean("is_pre_recorded")
								} catch (e : JSONException) {
									false
								},
				type = type,
				rankingDate = json.getLong("ranking_date"),
				datePublished = dateObject.maybeTimestampAsDate("published"),
				dateBegin = dateObject.getTimestampAsDate("begin"),
				dateEnd = dateObject.maybeTimestampAsDate("end"),
				imageVariants = imageVariants,
				title = json.getString("title"),
				mainArtists = links.maybeArray("artist") { mapMainArtists(it) },
				starSoloists = links.maybeArray("star") {
					mapStarSoloists(it)
				},
				works = SearchWork.worksFromEmbedded(embedded, highlightEmbedd),
				titleHighlighted = highlight.maybeHighlightInner("title")?.value,
				mainArtistHighlights = highlightLinks.maybeHighlightArrayInner("artist", listOf("name")),
				starSoloistHighlights = highlightLinks.maybeHighlightArrayInner("star", listOf("name")),
				liveBroadcasts = liveBroadcasts
			)
		}
	}
}

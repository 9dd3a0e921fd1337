/*
 * Represents one work within a concert as a playable, detailable video item, normally built from a
 * database WorkEntity through from(). from() splits the entity's stored list strings, optionally
 * builds cue points, and asserts non-null on the required fields. A missing id, concert id, date,
 * title, stream URL, blocked country codes, resolution or format list therefore throws. The artist
 * lists are joined once at construction into display strings, which the title getters then reuse.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.ErrorTracker
import com.dalladex.db.WorkEntity
import com.dalladex.util.DBListHelper

import java.util.Date

class WorkItem(
	override val id: String,
	val concertId: String,
	override val date: Date,
	title: String,
	shortTitle: String?,
	override val durationSeconds: Int,
	override val cuePoints: List<CuePoint>,
	free: Boolean,
	freeConcert: Boolean,
	override val streamAssetUrl: String,
	composers: List<String>,
	private val artistsWithRole: List<String>,
	concertGroups: List<String>,
	concertConductors: List<String>,
	blockedCountryCodes: List<String>,
	imageVariants: ImageVariants?,

	// extended info
	val maxResolution: String,
	val hdrFormats: List<String>,
	audioFormats: List<String>
) :
	VideoItem(concertId, title, shortTitle, null, imageVariants, audioFormats, blockedCountryCodes),
	DCHItem.PlaybackItem, DCHItem.DetailItem {

	override val itemType: DCHItem.ItemType = DCHItem.ItemType.Work

	/**
	 * A work counts as free when either the work itself or its whole concert is free.
	 */
	override val isFree: Boolean = free || freeConcert
	override var streamAssetTrailerUrl: String? = null

	/**
	 * Composers, groups and conductors are joined inline, while artists with roles are joined as
	 * separate lines; all four strings are computed once at construction.
	 */
	val composersDisplay:           String = DBListHelper.joinArtistsDisplayInline(composers)
	val artistsWithRoleDisplay:     String = DBListHelper.joinArtistsDisplayLines(artistsWithRole)
	val concertGroupsDisplay:       String = DBListHelper.joinArtistsDisplayInline(concertGroups)
	val concertConductorsDisplay:   String = DBListHelper.joinArtistsDisplayInline(concertConductors)

	/**
	 * Returns the first role entry whose text contains the artist's name, compared
	 * case-sensitively, so the name "X" matches "X, piano". The result is null when the artist is
	 * null or no entry matches.
	 */
	fun artistWithRole(artist: Artist?) : String? {
		if (artist == null) return null
		return artistsWithRole.firstOrNull { it.contains(artist.name, false) }
	}

	/**
	 * With composers "A" and an HTML title "T", this yields "<strong>A:</strong> T"; a blank
	 * composer string leaves just the title.
	 */
	override val titleForItemView: String get() {
		// format: "<strong>Composer:</strong> Title
		return if (composersDisplay.isNullOrBlank()) titleAsHtml
		else "<strong>$composersDisplay:</strong> $titleAsHtml"
	}

	/**
	 * This is the plain-text counterpart of the HTML title: "A: T", or only the clean title when
	 * there is no composer.
	 */
	override val titleForTextOnlyView: String get() = if (composersDisplay.isNullOrBlank()) titleClean else "$composersDisplay: $titleClean"

	companion object {
		/**
		 * A work without a video entity is reported as a non-fatal error and gets no cue points,
		 * and a null cue-point list also yields an empty list. A cue point whose description is
		 * null throws.
		 */
		private fun createCuePoints(entity: WorkEntity): List<CuePoint> {
			val videoEntity = entity.video
			if (videoEntity == null) {
				ErrorTracker.reportNonFatalErrorMessage("Work has no video entity: ${entity.id}")
				return emptyList()
			}
			val cuePointEntities = videoEntity.cuePoints ?: emptyList()
			return cuePointEntities.map {
				CuePoint(
					it.description!!,
					it.time,
					it.duration
				)
			}
		}

		/**
		 * Passing false skips the video lookup entirely, so a missing video entity is neither
		 * reported nor a problem in that case.
		 */
		fun from(entity: WorkEntity, includeCuePoints: Boolean = true): WorkItem {
			val cuePoints = if (includeCuePoints) createCuePoints(entity) else emptyList()

			val composers = DBListHelper.splitStringList(entity.composerList)
			val arAr = DBListHelper.splitStringList(entity.artistWithRoleList)

			val cgl = DBListHelper.splitStringList(entity.concertGroupList)
			val ccl = DBListHelper.splitStringList(entity.concertConductorList)

			return WorkItem(
				id = entity.id!!,
				concertId = entity.concertId!!,
				date = entity.concertBeginDate!!,
				title = entity.title!!,
				shortTitle = entity.shortTitle,
				durationSeconds = entity.duration,
				cuePoints = cuePoints,
				free = entity.isFree,
				freeConcert = entity.isFreeConcert,
				streamAssetUrl = entity.streamUrl!!,
				composers = composers,
				artistsWithRole = arAr,
				concertGroups = cgl,
				concertConductors = ccl,
				blockedCountryCodes = entity.blockedCountryCodes!!,
				imageVariants = entity.imageVariants,

				// extended metadata
				maxResolution = entity.maxResolution!!,
				hdrFormats = entity.hdrFormats!!,
				audioFormats = entity.audioFormats!!
			)
		}
	}
}

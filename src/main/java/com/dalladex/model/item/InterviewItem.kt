/*
 * Turns a stored interview record into a video item for playback and detail screens. from() copies
 * the record's fields and builds cue points through createCuePoints only when its isFree argument
 * is true, while the item's own isFree comes from the record.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.ErrorTracker
import com.dalladex.db.InterviewEntity
import java.util.Date

class InterviewItem(
        override val id: String,
        val concertId: String,
        override val date: Date,
        title: String,
        shortTitle: String?,
        override val durationSeconds: Int,
        override val cuePoints: List<CuePoint>,
        override val isFree: Boolean,
        override val streamAssetUrl: String,
        blockedCountryCodes: List<String>,
        val description: String?,
        shortDescription: String?,
        variants: ImageVariants?,
        val maxResolution: String,
        val hdrFormats: List<String>,
        audioFormats: List<String>
) : VideoItem(concertId, title, shortTitle, shortDescription, variants, audioFormats, blockedCountryCodes),
        DCHItem.PlaybackItem, DCHItem.DetailItem {

    /**
     * Item views get the HTML title, and text-only views get the cleaned title; both are
     * inherited.
     */
    override val titleForItemView: String
        get() = titleAsHtml

    override val titleForTextOnlyView: String
        get() = titleClean

    /**
     * Interviews carry no trailer, so this is always null.
     */
    override val streamAssetTrailerUrl: String? = null

    override val itemType: DCHItem.ItemType
        get() = DCHItem.ItemType.Interview

    companion object {
        private fun createCuePoints(entity: InterviewEntity): List<CuePoint> {
            val videoEntity = entity.video
            // A missing video is reported as a non-fatal error with the interview id and yields no
            // cue points instead of a crash.
            if (videoEntity == null)
            {
                ErrorTracker.reportNonFatalErrorMessage("Interview has no video entity: ${entity.id}")
                return emptyList()
            }

            // A null list becomes empty, but any cue point without a description throws.
            return videoEntity.cuePoints.orEmpty().map { CuePoint(it.description!!, it.time, it.duration) }
        }

        fun from(entity: InterviewEntity, isFree: Boolean = true): InterviewItem {
            val cuePoints = if(isFree) createCuePoints(entity) else emptyList()
            // Required fields are force-unwrapped, so a record missing one throws; shortTitle,
            // description, shortDescription and imageVariants may stay null.
            return InterviewItem(
                    entity.id!!,
                    entity.concertId!!,
                    entity.beginDate!!,
                    entity.title!!,
                    entity.shortTitle,
                    entity.duration,
                    cuePoints,
                    entity.isFree,
                    entity.streamUrl!!,
                    entity.blockedCountryCodes!!,
                    entity.description,
                    entity.shortDescription,
                    entity.imageVariants,
                    entity.maxResolution!!,
                    entity.hdrFormats!!,
                    entity.audioFormats!!
            )
        }
    }
}

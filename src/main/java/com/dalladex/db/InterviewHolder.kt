/*
 * Keeps an interview entity together with its categories, artists, cue points, video entity and
 * artist responses.
 */
package com.dalladex.db

import com.dalladex.api.concert.responses.ArtistListResponseItem

data class InterviewHolder(
        val interview: InterviewEntity,
        val interviewCategories: List<InterviewCategoryEntity>,
        val interviewArtists: List<InterviewArtistEntity>,
        val cuePoints: List<CuePointEntity>,
        val videoEntity: VideoEntity,
        val artists: List<ArtistListResponseItem>
)

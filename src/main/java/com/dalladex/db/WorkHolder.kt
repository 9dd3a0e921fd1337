/*
 * Bundles one work entity with its linked artists, epochs, cue points, video entity and artist
 * list response items.
 */
package com.dalladex.db

import com.dalladex.api.concert.responses.ArtistListResponseItem

data class WorkHolder(
        val work: WorkEntity,
        val workArtists: List<WorkArtistEntity>,
        val workEpochs: List<WorkEpochEntity>,
        val cuePoints: List<CuePointEntity>,
        val videoEntity: VideoEntity,
        val artists: List<ArtistListResponseItem>
)

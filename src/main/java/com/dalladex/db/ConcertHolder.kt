package com.dalladex.db

import com.dalladex.api.concert.responses.ArtistListResponseItem

/**
 * Concert entity plus its linked rows; liveBroadcasts is a var, the only list here that can be
 * reassigned after construction.
 */
data class ConcertHolder(
        override val entity: ConcertEntity,
        val concertArtists: List<ConcertArtistEntity>,
        val concertSeasons: List<ConcertSeasonEntity>,
        val concertCategories: List<ConcertCategoryEntity>,
        var liveBroadcasts: List<LiveBroadcastEntity>,

        val works: List<WorkHolder>,
        val interviews: List<InterviewHolder>,
        val artists: List<ArtistListResponseItem>) : ItemHolder() {

    /**
     * Collects the concert's artists together with the artists of its works and interviews,
     * keeping only the first entry per artist id.
     */
    fun allArtists(): List<ArtistListResponseItem> =
            artists
                    .plus(this.works.map { it.artists }.flatten())
                    .plus(this.interviews.map { it.artists }.flatten())
                    .distinctBy { it.id }
}

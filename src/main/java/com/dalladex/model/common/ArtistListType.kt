/*
 * Links each artist list type to its API name, its manifest link type and an artist role, and
 * resolves either key back to a constant. Each lookup scans the constants in declaration order and
 * returns the first match. An unknown key throws IllegalArgumentException instead of returning
 * null, so callers must pass only known values.
 */
package com.dalladex.model.common

import com.dalladex.api.concert.responses.ManifestResponseLinkType

enum class ArtistListType(val apiName: String, val endpointType: ManifestResponseLinkType, val role: Role) {
    Composers("composers", ManifestResponseLinkType.ListArtistsComposers, Role.Composer),
    Conductors("conductors", ManifestResponseLinkType.ListArtistsConductors, Role.Conductor),
    Ensembles("ensembles", ManifestResponseLinkType.ListArtistsEnsembles, Role.Ensemble),
    /**
     * Film and interview participants are not tied to a single role, so both use Role.All.
     */
    FilmParticipants("film_participants", ManifestResponseLinkType.ListArtistsFilmParticipants, Role.All),
    InterviewParticipants("interview_participants", ManifestResponseLinkType.ListArtistsInterviewParticipants, Role.All),
    Soloists("soloists", ManifestResponseLinkType.ListArtistsSoloists, Role.Soloist);

    companion object {
        /**
         * The match is exact and case-sensitive: "composers" gives Composers, but "Composers"
         * throws.
         */
        fun of(apiName: String): ArtistListType {
            return values().find { it.apiName == apiName }
                ?: throw IllegalArgumentException("Invalid artist type: '${apiName}'")
        }

        fun of(endpointType: ManifestResponseLinkType): ArtistListType {
            // Compares by reference identity rather than equals().
            return values().find { it.endpointType === endpointType }
                ?: throw IllegalArgumentException("Invalid artist endpoint type $endpointType")
        }
    }
}

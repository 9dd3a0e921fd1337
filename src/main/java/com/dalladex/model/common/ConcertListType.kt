/*
 * Links each concert list type to a stored string, a concert type and a manifest link type.
 * Lookups work from either the string or the link type, and an unknown key throws
 * IllegalArgumentException. flowable() streams all of the constants.
 */
package com.dalladex.model.common

import com.dalladex.api.concert.responses.ManifestResponseLinkType
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.toFlowable

enum class ConcertListType(val dbType: String, val concertType: ConcertType, val endpointType: ManifestResponseLinkType) {
    Live("live", ConcertType.Live, ManifestResponseLinkType.LiveConcerts),
    /**
     * Maps to ConcertType.Live just like Live does, so concertType alone cannot tell these two
     * list types apart.
     */
    PostProduction("pp", ConcertType.Live, ManifestResponseLinkType.PostProductionConcerts),
    VOD("vod", ConcertType.Archive, ManifestResponseLinkType.VodConcerts);

    //live, pp, vod

    companion object {
        /**
         * Matches the stored string, so "pp" gives PostProduction, while an empty or unlisted
         * string throws.
         */
        fun of(type: String): ConcertListType {
            return values().find { it.dbType == type }
                ?: throw IllegalArgumentException("Invalid concert list type: '${type}'")
        }

        fun of(endpointType: ManifestResponseLinkType): ConcertListType {
            return values().find { it.endpointType === endpointType }
                ?: throw IllegalArgumentException("Invalid concert endpoint type $endpointType")
        }

        /**
         * Emits Live, PostProduction and VOD in declaration order, then completes.
         */
        fun flowable(): Flowable<ConcertListType> {
            return ConcertListType.values().toFlowable()
        }
    }
}

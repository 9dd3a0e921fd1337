package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/** data class for the list of hires audio editions*/
data class HiresAudioEditionsListResponse (
    /**unix timestamp, seconds since 1970: when were these items updated*/
    @SerializedName("updated") val updatedSecondsTs: Long,
    /**contains the list of HiResAudioEditions at key "hiresaudio_edition"*/
    @SerializedName("_links") val links: Links?
) : ConcertApiResponse() {

    /**
     * When the key "hiresaudio_edition" is missing, hiResAudioEditions is null, and callers must
     * handle that themselves.
     */
    data class Links(
        @SerializedName("hiresaudio_edition") val hiResAudioEditions: List<HiResAudioEdition>?
    )

    /**
     * Unlike a film, this item does not implement ConcertApiListItem. It carries a single required
     * image object rather than optional variants.
     */
    data class HiResAudioEdition(
            @SerializedName("href") val href: String,
            /** unix timestamp, seconds since 1970: when was a hires audio edition updated */
            @SerializedName("updated") val updatedSecondsTs: Long,
            @SerializedName("id") val id: String,
            @SerializedName("title") val title: String,
            @SerializedName("image") val images: Image
    ) {
        /**
         * All three image fields are declared non-null Strings.
         */
        data class Image(
        @SerializedName("detail") val detail: String,
        @SerializedName("overview") val overview: String,
        @SerializedName("recordings_teaser") val recordingsTeaser: String
        )
    }

}

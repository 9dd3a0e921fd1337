package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Variants of an image for various use cases
 */
data class ImageVariants(
    /**
     * List of [ImageVariant] for a standard image
     */
    @SerializedName("standard") val standard: List<ImageVariant>? = null,

    /**
     * List of [ImageVariant] for a film promotional image
     */
    @SerializedName("promotional") val filmPromotional: List<ImageVariant>? = null,

    /**
     * List of [ImageVariant] for an artist profile image
     */
    @SerializedName("profile") val artistProfile: List<ImageVariant>? = null
) : Serializable {

    /**
     * Get the list of image variants for the given [type]
     *
     * @param type Type of image
     * @return List of [ImageVariant] or null if list does not exist
     */
    fun get(type: Type): List<ImageVariant>? {
        // The when is exhaustive over Type with no else branch, so adding an enum value without
        // mapping it here fails to compile.
        return when (type) {
            Type.Standard -> standard
            Type.FilmPromotional -> filmPromotional
            Type.ArtistProfile -> artistProfile
        }
    }

    /**
     * Get image variants that are valid given the set of them for the given [type].
     *
     * @param type Type of image
     * @return List of [ImageVariant]
     */
    // only consider variants with a valid path
    fun getValid(type: Type): List<ImageVariant> {
        // A missing list and a list holding only null, empty or whitespace paths both give an
        // empty result, so callers never need a null check. Only the path is tested; alt text,
        // credit and aspect ratios may still be null or left at 0.0.
        return (get(type) ?: emptyList()).filter { !it.path.isNullOrBlank() }
    }

    /**
     * Each type string matches the SerializedName of the field that get returns for it, for
     * example FilmPromotional and "promotional".
     */
    enum class Type(val type: String) {
        /**
         * Standard type of image
         * @see [ImageVariants.standard]
         */
        Standard("standard"),
        /**
         * FilmPromotional type of image
         * @see [ImageVariants.filmPromotional]
         */
        FilmPromotional("promotional"),
        /**
         * ArtistProfile type of image
         * @see [ImageVariants.artistProfile]
         */
        ArtistProfile("profile")
    }

    /**
     * A single variant of an image for a range of aspect ratios
     */
    data class ImageVariant(
        /**
         * Path of the image
         */
        @SerializedName("path") val path: String? = null,

        @SerializedName("alt_text") val altText: String? = null,

        @SerializedName("credit") val credit: String? = null,

        /**
         * Minimum aspect ratio for the image
         */
        @SerializedName("aspect_ratio_from") val aspectRatioFrom: Double = 0.0,

        /**
         * Maximum aspect ratio for the image
         */
        @SerializedName("aspect_ratio_to") val aspectRatioTo: Double = 0.0
    ): Serializable
}

/*
 * Declares how an image variant is picked for a view of a given pixel size, with the answer
 * wrapped in Kotlin's Result. A success is a SelectedImage subtype carrying the URL, alt text and
 * credit; a failure is a NoMatchFound exception. The companion scales requested sizes down so that
 * the longer side stays within 1024 px.
 */
package com.dalladex.util

import com.dalladex.api.concert.responses.ImageVariants

/**
 * Chooses, among the variants of an image, the one whose aspect ratio fits a slot of the given
 * size, and gives its URL at that size.
 */
interface ImageSelector {

    /**
     * Success holds the matched image or, where no variant's range holds the slot's aspect ratio,
     * the nearest one as a FallbackImage; failure is NoMatchFound when no variant has a path.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("selectImageVariantForResolution_BWLJW6A")
    fun selectImageVariantForResolution(
        imageVariants: List<ImageVariants.ImageVariant>?,
        widthPx: Int,
        heightPx: Int,
        debugName: String
    ): Result<SelectedImage>

    /**
     * Sealed, so a when over a selected image needs only the MatchedImage and FallbackImage
     * branches.
     */
    sealed class SelectedImage(val url: String, val altText: String?, val credit: String?)

    class MatchedImage(url: String, altText: String?, credit: String?) : SelectedImage(url, altText, credit)

    class FallbackImage(url: String, altText: String?, credit: String?, val calculatedAspectRatio: Double) :
        SelectedImage(url, altText, credit)

    /**
     * An Exception rather than a result type, so it can travel inside Result.failure.
     */
    class NoMatchFound(val calculatedAspectRatio: Double) :
        Exception("No image variant found for aspect ratio $calculatedAspectRatio")

    companion object {
        /** Images are asked for at most MAX_SIZE_PX on their longer side; the ratio stays. */
        private const val MAX_SIZE_PX = 1024

        // adjustWidth and adjustHeight share one factor, so together they keep the ratio, apart
        // from each side being truncated to an Int.
        @JvmStatic
        fun adjustWidth(widthPx: Int, heightPx: Int): Int = (widthPx * scale(widthPx, heightPx)).toInt()

        @JvmStatic
        fun adjustHeight(widthPx: Int, heightPx: Int): Int = (heightPx * scale(widthPx, heightPx)).toInt()

        // The 1 in maxOf keeps a 0x0 slot from dividing by zero, and minOf never enlarges. For
        // example, 2048x1536 scales by 0.5 to 1024x768, while 800x600 stays as it is.
        private fun scale(widthPx: Int, heightPx: Int): Double =
            minOf(1.0, MAX_SIZE_PX.toDouble() / maxOf(widthPx, heightPx, 1))
    }
}

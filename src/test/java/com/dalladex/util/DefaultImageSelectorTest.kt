/*
 * Checks DefaultImageSelector for a requested slot size against two variants, each given a path, a
 * name, a null and two ratio bounds. The three cases are a slot whose ratio lies inside one
 * variant's range, a ratio outside every range, and variants that have no path.
 */
package com.dalladex.util

import com.dalladex.api.concert.responses.ImageVariants.ImageVariant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultImageSelectorTest {

    private val selector = DefaultImageSelector()
    private val variants = listOf(
        ImageVariant("http://img/square.jpg", "square", null, 0.8, 1.2),
        ImageVariant("http://img/wide.jpg", "wide", null, 1.5, 2.0),
    )

    @Test
    fun theVariantWhoseRangeHoldsTheSlotsRatioIsChosenAtTheSlotsSize() {
        // 1280/720 is about 1.78, inside the wide variant's 1.5 to 2.0, so that variant matches
        // and gets the slot's size appended as query parameters.
        val image = selector.selectImageVariantForResolution(variants, 1280, 720, "test").getOrThrow()
        assertTrue(image is ImageSelector.MatchedImage)
        assertEquals("http://img/wide.jpg?width=1280&height=720", image.url)
    }

    @Test
    fun outsideEveryRangeTheNearestVariantIsTheFallback() {
        // 300/1000 is 0.3, below both ranges; the square variant's 0.8 is the nearest bound, so it
        // comes back as a fallback whose alt text is its name.
        val image = selector.selectImageVariantForResolution(variants, 300, 1000, "test").getOrThrow()
        assertEquals("square", (image as ImageSelector.FallbackImage).altText)
    }

    @Test
    fun withoutAVariantWithAPathNoMatchIsFound() {
        // The failure arrives as a failed Result rather than a thrown exception.
        val result = selector.selectImageVariantForResolution(listOf(ImageVariant(null)), 100, 100, "test")
        assertTrue(result.exceptionOrNull() is ImageSelector.NoMatchFound)
    }
}

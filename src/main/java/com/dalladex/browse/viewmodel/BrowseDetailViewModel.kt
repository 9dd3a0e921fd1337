/*
 * Picks a header image for an artist or topic detail screen and publishes its URL, and also holds
 * the screen's scroll position. Each fetch method runs on ioDispatcher and works in steps: it
 * computes a fixed target size, takes the matching variant list and asks imageSelector for a
 * variant. A failure or fallback result is reported through dchSessionV2, and the result is then
 * written to headerData. Both fetch methods write the same flow, so whichever finishes last sets
 * the header.
 */
package com.dalladex.browse.viewmodel

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.model.item.Artist
import com.dalladex.model.item.TopicItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.AndroidUtils
import com.dalladex.util.FixedImageTarget
import com.dalladex.util.ImageSelector
import com.dalladex.util.Views
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BrowseDetailViewModel @Inject constructor(
    private val imageSelector: ImageSelector,
    private val dchSessionV2: DCHSessionV2,
    @IoDispatcher private val ioDispatcher: kotlinx.coroutines.CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Stays null until a fetch publishes; after that it holds a value whose URL may be empty.
     */
    private val _headerData: MutableStateFlow<ArtistHeaderUiData?> = MutableStateFlow(null)
    val headerData: StateFlow<ArtistHeaderUiData?> = _headerData.asStateFlow()

    /**
     * Starts at 0.dp and changes only through updateScrollPosition, independent of the header
     * flow.
     */
    private val _scrollPosition = MutableStateFlow(0.dp)
    val scrollPosition = _scrollPosition.asStateFlow()

    /**
     * Selects the artist header image variant and publishes its URL as header data
     */
    fun fetchArtistHeaderData(
        artistItem: Artist,
        requestGenericPortrait: Boolean,
        imageWidthPx: Int,
        screenWidthDp: Int,
        displayScale: Float,
        context: Context
    ) = viewModelScope.launch(ioDispatcher) {

        // requestGenericPortrait picks both this target and, below, the variant type, so the size
        // and the candidate list stay paired: true means BasicArtistDetailViewHeader with
        // ArtistProfile variants.
        val fixedImageSize = if (requestGenericPortrait) FixedImageTarget.BasicArtistDetailViewHeader()
            else FixedImageTarget.FcaDetailHero()
        val size = fixedImageSize.getFixedImageSizeFrom(
            screenWidthDp,
            screenWidthDp,
            displayScale
        )
        val availableVariants = when (requestGenericPortrait) {
            // orEmpty turns a missing map or missing entry into an empty list, so the selector
            // always receives a list.
            true -> artistItem.imageVariants?.get(ImageVariants.Type.ArtistProfile).orEmpty()
            false -> artistItem.imageVariants?.get(ImageVariants.Type.Standard).orEmpty()
        }
        // The last argument joins name and id with a space, for example "Band 7".
        val selectedImageResult = imageSelector.selectImageVariantForResolution(
            availableVariants,
            size.widthPx,
            size.heightPx,
            "${artistItem.name} ${artistItem.id}"
        )
        // A failure is reported with the aspect ratio carried by the failure object, alongside the
        // variants that were offered.
        selectedImageResult
            .onFailure { throwable ->
                if (throwable is CancellationException) {
                    cancel()
                }

                sendNoImageVariantFoundLog(
                    context,
                    availableVariants,
                    (throwable as ImageSelector.NoMatchFound).calculatedAspectRatio,
                    dchSessionV2
                )
            }
        // A successful result can still be a FallbackImage; it is reported as well, so both
        // no-match and fallback cases are sent.
        val selectedImage = selectedImageResult.getOrNull().also {
            if (it is ImageSelector.FallbackImage) {
                sendNoImageVariantFoundLog(
                    context,
                    availableVariants,
                    it.calculatedAspectRatio,
                    dchSessionV2
                )
            }
        }

        // Replaces the previous value outright; a failed selection publishes an empty URL rather
        // than leaving the old one.
        _headerData.update { currentData ->
            ArtistHeaderUiData(selectedImage?.url ?: "")
        }
    }

    /**
     * Selects the topic header image variant and publishes its URL as header data
     */
    fun fetchTopicHeaderData(
        topicItem: TopicItem,
        imageWidthPx: Int,
        screenWidthDp: Int,
        displayScale: Float,
        context: Context
    ) = viewModelScope.launch(ioDispatcher) {

        // Topics always use FcaDetailHero with Standard variants, and the image width is first
        // converted from pixels to dp through Views.pxToDp.
        val fixedImageSize = FixedImageTarget.FcaDetailHero()
        val availableVariants = topicItem.imageVariants?.get(ImageVariants.Type.Standard).orEmpty()
        val size = fixedImageSize.getFixedImageSizeFrom(
            Views.pxToDp(imageWidthPx, context),
            screenWidthDp,
            displayScale
        )
        val selectedImageResult = imageSelector.selectImageVariantForResolution(
            availableVariants,
            size.widthPx,
            size.heightPx,
            "${topicItem.name} ${topicItem.id}"
        )

        selectedImageResult
            .onFailure { throwable ->
                if (throwable is CancellationException) {
                    cancel()
                }

                sendNoImageVariantFoundLog(
                    context,
                    availableVariants,
                    (throwable as ImageSelector.NoMatchFound).calculatedAspectRatio,
                    dchSessionV2
                )
            }
        val selectedImage = selectedImageResult.getOrNull().also {
            if (it is ImageSelector.FallbackImage) {
                sendNoImageVariantFoundLog(
                    context,
                    availableVariants,
                    it.calculatedAspectRatio,
                    dchSessionV2
                )
            }
        }

        // Topic results are stored as ArtistHeaderUiData too, sharing the artist header flow.
        _headerData.update { currentData ->
            ArtistHeaderUiData(selectedImage?.url ?: "")
        }
    }

    fun updateScrollPosition(scrollPosition: Dp) {
        _scrollPosition.update {
            scrollPosition
        }
    }

    private fun sendNoImageVariantFoundLog(
        context: Context,
        imageVariants: List<ImageVariants.ImageVariant>,
        calculatedAspectRatio: Double,
        dchSessionV2: DCHSessionV2
    ) {
        // Both resolutions are read on the caller's coroutine before launching, so the send below
        // only needs the captured values.
        val displayRes = AndroidUtils.deviceResolution(context)
        val windowRes = AndroidUtils.appResolution(context)
        // Sending runs in its own viewModelScope coroutine, so the fetch does not wait for it and
        // it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(ioDispatcher) {
            dchSessionV2.sendNoImageVariantFoundError(
                imageVariants,
                calculatedAspectRatio,
                displayRes,
                windowRes
            )
        }
    }

    /**
     * Carries only the chosen URL; an empty string means no variant was selected.
     */
    data class ArtistHeaderUiData(
        val heroImageUrl: String,
    )
}

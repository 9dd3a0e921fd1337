/*
 * Loads one featured hero image per dashboard section and publishes the choices as a StateFlow
 * array indexed by each section's position in DashboardSectionType.entries. loadHeroImages
 * launches one IO coroutine per section. Each coroutine reads the section's featured item and
 * picks a Standard image variant for the fixed hero size. It reports missing or fallback variants
 * through the session, writes the pick into its slot and enqueues a Coil request for the URL. A
 * slot stays null until its section loads with a selected image.
 */
package com.dalladex.dashboard.fca

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.Coil
import coil.request.ImageRequest
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.ErrorTracker
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.dashboard.DashboardSectionType
import com.dalladex.db.DCHContentReader
import com.dalladex.model.item.DCHItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.AndroidUtils
import com.dalladex.util.FixedImageTarget
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class FcaHeroImageViewModel @Inject constructor(
    private val contentReader: DCHContentReader,
    private val imageSelector: ImageSelector,
    private val dchSessionV2: DCHSessionV2,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Starts with all slots null. Updates always install a copied array, because StateFlow
     * compares values with equals and arrays compare by identity, so mutating in place would not
     * emit.
     */
    private val _featuredHeroImages = MutableStateFlow(arrayOfNulls<ImageSelector.SelectedImage>(DashboardSectionType.entries.size))
    val featuredHeroImages = _featuredHeroImages.asStateFlow()

    private fun sendNoImageVariantFoundLog(
        context: Context,
        imageVariants: List<ImageVariants.ImageVariant>,
        calculatedAspectRatio: Double,
        dchSessionV2: DCHSessionV2,
    ) {
        // Both resolutions are read on the calling thread before the launch. Only the session call
        // runs on the IO dispatcher.
        val displayRes = AndroidUtils.deviceResolution(context)
        val windowRes = AndroidUtils.appResolution(context)
        viewModelScope.launch(ioDispatcher) {
            dchSessionV2.sendNoImageVariantFoundError(
                imageVariants,
                calculatedAspectRatio,
                displayRes,
                windowRes,
            )
        }
    }

    fun loadHeroImages(context: Context, widthPx: Int, heightPx: Int, aspectRatio: Float) {
        for (sectionToDisplay in DashboardSectionType.entries) {
            // Every section gets the same width, height and aspect ratio, so all hero images
            // target the same fixed size.
            val fixedImageSize = FixedImageTarget.FcaDetailHero().getFixedImageSizeFrom(widthPx, heightPx, aspectRatio)
            viewModelScope.launch(ioDispatcher) {
                val fcaItem: DCHItem = try {
                    // If this call throws NoSuchElementException, the message is logged and
                    // reported. The section is then skipped and its slot keeps its previous value.
                    contentReader.getFeaturedItemForDashboardSection(sectionToDisplay).blockingGet() as DCHItem
                } catch (e: NoSuchElementException) {
                    val message = "Failed to obtain FCA for section $sectionToDisplay"
                    Log.e(message)
                    ErrorTracker.reportNonFatalErrorMessage(message)
                    return@launch
                }

                // A missing variants map or a map without a Standard entry becomes an empty list,
                // which is still passed to the selector.
                val imageVariants = fcaItem.imageVariants?.get(ImageVariants.Type.Standard)
                    ?: emptyList()
                // On failure the aspect ratio from the exception is logged and the result becomes
                // null. A FallbackImage success is logged the same way below but is still used.
                val selectedImage = imageSelector.selectImageVariantForResolution(
                    imageVariants,
                    fixedImageSize.widthPx,
                    fixedImageSize.heightPx,
                    "${fcaItem.itemType} ${fcaItem.id}",
                ).onFailure { exception ->
                    sendNoImageVariantFoundLog(
                        context,
                        imageVariants,
                        (exception as ImageSelector.NoMatchFound).calculatedAspectRatio,
                        dchSessionV2
                    )
                }.getOrNull()
                (selectedImage as? ImageSelector.FallbackImage)?.let { exception ->
                    sendNoImageVariantFoundLog(context, imageVariants, exception.calculatedAspectRatio, dchSessionV2)
                }

                // Comparing URLs means an unchanged pick, including null following null, skips
                // both the state update and the image request.
                val existingImage = featuredHeroImages.value[DashboardSectionType.entries.indexOf(sectionToDisplay)]
                if (existingImage?.url == selectedImage?.url) {
                    // image has not changed, no need to update
                    return@launch
                }

                // the copy is taken from the current state inside each update attempt
                _featuredHeroImages.update { current ->
                    val updatedImages = current.copyOf()
                    updatedImages[DashboardSectionType.entries.indexOf(sectionToDisplay)] = selectedImage
                    // Sections load in parallel, so each copy starts from the latest array and keeps
                    // slots another coroutine just set.
                    updatedImages
                }

                // The request has no target, so it only loads the URL through Coil's shared
                // loader. size(300) applies here regardless of the hero size computed above.
                val request = ImageRequest.Builder(context)
                    .data(selectedImage?.url)
                    .crossfade(true)
                    .size(300)
                    .build()
                Coil.imageLoader(context).enqueue(request)
            }
        }
    }
}

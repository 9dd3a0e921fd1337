package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants

/**
 * Fixes the element type to WorkItem; everything else is passed through unchanged.
 */
abstract class MultiWorkItem(
    title: String,
    trailerUrl: String?,
    videoItems: List<WorkItem>,
    description: String?,
    shortDescription: String?,
    imageVariants: ImageVariants?,
    blockedCountryCodes: List<String>,
    countryCode: String?
) : MultiVideoItem<WorkItem>(title, trailerUrl, videoItems, description, shortDescription, imageVariants, blockedCountryCodes, countryCode)

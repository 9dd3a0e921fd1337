package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants

/**
 * The parent id and audio formats are stored as given, with no null check or copy.
 */
abstract class VideoItem(
    val parentId: String?,
    title: String,
    shortTitle: String?,
    shortDescription: String?,
    imageVariants: ImageVariants?,
    val audioFormats: List<String>,
    blockedCountryCodes: List<String>
) : DCHItem(title, shortTitle, shortDescription, imageVariants, blockedCountryCodes), VideoStreamable

package com.dalladex.util

/** An image size in pixels, as FixedImageTarget chooses it for a slot. */
data class FixedImageSize(val widthPx: Int, val heightPx: Int)

/** One entry of a FixedImageTarget table: a size in dp and the display scales it is made for. */
data class FixedImageSizeDefinition(val widthDp: Int, val heightDp: Int, val scale: List<Float>)

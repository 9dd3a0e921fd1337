package com.dalladex.model

/**
 * A width and height in pixels, used for the dashboard's tile and image sizes.
 */
data class Size(val width: Int, val height: Int)

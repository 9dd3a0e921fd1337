package com.dalladex.compose

import androidx.compose.ui.graphics.Color

/**
 * The app's colours for Compose (the dch_color_* resources of com.dalladex.base).
 */
object DchColor {
    val golden = Color(0xFFC9A04E)
    val red = Color(0xFFD0302A)
    val softBlack = Color(0xFF1A1A1A)
    val anthracite = Color(0xFF333333)
    val charcoal = Color(0xFF2B2B2B)
    val stingray = Color(0xFF8A8A8A)
    val gray = Color(0xFF8A8A8A)
    val stone = Color(0xFF8C8A85)
    val stone50 = stone.copy(alpha = 0.5f)
    val white50 = Color(0x7FFFFFFF)
    val white75 = Color(0xBFFFFFFF)
    val trueBlack25 = Color.Black.copy(alpha = 0.25f)
    val trueBlack50 = Color.Black.copy(alpha = 0.5f)
    val contentBlockedOverlay = Color.Black.copy(alpha = 0.8f)
    val appBar = Color(0xFF101010)
    val appBarTransparent = Color.Transparent
    val newSeason26 = Color(0xFF2A1F3D)
    val newSeason26FadeOut = newSeason26.copy(alpha = 0f)
}

package com.dalladex.compose

import androidx.compose.ui.graphics.Color

/**
 * The app's colours for Compose (the dch_color_* resources of com.dalladex.base).
 */
object DchColor {
    val golden = Color(0xFFC8A45A)
    val red = Color(0xFFD32F2F)
    val softBlack = Color(0xFF1C1C1E)
    val anthracite = Color(0xFF2E2E30)
    val charcoal = Color(0xFF3A3A3C)
    val stingray = Color(0xFF5E5E66)
    val gray = Color(0xFF8E8E93)
    val stone = Color(0xFFB8B2A7)
    val stone50 = stone.copy(alpha = 0.5f)
    val white50 = Color.White.copy(alpha = 0.5f)
    val white75 = Color.White.copy(alpha = 0.75f)
    val trueBlack25 = Color.Black.copy(alpha = 0.25f)
    val trueBlack50 = Color.Black.copy(alpha = 0.5f)
    val contentBlockedOverlay = Color.Black.copy(alpha = 0.8f)
    val appBar = softBlack
    val appBarTransparent = Color.Transparent
}

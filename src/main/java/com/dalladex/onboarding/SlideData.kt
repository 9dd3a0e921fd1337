package com.dalladex.onboarding

import androidx.compose.runtime.Composable

/**
 * One onboarding slide: its headline, its description and the graphic drawn above the text.
 */
class SlideData(
    val headline: String,
    val description: String,
    val graphics: @Composable () -> Unit
)

package com.dalladex.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws [scrollBody] in a column that scrolls vertically when it is taller than the space given.
 */
@Composable
fun DrawScrollableView(modifier: Modifier = Modifier, scrollBody: @Composable () -> Unit) {
    Column(modifier.verticalScroll(rememberScrollState())) {
        scrollBody()
    }
}

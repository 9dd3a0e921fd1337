/*
 * Holds one default vertical spacing of 24dp, equal to Spacing.sp2.
 */
package com.dalladex.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class VerticalSpacing(val default: Dp = 24.dp)

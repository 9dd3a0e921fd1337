/*
 * Holds the spacing scale in dp: a 20dp screen-edge inset plus steps from 8 to 56dp.
 */
package com.dalladex.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Spacing(
    val screenEdge: Dp = 20.dp,
    val sp0 : Dp = 8.dp,
    val sp1: Dp = 16.dp,
    val sp2: Dp = 24.dp,
    val sp3: Dp = 40.dp,
    val sp4: Dp = 56.dp
)

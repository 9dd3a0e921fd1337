package com.dalladex.access.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.dalladex.compose.FontSizes

/**
 * FontSizes is built from its decompiled Java form, whose paragraph size comes back as the packed
 * sp value of a TextUnit (its float in the low 32 bits).
 */
@Composable
internal fun FontSizes.paragraph(): TextUnit =
    TextUnit(Float.fromBits(paragraph_5XXgJZs(currentComposer, 0).toInt()), TextUnitType.Sp)

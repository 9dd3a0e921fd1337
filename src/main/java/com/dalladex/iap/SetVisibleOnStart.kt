/*
 * Turns on the given Compose state flag by setting it to true.
 */
package com.dalladex.iap

import androidx.compose.runtime.MutableState

private fun setVisibleOnStart(visibleState: MutableState<Boolean>) {
    visibleState.value = true
}

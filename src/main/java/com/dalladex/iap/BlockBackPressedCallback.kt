/*
 * A back-press callback that starts disabled; once enabled, its empty handler swallows every back
 * press.
 */
package com.dalladex.iap

import androidx.activity.OnBackPressedCallback

internal class BlockBackPressedCallback : OnBackPressedCallback(enabled = false) {
    override fun handleOnBackPressed() {
        /* consume all back-press events */
    }
}

package com.dalladex.details

import com.dalladex.databinding.ViewDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Re-enables the play button after a short delay, unless the scope was cancelled meanwhile.
 */
internal suspend fun CoroutineScope.enableAfterDelay(binding: ViewDetailBinding) {
    // Waits 200 ms before enabling the button again.
    delay(200L)
    // Throws if the scope was cancelled during the delay, so a cancelled scope never re-enables
    // the button.
    this.ensureActive()
    binding.detailsPlayItemButton.isEnabled = true
}

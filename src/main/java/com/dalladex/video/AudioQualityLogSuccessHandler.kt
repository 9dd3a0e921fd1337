package com.dalladex.video

import kotlin.Unit

/**
 * Success handler for audio quality info logging.
 */
private object AudioQualityLogSuccessHandler : (Unit) -> Unit {
    /**
     * Success of the audio quality logging needs no action.
     */
    override fun invoke(ignored: Unit) {
        // Intentionally do nothing on success
    }
}

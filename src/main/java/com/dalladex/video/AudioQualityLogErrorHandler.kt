package com.dalladex.video

import kotlin.Unit

/**
 * Error handler for audio quality info logging.
 */
private object AudioQualityLogErrorHandler : (Throwable) -> Unit {
    /**
     * Logging failures are dropped so they never affect playback.
     */
    override fun invoke(error: Throwable) {
        // Intentionally do nothing on error
    }
}

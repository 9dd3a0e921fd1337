package com.dalladex.session.playbacklogging

/** Whether a playback position fits the item's duration; an invalid one is reported as an error log. */
interface ValidatePlaybackLogOrSendErrorUseCase {
    suspend operator fun invoke(productId: String, playbackPosition: Seconds, totalItemDuration: Seconds): Boolean
}
